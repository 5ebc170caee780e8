/*
 * Assistance chat launcher. On creation it reads its argument flags, builds a chat URL that
 * carries location, personal, contact and triage data as query parameters, and opens it in a
 * custom tab. It then marks a pending redirect, and the next onResume sends the user back through
 * onBackPressed, which picks the return screen from the same flags. The voucher and benefits are
 * loaded from DataStore when they are stored.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChatAsistencialFragment extends WebFragment implements BaseActivity.OnBackPressedListener {
    UniversalAssistanceApplicaton app;
    private ConsultarVoucher voucher;
    private Beneficios benefits;
    private boolean isTriage;
    private boolean isRedCode = false;
    private boolean fromRequestAssistance = false;
    private boolean fromCoverage = false;
    private boolean pendingRedirect = false;
    private boolean chatbotIa = false;
    /**
     * Giving every instance an empty Bundle lets onCreate and onBackPressed call getArguments()
     * even when no caller sets arguments.
     */
    public ChatAsistencialFragment() {
        setArguments(new Bundle());
    }

    public static ChatAsistencialFragment newInstance() {
        ChatAsistencialFragment fragment = new ChatAsistencialFragment();
        return fragment;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    /**
     * The base address comes from configuration: the AI chatbot key when chatbotIa is set, the
     * regular chat key otherwise. Each key ends with the language code from the cotizar_url
     * string, which is also sent as the language parameter.
     */
    private String buildChatUrl() {
        String chatUrl = chatbotIa ?
                ConfigurationManager.getInstance().getValue(
                        "chatbot.ayudaIA.URL."+ this.getString(R.string.cotizar_url), "")
                :
                ConfigurationManager.getInstance().getValue("Sections.Chat.Access.Url." + this.getString(R.string.cotizar_url), "");
        String triageSymptomSecondary = "";
        String triageSymptomTertiary = "";
        String triageSymptomPrimary = "";
        String triageUrgency = "";
        // Triage data has two sources. When the app has a symptom history, the names of the
        // current items followed by the history entries fill the three slots in order; otherwise
        // the codes saved in preferences are looked up in the service tree.
        if (isTriage){
            List list = new ArrayList<>();
            if (app.getHistory().size() != 0) {
                for (int i = 0; i<app.getItems().size(); i++) {
                    list.add(((Sintomas) app.getItems().get(i)).name);
                }
                list.addAll(app.getHistory());
                triageSymptomPrimary = "";
                triageSymptomSecondary = "";
                triageSymptomTertiary = "";
                // Only the first three entries are used; for example, items [A] and history [B, C,
                // D] give primary A, secondary B and tertiary C, and D is dropped.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            triageSymptomPrimary = (String) list.get(i);
                            break;
                        case 1:
                            triageSymptomSecondary = (String) list.get(i);
                            break;
                        case 2:
                            triageSymptomTertiary = (String) list.get(i);
                            break;
                        default:
                            break;
                    }
                }
            }
            else if(app.getServices() == null){

            }else{
                triageSymptomPrimary = "";
                triageSymptomSecondary = "";
                triageSymptomTertiary = "";
                // Codes match without regard to case, and each level is searched only under the
                // matched parent, so a tertiary code is found only below the secondary symptom
                // that matched.
                for (Object item : app.getServices()){
                    Sintomas sintoma = (Sintomas) item;
                    if (sintoma.code.equalsIgnoreCase(Utils.getGeneralPreferences(getContext()).getString("symptomPrimary", ""))) {
                        triageSymptomPrimary = sintoma.name;
                        for (Sintomas sintomaSecondary : sintoma.children) {
                            if (sintomaSecondary.code.equalsIgnoreCase(Utils.getGeneralPreferences(getContext()).getString("symptomSecondary", ""))) {
                                triageSymptomSecondary = sintomaSecondary.name;
                                for (Sintomas sintomaThird : sintomaSecondary.children) {
                                    if (sintomaThird.code.equalsIgnoreCase(Utils.getGeneralPreferences(getContext()).getString("symptomTertiary", ""))) {
                                        triageSymptomTertiary = sintomaThird.name;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            clearData();
        }
        // The urgency code from preferences maps to a colour name whether or not triage is set;
        // for example, "3" sends Verde, and any code outside 1 to 5, including a missing one,
        // sends an empty value.
        switch (Utils.getGeneralPreferences(getContext()).getString("urgencyType", "")){
            case "1":
                triageUrgency = "Rojo";
                break;
            case "2":
                triageUrgency = "Amarillo";
                break;
            case "3":
                triageUrgency = "Verde";
                break;
            case "4":
                triageUrgency = "Gris";
                break;
            case "5":
                triageUrgency = "Naranja";
                break;
            default:
                triageUrgency = "";
        }


        // If building the address throws, this empty Uri is kept and the method returns an empty
        // string.
        Uri builtUri = Uri.parse("");
        try {
            // appendQueryParameter percent-encodes each value, so spaces and symbols in names,
            // addresses and emails do not break the query.
            builtUri = Uri.parse(chatUrl)
                    .buildUpon()
                    .appendQueryParameter("country", app.getCountry())
                    .appendQueryParameter("state", app.getDescription())
                    .appendQueryParameter("city", app.getTitle())
                    .appendQueryParameter("firstName", getNameDataPersona().getName())
                    .appendQueryParameter("lastName", getNameDataPersona().getLastName())
                    .appendQueryParameter("idType", Utils.getDocumentType())
                    .appendQueryParameter("idNumber", Utils.getDocumentNumber())
                    .appendQueryParameter("dateOfBirth", Utils.formatBirthDate(new SimpleDateFormat("yyyy-MM-dd")))
                    .appendQueryParameter("language", this.getString(R.string.cotizar_url))
                    .appendQueryParameter("brand", "ua")
                    .appendQueryParameter("address", Utils.getGeneralPreferences(getContext()).getString("address", ""))
                    .appendQueryParameter("phoneCode", Utils.getGeneralPreferences(getContext()).getString("phoneCode", ""))
                    .appendQueryParameter("phoneNumber", Utils.getGeneralPreferences(getContext()).getString("phoneNumber", ""))
                    .appendQueryParameter("email", Utils.getGeneralPreferences(getContext()).getString("email", ""))
                    .appendQueryParameter("triageUrgency", triageUrgency)
                    .appendQueryParameter("triageSymptomPrimary", triageSymptomPrimary)
                    .appendQueryParameter("triageSymptomSecondary", triageSymptomSecondary)
                    .appendQueryParameter("triageSymptomTertiary", triageSymptomTertiary)
                    .appendQueryParameter("triageDerivation", Utils.getGeneralPreferences(getContext()).getString("triageDerivation", ""))
                    .appendQueryParameter("assistanceType", Utils.getGeneralPreferences(getContext()).getString("assistanceType", ""))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builtUri.toString();
    }


    @Override
    public int title() {
        return R.string.title_actionbar_chat_asistencial;
    }

    @Override
    public void onBackPressed(Context context) {
        if (isRedCode){
            showScreen(ScreenFactory.SCREEN.AMBULANCIA, getArguments());
        }else if (isTriage){
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_DERIVACIONES, getArguments());
        } else if(fromRequestAssistance) {
            showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
        } else if(fromCoverage) {
            showScreen(ScreenFactory.SCREEN.NEW_COVERAGE, null);
        } else {
            super.onBackPressed(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FirebaseLogger log = FirebaseLogger.getInstance();
        log.logEvent2(getContext(), "assistance_chat");

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Assistance chat");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // This must be set before buildChatUrl runs, because the URL reads country, state, city,
        // items and history from the application.
        app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();

        try {
            // If either object is missing, the exception is only logged; when the voucher lookup
            // throws, benefits is not read at all.
            voucher = DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
            benefits = DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
        // The flags must be read before buildChatUrl, which depends on isTriage and chatbotIa; a
        // missing key reads as false.
        Bundle args = getArguments();
        if (args != null){
            isTriage = args.getBoolean("isTriage");
            isRedCode = args.getBoolean("isRedCode");
            fromRequestAssistance = args.getBoolean("comesFromRequestAssistance");
            fromCoverage = args.getBoolean("comesFromCoverage");
            chatbotIa = args.getBoolean("chatbot_ia");
        }
        // When a context exists, the chat opens in a custom tab; otherwise the URL and the
        // configured exit URL are stored in the arguments instead.
        if (buildChatUrl() != null && getContext() != null) {
            Utils.openCustomTab(getContext(), buildChatUrl(), getActivity());
        } else {
            getArguments().putString("URL", buildChatUrl());
            getArguments().putString("EXIT_URL", ConfigurationManager.getInstance().getValue("Sections.Chat.Exit.Url", null));
        }
        // Set in both branches, so the first onResume after creation calls onBackPressed.
        pendingRedirect = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat opens outside this screen, so on return navigate back once
        if (pendingRedirect) {
            // Cleared before navigating so that later resumes of this fragment do not navigate
            // again.
            pendingRedirect = false;
            onBackPressed(requireContext());
        }
    }
}
