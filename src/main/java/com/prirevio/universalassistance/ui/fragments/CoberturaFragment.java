/*
 * Sets up coverage screens: on creation it reads the document number and type saved in
 * preferences, sends them to the voucher service, and blocks the screen with a progress dialog
 * until the service answers. The service's success and failure callbacks are implemented by
 * subclasses, and they dismiss that shared dialog field. Subclasses also get a helper that fills a
 * container with one text row per attribute.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dto.Atributos;
import com.prirevio.universalassistance.service.ConsultarVoucherField;
import com.prirevio.universalassistance.service.ConsultarVoucherService;

import java.util.ArrayList;

public abstract class CoberturaFragment extends BaseFragment implements ConsultarVoucherService.ConsultarVoucherServiceListener {

    protected OnCoberturaFragmentInteractionListener interactionListener;
    ProgressDialog progressDialog;

    @Override
    public int title() {
        return R.string.title_actionbar_cobertura;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * Clears container_items, then adds one row per attribute showing Name without its first four
     * characters followed by a bold part built from RowId and Value. It also records a custom
     * analytics screen hit on every call. Elements must be Atributos. Any exception ends the
     * method, such as substring throwing on a Name shorter than four characters, and rows already
     * added stay in place.
     */
    protected void addAttributeItems(ArrayList atributos, LinearLayout container_items, boolean motrarTodos) {
        try {
            int atributosSize = atributos.size();
            AnalyticsUbika.getInstance().hitScreen("CUSTOM", "My assistance");

            container_items.removeAllViews();

            if (motrarTodos) {

                for (int i = 0; i < atributosSize; i++) {
                    View item = LayoutInflater
                            .from(getActivity())
                            .inflate(R.layout.cobertura_caracteristicas_items, null, false);
                    ConstraintLayout container_items_containter = (ConstraintLayout) item.findViewById(R.id.cobertura_caracteristicas_item_container);
                    TextView tvAtributo = (TextView) item.findViewById(R.id.cobertura_atributo_nombre_tv);
                    TextView tvValor = (TextView) item.findViewById(R.id.cobertura_atributo_valor_tv);
                    Atributos a = (Atributos) atributos.get(i);
                    String name_item = a.Name;
                    // Example: Name "abcdTotal", RowId "1" and Value "500" give "Total" followed
                    // by bold " 1 500".
                    tvAtributo.setText(Html.fromHtml(name_item.substring(4, name_item.length()) + "<b> " + a.RowId + " " + a.Value + "</b>", Html.FROM_HTML_MODE_COMPACT));

                    container_items.addView(container_items_containter, i);
                }

            } else {

                // Row count when not showing all: a list of 2 gives 1 row and a list of 1 gives 0.
                // A list of 0 gives -1, so the loop is skipped, and a list of 3 or more gives 0
                // rows.
                int atributos_size_minimum = (atributos.size() < 3) ? atributos.size() - 1 : 0;

                for (int i = 0; i < atributos_size_minimum; i++) {
                    View item = LayoutInflater
                            .from(getActivity())
                            .inflate(R.layout.cobertura_caracteristicas_items, null, false);
                    ConstraintLayout container_items_containter = (ConstraintLayout) item.findViewById(R.id.cobertura_caracteristicas_item_container);
                    TextView tvAtributo = (TextView) item.findViewById(R.id.cobertura_atributo_nombre_tv);
                    TextView tvValor = (TextView) item.findViewById(R.id.cobertura_atributo_valor_tv);
                    Atributos a = (Atributos) atributos.get(i);
                    String name_item = a.Name;
                    // Same text as the full branch, except the bold part puts Value before RowId
                    // and has no leading space.
                    tvAtributo.setText(Html.fromHtml(name_item.substring(4, name_item.length()) + "<b>" + a.Value + " " + a.RowId + "</b>", Html.FROM_HTML_MODE_COMPACT));

                    container_items.addView(container_items_containter, i);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is set before the request is sent so that this fragment receives the
        // success or failure callback.
        ConsultarVoucherService cvs = ConsultarVoucherService.getInstance(getActivity());
        cvs.setListener(this);
        ConsultarVoucherField cv = new ConsultarVoucherField();

        Preferences preferences = new Preferences(getContext());
        cv.documento = preferences.get("documentNumber");
        cv.tipoDocumento = preferences.get("documentType");

        // The dialog is indeterminate and can't be cancelled by the user. It is created before
        // consultarVoucher so that the callbacks can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading_screen_message), true, false);
        cvs.consultarVoucher(cv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment keeps none after detaching.
        interactionListener = null;
    }

    public interface OnCoberturaFragmentInteractionListener {

    }
}
