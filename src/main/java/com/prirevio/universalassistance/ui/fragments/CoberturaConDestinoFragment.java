/*
 * Coverage detail for a voucher with a destination. It reads the stored voucher and fills in its
 * number, status, creation date, destination, localized departure and return dates and first
 * product name, then adds one row per passenger. The characteristics list is shown or hidden by
 * tapping either its expand icon or its label. The success and failure callbacks only close the
 * inherited progress dialog, and the failure callback also shows the message.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Solicitantes;
import com.prirevio.universalassistance.util.DateUtils;

import java.util.ArrayList;

public class CoberturaConDestinoFragment extends CoberturaFragment {
    public CoberturaConDestinoFragment() {
        // Required empty public constructor
    }

    public static CoberturaConDestinoFragment newInstance() {
        CoberturaConDestinoFragment fragment = new CoberturaConDestinoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cobertura_con_destino, container, false);
        ConsultarVoucher voucher = null;
        try {
            voucher = DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
            // When no voucher is stored, the inflated layout is returned with none of its fields
            // filled and no click listeners set.
            return rootView;
        }
        TextView nro_voucher_textView = rootView.findViewById(R.id.cobertura_nro_voucher_textview);
        TextView estado_textView = rootView.findViewById(R.id.cobertura_estado_textview);
        TextView fecha_creacion_textView = rootView.findViewById(R.id.cobertura_fecha_creacion_textView);
        TextView destino_textView = rootView.findViewById(R.id.cobertura_destino_textView);
        TextView salida_textView = rootView.findViewById(R.id.cobertura_salida_textView);
        TextView regreso_textView = rootView.findViewById(R.id.cobertura_regreso_textView);
        LinearLayout lista_pasajeros = rootView.findViewById(R.id.cobertura_lista_pasajeros_container);
        TextView productos = rootView.findViewById(R.id.cobertura_producto_textView);
        TextView txt_caracteristicas = rootView.findViewById(R.id.cobertura_caracteristicas_textView);
        ImageView icon_expand = rootView.findViewById(R.id.cobertura_icon_expand);
        final LinearLayout container_items = rootView.findViewById(R.id.cobertura_container_items);

        // Assumes the voucher has at least one product; otherwise this throws. Only
        // the first product is shown.
        if (voucher.Product.get(0).ProductAttribute.size() == 0) {
            // Hides only the characteristics title when the first product has no attributes; the
            // item container keeps the state set in its layout.
            rootView.findViewById(R.id.cobertura_caracteristicas_container_titulo).setVisibility(View.GONE);
        }

        // The icon and the label share the same toggle: a GONE list is shown with the expand icon,
        // and any other state hides it with the collapsed icon, so a list that starts VISIBLE or
        // INVISIBLE is hidden on the first tap.
        icon_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container_items.getVisibility() == View.GONE) {
                    icon_expand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_expand));
                    container_items.setVisibility(View.VISIBLE);
                } else {
                    icon_expand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_collapsed));
                    container_items.setVisibility(View.GONE);
                }
            }
        });

        txt_caracteristicas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container_items.getVisibility() == View.GONE) {
                    icon_expand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_expand));
                    container_items.setVisibility(View.VISIBLE);
                } else {
                    icon_expand.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_collapsed));
                    container_items.setVisibility(View.GONE);
                }
            }
        });

        // Each entry in FINSMembers becomes one row in the passenger container.
        addPassengerViews(lista_pasajeros, voucher.FINSMembers);


        nro_voucher_textView.setText(voucher.BenefitNumber);
        estado_textView.setText(voucher.Status);
        // The creation date is shown as stored, while the departure and return dates are localized
        // through DateUtils.
        fecha_creacion_textView.setText(voucher.CreationDate);
        destino_textView.setText(voucher.Destination);
        String fecha_salida = DateUtils.localizeDateString(getActivity(), voucher.Source);
        String fecha_regreso = DateUtils.localizeDateString(getActivity(), voucher.Return);
        salida_textView.setText(fecha_salida);
        regreso_textView.setText(fecha_regreso);
        productos.setText(voucher.Product.get(0).Name);

        return rootView;
    }

    /**
     * Inflates one row per passenger without a parent and inserts it at index i, so the rows keep
     * the list's order and come before any children the container already had; for example, three
     * passengers go to positions 0, 1 and 2.
     */
    private void addPassengerViews(LinearLayout lista_pasajeros, ArrayList<Solicitantes> solicitantes) {
        int size = solicitantes.size();
        for (int i = 0; i < size; i++) {
            Solicitantes solicitante = solicitantes.get(i);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.cobertura_pasajeros_con_destino_items, null, false);
            TextView lbl_cobertura_dni = v.findViewById(R.id.lbl_cobertura_dni);
            TextView cobertura_dni_tv = v.findViewById(R.id.cobertura_dni_tv);
            TextView cobertura_nombre_tv = v.findViewById(R.id.cobertura_nombre_tv);
            TextView cobertura_fecha_nacimiento_tv = v.findViewById(R.id.cobertura_fecha_nacimiento_tv);

            // The label shows the passenger's document type next to the document number.
            lbl_cobertura_dni.setText(solicitante.IdType);
            cobertura_dni_tv.setText(solicitante.Id);
            cobertura_nombre_tv.setText(solicitante.getApellidoNombre());
            cobertura_fecha_nacimiento_tv.setText(DateUtils.localizeDateString(getActivity(), solicitante.BirthdayDate));

            lista_pasajeros.addView(v, i);
        }
    }

    @Override
    public void onSuccess(Beneficios benefits) {
        progressDialog.dismiss();
    }

    @Override
    public void onFailed(final String message) {
        // The dialog is cancelled, dismissed and then set to null once it is closed.
        progressDialog.cancel();
        progressDialog.dismiss();
        progressDialog = null;

        // runOnUiThread runs the error display at once when already on the UI thread and posts it
        // to the main thread otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageError(message);
            }
        });
    }
}
