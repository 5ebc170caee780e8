/*
 * Shows a form to add a new expense item to an expense group or to edit an existing one, and
 * writes the result to the DataStore. onCreate loads the group and, when an item id is given, the
 * item. onCreateView wires the fields and fills them through populateFields, which also takes the
 * edited item out of the group's list. The OK button validates the fields, saveGastoItem appends
 * the item and stores both group and item, and updateTotals rebuilds the per-currency totals
 * before the item screen is shown again. The delete button removes the selected item and rebuilds
 * the totals the same way.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.AdministradorGastosAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Date;
import com.prirevio.universalassistance.dto.GastoItem;
import com.prirevio.universalassistance.dto.Gastos;
import com.prirevio.universalassistance.dto.Monto;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.dialog.DatePickerFragment;
import com.prirevio.universalassistance.util.DateUtils;
import com.prirevio.universalassistance.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Editar/Agregar Gastos
 */
public class EditarGastosFragment extends BaseAdministradorGastosFragment implements
        DatePickerFragment.OnDatePickerFragmentListener, View.OnClickListener {


    /**
     * Kept as a field so populateFields can hide it when a new item is being added.
     */
    private Button deleteButton;
    private DatePickerFragment datePickerFragment;
    private EditText nameEditText;
    private EditText amountEditText;
    private Spinner currencySpinner;
    private EditText responsibleEditText;
    private EditText dateEditText;

    /**
     * Set only by the spinner listener, and copied into the item's amount by saveGastoItem.
     */
    private Monto.MONEDAS currency;
    /**
     * Null means the form adds a new item; non-null means it edits this one.
     */
    private GastoItem selectedItem;
    private String gastosId;
    private String gastoItemId;
    private Gastos gastos;

    private OnEditarGastosListener listener;

    public EditarGastosFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment EditarGastosFragment.
     */
    public static EditarGastosFragment newInstance() {
        EditarGastosFragment fragment = new EditarGastosFragment();
        return fragment;
    }

    @Override
    public int title() {
        return 0;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onBackPressed(Context context) {
        // Passes the same arguments back so the item screen reopens for the same group.
        showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS_ITEM, getArguments() );
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.editar_gastos_button_ok:
                // The list must exist before saveGastoItem appends to it.
                if (gastos.gastoItemDTOList == null){
                    gastos.gastoItemDTOList = new ArrayList<>();
                }

                String error;
                if ((error = getValidationError()) != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                } else {
                    // Saving comes before updateTotals because the totals are summed from the list
                    // that now holds this item.
                    saveGastoItem(gastos);
                    updateTotals(gastos);
                    activity.navigateToScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS_ITEM,
                            getArguments());
                }
                break;
            case R.id.editar_gastos_button_delete:
                deleteGastoItem(activity, gastos);
                break;
            case R.id.editar_gastos_fecha_edittext:
                // The picker is created once and reused on later taps.
                if (datePickerFragment == null) {
                    datePickerFragment = DatePickerFragment.newInstance(0, 0, 0, false);
                }
                // The listener is set again on every show so that onDateSet reaches this fragment.
                datePickerFragment.setListener(this);
                datePickerFragment.show(requireActivity().getSupportFragmentManager(), datePickerFragment.getClass().getCanonicalName());
                break;
        }
    }

    /**
     * Checks the fields in order name, amount, responsible, date and returns a message for the
     * first empty or invalid one, or null when all are filled and the amount is a number.
     */
    private String getValidationError() {
        if (nameEditText.getText().toString().isEmpty()) {
            return getString(R.string.message_error_login_empty, getString(R.string.screen_editar_gastos_nombre));
        } else if (amountEditText.getText().toString().isEmpty()) {
            return getString(R.string.message_error_login_empty, getString(R.string.screen_editar_gastos_monto));
        } else if (!isValidAmount(amountEditText.getText().toString())) {
            return getString(R.string.message_error_login_empty, getString(R.string.screen_editar_gastos_monto));
        } else if (responsibleEditText.getText().toString().isEmpty()) {
            return getString(R.string.message_error_login_empty, getString(R.string.screen_editar_gastos_responsable));
        } else if (dateEditText.getText().toString().isEmpty()) {
            return getString(R.string.message_error_login_empty, getString(R.string.screen_editar_gastos_fecha));
        }
        return null;
    }

    /**
     * The BigDecimal constructor accepts a sign, a decimal point and an exponent, so "-2.5" and
     * "1E3" pass, while "1,5" and " 3" throw and are rejected.
     */
    private boolean isValidAmount(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void deleteGastoItem(MainActivity activity, Gastos gastos) {
        // ArrayList.remove matches by equals against selectedItem; the group is then saved and its
        // totals are rebuilt.
        gastos.gastoItemDTOList.remove(selectedItem);
        DataStore.getInstance().saveObject(gastos.id, gastos);
        updateTotals(gastos);
        showScreen(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS_ITEM, getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read from the arguments, so this screen must be opened with a non-null
        // arguments Bundle.
        gastoItemId = getArguments().getString("gastoItemID");
        gastosId = getArguments().getString("gastoID");
        gastos = Utils.loadGastos(gastosId);
        setHasOptionsMenu(true);
        try {
            // With no item id, or when the lookup throws, selectedItem stays null and the form
            // works in add mode.
            selectedItem = gastoItemId == null ? null : (GastoItem)DataStore.getInstance().getObject(gastoItemId, GastoItem.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_editar_gastos, container, false);
        nameEditText = (EditText) view.findViewById(R.id.editar_gastos_nombre_edittext);
        amountEditText = (EditText) view.findViewById(R.id.editar_gastos_monto_edittext);
        currencySpinner = (Spinner) view.findViewById(R.id.editar_gastos_monedas_spinner);
        responsibleEditText = (EditText) view.findViewById(R.id.editar_gastos_responsable_edittext);
        dateEditText = (EditText) view.findViewById(R.id.editar_gastos_fecha_edittext);
        Button okButton = (Button) view.findViewById(R.id.editar_gastos_button_ok);
        deleteButton = (Button) view.findViewById(R.id.editar_gastos_button_delete);
        okButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        dateEditText.setOnClickListener(this);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner entries are currency symbols that are mapped back to the enum; Android
                // also calls this for the initial selection and for setSelection in
                // populateFields, so currency follows what the spinner shows.
                currency = Monto.MONEDAS.getMonedasBySymbol((String)parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "New Expense");

        // Built from the same symbol strings that populateFields looks up with getPosition.
        ArrayAdapter adapter = new ArrayAdapter((MainActivity) getActivity(), android.R.layout.simple_spinner_item, Monto.MONEDAS.symbolArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(adapter);
        populateFields(adapter);
        return view;

    }

    private void populateFields(ArrayAdapter adapter) {
        if (selectedItem != null){
            mainActivity.showTitleRes(R.string.title_actionbar_editar_gastos_edit);
            nameEditText.setText(selectedItem.nombre);
            amountEditText.setText(String.valueOf(selectedItem.montoDTO.monto));
            // The spinner position is found by the stored currency's symbol.
            int position = adapter.getPosition(selectedItem.montoDTO.moneda.getSymbol());
            currencySpinner.setSelection(position);
            responsibleEditText.setText(selectedItem.responsable);
            dateEditText.setText(selectedItem.fecha.toString());
            // The edited item is taken out of the list so that saveGastoItem can append it once
            // without leaving a duplicate.
            gastos.gastoItemDTOList.remove(selectedItem);
        } else {
            mainActivity.showTitleRes(R.string.title_actionbar_editar_gastos_add);
            // A new item has nothing to delete.
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The DatePicker month is zero-based, so one is added for display, and one-digit values
        // are zero-padded: month 2 and day 5 give "05/03/" followed by the year.
        String finalMonth = String.valueOf(month +1);
        String finalDayOfMonth = String.valueOf(dayOfMonth);
        finalMonth = finalMonth.length() < 2 ? "0" + finalMonth : finalMonth;
        finalDayOfMonth = finalDayOfMonth.length() < 2 ? "0" + finalDayOfMonth : finalDayOfMonth;
        StringBuilder builder = new StringBuilder();
        builder.append(finalDayOfMonth).append("/").
                append(finalMonth).append("/").
                append(year);
        dateEditText.setText(builder.toString());
        // The tag keeps the zero-based month; saving parses the text field through DateUtils and
        // does not read this tag.
        Date providedDate = new Date();
        providedDate.year = year;
        providedDate.month = month;
        providedDate.day = dayOfMonth;
        dateEditText.setTag(providedDate);
        // Lets the picker open on this date next time.
        datePickerFragment.setDate(providedDate);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public String getHeaderText() {
        return null;
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onTextConfirmed(String text) {
    }

    @Override
    public void onCancelRequested(DialogFragment dialog) {
    }

    @Override
    public AdministradorGastosAdapter getAdapter() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public interface OnEditarGastosListener {
    }

    private void saveGastoItem(Gastos gastos) {
        // Editing reuses selectedItem and its Monto and keeps their ids; a new item and a new
        // Monto each get an id made of a random UUID with the current millis appended.
        GastoItem gastoItem = selectedItem == null ? new GastoItem() : selectedItem;
        Monto montoDTO;
        if (selectedItem == null) {
            gastoItem.id = UUID.randomUUID().toString() + System.currentTimeMillis();
            montoDTO = new Monto();
            montoDTO.id = UUID.randomUUID().toString() + System.currentTimeMillis();
            gastoItem.montoDTO = montoDTO;
        } else {
            montoDTO = gastoItem.montoDTO;
        }
        gastoItem.nombre = nameEditText.getText().toString();
        // The text has already passed isValidAmount, so this parse succeeds.
        montoDTO.monto = new BigDecimal(amountEditText.getText().toString());
        montoDTO.moneda = currency;
        gastoItem.responsable = responsibleEditText.getText().toString();
        gastoItem.fecha = DateUtils.parseDtoDate(dateEditText.getText().toString());
        // The edited item is no longer in the list because populateFields removed it, so appending
        // it here gives exactly one entry.
        gastos.gastoItemDTOList.add(gastoItem);
        // The group is stored under gastosId, and the item is stored separately under its own id.
        DataStore.getInstance().saveObject(gastosId, gastos);
        DataStore.getInstance().saveObject(gastoItem.id, gastoItem);
    }

    /**
     * Sums the items into one Monto per currency. The first amount of a currency is used as is,
     * and each later sum is rounded half-up to 2 decimals. Items of 10.5 USD, 3.255 USD and 7 EUR
     * give USD 10.5 + 3.255 = 13.755, rounded to 13.76, and EUR 7 unchanged, because a single item
     * is never rescaled.
     */
    private void updateTotals(Gastos gastos) {
        Monto montoDTO;
        Map<Monto.MONEDAS, Monto> montos = new HashMap(); // update monto list of operation
        ArrayList<GastoItem> list = gastos.gastoItemDTOList;
        // With a null list, nothing is recomputed or saved.
        if (list != null) {
            for (int i = 0, l = list.size(); i < l; i++) {
                GastoItem item = gastos.gastoItemDTOList.get(i);
                montoDTO = item.montoDTO;
                // add montos to array montos to get a total by each currency
                Monto acumulator = montos.get(montoDTO.moneda);
                if (acumulator == null) {
                    acumulator = new Monto();
                    // The accumulator takes its id and starting amount from the first item of that
                    // currency.
                    acumulator.id = montoDTO.id;
                    acumulator.moneda = montoDTO.moneda;
                    acumulator.monto = montoDTO.monto; // do not initialize in zero
                    montos.put(acumulator.moneda, acumulator);
                } else {
                    acumulator.monto = acumulator.monto.add(montoDTO.monto).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }
            // The totals come from a HashMap, so their order in the list is not defined.
            gastos.montoTotalList = new ArrayList<>(montos.values());
            DataStore.getInstance().saveObject(gastos.id, gastos);
            DataStore.getInstance().saveList(gastos.montoTotalList, Monto.class);
        }
    }
}
