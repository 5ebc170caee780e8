/*
 * Displays a user's assistance coverage in a fragment. After the voucher service reports back, it
 * reads the stored Beneficios from DataStore and uses the coverage type and travel answer kept in
 * general preferences to choose a voucher. It then fills the screen with the holder, dates,
 * product, attribute list and attachment links. The choice made in checkCoverage leads to one of
 * three outcomes: showVoucherByType renders the first matching voucher, the travel question dialog
 * opens, or an expiry dialog appears whose listener clears cached state and returns to the start
 * screen. Attachment links open in an embedded WebView that covers the scroll content until back
 * is pressed, and a QR dialog encodes a timestamped Base64 payload. The views found in
 * onCreateView and the benefits, atributos and flechaAbajo fields are shared by every later step,
 * so all of them depend on onCreateView having run first.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirevio.common.ui.dlg.Dlg1Button;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.adapter.CoberturaHeaderAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Atributos;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Solicitantes;
import com.prirevio.universalassistance.service_login.model.UserInfo;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.util.Utils;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Fragment built on CoberturaFragment. The service callbacks overridden here and helpers such as
 * addAttributeItems, selectedName, formatFecha, cargarDatosCoberturas and
 * showMessageCoberturaExpiroListenner are inherited from it.
 */
public class MiCobertura extends CoberturaFragment {

    /**
     * Used only in onCreateView, to reach the ActionBar that holds the logo views.
     */
    private UniversalAssistanceApplicaton application;
    /**
     * Holds the product attribute rows. addAttributeItems redraws them each time a voucher is
     * shown and each time the arrow is tapped.
     */
    private LinearLayout itemsContainer;
    /**
     * Receives one link row per attachment from loadAttachments. Rows are inserted without
     * clearing earlier ones.
     */
    private LinearLayout generalItemsContainer;
    /**
     * Loaded from DataStore in checkCoverage. showVoucherByType, showTravelQuestion,
     * createQrBitmap and loadCoverageHeader all read it, so they rely on checkCoverage having set
     * it first.
     */
    private Beneficios benefits;
    /**
     * completeLayout is hidden while a document is shown in the WebView and restored by
     * onBackPressed.
     */
    private ConstraintLayout completeLayout, benefitsLayout, additionalBeneficiariesLayout, generalConditionsLayout;
    private ConstraintLayout qrLayout;
    private TextView text_cobertura, emptyConditionsText;
    private View view, progressView;
    private ImageView bannerImage, ivLogo;
    private WebView webView;
    private ScrollView scrollView;
    /**
     * True when the attribute list is expanded. The arrow toggles it and it is passed to every
     * addAttributeItems call.
     */
    private Boolean flechaAbajo;
    /**
     * Set once a document page finishes loading, so that back closes the document instead of
     * leaving the screen.
     */
    private boolean isWebViewShow;
    /**
     * Raw list of the product attributes last rendered. loadCoverageHeader sets it from the first
     * voucher and showVoucherByType replaces it with the shown voucher's list; the arrow redraws
     * from whatever it holds.
     */
    private ArrayList atributos;
    private ImageView la_flechita;
    /**
     * Holds whichever dialog was created last, either the travel question or the QR popup. Each
     * close handler dismisses the dialog held here at click time.
     */
    private Dialog dialog;
    private LinearLayout logo_layout;

    /**
     * Only inflates the layout, finds views and wires listeners. Coverage data arrives later
     * through onSuccess or onFailed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        view = inflater.inflate(R.layout.fragment_mi_cobertura, container,
                false);
        application = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        ActionBar actionBar = application.getActionBar();
        // The logo views live in the action bar's custom view, not in this layout.
        // showVoucherByType later loads a voucher's logo into them.
        ivLogo = actionBar.getCustomView().findViewById(R.id.ivLogoEmpresarial);
        logo_layout = actionBar.getCustomView().findViewById(R.id.layout_ivLogoEmpresarial);
        // Hides the title section of the action bar and shows its logo section while this screen
        // is active.
        actionBar.getCustomView().findViewById(R.id.layout_textTitle).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(R.id.layout_ivLogo).setVisibility(View.VISIBLE);

        progressView = view.findViewById(R.id.progress);
        showProgress(progressView, View.GONE);

        itemsContainer = (LinearLayout) view.findViewById(R.id.cobertura_container_items);
        completeLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout_completo);
        benefitsLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout_beneficios);
        additionalBeneficiariesLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout_Beneficiaros_adicionales);
        generalConditionsLayout = (ConstraintLayout) view.findViewById(R.id.constraint_condiciones_generales);
        text_cobertura = (TextView) view.findViewById(R.id.textView_cobertura);
        bannerImage = (ImageView) view.findViewById(R.id.imgBanner);

        // Dialog del QR
        qrLayout = view.findViewById(R.id.bgQR);
        // Tapping the QR area builds a fresh QR bitmap each time, so the timestamp inside the code
        // is current.
        qrLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrDialog();
            }
        });

        // The attribute list starts collapsed, matching the arrow_icon resource set on the first
        // toggle back.
        flechaAbajo = false;
        la_flechita = (ImageView) view.findViewById(R.id.imageView_flecha);
        la_flechita.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the flag and the icon together, then rebuilds the attribute rows
                // from the atributos field with the new expanded state.
                if (flechaAbajo) {
                    la_flechita.setImageResource(R.drawable.arrow_icon);
                    flechaAbajo = false;
                } else {
                    flechaAbajo = true;
                    la_flechita.setImageResource(R.drawable.arrow_icon_expand);
                }
                addAttributeItems(atributos, itemsContainer, flechaAbajo);

            }
        });

        generalItemsContainer = (LinearLayout) view.findViewById(R.id.cobertura_general_container_items);

        LinearLayout btn_cambiar_cobertura = (LinearLayout) view.findViewById(R.id.layout_cambiar_cobertura);
        // Stores two boolean flags in general preferences and goes to the start screen. commit()
        // writes synchronously, so both values are saved before navigation starts.
        btn_cambiar_cobertura.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getContext()).hideLoading();
                Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isFirstTime", true).commit();
                Utils.getGeneralPreferences(getActivity()).edit().putBoolean("kcheckVoucher", true).commit();
                ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.INICIO, null);
            }
        });

        // Hidden until loadWebDocument shows a document. onBackPressed hides it again.
        webView = (WebView) view.findViewById(R.id.Constraint_webView);
        webView.setVisibility(View.GONE);
        scrollView = view.findViewById(R.id.scrollView3);
        isWebViewShow = false;
        emptyConditionsText = view.findViewById(R.id.textView_condiciones_nulas);

        return view;
    }

    /**
     * Fin del servicio de carga de voucher: revisa la cobertura a mostrar
     */
    @Override
    public void onSuccess(final Beneficios beneficios) {
        // The beneficios argument is not read; checkCoverage loads Beneficios from DataStore
        // instead. The progress view is closed on the calling thread, while the coverage check
        // runs on the UI thread because it touches views.
        System.out.println("Termino servicio");
        closeProgress(progressView);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkCoverage();
            }
        });

    }

    /*
     * Error en servicios de carga de voucher.
     */
    @Override
    public void onFailed(final String strMessage) {
        // Shows the service's message. Confirming runs expiredListener, which clears cached
        // voucher data and returns to the start screen.
        closeProgress(progressView);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageCoberturaExpiroListenner(strMessage, expiredListener);
            }
        });
    }

    /**
     * Metodo con el que se revisan los voucher del usuario y se le muestra la informacion de cobertura correspondiente
     */
    private void checkCoverage() {
        // Holds the coverage kind chosen earlier. Only the two exact corporate strings in the case
        // labels match; any other value goes to default.
        String tipoCobertura = Utils.getGeneralPreferences(getActivity()).getString("Type", null);
        // The stored login time, as text in the same pattern as strToday below. isSessionExpired
        // compares the two.
        String fechaLogin = Utils.getGeneralPreferences(getActivity()).getString("fecha_login", null);
        Date todaysDate = new Date();
        // Using the same pattern that is written back to fecha_login keeps the stored text and
        // today's text parseable the same way by isSessionExpired.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        String strToday = dateFormat.format(todaysDate);
        // The travel answer stored by showTravelQuestion: "estoy_viaje", "no_estoy_viaje", or the
        // literal text "null". It decides the lookup order in the particular branch.
        String isTripSelectedShowCoverage = Utils.getGeneralPreferences(getActivity()).getString("ParticularViaje", null);
        try {
            // A switch on a null String throws NullPointerException, so a missing type becomes ""
            // and lands on default.
            if (tipoCobertura == null) {
                tipoCobertura = "";
            }
            // Throws ObjectNotFoundException when nothing is stored. The catch at the end only
            // prints it, so no voucher and no dialog are shown.
            benefits = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            // The header is built from the first voucher before any type-based lookup, so it
            // appears even if no voucher matches later.
            loadCoverageHeader();
            switch (tipoCobertura) {
                case "cobertura Corporativa Empresarial":
                    Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
                    if (fechaLogin != null) {
                        // Once 48 or more hours have passed, the login time is reset to now. In
                        // this branch the reset does not change which voucher is shown.
                        if (isSessionExpired(fechaLogin, strToday)) {
                            Utils.getGeneralPreferences(getActivity()).edit().putString("fecha_login", strToday).commit();
                        }
                    }
                    // With no corporate business voucher, cargarDatosCoberturas decides the
                    // dialog. For "particular", the expiry dialog's confirm asks the travel
                    // question and switches Type to particular. Any other result shows the generic
                    // no-coverage message.
                    if (!showVoucherByType("cobertura Corporativa Empresarial")) {
                        if (cargarDatosCoberturas(benefits).equalsIgnoreCase("particular")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Dlg1Button.Listener listener = new Dlg1Button.Listener() {
                                        @Override
                                        public void onConfirm() {
                                            showTravelQuestion();
                                            Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Particular").commit();
                                        }
                                    };
                                    showMessageCoberturaExpiroListenner("Su cobertura expiró", listener);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The no-coverage text comes from configuration under a key
                                    // suffixed with the cotizar_url resource value. Confirming
                                    // runs expiredListener.
                                    String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                                    showMessageCoberturaExpiroListenner(message, expiredListener);
                                }
                            });
                        }
                    }
                    break;

                case "cobertura Corporativa Particular":
                    Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Particular").commit();
                    if (fechaLogin != null) {
                        // After 48 or more hours, the login time is refreshed and the travel
                        // question is asked again instead of reusing the stored answer. The break
                        // skips the lookups below.
                        if (isSessionExpired(fechaLogin, strToday)) {
                            Utils.getGeneralPreferences(getActivity()).edit().putString("fecha_login", strToday).commit();
                            showTravelQuestion();
                            break;
                        }
                    }
                    // When ParticularViaje was never stored (null), or holds any value other than
                    // the three handled below, this branch shows nothing.
                    if (isTripSelectedShowCoverage != null) {
                        // Travelling: the corporate particular voucher is tried first, then a
                        // plain "Voucher".
                        if (isTripSelectedShowCoverage.equals("estoy_viaje")) {
                            if (!showVoucherByType("Cobertura Corporativa Particular")) {
                                if (!showVoucherByType("Voucher")) {
                                    // If neither exists and cargarDatosCoberturas returns
                                    // "empresarial", the expiry dialog offers the business
                                    // voucher. Type is switched only if that voucher is actually
                                    // found on confirm.
                                    if (cargarDatosCoberturas(benefits).equalsIgnoreCase("empresarial")) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Dlg1Button.Listener listener = new Dlg1Button.Listener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        if (showVoucherByType("cobertura Corporativa Empresarial")) {
                                                            Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
                                                        }
                                                    }
                                                };
                                                showMessageCoberturaExpiroListenner("Su cobertura expiró", listener);
                                            }
                                        });
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                                                showMessageCoberturaExpiroListenner(message, expiredListener);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // Not travelling: the order is reversed, so a plain "Voucher" is tried
                            // before the corporate particular one.
                            if (isTripSelectedShowCoverage.equals("no_estoy_viaje")) {
                                if (!showVoucherByType("Voucher")) {
                                    if (!showVoucherByType("Cobertura Corporativa Particular")) {
                                        if (cargarDatosCoberturas(benefits).equalsIgnoreCase("empresarial")) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Dlg1Button.Listener listener = new Dlg1Button.Listener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            if (showVoucherByType("cobertura Corporativa Empresarial")) {
                                                                Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
                                                            }
                                                        }
                                                    };
                                                    showMessageCoberturaExpiroListenner("Su cobertura expiró", listener);
                                                }
                                            });
                                        } else {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                                                    showMessageCoberturaExpiroListenner(message, expiredListener);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else if (isTripSelectedShowCoverage.equalsIgnoreCase("null")) {
                                // The literal text "null" is treated like not travelling, with
                                // "Voucher" tried first.
                                if (!showVoucherByType("Voucher")) {
                                    if (!showVoucherByType("Cobertura Corporativa Particular")) {
                                        if (cargarDatosCoberturas(benefits).equalsIgnoreCase("empresarial")) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Dlg1Button.Listener listener = new Dlg1Button.Listener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            if (showVoucherByType("cobertura Corporativa Empresarial")) {
                                                                Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
                                                            }
                                                        }
                                                    };
                                                    showMessageCoberturaExpiroListenner("Su cobertura expiró", listener);
                                                }
                                            });
                                        } else {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                                                    showMessageCoberturaExpiroListenner(message, expiredListener);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;

                // An empty or unknown Type shows the configured no-coverage message.
                default:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                            showMessageCoberturaExpiroListenner(message, expiredListener);
                        }
                    });

            }
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
    }

    //region Expiró cobertura
    final Dlg1Button.Listener expiredListener = new Dlg1Button.Listener() {
        // Confirm action shared by the no-coverage and failure dialogs. It hides the activity's
        // loading indicator, blanks documentNumber in Preferences, removes the cached
        // ConsultarVoucher from DataStore, then navigates to the start screen.
        @Override
        public void onConfirm() {
            ((MainActivity) getContext()).hideLoading();

            Preferences preferences = new Preferences(getContext());
            preferences.set("documentNumber", "");

            DataStore.getInstance().removeObject(ConsultarVoucher.class, ConsultarVoucher.class.getName());
            ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.INICIO, null);
        }
    };


    /**
     * Metodo con el que segun el tipo de cobertura (Entre empresarial y particular) carga la información del nombre de la empresa si es el caso
     */

    private boolean showVoucherByType(String type) {

        // Renders the first voucher whose trimmed Type equals the argument, ignoring case, and
        // returns true. Returns false without touching the view when none matches, including when
        // the list is empty. Callers chain calls to try several types in order.
        for (ConsultarVoucher d : benefits.consultarVouchers) {
            if (d.Type.trim().equalsIgnoreCase(type)) {
                // Only the first product is used. Updating atributos makes later arrow taps redraw
                // this voucher's attributes rather than the header's.
                atributos = d.Product.get(0).ProductAttribute;
                addAttributeItems(d.Product.get(0).ProductAttribute, itemsContainer, flechaAbajo);
                TextView text_nombre_usuario, text_desde_hasta_title, text_desde_hasta, text_desde_hasta2, txtVoucherTitle, txtVoucherDesc, txtDocumentTitle, txtDocumentDesc, txtProductTitle, txtProductDesc;
                text_nombre_usuario = (TextView) view.findViewById(R.id.textView_nombre_usuario);
                text_desde_hasta_title = (TextView) view.findViewById(R.id.textView_desde_hasta_title);
                text_desde_hasta = (TextView) view.findViewById(R.id.textView_desde_hasta_desc);
                text_desde_hasta2 = (TextView) view.findViewById(R.id.textView_desde_hasta_desc2);
                txtVoucherTitle = (TextView) view.findViewById(R.id.txtVoucherTitle);
                txtVoucherDesc = (TextView) view.findViewById(R.id.txtVoucherDesc);
                txtDocumentTitle = (TextView) view.findViewById(R.id.txtDocumentTitle);
                txtDocumentDesc = (TextView) view.findViewById(R.id.txtDocumentDesc);
                txtProductTitle = (TextView) view.findViewById(R.id.txtProductTitle);
                txtProductDesc = (TextView) view.findViewById(R.id.txtProductDesc);

                // The first member is treated as the holder whose document type and number fill
                // the document line.
                final Solicitantes solicitantes = d.FINSMembers.get(0);
                try {
                    // The name comes from selectedName applied to the stored UserInfo. If no
                    // UserInfo is stored, the first member's name is used.
                    UserInfo userInfo = (UserInfo) DataStore.getInstance().getObject(UserInfo.class.getName(), UserInfo.class);
                    String nombreVoucher = selectedName(userInfo, d);
                    text_nombre_usuario.setText(nombreVoucher);
                } catch (DataStore.ObjectNotFoundException e) {
                    text_nombre_usuario.setText(solicitantes.getNombreApellido());
                }

                // With a Return date, the first line reads "from Source to" and the second line
                // holds Return. Without one, only Source is shown and the second line is cleared
                // so an earlier voucher's value does not remain.
                if (d.Return != null && !d.Return.equals("")) {
                    text_desde_hasta_title.setText(getString(R.string.desde_mi_cobertura) + ": ");
                    // When the cotizar_url resource equals "en", formatFecha gets the month-first
                    // pattern; otherwise it gets the day-first pattern.
                    if (getString(R.string.cotizar_url).equalsIgnoreCase("en")) {
                        text_desde_hasta.setText(formatFecha(d.Source, "mm/dd/aaaa") + " " + getString(R.string.hasta_mi_cobertura));
                        text_desde_hasta2.setText(formatFecha(d.Return, "mm/dd/aaaa"));
                    } else {
                        text_desde_hasta.setText(formatFecha(d.Source, "dd/mm/aaaa") + " " + getString(R.string.hasta_mi_cobertura));
                        text_desde_hasta2.setText(formatFecha(d.Return, "dd/mm/aaaa"));
                    }
                } else {
                    text_desde_hasta_title.setText(getString(R.string.desde_mi_cobertura) + ": ");
                    if (getString(R.string.cotizar_url).equalsIgnoreCase("en")) {
                        text_desde_hasta.setText(formatFecha(d.Source, "mm/dd/aaaa"));
                    } else {
                        text_desde_hasta.setText(formatFecha(d.Source, "dd/mm/aaaa"));
                    }
                    text_desde_hasta2.setText("");
                }

                txtVoucherTitle.setText(getString(R.string.cobertura_voucher) + " ");
                txtVoucherDesc.setText(d.BenefitNumber);
                txtDocumentTitle.setText(solicitantes.getTipoDocumento() + ": ");
                txtDocumentDesc.setText(solicitantes.getNroDocumento());
                txtProductTitle.setText(getString(R.string.screen_cobertura_producto) + " ");
                txtProductDesc.setText(d.Product.get(0).Name);

                text_desde_hasta_title.setVisibility(View.VISIBLE);
                text_desde_hasta.setVisibility(View.VISIBLE);

                // Fills the general conditions section from the first non-empty attachment list of
                // this voucher.
                loadAttachments(d);

                // Example: with members A, B and C and A displayed as the holder, the text becomes
                // "Beneficiarios adicionales B, C". With one member it stays as the bare prefix.
                String beneficiariesText = "Beneficiarios adicionales ";
                // The layout is only ever set VISIBLE here, never hidden, so after a voucher with
                // several members it remains visible for later vouchers.
                if (d.FINSMembers.size() > 1) {
                    additionalBeneficiariesLayout.setVisibility(View.VISIBLE);
                    String separator = "";
                    for (Solicitantes s : d.FINSMembers) {
                        // Members whose name exactly equals the displayed holder name are skipped.
                        // A UserInfo name that differs in spelling would therefore be listed too.
                        if (!text_nombre_usuario.getText().toString().equals(s.getNombreApellido())) {
                            beneficiariesText = beneficiariesText.concat(separator).concat(s.getNombreApellido());
                            separator = ", ";
                        }
                    }
                }


                // The coverage title's constraints depend on whether the beneficiaries block is
                // visible. If it is INVISIBLE, neither branch changes the params.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) text_cobertura.getLayoutParams();

                if (additionalBeneficiariesLayout.getVisibility() == View.GONE) {
                    int topMargin = (int) getResources().getDimension(R.dimen.cobertura);
                    params.topMargin = topMargin;
                    // 0 is ConstraintLayout's PARENT_ID, used together with the dimension-based
                    // top margin.
                    params.topToBottom = 0;
                } else if (additionalBeneficiariesLayout.getVisibility() == View.VISIBLE) {
                    params.topToBottom = additionalBeneficiariesLayout.getId();
                    // -1 is UNSET, which clears topToTop so only the below-beneficiaries
                    // constraint applies.
                    params.topToTop = -1;
                }

                text_cobertura.setLayoutParams(params);

                TextView beneficiarios_adicionales;
                beneficiarios_adicionales = (TextView) view.findViewById(R.id.textView_beneficios_adicionales);
                beneficiarios_adicionales.setText(beneficiariesText);

                completeLayout.setVisibility(View.VISIBLE);

                // The action bar logo is loaded and shown only for a non-empty Logo URL. Otherwise
                // its visibility is left as it was.
                if (d.Logo != null && !d.Logo.equals("")) {
                    Glide.with(getActivity()).load(d.Logo).into(ivLogo);
                    logo_layout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Indica si pasaron al menos 48 horas entre la primera fecha y la segunda
     */
    public boolean isSessionExpired(String login, String loggInAtTime) {

        // Date(String) uses the legacy lenient parser on both texts. The difference is converted
        // to whole hours by truncation: 47 hours 59 minutes gives 47 and returns false, 48 hours
        // gives true. A login time later than now gives a negative difference and false.
        Date loginString = new Date(login);
        Date loggedTime = new Date(loggInAtTime);
        long diffInMillisec = loggedTime.getTime() - loginString.getTime();
        long diffHours = TimeUnit.HOURS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
        return diffHours >= 48;
    }

    /**
     * Metodos para mostrar un dialgo con la pregunta de si el usuario esta de viaje o no
     */
    private void showTravelQuestion() {
        // Requires benefits to be loaded. Only QuestionRequired "Y" shows the dialog; any other
        // value picks a voucher in the travelling order without asking.
        if (benefits.QuestionRequired.equals("Y")) {
            dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is not cancelable, so it closes only through one of the two choices.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.popup_estas_de_viaje);
            dialog.show();
            dialog.findViewById(R.id.constraint_estoy_de_viaje).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoucherByType("Cobertura Corporativa Particular");
                    dialog.dismiss();
                    // The stored answer fixes the lookup order for later checkCoverage runs. The
                    // boolean result above is ignored, so nothing is rendered if that voucher type
                    // is absent.
                    Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "estoy_viaje").commit();
                }
            });
            dialog.findViewById(R.id.constraint_no_estoy_de_viaje).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoucherByType("Voucher");
                    dialog.dismiss();
                    Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "no_estoy_viaje").commit();
                }
            });
        } else {
            // Without a question, the corporate particular voucher is tried first, then "Voucher",
            // then the business fallback.
            if (!showVoucherByType("Cobertura Corporativa Particular")) {
                if (!showVoucherByType("Voucher")) {
                    if (cargarDatosCoberturas(benefits).equalsIgnoreCase("empresarial")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Dlg1Button.Listener listener = new Dlg1Button.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        // Unlike the similar confirms in checkCoverage, this one
                                        // does not save the business type to preferences.
                                        showVoucherByType("cobertura Corporativa Empresarial");
                                    }
                                };
                                showMessageCoberturaExpiroListenner("Su cobertura expiró", listener);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String message = ConfigurationManager.getInstance().getValue("Sections.Cobertura.SinCobertura." + getActivity().getString(R.string.cotizar_url), null);
                                showMessageCoberturaExpiroListenner(message, expiredListener);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed(Context context) {
        // While a document is shown, back restores the coverage views and clears the flag.
        // Otherwise it returns to the start screen with this fragment's arguments.
        if (isWebViewShow) {
            scrollView.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            isWebViewShow = false;
        } else {
            showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
        }
    }

    /**
     * Metodo con el que cargamos el documento a visualizar dentro del WebView
     */
    private void loadWebDocument(String url) {
        // Shows the WebView and enables JavaScript, Safe Browsing and zoom before loading.
        webView.setVisibility(View.VISIBLE);
        webView.invalidate();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSafeBrowsingEnabled(true);
        webView.getSettings().setSupportZoom(true);

        if (!url.contains("https://") && !url.contains("http://")) {
            if (url.endsWith(".pdf")) {
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
            } else {
                webView.loadUrl("https://" + url);
            }
        } else {
            // Any URL ending in ".pdf" is wrapped in an embedded online viewer, whether or not it
            // has a scheme, with the raw URL appended as a parameter.
            if (url.endsWith(".pdf")) {
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            boolean isPageStartedCalled = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty page title is treated as a failed render and triggers a reload. The
                // swap below still runs on every finish.
                if (view.getTitle().equals("")) {
                    view.reload();
                }
                // The scroll content and the main layout are hidden so the document fills the
                // screen. Setting isWebViewShow lets onBackPressed undo this.
                scrollView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                completeLayout.setVisibility(View.GONE);
                isWebViewShow = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isPageStartedCalled = true;
            }
        });
    }

    private void showQrDialog() {
        try {
            // Reuses the shared dialog field, so the close button dismisses whatever dialog the
            // field holds when it is clicked.
            dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.popup_qr);
            // The QR image is set as the background before showing, so the dialog appears already
            // filled.
            dialog.findViewById(R.id.imgQR).setBackground(new BitmapDrawable(getResources(), createQrBitmap()));
            dialog.show();
            // The window size is applied after show() so the popup fills the screen.
            dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            dialog.findViewById(R.id.btnClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }
    }

    private Bitmap createQrBitmap() {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // The payload always uses the first voucher's first member, not necessarily the
            // voucher on screen.
            String numberDocument = benefits.consultarVouchers.get(0).FINSMembers.get(0).getNroDocumento();
            String typeDocument = benefits.consultarVouchers.get(0).FINSMembers.get(0).getTipoDocumento();
            // A 24-hour UTC timestamp; Locale.US keeps the digits ASCII.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dateNow = sdf.format(new Date());
            // The payload is "timestamp|documentType|documentNumber|cotizar_url value" in UTF-8,
            // Base64-encoded with DEFAULT flags, which end the text with a line break. The encoded
            // text is appended to the url_qr resource.
            String completeQRData = Base64.encodeToString((dateNow + "|" + typeDocument + "|" + numberDocument + "|" + getString(R.string.cotizar_url)).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            // 270 by 270 is the requested size. The matrix returned is at least that large, and
            // its real width and height drive the loop.
            BitMatrix bitMatrix = writer.encode(getString(R.string.url_qr) + completeQRData, BarcodeFormat.QR_CODE, 270, 270);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // One bitmap pixel per matrix cell: black where a module is set, white elsewhere.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when encoding fails; the stack trace is printed.
        return null;
    }

    private void loadCoverageHeader() {
        try {
            LinearLayout layoutHeader = view.findViewById(R.id.layoutHeader);
            // All three configuration keys end with the cotizar_url resource value, so each
            // language can have its own word lists and banner.
            String dataCovid = ConfigurationManager.getInstance().getValue("COVID.Word.Search." + getString(R.string.cotizar_url), null);
            String dataAssist = ConfigurationManager.getInstance().getValue("ASSIST.Word.Search." + getString(R.string.cotizar_url), null);
            String dataLogo = ConfigurationManager.getInstance().getValue("URL.Banner." + getString(R.string.cotizar_url), null);

            Glide.with(this).load(dataLogo).into(bannerImage);

            // split takes a regex, so the pipe is escaped to split on a literal "|".
            String[] listaCovid = dataCovid.split("\\|");
            String[] listaAsistencia = dataAssist.split("\\|");
            // The header always describes the first voucher, even if a different voucher is
            // rendered later.
            ConsultarVoucher voucher = benefits.consultarVouchers.get(0);
            ArrayList<Atributos> atributosHeader = new ArrayList<>();
            boolean isCovid = false;

            // Seeding atributos here lets the arrow work before any voucher is shown.
            atributos = voucher.Product.get(0).ProductAttribute;
            Iterator iterator = atributos.iterator();
            while (iterator.hasNext()) {
                Atributos att = (Atributos) iterator.next();
                // A COVID word only sets the flag; the matching attribute itself is not added to
                // the header.
                for (String covid : listaCovid) {
                    if (att.Name.toLowerCase().contains(covid.toLowerCase())) {
                        isCovid = true;
                    }
                }
                // Each matching assistance word adds the attribute again. Example: with words
                // "medic|dental", an attribute named "Medical and dental care" is added twice.
                for (String asistencia : listaAsistencia) {
                    if (att.Name.toLowerCase().contains(asistencia.toLowerCase())) {
                        atributosHeader.add(att);
                    }
                }
            }

            // At most one synthetic COVID row is appended, at the end, with empty RowId and Value.
            if (isCovid) {
                Atributos a = new Atributos();
                a.Name = getString(R.string.cobertura_covid);
                a.isCovid = true; // Simple indicador para el img asistencia
                a.RowId = "";
                a.Value = "";
                atributosHeader.add(a);
            }

            RecyclerView recycler = view.findViewById(R.id.recyclerHeader);
            // Vertical list; CoberturaHeaderAdapter renders each header attribute.
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            CoberturaHeaderAdapter adapter = new CoberturaHeaderAdapter(getContext(), atributosHeader);
            recycler.setAdapter(adapter);

        } catch (Exception e) {
            // Any failure, such as missing configuration, is printed and leaves the header partly
            // built.
            e.printStackTrace();
        }
    }

    protected void loadAttachments(ConsultarVoucher consultarVoucher) {
        // Only the first non-empty list is used, checked in order: AttachedFiles, CCGGAttachments,
        // CCGGProducts. When all three are empty, the section is hidden and the empty-conditions
        // text is shown.
        if (!consultarVoucher.AttachedFiles.isEmpty()) {
            generalConditionsLayout.setVisibility(View.VISIBLE);
            emptyConditionsText.setVisibility(View.GONE);
            String valueItem;
            int sizeAttatchedFiles = consultarVoucher.AttachedFiles.size();
            for (int position = 0; position < sizeAttatchedFiles; position++) {
                LayoutInflater inflateItems = LayoutInflater.from(getActivity());
                // Each row is inflated without a parent. The inner container found below is what
                // gets added to the list.
                View itemView = inflateItems.inflate(R.layout.cobertura_generales_items, null, false);
                LinearLayout linearlayout_item = (LinearLayout) itemView.findViewById(R.id.cobertura_generales_caracteristicas_item_container);
                TextView valueLink = itemView.findViewById(R.id.cobertura_atributo_url);
                valueLink.setText(consultarVoucher.AttachedFiles.get(position).Name);
                valueLink.setPaintFlags(valueLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Inserting at index position makes getChildAt(position) return the row just
                // added. The container is not cleared first, so every call adds more rows.
                generalItemsContainer.addView(linearlayout_item, position);
                View view = generalItemsContainer.getChildAt(position);
                valueItem = consultarVoucher.AttachedFiles.get(position).URL;
                // The URL is kept in the row's tag, and the click handler reads it back to load
                // the document.
                view.setTag(valueItem);

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String urlTag = (String) v.getTag();
                        loadWebDocument(urlTag);
                    }
                });
            }
        } else {
            // Fallback when AttachedFiles is empty; this builds rows the same way.
            if (!consultarVoucher.CCGGAttachments.isEmpty()) {
                generalConditionsLayout.setVisibility(View.VISIBLE);
                emptyConditionsText.setVisibility(View.GONE);
                String valueItem;
                int sizeAttatchedFiles = consultarVoucher.CCGGAttachments.size();
                for (int position = 0; position < sizeAttatchedFiles; position++) {
                    LayoutInflater inflateItems = LayoutInflater.from(getActivity());
                    View itemView = inflateItems.inflate(R.layout.cobertura_generales_items, null, false);
                    LinearLayout linearlayout_item = (LinearLayout) itemView.findViewById(R.id.cobertura_generales_caracteristicas_item_container);
                    TextView valueLink = itemView.findViewById(R.id.cobertura_atributo_url);
                    valueLink.setText(consultarVoucher.CCGGAttachments.get(position).Name);
                    valueLink.setPaintFlags(valueLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    generalItemsContainer.addView(linearlayout_item, position);

                    View view = generalItemsContainer.getChildAt(position);
                    valueItem = consultarVoucher.CCGGAttachments.get(position).URL;
                    view.setTag(valueItem);

                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String urlTag = (String) v.getTag();
                            loadWebDocument(urlTag);
                        }
                    });
                }
            } else {
                // Last fallback, again building the same kind of rows.
                if (!consultarVoucher.CCGGProducts.isEmpty()) {
                    generalConditionsLayout.setVisibility(View.VISIBLE);
                    emptyConditionsText.setVisibility(View.GONE);
                    String valueItem;
                    int sizeAttatchedFiles = consultarVoucher.CCGGProducts.size();
                    for (int position = 0; position < sizeAttatchedFiles; position++) {
                        LayoutInflater inflateItems = LayoutInflater.from(getActivity());
                        View itemView = inflateItems.inflate(R.layout.cobertura_generales_items, null, false);
                        LinearLayout linearlayout_item = (LinearLayout) itemView.findViewById(R.id.cobertura_generales_caracteristicas_item_container);
                        TextView valueLink = itemView.findViewById(R.id.cobertura_atributo_url);
                        valueLink.setText(consultarVoucher.CCGGProducts.get(position).Name);
                        valueLink.setPaintFlags(valueLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        generalItemsContainer.addView(linearlayout_item, position);

                        View view = generalItemsContainer.getChildAt(position);
                        valueItem = consultarVoucher.CCGGProducts.get(position).URL;
                        view.setTag(valueItem);

                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String urlTag = (String) v.getTag();
                                loadWebDocument(urlTag);
                            }
                        });
                    }
                } else {
                    // No attachments in any list, so the conditions section is replaced by a fixed
                    // message.
                    generalConditionsLayout.setVisibility(View.GONE);
                    emptyConditionsText.setVisibility(View.VISIBLE);
                    emptyConditionsText.setText(R.string.condiciones_generales_nulas);
                }
            }
        }
    }

    /**
     * Creates the fragment with no arguments set, so getArguments() in onBackPressed is null for
     * instances made here.
     */
    public static MiCobertura newInstance() {
        MiCobertura fragment = new MiCobertura();
        return fragment;
    }

}
