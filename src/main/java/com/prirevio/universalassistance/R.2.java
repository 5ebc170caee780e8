package com.prirevio.universalassistance;

public final class R {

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

    public static final class id {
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

        private id() {}
    }

}
