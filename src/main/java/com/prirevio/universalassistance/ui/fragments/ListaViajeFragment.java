/*
 * Lists the user's travel checklists kept in DataStore, seeding six default lists on first use
 * when none are stored. onCreate loads every stored ListaViaje, seeds if the store is empty, and
 * then registers this fragment on the adapter. getListaViajeAdapter builds that adapter once over
 * viajes and returns the same instance afterwards. The add menu item opens the new-list screen,
 * and back returns to the travel assistant screen with the same arguments.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.LayoutAdapter;
import com.prirevio.universalassistance.adapter.ListaViajeAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ListaViaje;
import com.prirevio.universalassistance.dto.ListaViajeItem;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.FirebaseLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class ListaViajeFragment extends BaseListaViajeFragment implements
        ListaViajeAdapter.ListViajeAdapterListener{

    private OnFragmentInteractionListener listener;

    private ArrayList viajes;
    private ListaViajeAdapter adapter;

    public ListaViajeFragment() {
        // Required empty public constructor
    }

    @Override
    public int title() {
        return R.string.title_actionbar_lista_viaje;
    }

    @Override
    public int getDeleteButtonVisibility() {
        return View.GONE;
    }

    /**
     * The id is the name's string resource id as text, so seeded lists get fixed ids and seeding
     * again overwrites rather than duplicates. Each list is saved as soon as it is built.
     */
    private ListaViaje createTravelList(String name, int id){
        ListaViaje listaViaje = new ListaViaje();
        listaViaje.id = String.valueOf(id);
        listaViaje.nombre = name;
        listaViaje.colorImage = R.color.lista_viaje_selector_blue;
        listaViaje.imageId = R.drawable.ic_white_icon_flag;
        DataStore.getInstance().saveObject(listaViaje.id, listaViaje);
        return listaViaje;
    }

    /**
     * Builds the first default list with one item per entry of the top_10 string array. It is
     * keyed by its name's resource id like the other defaults.
     */
    private ListaViaje createTopTenList(){
        ListaViaje topTenList = new ListaViaje();
        TypedArray items = getActivity().getResources().obtainTypedArray(R.array.top_10);

        topTenList.id = String.valueOf(R.string.nombre_lista_top_infaltables);
        topTenList.nombre = getString(R.string.nombre_lista_top_infaltables);
        topTenList.colorImage = R.color.lista_viaje_selector_blue;
        topTenList.imageId = R.drawable.ic_white_icon_flag;

        int length = items.length();
        topTenList.listaViajeItemDTOList = new ArrayList<>();
        for (int i=0; i<length; i++) {
            ListaViajeItem listaViajeItem = new ListaViajeItem();
            listaViajeItem.nombre = items.getString(i);
            topTenList.listaViajeItemDTOList.add(listaViajeItem);
        }
        DataStore.getInstance().saveObject(topTenList.id, topTenList);
        return topTenList;
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ListaViajeFragment.
     */
    public static ListaViajeFragment newInstance() {
        ListaViajeFragment fragment = new ListaViajeFragment();
        return fragment;
    }

    @Override
    public ListaViajeAdapter getListaViajeAdapter() {
        if (adapter == null){
            // viajes must be filled before the first call, which onCreate does just before it
            // calls this method.
            adapter = new ListaViajeAdapter(getActivity(), viajes, LayoutAdapter.LISTA_VIAJE);
        }
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Collection<ListaViaje> c = DataStore.getInstance().getAll(ListaViaje.class);
        viajes = new ArrayList<>(c);

        // Seeding depends only on the store being empty. So if every list has been deleted, the
        // defaults come back on the next onCreate.
        if (viajes.isEmpty()){
            // Create Top 10
            ListaViaje topTen = createTopTenList();
            viajes.add(topTen);
            // Create Medicines list
            ListaViaje medicamentos = createTravelList(getString(R.string.nombre_lista_medicamentos), R.string.nombre_lista_medicamentos);
            viajes.add(medicamentos);
            // Create Technology list
            ListaViaje tecnologia = createTravelList(getString(R.string.nombre_lista_tecnologia), R.string.nombre_lista_tecnologia);
            viajes.add(tecnologia);
            // Create Perfumery list
            ListaViaje perfumeria = createTravelList(getString(R.string.nombre_lista_perfumeria), R.string.nombre_lista_perfumeria);
            viajes.add(perfumeria);
            // Create Clothing list
            ListaViaje indumentaria = createTravelList(getString(R.string.nombre_lista_indumentaria), R.string.nombre_lista_indumentaria);
            viajes.add(indumentaria);
            // Create Entertainment list
            ListaViaje entretenimiento = createTravelList(getString(R.string.nombre_lista_entretenimiento), R.string.nombre_lista_entretenimiento);
            viajes.add(entretenimiento);
        }

        getListaViajeAdapter().setListener(this);

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Detail of travel lists");

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onBackPressed(Context context) {
        // Back always goes to the travel assistant screen, passing this fragment's arguments
        // along.
        showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, getArguments());
    }

    @Override
    public boolean usesOptionsMenu(){
        return true;
    }

    @Override
    public int getOptionsMenuRes(){
        return R.menu.add;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == R.id.action_add){

            FirebaseLogger.getInstance().logEvent2(getContext(), "Travel_list_detail");

            showScreen(ScreenFactory.SCREEN.NUEVA_LISTA_VIAJE, null);
        }

        // Returns true for every item, so items other than add are consumed as well.
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCancelRequested(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void setupListView(ListView listView){

    }

    @Override
    public void onTextConfirmed(String listName){
        ListaViaje listaViaje = new ListaViaje();
        // The id is a random UUID followed by the current millis. The new list gets no color or
        // image, unlike the seeded ones, and is not added to viajes, so the current adapter does
        // not show it.
        listaViaje.id = UUID.randomUUID().toString() + System.currentTimeMillis();
        listaViaje.nombre = listName;
        DataStore.getInstance().saveObject(listaViaje.id, listaViaje);
    }

    public interface OnFragmentInteractionListener {

    }
}
