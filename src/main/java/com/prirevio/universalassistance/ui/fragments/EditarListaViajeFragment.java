/*
 * Lets the user edit one stored travel checklist: add items through a text dialog from the options
 * menu, rename or delete one through a long-press context menu, and remove all checked items with
 * the delete button. onCreate loads the list by the id in the arguments. The adapter is built
 * lazily for that same id and does the adding, replacing and removing. Context menu positions
 * index both the loaded list and the adapter, so the two must stay in the same order.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.LayoutAdapter;
import com.prirevio.universalassistance.adapter.ListaViajeAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ListaViaje;
import com.prirevio.universalassistance.dto.ListaViajeItem;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment;

/**
 * Editar lista
 */
public class EditarListaViajeFragment extends BaseListaViajeFragment {

    private String listaViajeId;
    /**
     * Cached after the first call to getListaViajeAdapter; removeCheckedItems reads this field
     * directly.
     */
    private ListaViajeAdapter adapter;
    private ListaViaje listaViaje;

    private OnFragmentInteractionListener listener;

    public EditarListaViajeFragment() {
        // Required empty public constructor
    }


    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment EditarListaViajeFragment.
     */
    public static EditarListaViajeFragment newInstance() {
        EditarListaViajeFragment fragment = new EditarListaViajeFragment();

        return fragment;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    @Override
    public ListaViajeAdapter getListaViajeAdapter() {
        if (adapter==null){
            adapter = new ListaViajeAdapter(listaViajeId, getActivity(), LayoutAdapter.EDITAR_LISTA_VIAJE);
        }
        return adapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onBackPressed(Context context) {
        // Returns to the lists screen without arguments.
        showScreen(ScreenFactory.SCREEN.LISTA_VIAJE, null );
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The long-pressed row's position picks the item from the loaded list and is later reused
        // for the rename.
        ListaViajeItem listaViajeItem = listaViaje.listaViajeItemDTOList.get(info.position);

        switch (item.getItemId()) {
            case R.id.edit:
                CustomDialogFragment dialog = new CustomDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog is prefilled with the current name through the "argTextEditet"
                // argument.
                bundle.putString("argTitle", "Editar Nombre");
                bundle.putString("argMessage", null);
                bundle.putString("argTitleOkButton", getString(R.string.dialog_button_ok));
                bundle.putString("argTextEditet", listaViajeItem.nombre);
                dialog.setArguments(bundle);
                dialog.setListener(new CustomDialogFragment.CustomDialogListener() {
                    @Override
                    public void onTextConfirmed(String nombre) {
                        // The rename happens only when the text is confirmed; cancelling does
                        // nothing.
                        renameItem(nombre, info.position);
                    }

                    @Override
                    public void onCancelRequested(DialogFragment dialog) {

                    }
                });
                dialog.show(requireActivity().getSupportFragmentManager(), CustomDialogFragment.class.toString());
                return true;
            case R.id.delete:
                deleteItem(info);
                return true;
            default:
                return super.onContextItemSelected(item);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the lookup throws, the message is logged and listaViaje stays null.
        listaViajeId = getArguments().getString("lista_viaje_id");
        try {
            listaViaje =  (ListaViaje)DataStore.getInstance().getObject(listaViajeId, ListaViaje.class);
            checkAnyItemChecked(listaViaje);
        } catch (DataStore.ObjectNotFoundException e) {
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The inflated menu supplies the edit and delete entries handled in onContextItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.context_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The action bar title comes from the "arg_title" argument.
        mainActivity.setTitleText(getArguments().getString("arg_title"));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_add) {
            CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            // This fragment is the listener, so the confirmed text goes to onTextConfirmed below.
            customDialogFragment.setListener(this);
            Bundle args = new Bundle();
            args.putString("argTitle", getString(R.string.screen_editar_lista_viaje_dialog_title));
            args.putString("argMessage", getString(R.string.screen_editar_lista_viaje_dialog_message));
            args.putString("argTitleOkButton", getString(R.string.dialog_button_add));
            args.putString("argTitleCancelButton", getString(R.string.dialog_button_cancel));
            customDialogFragment.setArguments(args);
            customDialogFragment.show(requireActivity().getSupportFragmentManager(), CustomDialogFragment.class.getName());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean usesOptionsMenu() {
        return true;
    }

    @Override
    public int getOptionsMenuRes() {
        return R.menu.add;
    }

    @Override
    public void onDeleteClicked(View view) {
        removeCheckedItems();
    }

    @Override
    public int getDeleteButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void setupListView(ListView listView) {
        // Registration is what makes a long press open the edit and delete context menu.
        registerForContextMenu(listView);
    }

    @Override
    public void onTextConfirmed(String nombre) {
        // An empty name adds nothing.
        if (!nombre.isEmpty()) {
            ListaViajeItem item = new ListaViajeItem();
            item.nombre = nombre;
            getListaViajeAdapter().addItem(item);
            // The adapter is set on the list view again and then notified, so the new row shows.
            getListView().setAdapter(getListaViajeAdapter());
            getListaViajeAdapter().notifyDataSetChanged();
        }
    }

    public void renameItem(String newName, int position) {
        // Changes the item object inside the loaded list, then hands it to the adapter at the same
        // position.
        ListaViajeItem item = listaViaje.listaViajeItemDTOList.get(position);
        item.nombre = newName;
        getListaViajeAdapter().setItem(position, item );
        getListView().setAdapter(getListaViajeAdapter());
        getListaViajeAdapter().notifyDataSetChanged();
    }

    @Override
    public int title() {
        return 0;
    }

    /**
     * Removes every checked item, read from the stored list, through the adapter at the same index.
     * This relies on the two staying in the same order.
     */
    private void removeCheckedItems() {
        try {
            // With four items where positions 1 and 2 are checked: at i=1 the item is removed, i
            // goes back to 0 and the count to 3; at i=1 again the former item 2 is found and
            // removed; the count drops to 2 and the loop ends.
            int adaptercount = adapter.getCount();
            for (int i = 0; i < adaptercount; i++) {
                // The stored list is read again on each pass, so each check sees the list as it is
                // after earlier removals.
                if (((ListaViaje)DataStore.getInstance().getObject(listaViajeId, ListaViaje.class)).listaViajeItemDTOList.get(i).checked){
                    // The adapter holds the stored list itself: removing it there removes and saves it once.
                    adapter.removeItem(i);
                    // step back so the element shifted into position i is checked too
                    i--;
                    adaptercount--;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure in the loop, including a failed lookup, is only logged.
            Log.e("error", e.toString());
        }
    }

    private void deleteItem(AdapterView.AdapterContextMenuInfo info) {
        ListaViajeItem item = listaViaje.listaViajeItemDTOList.get(info.position);
        // The row is removed by position through the adapter, then the list view is reset and
        // notified.
        getListaViajeAdapter().removeItem(info.position);
        getListView().setAdapter(getListaViajeAdapter());
        getListaViajeAdapter().notifyDataSetChanged();
    }

    public interface OnFragmentInteractionListener {
    }
}
