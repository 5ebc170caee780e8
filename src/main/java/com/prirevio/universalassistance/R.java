package com.prirevio.universalassistance;

public final class R {

    public static final class drawable {

        private drawable() {}

        public static int ic_icon_camera_transparent = 2131231236;
        public static int ic_icon_chat_gpt = 2131231237;
        public static int ic_icon_disclaimer = 2131231238;
        public static int ic_icon_error = 2131231239;
        public static int ic_icon_geo_nolatam = 2131231240;
        public static int ic_icon_quote_coverage = 2131231241;
        public static int ic_icon_skype = 2131231242;
        public static int ic_icovid = 2131231243;
        public static int ic_icovid_menu = 2131231244;
        public static int ic_image_tyc = 2131231245;
        public static int ic_launcher_background = 2131231247;
        public static int ic_launcher_foreground = 2131231248;
        public static int ic_license = 2131231249;
        public static int ic_limit_scan = 2131231250;
        public static int ic_link_account = 2131231251;
        public static int ic_load_product = 2131231252;
        public static int ic_location = 2131231253;
        public static int ic_logo_wi_fi_call = 2131231254;
        public static int ic_lungs_wellness = 2131231255;
        public static int ic_magnifying_glass = 2131231259;
        public static int ic_maletin_medico = 2131231260;
        public static int ic_medic_step_continue = 2131231261;
        public static int ic_medical = 2131231262;
        public static int ic_medical_assistance = 2131231263;
        public static int ic_medical_center = 2131231264;
        public static int ic_medical_telecare = 2131231265;
        public static int ic_mi_cobertura_btn = 2131231266;
        public static int ic_micobertura_mini = 2131231267;
        public static int ic_minus_quote = 2131231268;
        public static int ic_mob_banner_arg_paso3 = 2131231269;
        public static int ic_money_conversor = 2131231270;
        public static int ic_my_coverage_home = 2131231275;
        public static int ic_mycoverage_menu = 2131231276;
        public static int ic_notes = 2131231277;
        public static int ic_other_motives_btn = 2131231279;
        public static int ic_pending_result_case = 2131231280;
        public static int ic_person_blue = 2131231281;
        public static int ic_pin = 2131231282;
        public static int ic_plus_quote = 2131231283;
        public static int ic_question_triangle_popup = 2131231284;
        public static int ic_recovery_wellness = 2131231285;
        public static int ic_refunds_home = 2131231286;
        public static int ic_refunds_menu = 2131231287;
        public static int ic_request_assistance_btn = 2131231288;
        public static int ic_request_assistance_menu = 2131231289;
        public static int ic_search = 2131231290;
        public static int ic_sell_in_app_dialog_fragment = 2131231292;
        public static int ic_share_menu = 2131231293;
        public static int ic_simbol_question_step_complaint = 2131231294;
        public static int ic_sizes_converter = 2131231295;
        public static int ic_skype_logo = 2131231296;
        public static int ic_stars = 2131231297;
        public static int ic_steal_baggage = 2131231298;
        public static int ic_stress_level = 2131231299;
        public static int ic_stress_response = 2131231300;
        public static int ic_teleasistencia_menu = 2131231301;
        public static int ic_thumb_up_result_case = 2131231302;
        public static int ic_translator = 2131231303;
        public static int ic_travel_list = 2131231304;
        public static int ic_travel_organizer_menu = 2131231305;
        public static int ic_travelwithchatgpt = 2131231306;
        public static int ic_ua_pass_step_continue = 2131231307;
        public static int ic_universsal_menu = 2131231308;
        public static int ic_user_circle_profile = 2131231309;
        public static int ic_util_tools_home = 2131231310;
        public static int ic_vector = 2131231311;
        public static int ic_vector__2_ = 2131231312;
        public static int ic_vector_blue = 2131231313;
        public static int ic_vineta = 2131231314;
        public static int ic_vipdelay_home = 2131231315;
        public static int ic_vipdelay_menu = 2131231316;
        public static int ic_watch_sand_step_complaint = 2131231317;
        public static int ic_wellness_check_btn = 2131231318;
        public static int ic_wellness_check_menu = 2131231319;
        public static int ic_white_icon_calendar = 2131231320;
        public static int ic_white_icon_camera = 2131231321;
        public static int ic_white_icon_chess = 2131231322;
        public static int ic_white_icon_compass = 2131231323;
        public static int ic_white_icon_document = 2131231324;
        public static int ic_white_icon_flag = 2131231325;
        public static int ic_white_icon_map = 2131231326;
        public static int ic_white_icon_notebook = 2131231327;
        public static int ic_white_icon_tools = 2131231328;
        public static int ic_white_icon_wallet = 2131231329;
        public static int ic_wifi_white = 2131231330;
        public static int ic_wifisignal = 2131231331;
        public static int ic_xmark = 2131231332;
        public static int icon_action_bar = 2131231333;
        public static int icon_back = 2131231334;
        public static int icon_boat_and_airplane = 2131231335;
        public static int icon_condicionesgrales = 2131231336;
        public static int icon_cross_blue = 2131231337;
        public static int icon_cross_blue_2 = 2131231338;
        public static int icon_cuidamostumundo = 2131231339;
        public static int icon_empty_progress = 2131231340;
        public static int icon_form_check = 2131231341;
        public static int icon_form_pr = 2131231342;
        public static int icon_help_interrogation = 2131231343;
        public static int icon_novedades = 2131231344;
        public static int icon_oficinascomerciales = 2131231345;
        public static int icon_push = 2131231348;
        public static int icon_rojo_tam = 2131231349;
        public static int im_doctor_disable = 2131231351;
        public static int im_doctor_enable = 2131231352;
        public static int im_medical_center = 2131231353;
        public static int image_checkbox = 2131231354;
        public static int image_checkboxblue = 2131231355;
        public static int image_pasarela = 2131231356;
        public static int image_pasarela_anim = 2131231357;
        public static int image_pasarela_animated = 2131231358;
        public static int img_wellness_person = 2131231359;
        public static int img_wellness_scan_result_eight = 2131231360;
        public static int img_wellness_scan_result_five = 2131231361;
        public static int img_wellness_scan_result_four = 2131231362;
        public static int img_wellness_scan_result_nine = 2131231363;
        public static int img_wellness_scan_result_one = 2131231364;
        public static int img_wellness_scan_result_seven = 2131231365;
        public static int img_wellness_scan_result_six = 2131231366;
        public static int img_wellness_scan_result_ten = 2131231367;
        public static int img_wellness_scan_result_three = 2131231368;
        public static int img_wellness_scan_result_two = 2131231369;
        public static int iv_asesora_step_complaint = 2131231371;
        public static int iv_notifications_empty = 2131231372;
        public static int iv_notifications_not_enabled = 2131231373;
        public static int iv_wellness_description = 2131231374;
        public static int keyboard_arrow_down = 2131231375;
        public static int keyboard_arrow_down2 = 2131231376;
        public static int keyboard_arrow_icon = 2131231377;
        public static int keyboard_arrow_icon_down = 2131231378;
        public static int linea_icon = 2131231379;
        public static int linear_gradient = 2131231380;
        public static int lineasicon = 2131231381;
        public static int location_icon = 2131231384;
        public static int login_animacion = 2131231385;
        public static int logo = 2131231386;
        public static int logo_header = 2131231387;
        public static int m_dico = 2131231400;
        public static int m_dico_grey = 2131231401;
        public static int medical_assistance = 2131231414;
        public static int medical_assistance_withoutbackground = 2131231415;
        public static int medico_77_1 = 2131231416;
        public static int medico_domicilio = 2131231417;
        public static int menu_asistencia_icon = 2131231418;
        public static int menu_asistente_icon = 2131231419;
        public static int menu_bg_texture = 2131231420;
        public static int menu_compartir_icon = 2131231421;
        public static int menu_fb_icon = 2131231422;
        public static int menu_google_icon = 2131231423;
        public static int menu_icon = 2131231424;
        public static int menu_options = 2131231425;
        public static int menu_organizador_icon = 2131231426;
        public static int menu_solicitar_icon = 2131231427;
        public static int menu_tw_icon = 2131231428;
        public static int mi_cobertura = 2131231429;
        public static int mi_cobertura_white = 2131231430;
        public static int micobertura_grande = 2131231431;
        public static int micobertura_mini = 2131231432;
        public static int mostlycloudy = 2131231435;
        public static int mostlysunny = 2131231436;
        public static int mute = 2131231474;
        public static int mute_on = 2131231475;
        public static int my_stroke_color = 2131231476;
        public static int myrect = 2131231477;
        public static int no_domic = 2131231479;
        public static int no_estoy_de_viaje = 2131231480;
        public static int no_medico = 2131231481;
        public static int notification_icon = 2131231490;
        public static int notificationactiveicon = 2131231499;
        public static int notificationicon = 2131231500;
        public static int nt_chanceflurries = 2131231504;
        public static int nt_chancerain = 2131231505;
        public static int nt_chancesleet = 2131231506;
        public static int nt_chancesnow = 2131231507;
        public static int nt_chancetstorms = 2131231508;
        public static int nt_clear = 2131231509;
        public static int nt_cloudy = 2131231510;
        public static int nt_flurries = 2131231511;
        public static int nt_fog = 2131231512;
        public static int nt_hazy = 2131231513;
        public static int nt_mostlycloudy = 2131231514;
        public static int nt_mostlysunny = 2131231515;
        public static int nt_partlycloudy = 2131231516;
        public static int nt_partlysunny = 2131231517;
        public static int nt_rain = 2131231518;
        public static int nt_sleet = 2131231519;
        public static int nt_sunny = 2131231520;
        public static int nt_tstorms = 2131231521;
        public static int operador = 2131231522;
        public static int particular = 2131231526;
        public static int partlycloudy = 2131231527;
        public static int partlysunny = 2131231528;
        public static int phone_blue = 2131231529;
        public static int phone_grey = 2131231530;
        public static int places_custom_style = 2131231537;
        public static int plane_icon = 2131231542;
        public static int plane_other_motives = 2131231543;
        public static int pop_up = 2131231544;
        public static int popup_background_with_triangle = 2131231545;
        public static int popup_dolores = 2131231546;
        public static int popup_emergencia = 2131231547;
        public static int popup_horarios_asistencia = 2131231548;
        public static int popup_shape_beneficios = 2131231549;
        public static int pregunta = 2131231552;
        public static int progress_animation_pink_ua = 2131231553;
        public static int progress_before_last_step = 2131231554;
        public static int progress_first_step = 2131231555;
        public static int progress_last_step = 2131231556;
        public static int progress_medium_step = 2131231557;
        public static int progress_second_step = 2131231558;
        public static int progress_white = 2131231559;
        public static int qr_code = 2131231561;
        public static int qrcode = 2131231562;
        public static int radio_buttom = 2131231571;
        public static int radio_disable = 2131231572;
        public static int rain = 2131231573;
        public static int reintegros_icon_drawer = 2131231574;
        public static int riesgo_de_vida = 2131231576;
        public static int riesgo_de_vida_disable = 2131231577;
        public static int rocket = 2131231578;
        public static int rocket_2 = 2131231579;
        public static int rojo_tam_popup = 2131231580;
        public static int ropa_icon = 2131231581;
        public static int round_corner_gray_ligth = 2131231582;
        public static int round_corner_white_20 = 2131231583;
        public static int round_corners_blue = 2131231584;
        public static int round_corners_blue_background_white = 2131231585;
        public static int round_corners_dark_blue = 2131231586;
        public static int round_corners_gray = 2131231587;
        public static int round_corners_gray_ligth = 2131231588;
        public static int round_corners_ligth_blue = 2131231589;
        public static int round_corners_login = 2131231590;
        public static int round_corners_pink = 2131231591;
        public static int round_corners_radius_blue = 2131231592;
        public static int round_corners_red = 2131231593;
        public static int round_corners_sales_pink = 2131231594;
        public static int round_corners_sky_blue = 2131231595;
        public static int round_corners_sky_blue_sales = 2131231596;
        public static int round_corners_white_25 = 2131231597;
        public static int rounded_background_dialog_help_baggage = 2131231598;
        public static int rounded_border_white = 2131231599;
        public static int rounded_corner_without_color = 2131231600;
        public static int rounded_line = 2131231601;
        public static int rounded_top_corners_background = 2131231602;
        public static int scan = 2131231603;
        public static int screen_inicio_image = 2131231604;
        public static int seekbar = 2131231606;
        public static int seekbar_progress = 2131231607;
        public static int seekbar_style = 2131231608;
        public static int select_color_blue = 2131231609;
        public static int select_color_circle = 2131231610;
        public static int select_color_green = 2131231611;
        public static int select_color_orange = 2131231612;
        public static int select_color_pink = 2131231613;
        public static int select_color_yellow = 2131231614;
        public static int select_date_birthday = 2131231615;
        public static int select_icon_calendar = 2131231616;
        public static int select_icon_camera = 2131231617;
        public static int select_icon_chess = 2131231618;
        public static int select_icon_circle = 2131231619;
        public static int select_icon_compass = 2131231620;
        public static int select_icon_document = 2131231621;
        public static int select_icon_flag = 2131231622;
        public static int select_icon_map = 2131231623;
        public static int select_icon_notebook = 2131231624;
        public static int select_icon_tools = 2131231625;
        public static int select_icon_wallet = 2131231626;
        public static int select_language = 2131231627;
        public static int selector_border_radius_edittext = 2131231628;
        public static int selector_button_disable_enabled = 2131231629;
        public static int selector_fecha = 2131231630;
        public static int shape_qr = 2131231631;
        public static int shape_search = 2131231632;
        public static int shape_shimmer = 2131231633;
        public static int shape_wifi = 2131231634;
        public static int shape_wifi_medical = 2131231635;
        public static int shape_wificall_border = 2131231636;
        public static int shutterstock_1222963030_2 = 2131231637;
        public static int si_estoy_de_viaje = 2131231638;
        public static int sizes_ic_clothes = 2131231639;
        public static int sizes_ic_footwear = 2131231640;
        public static int sizes_ic_hats = 2131231641;
        public static int sizes_img_collapse = 2131231642;
        public static int sizes_img_expand = 2131231643;
        public static int skypeicon = 2131231644;
        public static int sleet = 2131231645;
        public static int snow = 2131231646;
        public static int solicitar_a_menu_icon = 2131231647;
        public static int sombra = 2131231648;
        public static int sombrero_icon = 2131231649;
        public static int speaker = 2131231650;
        public static int speaker_on = 2131231651;
        public static int spearker_seek = 2131231652;
        public static int spinner_background = 2131231653;
        public static int spinner_background_translate = 2131231654;
        public static int spinner_custom = 2131231655;
        public static int splash = 2131231656;
        public static int splash_gradient_background = 2131231657;
        public static int start_en = 2131231659;
        public static int start_es = 2131231660;
        public static int start_travel = 2131231661;
        public static int suitcase = 2131231662;
        public static int sunny = 2131231663;
        public static int tel_fono = 2131231665;
        public static int teleasistencia_icon = 2131231666;
        public static int text_border_otros_sintomas = 2131231668;
        public static int text_input_box_stroke_color = 2131231669;
        public static int tickmark = 2131231670;
        public static int top_rounded_corner = 2131231673;
        public static int traducir_arrow = 2131231674;
        public static int traducir_button = 2131231675;
        public static int traductor = 2131231676;
        public static int triangle_form = 2131231679;
        public static int tstorms = 2131231680;
        public static int ua_spalsh_logo = 2131231681;
        public static int uaicon = 2131231682;
        public static int ualogoheader = 2131231683;
        public static int ubicaci_n = 2131231684;
        public static int valija = 2131231685;
        public static int vertical_divider = 2131231686;
        public static int virus = 2131231687;
        public static int warning_red = 2131231688;
        public static int wificall_icon = 2131231689;
        public static int wifiicon = 2131231690;
    }

    public static final class font {
        private font() {}

        public static int inter_regular = 0x7f090000;
        public static int inter_semibold_600 = 0x7f090001;
        public static int poppin = 0x7f090002;
        public static int poppins_italic = 0x7f090003;
        public static int poppins_light = 0x7f090004;
        public static int poppins_light_italic = 0x7f090005;
        public static int poppins_medium = 0x7f090006;
        public static int poppins_regular = 0x7f090007;
        public static int poppins_semibold = 0x7f090008;
        public static int ubuntu_b = 0x7f090009;
        public static int ubuntu_bi = 0x7f09000a;
        public static int ubuntu_c = 0x7f09000b;
        public static int ubuntu_i = 0x7f09000c;
        public static int ubuntu_li = 0x7f09000d;
        public static int ubuntu_m = 0x7f09000e;
        public static int ubuntu_mi = 0x7f09000f;
        public static int ubuntu_r = 0x7f090010;
        public static int ubuntu_ri = 0x7f090011;
        public static int ubuntumono_b = 0x7f090012;
        public static int ubuntumono_bi = 0x7f090013;
        public static int ubuntumono_r = 0x7f090014;
        public static int ubuntumono_ri = 0x7f090015;
    }

    public static final class id {
        public static int Constraint_webView = 2131361796;
        public static int Cuarto = 2131361797;
        public static int End = 2131361798;
        public static int GeneralCondition = 2131361800;
        public static int Primer = 2131361803;
        public static int Quinto = 2131361804;
        public static int Segundo = 2131361810;
        public static int TV_deriv_domicilio_no = 2131361813;
        public static int Tercero = 2131361814;
        public static int TextView_otros_sintomas_adicionar = 2131361815;
        public static int TextView_otros_sintomas_adicionar2 = 2131361816;
        public static int TextView_otros_sintomas_adicionar3 = 2131361817;
        public static int actionAlert = 2131361853;
        public static int action_add = 2131361854;
        public static int action_askAboutComplaintFragment_to_pirNumberFragment = 2131361855;
        public static int action_askAboutComplaintFragment_to_showComplaintFragment = 2131361856;
        public static int action_askAboutComplaintFragment_to_stepsToContinueFragment = 2131361857;
        public static int action_chooseTransportFragment_to_askAboutComplaintFragment = 2131361865;
        public static int action_chooseTransportFragment_to_errorDelayOrLossFragment = 2131361866;
        public static int action_chooseTransportFragment_to_inputDateTripFragment = 2131361867;
        public static int action_chooseTransportFragment_to_pirNumberFragment = 2131361868;
        public static int action_chooseTransportFragment_to_resultCaseFragment = 2131361869;
        public static int action_chooseTransportFragment_to_stepsToContinueFragment = 2131361870;
        public static int action_damageOrStealFragment_to_chooseTransportFragment = 2131361873;
        public static int action_damageOrStealFragment_to_missingOrTotalStealFragment = 2131361874;
        public static int action_errorDelayOrLossFragment_to_requestForLossFragment = 2131361876;
        public static int action_errorDelayOrLossFragment_to_wifiCallHelpWithBaggageFragment = 2131361877;
        public static int action_inputDateTripFragment_to_askAboutComplaintFragment = 2131361879;
        public static int action_missingOrTotalStealFragment_to_stepsToContinueFragment = 2131361882;
        public static int action_newMyCoverage_to_webConditionGeneralFragment = 2131361886;
        public static int action_pirNumberFragment_to_showComplaintFragment = 2131361887;
        public static int action_pirNumberFragment_to_stepsToContinueFragment = 2131361888;
        public static int action_pirNumberFragment_to_yourLocation = 2131361889;
        public static int action_resultCaseFragment_to_reintegrosFragment = 2131361890;
        public static int action_showComplaintFragment_self = 2131361891;
        public static int action_showComplaintFragment_self2 = 2131361892;
        public static int action_showComplaintFragment_self3 = 2131361893;
        public static int action_showComplaintFragment_to_newMyCoverage = 2131361894;
        public static int action_showComplaintFragment_to_pirNumberFragment = 2131361895;
        public static int action_showComplaintFragment_to_resultCaseFragment = 2131361896;
        public static int action_stepsToContinueFragment_to_newMyCoverage = 2131361897;
        public static int action_stepsToContinueFragment_to_pirNumberFragment = 2131361898;
        public static int action_stepsToContinueFragment_to_resultCaseFragment = 2131361899;
        public static int action_typeProblemKitFragment_to_chooseTransportFragment = 2131361901;
        public static int action_typeProblemKitFragment_to_damageOrStealFragment = 2131361902;
        public static int action_webConditionGeneralFragment_to_newMyCoverage = 2131361903;
        public static int action_wifiCallHelpWithBaggageFragment_to_wifiCallEquipmentFragment = 2131361904;
        public static int action_yourLocation_to_stepsToContinueFragment = 2131361905;
        public static int action_yourLocation_to_wifiCallHelpWithBaggageFragment = 2131361906;
        public static int addressET = 2131361911;
        public static int administrador_gastos_item_delete_button = 2131361914;
        public static int administrador_gastos_item_listview = 2131361915;
        public static int administrador_gastos_item_monto = 2131361916;
        public static int administrador_gastos_item_subtitulo = 2131361917;
        public static int administrador_gastos_item_titulo = 2131361918;
        public static int administrador_gastos_nombre_textview = 2131361919;
        public static int administrador_gastos_recyclerview = 2131361920;
        public static int administrador_gastos_totales_container = 2131361921;
        public static int administrador_gastos_totales_label = 2131361922;
        public static int administrador_gastos_totales_recyclerview = 2131361923;
        public static int animationView = 2131361932;
        public static int askAboutComplaintFragment = 2131361938;
        public static int barra_progreso_pago = 2131361952;
        public static int barra_progreso_passenger = 2131361953;
        public static int bc_body = 2131361956;
        public static int bc_chat_asistencial_container = 2131361957;
        public static int bc_cobertura_container = 2131361958;
        public static int bc_header = 2131361959;
        public static int bc_lineas_asistencia_container = 2131361960;
        public static int bc_teleasistencia_container = 2131361961;
        public static int bgQR = 2131361964;
        public static int bloquedBackgorund = 2131361966;
        public static int boton_close_popup = 2131361967;
        public static int boton_continuar_asistencia_sintomas = 2131361968;
        public static int boton_llamar_popup = 2131361969;
        public static int botones = 2131361970;
        public static int botones_sec = 2131361971;
        public static int browser = 2131361975;
        public static int btnBack = 2131361981;
        public static int btnClose = 2131361982;
        public static int btnContinue = 2131361983;
        public static int btnDnotWantThisBenefice = 2131361984;
        public static int btnEnableNotifications = 2131361985;
        public static int btnGoHome = 2131361986;
        public static int btnHelpWithMyCase = 2131361987;
        public static int btnIWantNow = 2131361988;
        public static int btnIdoTheComplaint = 2131361989;
        public static int btnMute = 2131361990;

        public static int btnNext = 2131361991;
        public static int btnNextCalendar = 2131361992;
        public static int btnNoAskAboutComplaint = 2131361993;
        public static int btnQR = 2131361994;
        public static int btnQuote = 2131361995;
        public static int btnSolicitudReintegro = 2131361996;
        public static int btnSpeaker = 2131361997;
        public static int btnYesAskAboutComplaint = 2131361998;
        public static int btn_Damage = 2131361999;
        public static int btn_HaveCoverage = 2131362000;
        public static int btn_Missing = 2131362001;
        public static int btn_accept = 2131362002;
        public static int btn_accept_ServiceOut = 2131362003;
        public static int btn_accept_dialog = 2131362004;
        public static int tvTo=2131363526;

        public static int tvTravelDays=2131363527;

        public static int tvTravelTipsButtonTitle=2131363528;

        public static int tvTravelerYears=2131363529;

        public static int tvValue=2131363530;

        public static int tvViewHours=2131363531;

        public static int tvWelcomeOtherUser=2131363532;

        public static int tvWelcomeUser=2131363533;

        public static int tvWellnessCheckButtonTitle=2131363534;

        public static int tvWellnessCheckButtonTitleTwo=2131363535;

        public static int tvWhenTravel=2131363536;

        public static int tvWhereTravel=2131363537;

        public static int tvWifiCall=2131363538;

        public static int tvWithChatGptTitle=2131363539;

        public static int tvYouAreIn=2131363540;

        public static int tv_activate_coverage_txt=2131363541;

        public static int tv_activate_location=2131363542;

        public static int tv_address_centro_medico=2131363543;

        public static int tv_address_places=2131363544;

        public static int tv_body_popup_wellness_limit=2131363545;

        public static int tv_city_places=2131363546;

        public static int tv_coverage_detail=2131363547;

        public static int tv_fecha_centro_medico=2131363548;

        public static int tv_info_teleasistencia=2131363549;

        public static int tv_input_date_trip=2131363550;

        public static int tv_leave_comment=2131363551;

        public static int tv_leyenda=2131363552;

        public static int tv_leyenda_1=2131363553;

        public static int tv_leyenda_2=2131363554;

        public static int tv_location_needed=2131363555;

        public static int tv_mapa_centro_medico=2131363556;

        public static int tv_nombre_centro_medico=2131363557;

        public static int tv_number_case=2131363558;

        public static int tv_pasajero=2131363559;

        public static int tv_problem_equipment=2131363560;

        public static int tv_problem_equipment2=2131363561;

        public static int tv_question_baggage=2131363562;

        public static int tv_subtitle=2131363563;

        public static int tv_subtitle_input_date_trip=2131363564;

        public static int tv_subtitle_number_pr=2131363565;

        public static int tv_subtitle_number_pr_1=2131363566;

        public static int tv_subtitle_number_pr_2=2131363567;

        public static int tv_telefono_centro_medico=2131363568;

        public static int tv_title_equipment_onboarding=2131363569;

        public static int tv_title_number_pr=2131363570;

        public static int tv_title_popup_wellness_limit=2131363571;

        public static int tv_title_webview_toolbar=2131363572;

        public static int tv_transport_by=2131363573;

        public static int tv_tycChatGpt=2131363574;

        public static int tv_tyc_wellness_body=2131363575;

        public static int tv_tyc_wellness_title=2131363576;

        public static int tvn_childrenContainer=2131363577;

        public static int tvn_headerContainer=2131363578;

        public static int txtBenefitNumber=2131363579;

        public static int txtBtnWifi=2131363580;

        public static int txtDateFrom=2131363581;

        public static int txtDerivacionTitle=2131363582;

        public static int txtDesc=2131363583;

        public static int txtDocumentDesc=2131363584;

        public static int txtDocumentTitle=2131363585;

        public static int txtEmpresa=2131363586;

        public static int txtFooter=2131363587;

        public static int txtMessage=2131363588;

        public static int txtNoHorarios=2131363589;

        public static int txtOtherOperation=2131363590;

        public static int txtPercentdescuento=2131363591;

        public static int txtProductDesc=2131363592;

        public static int txtProductTitle=2131363593;

        public static int txtRiesgo=2131363594;

        public static int txtRiesgo2=2131363595;

        public static int txtRiesgo3=2131363596;

        public static int txtRiesgo_default=2131363597;

        public static int txtTeleasistencia=2131363598;

        public static int txtTitle=2131363599;

        public static int txtVoucherDesc=2131363600;

        public static int txtVoucherTitle=2131363601;

        public static int txt_FinalEndDateTravele=2131363602;

        public static int txt_Fullname_Person=2131363603;

        public static int txt_HowManyPassenger=2131363604;

        public static int txt_Installment=2131363605;

        public static int txt_ListPrice=2131363606;

        public static int txt_Recommended=2131363607;

        public static int txt_Tyc=2131363608;

        public static int txt_access=2131363609;

        public static int txt_age_passenger=2131363610;

        public static int txt_alert_name=2131363611;

        public static int txt_calendar_years=2131363612;

        public static int txt_cant_pass=2131363613;

        public static int txt_cant_passenger=2131363614;

        public static int txt_cobertura=2131363615;

        public static int txt_confirm=2131363616;

        public static int txt_continue=2131363617;

        public static int txt_country=2131363618;

        public static int txt_coverage_duration=2131363619;

        public static int txt_cuote=2131363620;

        public static int txt_currency=2131363621;

        public static int txt_data_asistencia=2131363622;

        public static int txt_data_coberage=2131363623;

        public static int txt_data_coverage_duration=2131363624;

        public static int txt_date=2131363625;

        public static int txt_descuento=2131363626;

        public static int txt_destination=2131363627;

        public static int txt_disclaimer=2131363628;

        public static int txt_distance=2131363629;

        public static int txt_dni=2131363630;

        public static int txt_document=2131363631;

        public static int txt_email=2131363632;

        public static int txt_emailventa=2131363633;

        public static int txt_fees=2131363634;

        public static int txt_few_second=2131363635;

        public static int txt_final_price_installment=2131363636;

        public static int txt_firstPrice=2131363637;

        public static int txt_from_todate=2131363638;

        public static int txt_fullname=2131363639;

        public static int txt_how_many_days=2131363640;

        public static int txt_how_many_days_travel=2131363641;

        public static int txt_interest=2131363642;

        public static int txt_interestValue=2131363643;

        public static int txt_item_wellness_result_description=2131363644;

        public static int txt_item_wellness_result_title=2131363645;

        public static int txt_item_wellness_result_value=2131363646;

        public static int txt_label_installment=2131363647;

        public static int txt_mail=2131363648;

        public static int txt_main_coverage=2131363649;

        public static int txt_main_coverage_pay=2131363650;

        public static int txt_message_error=2131363651;

        public static int txt_message_voucher=2131363652;

        public static int txt_msgLocation=2131363653;

        public static int txt_multiTrip=2131363654;

        public static int txt_name=2131363655;

        public static int txt_namePassenger=2131363656;

        public static int txt_name_country=2131363657;

        public static int txt_netPrice=2131363658;

        public static int txt_nextPassenger=2131363659;

        public static int txt_notGaveCoverage=2131363660;

        public static int txt_num_passenger=2131363661;

        public static int txt_numberPassenger=2131363662;

        public static int txt_numberTravels=2131363663;

        public static int txt_number_Voucher=2131363664;

        public static int txt_number_dni=2131363665;

        public static int txt_number_passenger=2131363666;

        public static int txt_onlyTrip=2131363667;

        public static int txt_pasajeros=2131363668;

        public static int txt_passenger=2131363669;

        public static int txt_pay=2131363670;

        public static int txt_payment=2131363671;

        public static int txt_phone=2131363672;

        public static int txt_previewPassenger=2131363673;

        public static int txt_price=2131363674;

        public static int txt_priceLista=2131363675;

        public static int txt_price_coverage=2131363676;

        public static int txt_price_total=2131363677;

        public static int txt_privacyPolicy=2131363678;

        public static int txt_product_name=2131363679;

        public static int txt_productname=2131363680;

        public static int txt_reintentar=2131363681;

        public static int txt_remember_accept=2131363682;

        public static int txt_restriction=2131363683;

        public static int txt_scan_wellness_bottom_title=2131363684;

        public static int txt_signOff=2131363685;

        public static int txt_skip_video=2131363686;

        public static int txt_surname=2131363687;

        public static int txt_termAndCondition=2131363688;

        public static int txt_termCondition=2131363689;

        public static int txt_termGeneral=2131363690;

        public static int txt_time=2131363691;

        public static int txt_timer=2131363692;

        public static int txt_title=2131363693;

        public static int txt_title_pop_up_wellness_start=2131363694;

        public static int txt_title_resume_passenger=2131363695;

        public static int txt_title_wellness_result_screen=2131363696;

        public static int txt_tittleCoverage=2131363697;

        public static int txt_tittleDocument=2131363698;

        public static int txt_tittleTypeDocument=2131363699;

        public static int txt_tittle_contact=2131363700;

        public static int txt_tittle_how_many_passenger=2131363701;

        public static int txt_tittle_passenger=2131363702;

        public static int txt_total=2131363703;

        public static int txt_totalPrice=2131363704;

        public static int txt_ttitle_Addiotional=2131363705;

        public static int txt_typeDocument=2131363706;

        public static int txt_typeItem=2131363707;

        public static int txt_type_document=2131363708;

        public static int txt_vipdelay=2131363709;

        public static int txt_wellness_check_instructions=2131363710;

        public static int txt_wellness_check_num_scans=2131363711;

        public static int txt_wellness_result_info_desc=2131363712;

        public static int txt_wellness_result_info_title=2131363713;

        public static int txt_wellness_scan_counter=2131363714;

        public static int txt_wellness_scan_description=2131363715;

        public static int txt_wellness_scan_instructions=2131363716;

        public static int txt_wellness_step_description=2131363717;

        public static int txt_wellness_step_title=2131363718;

        public static int txt_you_are=2131363719;

        public static int txtdateto=2131363720;

        public static int txtdetail=2131363721;

        public static int tyc_container=2131363723;

        public static int tyc_layout_parent=2131363724;

        public static int typeProblemKitFragment=2131363725;

        public static int videoView=2131363732;

        public static int view=2131363733;

        public static int view10=2131363734;

        public static int view1066=2131363735;

        public static int view113=2131363736;

        public static int view13=2131363737;

        public static int view2=2131363738;

        public static int view3=2131363739;

        public static int view4=2131363740;

        public static int view5=2131363741;

        public static int view6=2131363742;

        public static int view7=2131363743;

        public static int view8=2131363744;

        public static int view9=2131363745;

        public static int viewPager2=2131363746;

        public static int viewProgress=2131363747;

        public static int view_1111=2131363748;

        public static int view_ciudadChile=2131363749;

        public static int view_comuna=2131363750;

        public static int view_date=2131363751;

        public static int view_direccionChile=2131363752;

        public static int view_separator_act_coverage=2131363754;

        public static int view_separator_item_wellness_result=2131363755;

        public static int voip_progress=2131363762;

        public static int voip_webView=2131363763;

        public static int web=2131363764;

        public static int webConditionGeneralFragment=2131363765;

        public static int webView=2131363766;

        public static int webView2=2131363767;

        public static int web_chatGPT=2131363768;

        public static int web_modify_profile=2131363769;

        public static int web_payment=2131363770;

        public static int web_term_condition=2131363771;

        public static int web_view_toolbar=2131363772;

        public static int webview=2131363773;

        public static int webview_toolbar=2131363774;

        public static int wellness_check_toolbar=2131363775;

        public static int wifiCallEquipmentFragment=2131363777;

        public static int wifiCallHelpWithBaggageFragment=2131363778;

        public static int yourLocation=2131363785;
    }

    public static final class layout {
        public static int abs_layout=2131558428;

        public static int activate_coverage_fragment=2131558429;

        public static int activity_equipment_onboarding=2131558430;

        public static int activity_main=2131558431;

        public static int activity_teleasistencia_web_view=2131558432;

        public static int activity_web_view_modify_profile=2131558433;

        public static int activity_webview_quote_payment=2131558434;

        public static int activity_wellness_check=2131558435;

        public static int administrador_gastos_item_row=2131558436;

        public static int administrador_gastos_row=2131558437;

        public static int administrador_gastos_row_totales=2131558438;

        public static int animacio_pasarela=2131558442;

        public static int asistencia_horarios_atencion=2131558443;

        public static int asistencia_horarios_atencion_item=2131558444;

        public static int barra_progreso_venta_app=2131558447;

        public static int calendar_day_layout=2131558450;

        public static int calendar_day_title_text=2131558451;

        public static int calendar_day_titles_container=2131558452;

        public static int calendar_header=2131558453;

        public static int calendar_lay_legend_container=2131558454;

        public static int calendar_month_header=2131558455;

        public static int card_information_coverage=2131558456;

        public static int cobertura_caracteristicas=2131558457;

        public static int cobertura_caracteristicas_items=2131558458;

        public static int cobertura_generales_items=2131558459;

        public static int cobertura_header_item=2131558460;

        public static int cobertura_pasajeros_con_destino_items=2131558461;

        public static int cobertura_pasajeros_sin_destino_items=2131558462;

        public static int coberturas_generales=2131558463;

        public static int conection_error=2131558464;

        public static int cuidamos_mundo_row=2131558467;

        public static int currency_spinner_item=2131558468;

        public static int custom_spinner=2131558470;

        public static int data_passenger=2131558471;

        public static int data_price=2131558472;

        public static int dialog_osde=2131558488;

        public static int dialog_tooltip_top=2131558489;

        public static int empty_message_view=2131558490;

        public static int equipment_toolbar=2131558495;

        public static int error_payment=2131558496;

        public static int footer_button_ok=2131558503;

        public static int forecast_item=2131558504;

        public static int fragment_acerca=2131558505;

        public static int fragment_activar_cobertura=2131558506;

        public static int fragment_administrador_gastos=2131558507;

        public static int fragment_administrador_gastos_list=2131558508;

        public static int fragment_alert=2131558509;

        public static int fragment_ambulancia=2131558510;

        public static int fragment_application_not_available=2131558511;

        public static int fragment_asistencia__sintomas=2131558512;

        public static int fragment_asistencia_centro_medico=2131558513;

        public static int fragment_asistencia_derivaciones=2131558514;

        public static int fragment_asistencia_fecha=2131558515;

        public static int fragment_asistencia_final=2131558516;

        public static int fragment_asistencia_medica=2131558517;

        public static int fragment_asistencia_medico_domicilio=2131558518;

        public static int fragment_asistencia_sintomas_secundarios=2131558519;

        public static int fragment_ask_about_complaint=2131558520;

        public static int fragment_ayudante_viaje=2131558521;

        public static int fragment_bienvenida_clientes=2131558522;

        public static int fragment_chat_asistencial=2131558523;

        public static int fragment_choose_transport=2131558524;

        public static int fragment_clima=2131558525;

        public static int fragment_cobertura_con_destino=2131558526;

        public static int fragment_cobertura_sin_destino=2131558527;

        public static int fragment_como_llegar=2131558528;

        public static int fragment_condiciones_generales=2131558529;

        public static int fragment_confirm_sale=2131558530;

        public static int fragment_confirmation_sales=2131558531;

        public static int fragment_cuidamos_mundo=2131558532;

        public static int fragment_currency_converter=2131558533;

        public static int fragment_damage_or_steal=2131558534;

        public static int fragment_data_family=2131558535;

        public static int fragment_dialog=2131558536;

        public static int fragment_dialog_help_with_baggage=2131558537;

        public static int fragment_dialog_triangle_top=2131558538;

        public static int fragment_dolores=2131558539;

        public static int fragment_editar_gastos=2131558540;

        public static int fragment_editar_lista_viaje=2131558541;

        public static int fragment_error_delay_or_loss=2131558542;

        public static int fragment_icovid=2131558543;

        public static int fragment_indicanos_ubicacion=2131558544;

        public static int fragment_inforation_coverage=2131558545;

        public static int fragment_inicio=2131558546;

        public static int fragment_input_date_trip=2131558547;

        public static int fragment_lineas_asistencias=2131558548;

        public static int fragment_lista_viaje=2131558549;

        public static int fragment_main=2131558550;

        public static int fragment_maps_sintomas=2131558551;

        public static int fragment_media_player=2131558552;

        public static int fragment_mi_cobertura=2131558553;

        public static int fragment_missing_or_total_steal=2131558554;

        public static int fragment_mostrar_sintomas=2131558555;

        public static int fragment_navigation_drawer=2131558556;

        public static int fragment_new_login=2131558557;

        public static int fragment_new_my_coverage=2131558558;

        public static int fragment_novedades=2131558559;

        public static int fragment_novedades_item=2131558560;

        public static int fragment_nueva_lista=2131558561;

        public static int fragment_oficinas_comerciales=2131558562;

        public static int fragment_on_boarding=2131558563;

        public static int fragment_paseenger=2131558564;

        public static int fragment_pir_number=2131558565;

        public static int fragment_profile=2131558566;

        public static int fragment_quote_first_time=2131558567;

        public static int fragment_quote_location=2131558568;

        public static int fragment_quote_travel=2131558569;

        public static int fragment_rate_dialog=2131558570;

        public static int fragment_request_for_loss=2131558571;

        public static int fragment_result_case=2131558572;

        public static int fragment_sale_coverage=2131558573;

        public static int fragment_sale_in_app_dialog=2131558574;

        public static int fragment_show_complaint=2131558575;

        public static int fragment_sintomas_holder=2131558576;

        public static int fragment_sintomas_holder_principales=2131558577;

        public static int fragment_sizes=2131558578;

        public static int fragment_sizes_data=2131558579;

        public static int fragment_solicitar_asistencia=2131558580;

        public static int fragment_steps_to_continue=2131558581;

        public static int fragment_translate=2131558582;

        public static int fragment_tyc=2131558583;

        public static int fragment_tyc_wellness_check=2131558584;

        public static int fragment_tycchatia_dialog=2131558585;

        public static int fragment_type_problem_kit=2131558586;

        public static int fragment_vip_delay=2131558587;

        public static int fragment_voip=2131558588;

        public static int fragment_web_chat_gpt=2131558589;

        public static int fragment_web_condition_general=2131558590;

        public static int fragment_web_view_modify_profile=2131558591;

        public static int fragment_web_view_pasarela=2131558592;

        public static int fragment_web_view_payment=2131558593;

        public static int fragment_web_view_py_p=2131558594;

        public static int fragment_wellness_check_instructions=2131558595;

        public static int fragment_wellness_check_results=2131558596;

        public static int fragment_wellness_check_scan=2131558597;

        public static int fragment_wifi_call=2131558598;

        public static int fragment_your_location=2131558599;

        public static int item_adittional_product=2131558603;

        public static int item_alert_coupon=2131558604;

        public static int item_alert_date=2131558605;

        public static int item_autocomplete=2131558606;

        public static int item_country_quote=2131558608;

        public static int item_coverage=2131558609;

        public static int item_data_coverage=2131558610;

        public static int item_data_person=2131558611;

        public static int item_files=2131558612;

        public static int item_how_many_travels=2131558613;

        public static int item_nacionality=2131558614;

        public static int item_paiment=2131558615;

        public static int item_request_loss_recyclerview=2131558616;

        public static int item_rv_result_case=2131558617;

        public static int item_step_to_continue_adapter=2131558618;

        public static int item_travel_age=2131558619;

        public static int item_type_document=2131558620;

        public static int item_wellness_check_result=2131558621;

        public static int item_wellness_check_step=2131558622;

        public static int layout_ayudante_viaje_button=2131558623;

        public static int layout_chat_gtp=2131558624;

        public static int layout_message_product=2131558625;

        public static int layout_wellness_check=2131558626;

        public static int lineas_asistencia_items=2131558627;

        public static int lineas_asistencias_child=2131558628;

        public static int lista_viaje_rows=2131558629;

        public static int login_activity=2131558631;

        public static int navigation_drawer_item=2131558691;

        public static int navigation_drawer_item_child=2131558692;

        public static int new_cobertura_caracteristicas=2131558694;

        public static int new_my_cobertura=2131558695;

        public static int novedades_item_pager=2131558715;

        public static int obligatory_field=2131558716;

        public static int oficinas_comerciales_body=2131558717;

        public static int oficinas_comerciales_body_items=2131558718;

        public static int oficinas_comerciales_header=2131558719;

        public static int pending_payment=2131558720;

        public static int pop_error=2131558749;

        public static int pop_up_error_sales=2131558750;

        public static int pop_up_not_available_sale=2131558751;

        public static int pop_up_reach_limit_wellness_scan=2131558752;

        public static int pop_up_vip_delay=2131558753;

        public static int pop_up_wellness_start=2131558754;

        public static int popup_1button=2131558755;

        public static int popup_1button_text=2131558756;

        public static int popup_2buttons=2131558757;

        public static int popup_activate_location=2131558758;

        public static int popup_connection_wifi=2131558759;

        public static int popup_cotizacion_vencida=2131558760;

        public static int popup_dolores=2131558761;

        public static int popup_emergencia_medica=2131558762;

        public static int popup_emergencia_medica_red=2131558763;

        public static int popup_estas_de_viaje=2131558764;

        public static int popup_no_medico=2131558765;

        public static int popup_otros_sintomas=2131558766;

        public static int popup_qr=2131558767;

        public static int popup_service_out=2131558768;

        public static int popup_start_travel=2131558769;

        public static int popup_tipo_cobertura=2131558770;

        public static int popup_wifi_chat=2131558771;

        public static int popup_wificall_not_available=2131558772;

        public static int product_page_error=2131558773;

        public static int progress_load=2131558774;

        public static int resumen_cotizacion=2131558789;

        public static int rv_how_many_travels=2131558790;

        public static int shimmer_asistencia_medica=2131558796;

        public static int shimmer_derivaciones=2131558797;

        public static int shimmer_sintomas=2131558798;

        public static int simple_spinner_dropdown_item_custom=2131558799;

        public static int sizes_tree_view=2131558800;

        public static int sizes_tree_view_item=2131558801;

        public static int spinner_item=2131558802;

        public static int spinner_item_quote_ages=2131558803;

        public static int splash_screen=2131558804;

        public static int tablerow_ayudante_reintegros=2131558806;

        public static int tablerow_ayudante_vip_delay=2131558807;

        public static int toolbar=2131558809;

        public static int tyc_activity=2131558815;

        public static int view_placesearch=2131558818;

        public static int webview_toolbar=2131558820;

        private layout() {}
    }

}
