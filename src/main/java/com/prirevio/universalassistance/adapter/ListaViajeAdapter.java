/*
 * Drives two kinds of list rows, chosen by the LayoutAdapter value and by which constructor is
 * used. In LISTA_VIAJE mode it shows a passed-in list of ListaViaje; each row has a tinted flag
 * image, opens an editor screen on tap and a rename dialog on long press. In EDITAR_LISTA_VIAJE
 * mode it loads one ListaViaje from DataStore by id and shows its items as checkbox rows, and each
 * add, replace, remove or check change writes the whole list back to DataStore. getView inflates
 * or reuses a row, and bindView fills it for the current mode.
 */
package com.prirevio.universalassistance.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ListaViaje;
import com.prirevio.universalassistance.dto.ListaViajeItem;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment;
import com.prirevio.universalassistance.ui.fragments.BaseListaViajeFragment;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;

public class ListaViajeAdapter extends BaseAdapter {

    /**
     * Set only by the first constructor. When it is non-null, getCount and getItem read from it
     * instead of from lista's items.
     */
    private ArrayList viajeList;

    private Context context;
    private LayoutAdapter layoutType;
    private ListViajeAdapterListener listener;

    // Variables para guardar la data en el caso de la pantalla EDITAR_LISTA_VIAJE
    private ListaViaje lista;
    private BaseListaViajeFragment.OnCheckboxStateChangedListener checkboxListener;

    public ListaViajeAdapter(Context context, ArrayList<ListaViaje> viajeList, LayoutAdapter layoutType) {
        this.context = context;
        this.layoutType = layoutType;
        this.viajeList = viajeList;
    }

    /**
     * Loads the list to edit and replaces a null items list with an empty one. If the id is not
     * found, the exception is logged and lista stays unset.
     */
    public ListaViajeAdapter(String listaID, Context context, LayoutAdapter layoutType) {
        this.context = context;
        this.layoutType = layoutType;

        try {
            lista = (ListaViaje) DataStore.getInstance().getObject(listaID, ListaViaje.class);

            lista.listaViajeItemDTOList =  lista.listaViajeItemDTOList == null ? new ArrayList() : lista.listaViajeItemDTOList;
        } catch (DataStore.ObjectNotFoundException e) {
            Log.e("DataStore", e.getMessage(), e);
        }
    }

    public void setListener(ListViajeAdapterListener listener) {
        this.listener = listener;
    }

    public void setCheckboxStateChangedListener(BaseListaViajeFragment.OnCheckboxStateChangedListener listener) {
        this.checkboxListener = listener;
    }

    /********** METODOS DE LA VISTA EDITAR_LISTA_VIAJE *************/

    public void addItem(ListaViajeItem viajeItem) {
        // Each edit method persists the full list under its own id at once. None of them calls
        // notifyDataSetChanged.
        lista.listaViajeItemDTOList.add(viajeItem);

        DataStore.getInstance().saveObject(lista.id, lista);
    }

    public void setItem(int position, ListaViajeItem viajeItem) {
        lista.listaViajeItemDTOList.set(position, viajeItem);

        DataStore.getInstance().saveObject(lista.id, lista);
    }

    public void removeItem(int position) {
        lista.listaViajeItemDTOList.remove(position);

        DataStore.getInstance().saveObject(lista.id, lista);
    }

    /******************* FIN ****************************/

    @Override public int getCount() {
        return viajeList != null ? viajeList.size() : lista.listaViajeItemDTOList.size();
    }

    @Override public Object getItem(final int position) {
        return viajeList != null ? viajeList.get(position) : lista.listaViajeItemDTOList.get(position);
    }

    @Override public long getItemId(final int position) {
        // Row ids are plain positions, so they shift when items are removed or reordered.
        return position;
    }

    @Override public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutType.getLayout(), parent, false);
            holder = new ViewHolder(view);
            // The holder is stored under a keyed tag, so it does not collide with the plain tags
            // that bindView puts on views.
            view.setTag(R.string.key_viewholder, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.key_viewholder);
        }

        bindView(holder, position);

        return view;
    }

    public void bindView(ViewHolder holder, final int position) {

        switch (layoutType) {
            case LISTA_VIAJE:
                try {
                    final ListaViaje listaViaje = (ListaViaje) viajeList.get(position);

                    if (listaViaje != null && context != null) {
                        holder.title.setText(listaViaje.nombre);

                        // Clears any tint and image a recycled row may carry, then loads this
                        // list's drawable and applies its colour with MULTIPLY.
                        holder.flag.clearColorFilter();
                        holder.flag.setImageDrawable(null);

                        Drawable img = context.getResources().getDrawable(listaViaje.imageId);
                        img.setColorFilter(null);
                        holder.flag.setImageDrawable(img);

                        holder.flag.setColorFilter(context.getResources().getColor(listaViaje.colorImage), PorterDuff.Mode.MULTIPLY);

                        // openEditor and showRenameDialog read this tag back from the clicked
                        // container to learn which list was chosen.
                        holder.container.setTag(listaViaje);

                    }
                } catch (Exception ex){
                    Log.e("MK", ex.toString());
                }
                break;
            case EDITAR_LISTA_VIAJE:
                final ListaViajeItem listaViajeItem = lista.listaViajeItemDTOList.get(position);

                holder.title.setText(listaViajeItem.nombre);
                // The tag is set before setChecked. A listener left from a recycled row that fires
                // during setChecked therefore reads this item and writes back its own value.
                holder.checkBox.setTag(listaViajeItem);
                holder.checkBox.setChecked(listaViajeItem.checked);
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        // Takes the item from the tag, not the captured variable, updates its
                        // checked flag, saves the whole list, then passes the list to
                        // checkboxListener.
                        ListaViajeItem listaViajeItem = (ListaViajeItem) buttonView.getTag();
                        listaViajeItem.checked = isChecked;
                        DataStore.getInstance().saveObject(lista.id, lista);

                        if (checkboxListener != null) {
                            checkboxListener.onCheckboxStateChanged(lista);
                        }
                    }
                });

                // In this mode the container carries the list's id and name under keyed tags.
                holder.container.setTag(R.string.key_tag_dto_id, lista.id);
                holder.container.setTag(R.string.key_tag_dto_name, lista.nombre);

                break;
        }

    }

    public class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView title;

        public CheckBox checkBox;
        public View container;

        public ImageView flag;
        public ImageView expandIcon;

        public ViewHolder(View view) {

            title = view.findViewById(R.id.lista_viaje_titulo);
            checkBox = view.findViewById(R.id.lista_viaje_checkbox);
            expandIcon = view.findViewById(R.id.lista_viaje_icon_expand);
            flag = view.findViewById(R.id.ivBandera);
            container = view.findViewById(R.id.lista_viaje_container);

            // Hides the views the other mode uses; INVISIBLE keeps their space in the layout. Only
            // LISTA_VIAJE rows get click and long-click handlers.
            if (layoutType.equals(LayoutAdapter.LISTA_VIAJE)) {
                checkBox.setVisibility(View.INVISIBLE);
                container.setOnClickListener(this);
                container.setOnLongClickListener(this);
            } else {
                expandIcon.setVisibility(View.INVISIBLE);
                flag.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            openEditor(view);
        }

        @Override
        public boolean onLongClick(View view) {
            showRenameDialog(view);
            // Returning true consumes the long press so it is not also treated as a click.
            return true;
        }
    }

    public void openEditor(View view) {

        // Only LISTA_VIAJE rows navigate. The list's id and name go in the bundle to the
        // EDITAR_LISTA_VIAJE screen.
        switch (layoutType) {
            case LISTA_VIAJE:
                final ListaViaje lista = (ListaViaje) view.getTag();

                final Bundle bundle = new Bundle();
                bundle.putString("lista_viaje_id", lista.id);
                bundle.putString("arg_title", lista.nombre);

                Utils.asMainActivity(context).navigateToScreen(ScreenFactory.SCREEN.EDITAR_LISTA_VIAJE, bundle);
                break;
        }
    }

    public boolean showRenameDialog(View view) {
        switch (layoutType) {
            case LISTA_VIAJE:

                final CustomDialogFragment dialog = new CustomDialogFragment();

                final ListaViaje selected = (ListaViaje) view.getTag();
                final Bundle bundle = new Bundle();
                // The dialog opens with a title, the current name to edit and the OK button label,
                // and its fragment tag includes the list name.
                bundle.putString("argTitle", context.getString(R.string.screen_lista_viaje_dialog_title));
                bundle.putString("argTextEditet", selected.nombre);
                bundle.putString("argTitleOkButton", context.getString(R.string.dialog_button_ok));

                dialog.setArguments(bundle);
                dialog.show(Utils.asMainActivity(context).getSupportFragmentManager(), CustomDialogFragment.class.toString() + selected.nombre);
                dialog.setListener(new CustomDialogFragment.CustomDialogListener() {
                    @Override public void onCancelRequested(final DialogFragment dialog) {
                    }

                    @Override public void onTextConfirmed(final String text) {
                        // The index is taken before the name changes. The renamed object is then
                        // saved, removed and reinserted at that same index before the list is
                        // redrawn.
                        final int selectedIndex = viajeList.indexOf(selected);
                        selected.nombre = text;

                        DataStore.getInstance().saveObject(selected.id, selected);

                        viajeList.remove(selected);
                        viajeList.add(selectedIndex, selected);

                        notifyDataSetChanged();
                    }
                });

            case EDITAR_LISTA_VIAJE:
                break;

        }

        // Returns true in every mode.
        return true;
    }

    /**
     * Declares no methods beyond those of OnCheckedChangeListener.
     */
    public interface ListViajeAdapterListener extends CompoundButton.OnCheckedChangeListener {
    }

}
