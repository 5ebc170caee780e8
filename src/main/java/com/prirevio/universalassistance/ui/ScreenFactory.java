/*
 * Turns a SCREEN constant into a Fragment for the UI through one shared factory object. Callers
 * first get the object from getInstance, which builds it lazily, and then call createFragment.
 * createFragment is a single switch that calls the newInstance of the fragment class chosen for
 * that constant. Only the COBERTURA case reads outside state: it loads the stored ConsultarVoucher
 * from DataStore and checks Global.isTestDevice to choose between two coverage fragments. Apart
 * from the instance field the factory keeps no state, so createFragment calls can come in any
 * order.
 */
package com.prirevio.universalassistance.ui;

import androidx.fragment.app.Fragment;

import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.sintomas.MapsSintomas;
import com.prirevio.universalassistance.teleasistencia.TeleasistenciaWebView;
import com.prirevio.universalassistance.ui.fragments.AcercaFragment;
import com.prirevio.universalassistance.ui.fragments.ActivateCoverageFragment;
import com.prirevio.universalassistance.ui.fragments.ActivationCompanyCoverageFragment;
import com.prirevio.universalassistance.ui.fragments.AdministradorGastosFragment;
import com.prirevio.universalassistance.ui.fragments.AdministradorGastosItemFragment;
import com.prirevio.universalassistance.ui.fragments.AlertFragment;
import com.prirevio.universalassistance.ui.fragments.ApplicationNotAvailableFragment;
import com.prirevio.universalassistance.ui.fragments.AsistenciaCentroMedico;
import com.prirevio.universalassistance.ui.fragments.AsistenciaDerivaciones;
import com.prirevio.universalassistance.ui.fragments.AsistenciaFecha;
import com.prirevio.universalassistance.ui.fragments.AsistenciaFinalFragment;
import com.prirevio.universalassistance.ui.fragments.AsistenciaMedica;
import com.prirevio.universalassistance.ui.fragments.AsistenciaMedicoDomicilio;
import com.prirevio.universalassistance.ui.fragments.AsistenciaSintomas;
import com.prirevio.universalassistance.ui.fragments.AyudanteViajeFragment;
import com.prirevio.universalassistance.ui.fragments.BienvenidaClientesFragment;
import com.prirevio.universalassistance.ui.fragments.ChatAsistencialFragment;
import com.prirevio.universalassistance.ui.fragments.CheckOutSaleFragment;
import com.prirevio.universalassistance.ui.fragments.CoberturaConDestinoFragment;
import com.prirevio.universalassistance.ui.fragments.CoberturaSinDestinoFragment;
import com.prirevio.universalassistance.ui.fragments.CodigoRojoAmbulancia;
import com.prirevio.universalassistance.ui.fragments.ComoLlegarFragment;
import com.prirevio.universalassistance.ui.fragments.ConfirmationSalesFragment;
import com.prirevio.universalassistance.ui.fragments.CotizarFragment;
import com.prirevio.universalassistance.ui.fragments.CuidamosMundoFragment;
import com.prirevio.universalassistance.ui.fragments.CurrencyConverterFragment;
import com.prirevio.universalassistance.ui.fragments.DataFamilyFragment;
import com.prirevio.universalassistance.ui.fragments.EditarGastosFragment;
import com.prirevio.universalassistance.ui.fragments.EditarListaViajeFragment;
import com.prirevio.universalassistance.ui.fragments.IcovidFragment;
import com.prirevio.universalassistance.ui.fragments.IndicanosUbicacionFragment;
import com.prirevio.universalassistance.ui.fragments.InicioFragment;
import com.prirevio.universalassistance.ui.fragments.LineasAsistenciasFragment;
import com.prirevio.universalassistance.ui.fragments.ListaViajeFragment;
import com.prirevio.universalassistance.ui.fragments.MiCobertura;
import com.prirevio.universalassistance.ui.fragments.NewLogin;
import com.prirevio.universalassistance.ui.fragments.NewMyCoverage;
import com.prirevio.universalassistance.ui.fragments.NovedadesFragment;
import com.prirevio.universalassistance.ui.fragments.NuevaListaFragment;
import com.prirevio.universalassistance.ui.fragments.OficinasComercialesFragment;
import com.prirevio.universalassistance.ui.fragments.OnBoardingFragment;
import com.prirevio.universalassistance.ui.fragments.PassengerFragment;
import com.prirevio.universalassistance.ui.fragments.Profile;
import com.prirevio.universalassistance.ui.fragments.QuoteTravelFragment;
import com.prirevio.universalassistance.ui.fragments.ReintegrosFragment;
import com.prirevio.universalassistance.ui.fragments.SaleCoverage;
import com.prirevio.universalassistance.ui.fragments.SizesDataFragment;
import com.prirevio.universalassistance.ui.fragments.SizesFragment;
import com.prirevio.universalassistance.ui.fragments.SolicitarAsistenciaFragment;
import com.prirevio.universalassistance.ui.fragments.TeleasistenciaFragment;
import com.prirevio.universalassistance.ui.fragments.TranslateFragment;
import com.prirevio.universalassistance.ui.fragments.TyCFragment;
import com.prirevio.universalassistance.ui.fragments.VipDelayFragment;
import com.prirevio.universalassistance.ui.fragments.VoipFragment;
import com.prirevio.universalassistance.ui.fragments.WebChatGpt;
import com.prirevio.universalassistance.ui.fragments.WebConditionGeneral;
import com.prirevio.universalassistance.ui.fragments.WebFragment;
import com.prirevio.universalassistance.ui.fragments.WebViewPayment;
import com.prirevio.universalassistance.ui.fragments.WebViewPyP;
import com.prirevio.universalassistance.ui.fragments.WebViewTyC;
import com.prirevio.universalassistance.ui.fragments.WifiCallFragment;
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.TypeProblemKitFragment;
import com.prirevio.universalassistance.util.Global;

public class ScreenFactory {

    /**
     * Every screen the app can ask for. createFragment matches constants by name, so their order
     * here does not matter. LOGIN, CLIMA, QUOTE_COUNTRY and WEB_VIEW_MODIFY_PROFILE have no case
     * there, so asking for any of them yields null. A new constant needs a matching case before it
     * produces a fragment.
     */
    public enum SCREEN {
        TERMINOS_CONDICIONES, INICIO, LOGIN, BIENVENIDA_CLIENTES, COBERTURA, NOVEDADES, OFICINAS_COMERCIALES, CHAT_ASISTENCIAL,
        VOIP, ADMINISTRADOR_GASTOS, ADMINISTRADOR_GASTOS_ITEM, EDITAR_GASTOS, LISTA_VIAJE, EDITAR_LISTA_VIAJE, NUEVA_LISTA_VIAJE,
        CUIDAMOS_MUNDO, LINEAS_ASISTENCIA, CLIMA, SIZES, SIZES_DATA, TRANSLATE, CURRENCY_CONVERTER, WEB, COTIZAR, TELEASISTENCIA, REINTEGROS,
        ACTIVATE_COMPANY_COVERAGE, ACERCA, AYUDANTE_VIAJE, SOLICITAR_ASISTENCIA, ALERTS, ASISTENCIA_MEDICA,
        ASISTENCIA_SINTOMAS, ASISTENCIA_FECHA, MICOBERTURA, WEBVIEW, iCOVID, VIP_DELAY, MAPSINTOMAS, INDICANOS_UBICACION, ASISTENCIA_DERIVACIONES, ASISTENCIA_MEDICO_DOMICILIO,
        ASISTENCIA_CENTRO_MEDICO, AMBULANCIA, COMO_LLEGAR, ASISTENCIA_MEDICA_FINAL, WEBVIEW_TYC, WIFICALL, CHAT_GPT, NEW_LOGIN, PROFILE,WEBPyP,
        DATA_FAMILY, QUOTE_COUNTRY,QUOTE,SALE_COVERAGE,PASSENGER,CONFIRMATION_SALE,CHECK_OUT_PAGE,WEB_VIEW_PAYMENT, APP_NOT_AVAILABLE,ONBOARDING,
        NEW_COVERAGE, WEBCONDITIONGENERAL,
        TYPE_PROBLEM_KIT,
        WEB_VIEW_MODIFY_PROFILE ,
        ACTIVATE_COVERAGE
    }

    /**
     * Shared factory, set once by createInstance and returned by every later getInstance call.
     */
    private static ScreenFactory instance;

    /**
     * Private so instances come only from createInstance.
     */
    private ScreenFactory() {
    }

    /**
     * Synchronized, and it checks for null again inside the lock. Two threads can both see a null
     * instance in getInstance; the second one to enter finds the object already built and keeps it
     * instead of replacing it.
     */
    private synchronized static void createInstance() {
        if (instance == null) {
            instance = new ScreenFactory();
        }
    }

    /**
     * Once the instance exists it skips the lock. Only the first calls go into createInstance, so
     * later lookups cost one field read.
     */
    public static ScreenFactory getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Returns the fragment for screen, or null when screen has no case below or when COBERTURA
     * finds no stored voucher, so callers need a null check before showing it. A null screen
     * throws NullPointerException, as any switch on a null enum does. The factory keeps no
     * reference to the fragment it returns.
     */
    public Fragment createFragment(SCREEN screen) {
        // Stays null unless a case assigns it; unmapped screens and the COBERTURA lookup failure
        // both return it this way.
        Fragment fragment = null;
        // Every case ends in break. A new case without one would fall through and overwrite
        // fragment with the next case's result.
        switch (screen) {
            case TERMINOS_CONDICIONES: {
                fragment = TyCFragment.newInstance();
                break;
            }
            case INICIO: {
                fragment = InicioFragment.newInstance();
                break;
            }
            case BIENVENIDA_CLIENTES: {
                fragment = BienvenidaClientesFragment.newInstance();
                break;
            }
            case COBERTURA: {

                try {
                    // Looks up the voucher with its class name as the key, so it must have been
                    // stored under ConsultarVoucher.class.getName(). getObject throws
                    // ObjectNotFoundException when nothing is stored there, and the catch below
                    // absorbs it.
                    ConsultarVoucher consultarVoucher = DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);

                    // With the global flag set, the destination is ignored
                    if (Global.isTestDevice())
                        consultarVoucher.Destination = null;

                    // Chooses by destination. A non-empty value such as "ES" gives
                    // CoberturaConDestinoFragment, while null or an empty string gives
                    // CoberturaSinDestinoFragment. The null test comes first, so isEmpty is never
                    // called on null. On a test device the destination was just set to null, so
                    // the no-destination fragment is chosen there.
                    fragment = consultarVoucher.Destination != null && !consultarVoucher.Destination.isEmpty() ? CoberturaConDestinoFragment.newInstance() : CoberturaSinDestinoFragment.newInstance();
                } catch (DataStore.ObjectNotFoundException ex) {
                    // No stored voucher: no fragment is created
                }
                // Reached both after a choice and after a caught lookup failure; after a failure
                // fragment is still null and is returned as null.
                break;
            }
            case NOVEDADES: {
                fragment = NovedadesFragment.newInstance();
                break;
            }
            case OFICINAS_COMERCIALES: {
                fragment = OficinasComercialesFragment.newInstance();
                break;
            }
            case CHAT_ASISTENCIAL: {
                fragment = ChatAsistencialFragment.newInstance();
                break;
            }
            case VOIP: {
                fragment = VoipFragment.newInstance();
                break;
            }
            case ADMINISTRADOR_GASTOS: {
                fragment = AdministradorGastosFragment.newInstance();
                break;
            }
            case ADMINISTRADOR_GASTOS_ITEM: {
                fragment = AdministradorGastosItemFragment.newInstance();
                break;
            }
            case EDITAR_GASTOS: {
                fragment = EditarGastosFragment.newInstance();
                break;
            }
            case LISTA_VIAJE: {
                fragment = ListaViajeFragment.newInstance();
                break;
            }
            case EDITAR_LISTA_VIAJE: {
                fragment = EditarListaViajeFragment.newInstance();
                break;
            }
            case NUEVA_LISTA_VIAJE: {
                fragment = NuevaListaFragment.newInstance();
                break;
            }
            case CUIDAMOS_MUNDO: {
                fragment = CuidamosMundoFragment.newInstance();
                break;
            }
            case LINEAS_ASISTENCIA: {
                fragment = LineasAsistenciasFragment.newInstance();
                break;
            }
            case TRANSLATE: {
                fragment = TranslateFragment.newInstance();
                break;
            }
            case SIZES: {
                fragment = SizesFragment.newInstance();
                break;
            }
            case SIZES_DATA: {
                fragment = SizesDataFragment.newInstance();
                break;
            }
            case CURRENCY_CONVERTER: {
                fragment = CurrencyConverterFragment.newInstance();
                break;
            }
            case WEB: {
                fragment = WebFragment.newInstance();
                break;
            }
            case COTIZAR: {
                fragment = CotizarFragment.newInstance();
                break;
            }
            case REINTEGROS: {
                fragment = ReintegrosFragment.newInstance();
                break;
            }
            case ACTIVATE_COMPANY_COVERAGE: {
                fragment = ActivationCompanyCoverageFragment.newInstance();
                break;
            }
            case ACERCA: {
                fragment = AcercaFragment.newInstance();
                break;
            }
            case AYUDANTE_VIAJE: {
                fragment = AyudanteViajeFragment.newInstance();
                break;
            }
            case SOLICITAR_ASISTENCIA: {
                fragment = SolicitarAsistenciaFragment.newInstance();
                break;
            }
            case ALERTS: {
                fragment = AlertFragment.newInstance();
                break;
            }
            case TELEASISTENCIA: {
                fragment = TeleasistenciaFragment.newInstance();
                break;
            }
            case MICOBERTURA: {
                // Builds MiCobertura directly without reading the voucher, unlike COBERTURA above,
                // and separately from NEW_COVERAGE further down.
                fragment = MiCobertura.newInstance();
                break;
            }
            case ASISTENCIA_MEDICA:
                fragment = AsistenciaMedica.newInstance();
                break;
            case ASISTENCIA_SINTOMAS:
                fragment = AsistenciaSintomas.newInstance();
                break;
            // WEBVIEW maps to TeleasistenciaWebView from the teleasistencia package, not to
            // WebFragment, which serves WEB, nor to TeleasistenciaFragment, which serves
            // TELEASISTENCIA. Constant names do not always match the class they build, as with
            // MAPSINTOMAS and MapsSintomas or AMBULANCIA and CodigoRojoAmbulancia, so check the
            // case before reusing a constant.
            case WEBVIEW:
                fragment = TeleasistenciaWebView.newInstance();
                break;
            case iCOVID:
                fragment = IcovidFragment.newInstance();
                break;
            case VIP_DELAY:
                fragment = VipDelayFragment.newInstance();
                break;
            case MAPSINTOMAS:
                fragment = MapsSintomas.newInstance();
                break;
            case ASISTENCIA_FECHA:
                fragment = AsistenciaFecha.newInstance();
                break;
            case INDICANOS_UBICACION: {
                fragment = IndicanosUbicacionFragment.newInstance();
                break;
            }
            case ASISTENCIA_DERIVACIONES: {
                fragment = AsistenciaDerivaciones.newInstance();
                break;
            }
            case ASISTENCIA_MEDICO_DOMICILIO: {
                fragment = AsistenciaMedicoDomicilio.newInstance();
                break;
            }
            case ASISTENCIA_CENTRO_MEDICO: {
                fragment = AsistenciaCentroMedico.newInstance();
                break;
            }
            case AMBULANCIA: {
                fragment = CodigoRojoAmbulancia.newInstance();
                break;
            }
            case COMO_LLEGAR: {
                fragment = ComoLlegarFragment.newInstance();
                break;
            }
            case ASISTENCIA_MEDICA_FINAL: {
                fragment = AsistenciaFinalFragment.newInstance();
                break;
            }
            // Separate from TERMINOS_CONDICIONES, which builds TyCFragment at the top of the
            // switch.
            case WEBVIEW_TYC:
                fragment = WebViewTyC.newInstance();
                break;
            case WIFICALL:
                fragment = WifiCallFragment.newInstance();
                break;
            case CHAT_GPT:
                // From here on most fragments are built through a static companion field on the
                // class rather than a static method. The field's name differs by class (Companion,
                // companion, companionInstance), so a new case must use the name its class
                // declares or it will not compile.
                fragment = WebChatGpt.companion.newInstance();
                break;
            // Only NEW_LOGIN has a case; LOGIN has none and yields null.
            case NEW_LOGIN:
                fragment = NewLogin.Companion.newInstance();
                break;
            case PROFILE:
                fragment = Profile.Companion.newInstance();
                break;
            case WEBPyP:
                fragment = WebViewPyP.companion.newInstance();
                break;
            case DATA_FAMILY:
                fragment = DataFamilyFragment.Companion.newInstance();
                break;
            // QUOTE_COUNTRY has no case; only QUOTE builds QuoteTravelFragment, while COTIZAR
            // above builds CotizarFragment separately.
            case QUOTE:
                fragment = QuoteTravelFragment.companion.newInstance();
                break;
            case SALE_COVERAGE:
                fragment = SaleCoverage.companion.newInstance();
                break;
            case PASSENGER:
                fragment = PassengerFragment.companion.newInstance();
                break;
            case CONFIRMATION_SALE:
                fragment = ConfirmationSalesFragment.Companion.newInstance();
                break;
            case CHECK_OUT_PAGE:
                // Uses companionInstance, the only field of that name in this switch.
                fragment = CheckOutSaleFragment.companionInstance.newInstance();
                break;
            case WEB_VIEW_PAYMENT:
                fragment = WebViewPayment.companion.newInstance();
                break;
            case APP_NOT_AVAILABLE:
                fragment = ApplicationNotAvailableFragment.companion.newInstance();
                break;
            case ONBOARDING:
                fragment = OnBoardingFragment.Companion.newInstance();
                break;
            case NEW_COVERAGE:
                fragment = NewMyCoverage.Companion.newInstance();
                break;
            case WEBCONDITIONGENERAL:
                fragment = WebConditionGeneral.companion.newInstance();
                break;
            // ACTIVATE_COVERAGE and ACTIVATE_COMPANY_COVERAGE are separate constants that build
            // different fragments: ActivateCoverageFragment here and
            // ActivationCompanyCoverageFragment above.
            case ACTIVATE_COVERAGE:
                fragment = ActivateCoverageFragment.Companion.newInstance();
                break;
            case TYPE_PROBLEM_KIT:
                fragment = TypeProblemKitFragment.Companion.newInstance();
                break;



        }
        // There is no default branch, so a constant without a case returns null here rather than
        // throwing.
        return fragment;
    }
}
