/*
 * Shows a single expense group, chosen by the "gastoID" argument, with totals for that group only
 * and a heading taken from the "titulo" argument. Both arguments are read in onCreate, so the
 * fragment needs its arguments set before it is created. The add menu item opens the edit screen
 * for the same group. The delete button removes the group on a background thread and then returns
 * to the group list. Back navigation also returns to that list, passing on this fragment's own
 * arguments.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.AdministradorGastosAdapter;
import com.prirevio.universalassistance.adapter.LayoutAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Gastos;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;

import java.util.HashMap;

public class AdministradorGastosItemFragment extends BaseAdministradorGastosFragment implements View.OnClickListener {

    private String screenTitle;
    private String gastoId;
    private OnAdministradorGastosItemListener listener;


    private AdministradorGastosAdapter adapter;

    public AdministradorGastosItemFragment() {
    }

    public static AdministradorGastosItemFragment newInstance() {
        AdministradorGastosItemFragment fragment = new AdministradorGastosItemFragment();
        return fragment;
    }

    public interface OnAdministradorGastosItemListener {

    }

    @Override
    public int title() {
        // No string resource is returned; the heading is set from screenTitle in onCreateView
        // instead.
        return 0;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtener los argumentos del Bundle
        screenTitle = this.getArguments().getString("titulo");
        gastoId = this.getArguments().getString("gastoID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; this screen then shows the delete button and handles its
        // click itself.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        getDeleteButton().setVisibility(View.VISIBLE);
        getDeleteButton().setOnClickListener(this);
        mainActivity.setTitleText(screenTitle);

        return rootView;
    }

    @Override
    public String getEmptyViewMessage() {
        return getString(R.string.screen_administrar_gastos_item_empty_view_message);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {

            Bundle args = new Bundle();
            // The same id and title are passed on so the edit screen works on this group.
            args.putString("gastoID", gastoId);
            args.putString("titulo", screenTitle);
            showScreen(ScreenFactory.SCREEN.EDITAR_GASTOS, args);

            return true;
        }


        return super.onOptionsItemSelected(item);

    }


    @Override
    public void loadExpenseTotals() {

        try {
            // A missing id throws ObjectNotFoundException, which is logged, and the totals are
            // then not shown.
            Gastos gastosElement = DataStore.getInstance()
                    .getObject(gastoId, com.prirevio.universalassistance.dto.Gastos.class);
            HashMap<String, Long> allList = new HashMap<String, Long>();
            // A fresh map receives only this group's montoTotalList.
            accumulateTotals(allList, gastosElement.montoTotalList);
            showTotals(allList);

        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextConfirmed(String text) {
        return;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.administrador_gastos_item_delete_button) {
            // The removal runs off the main thread, and the id is read from the field at the time
            // of the click.
            new DeleteGastoAsyncTask().execute(gastoId);
        }
    }

    public class DeleteGastoAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the id given to execute; the result is always TRUE, and onPostExecute
            // does not read it.
            String gastoId = params[0];
            DataStore.getInstance().removeObject(Gastos.class, gastoId);
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean loadFrame) {
            super.onPostExecute(loadFrame);
            // The fragment may be detached by the time the removal finishes, so navigation is
            // skipped when there is no activity.
            if (getActivity() == null) return;
            ((MainActivity) getActivity())
                .navigateToScreen(ScreenFactory.SCREEN.
                        ADMINISTRADOR_GASTOS, null);

        }
    }

    @Override
    public AdministradorGastosAdapter getAdapter() {
        if (adapter == null)
            adapter = new AdministradorGastosAdapter(gastoId, this.getActivity(), LayoutAdapter.GASTOS);

        return adapter;
    }

    @Override
    public void onBackPressed(Context context) {
        // Passes this screen's own arguments on to the list screen.
        showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS, getArguments());
    }

    @Override
    public void onCancelRequested(DialogFragment alertDialog) {
        return;
    }

}
