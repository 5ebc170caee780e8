/*
 * Manages the list of expense groups stored as Gastos objects in DataStore and shows money totals
 * summed over all of them. New groups come from a CustomDialogFragment opened by the add menu
 * item, which reports back through onTextConfirmed; rows offer edit and delete through a two-item
 * context menu. Every create, rename or delete writes to DataStore and then shows the same screen
 * again, so the list is rebuilt from storage rather than patched in place. addDefaultExpenses
 * seeds five named groups the same way, and back navigation leads to the travel helper screen.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.AdministradorGastosAdapter;
import com.prirevio.universalassistance.adapter.LayoutAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Gastos;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AdministradorGastosFragment extends BaseAdministradorGastosFragment{

	private OnAdministradorGastosListener listener;


	/**
	 * Built lazily in getAdapter with a null expense id, whereas the single-expense screen passes
	 * its own id.
	 */
	private AdministradorGastosAdapter adapter;
	private int limit = 8;

	public static AdministradorGastosFragment newInstance(){
		AdministradorGastosFragment fragment = new AdministradorGastosFragment();
		return fragment;
	}


	@Override
	public int title() {
		return R.string.title_actionbar_administrador_gastos;
	}

	@Override
	public String getEmptyViewMessage(){
		return getString(R.string.screen_administrar_gastos_empty_view_message);
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}



	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_add){
			CustomDialogFragment dialogFragment = new CustomDialogFragment();
			// Passing this as the listener routes the dialog's result to onTextConfirmed and its
			// cancel to onCancelRequested below.
			dialogFragment.setListener(this);

			Bundle args = new Bundle();

			args.putString("argTitle", getString(R.string.screen_administrar_gastos_title_dialog));
			args.putString("argMessage", getString(R.string.screen_administrar_gastos_message_dialog));

			args.putString("argTitleOkButton", getString(R.string.dialog_button_add));
			args.putString("argTitleCancelButton", getString(R.string.dialog_button_cancel));

			dialogFragment.setArguments(args);
			// requireActivity throws IllegalStateException if the fragment is no longer attached.
			dialogFragment.show(requireActivity().getSupportFragmentManager(), CustomDialogFragment.class.getName());
			return true;
		}

		if(item.getItemId() == R.id.delete){

			listener.onDeleteAllRequested();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}



	//CONSULTAS

	@Override
	public void loadExpenseTotals(){
		int elements = 0;
		// The stored objects are copied into a new list before the loop reads them by index.
		List<Gastos> list = new ArrayList<>(DataStore.getInstance().getAll((Gastos.class)));
		AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Expenses administrator");

		// With no stored groups, showTotals is never called.
		if (!list.isEmpty()) {
			elements = list.size();

			// One map collects the sums across all groups: accumulateTotals is given the same map
			// with each group's montoTotalList in turn.
			HashMap<String, Long> allList = new HashMap<String, Long>();

			for (int i = 0; i < elements; i++) {
				accumulateTotals(allList, list.get(i).montoTotalList);
			}
			showTotals(allList);
		}
	}

	@Override
	public void onTextConfirmed(String newName) {
		// Switches from the empty view to the list, since a group is about to exist.
		getEmptyView().setVisibility(View.GONE);
		getListView().setVisibility(View.VISIBLE);
		// Surrounding spaces are trimmed, so "  Taxi " is saved as "Taxi".
		createGasto(newName.trim());
		showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS, null);
	}

	private Gastos createGasto(String gasto_nombre){
		Gastos newDto = new Gastos();
		// The id joins a random UUID with the current millisecond count, and the object is saved
		// under that id.
		newDto.id = UUID.randomUUID().toString() + System.currentTimeMillis();
		newDto.nombre = gasto_nombre;
		DataStore.getInstance().saveObject(newDto.id, newDto);

		return newDto;
	}

	@Override
	public void onBackPressed(Context context) {
		showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, null);
	}

	@Override
	public void showContextMenu(final View anchor) {
		// Create the builder with the items to display
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		CharSequence items[] = new CharSequence[] {getResources().getString(R.string.context_menu_edit), getString(R.string.context_menu_delete)};
		builder.setItems(items,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is edit; any other index deletes, matching the order of the items
						// above.
						if(which == 0)
							editGasto(anchor);
						else
							deleteGasto(anchor);
					}
				});
		builder.show();
	}

	@Override
	public AdministradorGastosAdapter getAdapter(){
		if(adapter == null)
			adapter = new AdministradorGastosAdapter(null, this.getActivity(), LayoutAdapter.LISTA_GASTOS);

		return adapter;
	}
	//Eliminar un gasto
	private void deleteGasto(View anchor) {
		// Each row view carries its Gastos under the R.string.dto_key tag, and removal uses that
		// object's id.
		com.prirevio.universalassistance.dto.Gastos eliminarGasto = (Gastos) anchor.getTag(R.string.dto_key);
		DataStore.getInstance().removeObject(Gastos.class, eliminarGasto.id);
		showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS, null);
	}

	//Editar un gasto
	private void editGasto(final View anchor) {
		CustomDialogFragment dialogFragment = new CustomDialogFragment();

		final Bundle args = new Bundle();
		final Gastos dtoGastos = (Gastos) anchor.getTag(R.string.dto_key);
		args.putString("argTitle", getActivity().getString(R.string.dialog_title_edit));
		// The current name, kept on the row under a second tag, prefills the edit field.
		args.putString("argTextEditet", ((String) anchor.getTag(R.string.key_tag_dto_name)));
		args.putString("argTitleOkButton", getActivity().getString(R.string.dialog_button_ok));

		dialogFragment.setArguments(args);

		dialogFragment.setListener(new CustomDialogFragment.CustomDialogListener() {

			@Override
			public void onCancelRequested(DialogFragment dialog) {
				dialog.dismiss();
			}

/*
 * Los gastos son eliminados y agregados para edición.
 */
			@Override
			public void onTextConfirmed(String text) {
				// The adapter entry is swapped for the renamed object, and the object is then
				// saved again under its unchanged id.
				getAdapter().removeGastos(dtoGastos);
				dtoGastos.nombre = text;
				getAdapter().addGastos(dtoGastos);
				DataStore.getInstance().saveObject(dtoGastos.id, dtoGastos);
				showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS, null);
			}
		});

		// The dialog is shown through the fragment manager of the activity returned by
		// Utils.asMainActivity, tagged with its own toString plus "adapter".
		dialogFragment.show(Utils.asMainActivity(getActivity()).getSupportFragmentManager(), dialogFragment.toString() + "adapter");
	}


	//Adiciona a la lista los gastos por defecto
	@Override
	public void addDefaultExpenses() {
		// Each call saves one group at once with a fresh id; the screen is shown again only after
		// all five exist.
		createGasto(getString(R.string.nombre_gasto_gastronomia));
		createGasto(getString(R.string.nombre_gasto_shopping));
		createGasto(getString(R.string.nombre_gasto_entretenimiento));
		createGasto(getString(R.string.nombre_gasto_excursiones));
		createGasto(getString(R.string.nombre_gasto_souvenirs));
		showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS, null);
	}

	@Override
	public void onCancelRequested(DialogFragment alertDialog) {
		alertDialog.dismiss();
	}

	public interface OnAdministradorGastosListener{
		void onDeleteAllRequested();
	}
}
