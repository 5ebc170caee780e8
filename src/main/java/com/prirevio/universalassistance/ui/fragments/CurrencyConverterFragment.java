/*
 * Converts an amount between two currencies chosen in spinners, using OpenexChangeRatesApi for
 * both the currency list and the conversion. onCreate opens a progress dialog and restores the
 * last Conversor saved in DataStore. onCreateView binds the views, wires the listeners and
 * requests the currency list. The callback for that list fills both spinners, preselects the saved
 * pair or a default based on the language, and dismisses the dialog. The spinner listeners keep
 * the selected currencies and their positions up to date. The convert button calls the API, then
 * shows and saves the result, so a later visit starts with the same pair.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.api.OpenexChangeRatesApi;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Conversor;
import com.prirevio.universalassistance.dto.Currency;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.Utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CurrencyConverterFragment extends BaseFragment {

    /**
     * Both fields are set only by the spinner selection listeners and stay null until a selection
     * is delivered.
     */
    private Currency sourceCurrency, targetCurrency;
    private Spinner fromSpinner, toSpinner;
    private View swapButton;
    private Button convertButton;
    /**
     * Spinner positions of the current pair. The swap button reads them.
     */
    private int sourceIndex, targetIndex;
    private TextView timeView;
    private TextView sourceView;
    private TextView convertedView;
    private ProgressDialog progressDialog;
    private EditText amountInput;

    /**
     * Holds the last saved conversion. When nothing is stored it is an empty Conversor whose
     * currencies are null.
     */
    private Conversor conversor;

    public CurrencyConverterFragment() {

    }

    /**
     * Reads the view fields, so it must run after they are bound in onCreateView.
     */
    private void setupListeners() {

        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                sourceCurrency = (Currency) parent.getAdapter().getItem(position);
                sourceIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                targetCurrency = (Currency) parent.getAdapter().getItem(position);
                targetIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps by position. The selection listeners then update sourceCurrency and
                // targetCurrency to match.
                fromSpinner.setSelection(targetIndex, true);
                toSpinner.setSelection(sourceIndex, true);
            }
        });

        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, so every early exit below must dismiss
                // it.
                progressDialog.show();

                try {
                    // Empty input ends the action quietly, with no message and no API call.
                    if (TextUtils.isEmpty(amountInput.getText()) || amountInput.getText() == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    // For input "12.5" this stores 12.5 on the selected Currency object, which is
                    // the same item held by the spinner adapter. Text that does not parse, such as
                    // ".", throws here and lands in the catch below.
                    sourceCurrency.value = Double.valueOf(amountInput.getText().toString());

                    AnalyticsUbika.getInstance().currencyConversion(fromSpinner.getSelectedItem().toString(), toSpinner.getSelectedItem().toString());

                    OpenexChangeRatesApi.getInstance().convert(getContext(),sourceCurrency, targetCurrency, new OpenexChangeRatesApi.ConvertListener() {
                        @Override
                        public void onConvertSuccess(Conversor conversor) {

                            // Formats with the default locale's grouping, so 1234.5 shows as
                            // "1,234.5" under an English locale.
                            String mount = NumberFormat.getNumberInstance().format(conversor.currencySource.value);
                            String converted = NumberFormat.getNumberInstance().format(conversor.valueConvert);

                            String sourceValue = mount + " " + conversor.currencySource.id;
                            String convertedValue = converted + " " + conversor.currencyTarget.id;

                            convertedView.setText(convertedValue);
                            sourceView.setText(sourceValue);

                            // The date shown is the device's current date when the result arrives.
                            timeView.setText(getString(R.string.currency_converter_date, DateFormat.getDateInstance().format(Calendar.getInstance().getTime())));
                            // Saved under the class name key, which is the same key onCreate
                            // reads, so the next visit preselects this pair.
                            DataStore.getInstance().saveObject(Conversor.class.getName(), conversor);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onConvertFailed(Exception e) {
                            // A failed conversion only dismisses the dialog and shows no message
                            // to the user.
                            progressDialog.dismiss();

                        }
                    });
                } catch (Exception e) {
                    // Catches only errors thrown before or during the convert call itself.
                    // Failures reported later arrive in onConvertFailed.
                    progressDialog.dismiss();
                    showMessageError(getString(R.string.error_conexion));
                }
            }
        });
    }


    public static CurrencyConverterFragment newInstance() {
        Bundle args = new Bundle();
        CurrencyConverterFragment fragment = new CurrencyConverterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed(Context context) {
        // Back navigation goes to the AYUDANTE_VIAJE screen and passes on this fragment's
        // arguments, which newInstance sets to an empty Bundle.
        showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-cancelable and indeterminate. It stays on screen until the currency-list callback in
        // loadCurrencies dismisses it.
        progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.loading_screen_message), true, false);

        try {
            conversor = (Conversor) DataStore.getInstance().getObject(Conversor.class.getName(), Conversor.class);
        } catch (DataStore.ObjectNotFoundException o) {
            // Reached when nothing has been saved yet. The null currencies then make
            // loadCurrencies fall back to the language default.
            conversor = new Conversor();
        }
    }

    private void loadCurrencies() {
        OpenexChangeRatesApi.getInstance().getCurrencies(getContext(), new OpenexChangeRatesApi.GetCurrenciesListener() {
            @Override
            public void onGetCurrenciesSuccess(ArrayList currencies) {
                // Two adapters are built over the same list, so both spinners offer the same
                // currencies.
                ArrayAdapter<Currency> targetAdapter = new ArrayAdapter<Currency>(getContext(), R.layout.currency_spinner_item, currencies);
                ArrayAdapter<Currency> sourceAdapter = new ArrayAdapter<Currency>(getContext(), R.layout.currency_spinner_item, currencies);

                toSpinner.setAdapter(targetAdapter);
                fromSpinner.setAdapter(sourceAdapter);

                int source, target;
                if (conversor.currencySource != null && conversor.currencyTarget != null) {
                    // The index depends on how Currency equality matches the restored objects
                    // against the freshly loaded list.
                    source = currencies.indexOf(conversor.currencySource);
                    target = currencies.indexOf(conversor.currencyTarget);
                } else {
                    Currency usd = new Currency();
                    usd.id = "USD";
                    Currency ars = new Currency();
                    ars.id = "ARS";
                    Currency br = new Currency();
                    br.id = "BR";
                    // English selects USD to ARS, Spanish selects ARS to USD, and any other
                    // language selects BR to USD. Each probe Currency has only its id set.
                    if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        source = currencies.indexOf(usd);
                        target = currencies.indexOf(ars);
                    } else if(Locale.getDefault().getLanguage().equals(Utils.getSpanishLocale().getLanguage())) {
                        source = currencies.indexOf(ars);
                        target = currencies.indexOf(usd);
                    } else {
                        source = currencies.indexOf(br);
                        target = currencies.indexOf(usd);
                    }
                }
                // Setting the selection fires the listeners, which fill sourceCurrency,
                // targetCurrency and both indices.
                fromSpinner.setSelection(source, true);
                toSpinner.setSelection(target, true);
                progressDialog.dismiss();
            }

            @Override
            public void onGetCurrenciesFailed(Exception e) {
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_currency_converter, container, false);

        fromSpinner = (Spinner) v.findViewById(R.id.spinner_currency_from);
        toSpinner = (Spinner) v.findViewById(R.id.spinner_currency_to);
        swapButton = v.findViewById(R.id.imageview_swap);
        convertButton = (Button) v.findViewById(R.id.button_convert);
        timeView = (TextView) v.findViewById(R.id.textview_time);
        sourceView = (TextView) v.findViewById(R.id.textview_source);
        convertedView = (TextView) v.findViewById(R.id.textview_convert);
        amountInput = (EditText) v.findViewById(R.id.editText_currency);

        // Listeners are wired before the currencies load, so the selections made in the load
        // callback reach the selection listeners.
        setupListeners();

        loadCurrencies();

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Currency converter");

        return v;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public int title() {
        return R.string.title_action_bar_currency_converter;
    }

}
