/*
 * List adapter for expenses that works in one of two modes chosen by its LayoutAdapter value. In
 * LISTA_GASTOS mode it shows every Gastos group read from DataStore, with one total line per
 * currency. In GASTOS mode it shows the items of a single group, loaded by id and sorted. The data
 * is loaded in the constructor, but getCount returns a counter that only updateCount fills, so the
 * caller must call setListener and then updateCount before any row appears. Each row's container
 * is tagged with ids that onItemClick reads to choose the next screen, and long clicks are passed
 * to the listener.
 */
package com.prirevio.universalassistance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.GastoItem;
import com.prirevio.universalassistance.dto.Gastos;
import com.prirevio.universalassistance.dto.Monto;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public class AdministradorGastosAdapter extends BaseAdapter {

    /**
     * Implemented by the screen: onItemLongClick gets the row's tagged container, and onEmpty is
     * called by updateCount when there is nothing to show.
     */
    public interface AdministradorGastosListener {
        void onItemLongClick(View item);

        void onEmpty();
    }

    /**
     * Caches the views of one row, stored on the row under key_viewholder, and sends its clicks
     * back to the enclosing adapter.
     */
    public class AdministradorGastosViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nameView;
        public TextView subtitleView;
        public TextView amountView;
        public LinearLayout totalsContainer;
        public View containerView;

        public AdministradorGastosViewHolder(View view, LayoutAdapter layout) {
            // Only the two expense layouts are handled; in LISTA_GASTOS mode the container also
            // takes long clicks, while item rows take plain clicks only.
            switch(layout){
                case LISTA_GASTOS:
                    nameView = (TextView) view.findViewById(R.id.administrador_gastos_nombre_textview);
                    totalsContainer = (LinearLayout) view.findViewById(R.id.administrador_gastos_totales_container);
                    containerView = (View) view.findViewById(R.id.gastos_container);
                    containerView.setOnLongClickListener(this);
                    break;
                case GASTOS:
                    nameView = (TextView) view.findViewById(R.id.administrador_gastos_item_titulo);
                    subtitleView = (TextView) view.findViewById(R.id.administrador_gastos_item_subtitulo);
                    amountView = (TextView) view.findViewById(R.id.administrador_gastos_item_monto);
                    containerView = (View) view.findViewById(R.id.gastos_container);
                    break;
            }
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View item) {
            AdministradorGastosAdapter.this.onItemClick(item);
        }

        @Override
        public boolean onLongClick(View item) {
            return AdministradorGastosAdapter.this.onItemLongClick(item);
        }

    }

    private LayoutAdapter layoutAdapter;
    private Context context;
    private ArrayList<Gastos> gastosList;
    private Gastos gastos;

    /**
     * Row count reported to the list; it stays 0 until updateCount runs.
     */
    private int count;
    private String gastoId;
    private AdministradorGastosListener listener;


    /**
     * LISTA_GASTOS copies all stored groups into a new list and ignores gastoId; GASTOS loads one
     * group by id and sorts its items in place using GastoItem's own ordering. A null id or a
     * missing object leaves gastos null, which updateCount reports as empty.
     */
    public AdministradorGastosAdapter(String gastoId, Context context, LayoutAdapter layoutAdapter) {
        this.context = context;
        this.layoutAdapter = layoutAdapter;

        switch (layoutAdapter) {
            case LISTA_GASTOS:
                gastosList = new ArrayList<Gastos>(DataStore.getInstance().getAll(Gastos.class));
                break;
            case GASTOS:
                this.gastoId = gastoId;
                if(gastoId != null) {
                    try {
                        gastos = DataStore.getInstance().getObject(gastoId, Gastos.class);
                        // sort items
                        ArrayList<GastoItem> gastoItemDTOList = gastos.gastoItemDTOList;
                        if (gastoItemDTOList != null) {
                            Collections.sort(gastoItemDTOList);
                        }
                    } catch (DataStore.ObjectNotFoundException e) {

                    }
                }
                break;
        }
    }

    /**
     * Appends the group and saves it in DataStore under its id; count is not changed, so
     * updateCount must run before the new row can show.
     */
    public void addGastos(Gastos gastos) {
        if (gastosList == null) {
            gastosList = new ArrayList<Gastos>();
            gastosList.add(gastos);
        } else {
            gastosList.add(gastos);
        }

        DataStore.getInstance().saveObject(gastos.id, gastos);
    }

    /**
     * In LISTA_GASTOS mode the gastos field is overwritten with the group at this position, so it
     * always holds the last group bound. In GASTOS mode the group loaded by the constructor is
     * used.
     */
    public void bindView(AdministradorGastosViewHolder viewHolder, int position) {
        ArrayList<GastoItem> gastoItemDTOList;

        switch (layoutAdapter) {
            case LISTA_GASTOS:
                gastos = gastosList.get(position);
                bindGastos(viewHolder, gastos);

                break;
            case GASTOS:
                gastoItemDTOList = gastos.gastoItemDTOList;
                bindGastoItem(viewHolder, gastoItemDTOList, position);
                break;
        }
    }

    /**
     * The three tags let onItemClick send both the group and the item id to the edit screen; the
     * subtitle reads "responsable - fecha".
     */
    private void bindGastoItem(AdministradorGastosViewHolder viewHolder, ArrayList<GastoItem> gastoItemDTOList, int position) {
        GastoItem itemDTO = gastoItemDTOList.get(position);
        viewHolder.containerView.setTag(R.string.key_tag_dto_item_id, itemDTO.id);
        viewHolder.containerView.setTag(R.string.key_tag_dto_name, gastos.nombre);
        viewHolder.containerView.setTag(R.string.key_tag_dto_id, gastos.id);

        viewHolder.nameView.setText(itemDTO.nombre);
        String subtitle = itemDTO.responsable + " - " + itemDTO.fecha;
        viewHolder.subtitleView.setText(subtitle);
        Monto monto = itemDTO.montoDTO;
        viewHolder.amountView.setGravity(Gravity.LEFT);
        setMontoText(viewHolder.amountView, monto);
    }

    /**
     * Row tags carry the group name, its id and the whole Gastos object for click and long-click
     * handlers.
     */
    private void bindGastos(AdministradorGastosViewHolder viewHolder, Gastos gastos) {
        viewHolder.nameView.setText(gastos.nombre);
        viewHolder.containerView.setTag(R.string.key_tag_dto_name, gastos.nombre);
        viewHolder.containerView.setTag(R.string.key_tag_dto_id, gastos.id);
        viewHolder.containerView.setTag(R.string.dto_key, gastos);

        ArrayList<Monto> montoList = gastos.montoTotalList;

        // A null total list counts as zero totals.
        int montoSize = montoList == null ? 0 : montoList.size();

        // Clearing first stops a recycled row from keeping the totals of the group it showed
        // before.
        viewHolder.totalsContainer.removeAllViews();

        // A group with no totals still shows one line: a peso amount of 0.00, built from
        // BigDecimal("0.00") so the scale keeps two decimals.
        if (montoSize == 0) {
            Monto monto = new Monto();
            monto.moneda = Monto.MONEDAS.PESO;
            monto.monto = new BigDecimal("0.00");
            addTotalView(viewHolder, 0, monto);
        } else {
            for (int i = 0; i < montoSize; i++) {
                try {
                    // The container was cleared above, so a recycled row keeps one view per
                    // total instead of piling them up; this removal finds no view.
                    viewHolder.totalsContainer.removeViewAt(i);
                } catch (NullPointerException exception) {
                    // Do not handle exception because it only occurs when removing
                    // a ViewGroup that does not exists, and that is what we want to
                    // do in this case
                }
                addTotalView(viewHolder, i, gastos.montoTotalList.get(i));
            }
        }

    }

    /**
     * Builds a full-width, end-aligned 18sp line with 15px padding on the right, inserted at
     * position so the lines follow the order of montoTotalList.
     */
    private void addTotalView(AdministradorGastosViewHolder viewHolder, int position, Monto monto) {
        TextView amountView = new TextView(context);
        amountView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        amountView.setGravity(Gravity.END);
        amountView.setPadding(0, 0, 15, 0);
        amountView.setTextColor(context.getResources().getColor(R.color.administrador_gastos_items_totales));
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        setMontoText(amountView, monto);

        viewHolder.totalsContainer.addView(amountView, position);
    }

    /**
     * Joins the currency symbol and the amount with one space; for the zero default this gives the
     * symbol followed by "0.00".
     */
    private void setMontoText(TextView view, Monto monto) {
        String amountText = monto.moneda.getSymbol() + " " + monto.monto;
        view.setText(amountText);
    }

    /**
     * Reads the tags set while binding; in LISTA_GASTOS mode no item id tag is set, so gastoItemID
     * is null.
     */
    public void onItemClick(View item) {
        String titulo = (String) item.getTag(R.string.key_tag_dto_name);
        String gastoID = (String) item.getTag(R.string.key_tag_dto_id);
        String gastoItemID = (String) item.getTag(R.string.key_tag_dto_item_id);

        Bundle bundle = new Bundle();
        bundle.putString("titulo", titulo);
        bundle.putString("gastoID", gastoID);
        bundle.putString("gastoItemID", gastoItemID);



        //Analitycs
        Boolean isAdministratorScreen = layoutAdapter.getScreen().equals(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS);
        // Only LISTA_GASTOS maps to the ADMINISTRADOR_GASTOS screen, so tapping a group opens its
        // item list. Any other mode logs the New_Expense event and opens the edit screen for the
        // tapped item.
        if (isAdministratorScreen) {
            Utils.asMainActivity(context).navigateToScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS_ITEM, bundle);
        } else {
            FirebaseLogger.getInstance().logEvent2(MainApplicationUbika.getAppContext(),"New_Expense");
            Utils.asMainActivity(context).navigateToScreen(ScreenFactory.SCREEN.EDITAR_GASTOS, bundle);
        }

    }

    /**
     * Requires setListener to have been called; returning true consumes the long press, so no
     * click follows it.
     */
    public boolean onItemLongClick(View item) {
        listener.onItemLongClick(item);
        return true;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (gastosList != null) {
            return gastosList.get(position);
        } else {
            return gastos.gastoItemDTOList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AdministradorGastosViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutAdapter.getLayout(), parent, false);
            viewHolder = new AdministradorGastosViewHolder(view, layoutAdapter);
            view.setTag(R.string.key_viewholder, viewHolder);
        } else {
            viewHolder = (AdministradorGastosViewHolder) view.getTag(R.string.key_viewholder);

        }
        bindView(viewHolder, position);
        return view;
    }

    /**
     * Removes by equals from the in-memory list only; the DataStore copy and count are left as
     * they were, so updateCount must run afterwards.
     */
    public void removeGastos(Gastos gastos) {
        gastosList.remove(gastos);
    }

    public void setListener(AdministradorGastosListener listener) {
        this.listener = listener;
    }

    /**
     * Throws a RuntimeException when no listener has been set. When the data is empty, onEmpty is
     * called and count keeps its previous value; otherwise count becomes the list size.
     */
    public void updateCount() {
        if (listener == null) {
            throw new RuntimeException("debe implementar AdministradorGastosListener");
        }
        switch (layoutAdapter) {
            case LISTA_GASTOS:
                if (gastosList.isEmpty()) {
                    listener.onEmpty();
                } else {
                    count = gastosList.size();
                }
                break;
            case GASTOS:
                // Reports empty when no Gastos was loaded or its item list is null.
                if (gastos == null || gastos.gastoItemDTOList == null) {
                    listener.onEmpty();
                } else {
                    count = gastos.gastoItemDTOList.size();
                }
                break;
        }

    }

}
