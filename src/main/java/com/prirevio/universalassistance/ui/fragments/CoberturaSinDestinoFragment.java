/*
 * Shows coverage for a voucher without a destination. It picks the stored voucher whose type
 * matches the saved one and displays its status, first product name, passengers and a collapsible
 * characteristics section. A legend follows whose phone number opens the dialer. The voucher data
 * comes from the DataStore, not from the success callback, which only closes the progress dialog
 * opened by the base class. A failed lookup closes the dialog and shows the error message on the
 * UI thread.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirevio.ubika.platform.catalogo.common.Functions;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Solicitantes;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;

public class CoberturaSinDestinoFragment extends CoberturaFragment {

    /**
     * Adds one row per applicant at index i, so rows keep list order. Each row shows IdType as the
     * label, Id as the value and the text from getApellidoNombre. Elements must be Solicitantes.
     */
    private void addPassengerItems(LinearLayout container_items, ArrayList solicitantes) {
        int solicitantesSize = solicitantes.size();

        for (int i = 0; i < solicitantesSize; i++) {
            Solicitantes solicitante = (Solicitantes) solicitantes.get(i);
            View item = LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.cobertura_pasajeros_sin_destino_items, null, false);

            TextView lbldni = (TextView) item.findViewById(R.id.lbl_cobertura_dni);
            TextView dni = (TextView) item.findViewById(R.id.cobertura_dni_tv);
            TextView tv = (TextView) item.findViewById(R.id.cobertura_nombre_tv);
            lbldni.setText(solicitante.IdType);
            dni.setText(solicitante.Id);
            tv.setText(solicitante.getApellidoNombre());
            container_items.addView(item, i);
        }
    }

    public static CoberturaSinDestinoFragment newInstance() {
        return new CoberturaSinDestinoFragment();
    }

    public void onClickCall(View view) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // number comes from the same string resource shown in the legend and is passed through
        // cleanPhoneNumber before the tel: URI is built.
        String phoneNumber = Functions.cleanPhoneNumber(this.getString(R.string.screen_cobertura_sin_destino_leyenda_2_tel));
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cobertura_sin_destino, container, false);
        ConsultarVoucher consultarVoucher = null;
        SharedPreferences sp = Utils.getGeneralPreferences(getActivity());
        // A null type matches no voucher, so the bare layout is returned.
        String voucherType = sp.getString("Type", null);
        Beneficios beneficios = null;
        try {
            beneficios = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            // There is no break, so if several vouchers match the type (trimmed,
            // case-insensitive), the last one wins.
            for (ConsultarVoucher consultarVoucher_row : beneficios.consultarVouchers) {
                if (consultarVoucher_row.Type.trim().equalsIgnoreCase(voucherType)) {
                    consultarVoucher = consultarVoucher_row;
                }
            }
        } catch (DataStore.ObjectNotFoundException e) {
            // A missing Beneficios entry is only logged. consultarVoucher stays null and the bare
            // layout is returned below.
            e.printStackTrace();
        }
        // Returning here leaves every view with its layout defaults and attaches no click
        // handlers.
        if (consultarVoucher == null) {
            return rootView;
        }

        TextView tv_estado = (TextView) rootView.findViewById(R.id.cobertura_estado_textview);
        LinearLayout container_items_miembros = (LinearLayout) rootView.findViewById(R.id.cobertura_lista_pasajeros_container);
        TextView tv_producto = (TextView) rootView.findViewById(R.id.cobertura_producto_textView);
        final TextView tv_caracteristicas = (TextView) rootView.findViewById(R.id.cobertura_caracteristicas_textView);
        final ImageView imgexpand = (ImageView) rootView.findViewById(R.id.cobertura_icon_expand);

        final LinearLayout container_items = (LinearLayout) rootView.findViewById(R.id.cobertura_container_items);

        // Only the first product is used, and with no attributes the characteristics title row is
        // hidden. Product needs at least one element or get(0) throws.
        if (consultarVoucher.Product.get(0).ProductAttribute.size() == 0) {
            rootView.findViewById(R.id.cobertura_caracteristicas_container_titulo).setVisibility(View.GONE);
        }

        // From GONE the attribute container becomes VISIBLE with the expand icon; otherwise it
        // becomes GONE with the collapsed icon.
        imgexpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container_items.getVisibility() == View.GONE) {
                    imgexpand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_expand));
                    container_items.setVisibility(View.VISIBLE);
                } else {
                    imgexpand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_collapsed));
                    container_items.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle as the icon, so tapping either control keeps the icon and the container in
        // step.
        tv_caracteristicas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container_items.getVisibility() == View.GONE) {
                    imgexpand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_expand));
                    container_items.setVisibility(View.VISIBLE);
                } else {
                    imgexpand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_collapsed));
                    container_items.setVisibility(View.GONE);
                }
            }
        });

        //=======Pasajeros del Voucher
        addPassengerItems(container_items_miembros, consultarVoucher.FINSMembers);

        ////////////////////////////////Estdo del voucher
        tv_estado.setText(consultarVoucher.Status);

        /////////////////////////////////Nombre del Producto
        tv_producto.setText(consultarVoucher.Product.get(0).Name);

        String textoLeyenda = getString(R.string.screen_cobertura_sin_destino_leyenda_2);
        String phoneNumber = getString(R.string.screen_cobertura_sin_destino_leyenda_2_tel);
        // The span covers only the number, because its start skips the legend and the joining
        // space. Example: a 10-character legend and a 9-digit number make a 20-character text with
        // the span running from 11 to 20.
        SpannableString textoPhrase = new SpannableString(textoLeyenda + " " + phoneNumber);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickCall(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = ContextCompat.getColor(getActivity(), R.color.lineas_asistencia_telefono_link_color);
                ds.setColor(color);
                ds.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
                ds.setUnderlineText(true);
            }
        };
        textoPhrase.setSpan(clickableSpan, textoLeyenda.length() + 1, textoLeyenda.length() + 1 + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvLeyenda = (TextView) rootView.findViewById(R.id.tv_leyenda_2);
        tvLeyenda.setText(textoPhrase);
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight hides the tap background.
        tvLeyenda.setMovementMethod(LinkMovementMethod.getInstance());
        tvLeyenda.setHighlightColor(Color.TRANSPARENT);

        return rootView;
    }

    @Override
    public void onFailed(final String message) {
        // The dialog is closed and cleared before the error is shown. showMessageError is posted
        // to the UI thread so it runs there whatever thread delivers the callback.
        progressDialog.cancel();
        progressDialog.dismiss();
        progressDialog = null;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageError(message);
            }
        });
    }

    @Override
    public void onSuccess(Beneficios beneficios) {
        // Only closes the dialog; the displayed data is read from the DataStore in onCreateView.
        progressDialog.dismiss();
    }

}
