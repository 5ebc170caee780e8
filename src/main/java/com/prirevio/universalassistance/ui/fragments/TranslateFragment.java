/*
 * Runs a text translation screen where the user picks a source and target language from two
 * spinners, types text and gets the translated result. A single Traductor object holds the chosen
 * language pair and the last source text and result. It is read from DataStore in onCreate and
 * saved back under the same class-name key every time a spinner selection changes or a translation
 * succeeds. onCreateView wires the buttons and spinner listeners first, then requests the language
 * list. That request's success handler fills the spinners and sets their starting selections. The
 * loading dialog opened in onCreate is closed from that request's callbacks.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.api.GoogleTranslateApi;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Language;
import com.prirevio.universalassistance.dto.Traductor;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class TranslateFragment extends BaseFragment {

    private Spinner spinnerTo;

    private Spinner spinnerFrom;

    public static String sharedTag;

    /**
     * Shared state for the whole screen; every spinner change and successful translation writes it
     * back to DataStore, so a later visit starts from the same pair and last result.
     */
    private Traductor translator;

    private ArrayAdapter fromAdapter;

    private ArrayAdapter toAdapter;

    private Language selectedTo;

    private Language selectedFrom;

    /**
     * Spinner positions as last reported by the selection listeners; the swap button reads them
     * instead of asking the spinners.
     */
    private int toIndex, fromIndex;

    private ProgressDialog loadingDialog;

    /**
     * Each listener copies the picked Language into both a field and the translator, then persists
     * the translator. Selections made in code, such as the initial setSelection calls and the
     * swap, also pass through here.
     */
    private void bindSpinnerListeners(final Spinner spinnerTo, final Spinner spinnerFrom) {
        spinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                fromIndex = position;
                // The adapters are built over the Language list, so each item can be cast back to
                // Language.
                selectedFrom = (Language) parentView.getAdapter().getItem(position);
                translator.languageFrom = selectedFrom;
                // Saved on every change, not only on translate, so the pair survives even if the
                // user never translates.
                DataStore.getInstance().saveObject(Traductor.class.getName(), translator);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        spinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                toIndex = position;
                selectedTo = (Language) parentView.getAdapter().getItem(position);
                translator.languageTo = selectedTo;
                DataStore.getInstance().saveObject(Traductor.class.getName(), translator);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    public TranslateFragment() {
    }

    public static TranslateFragment newInstance() {
        Bundle args = new Bundle();
        TranslateFragment fragment = new TranslateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills both spinners from the remote language list, then picks the saved pair or a default
     * chosen by the device language. The loading dialog is dismissed on success or failure.
     */
    private void loadLanguages(final Spinner spinnerTo, final Spinner spinnerFrom) {
        GoogleTranslateApi.getInstance().getLanguages(getActivity(), new GoogleTranslateApi.GetLanguagesListener() {
            @Override
            public void onGetLanguagesFail(Exception e) {
                loadingDialog.dismiss();
                Toast.makeText(getContext(), "error lenguaje " + e, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetLanguagesSuccess(ArrayList languages) {
                // Two adapters share one list, so both spinners show the same languages in the
                // same order and a position means the same language in either spinner.
                fromAdapter = new ArrayAdapter<Language>(getActivity(), R.layout.spinner_item, languages);
                toAdapter = new ArrayAdapter<Language>(getActivity(), R.layout.spinner_item, languages);
                spinnerFrom.setAdapter(fromAdapter);
                spinnerTo.setAdapter(toAdapter);

                int positionFrom;
                int positionTo;

                // The saved pair is reused only when both sides are set. Matching uses indexOf, so
                // it rests on how Language defines equality.
                if (translator.languageTo != null && translator.languageFrom != null) {
                    positionFrom = languages.indexOf(translator.languageFrom);
                    positionTo = languages.indexOf(translator.languageTo);
                } else {

                    Language language = new Language();
                    language.languageTarget = "en";

                    Language spanish = new Language();
                    spanish.languageTarget = "es";

                    Language portuguese = new Language();
                    portuguese.languageTarget = "pt";

                    // Default pair by device language: English or Spanish devices get English to
                    // Spanish (en to es), and any other locale gets English to Portuguese (en to
                    // pt). The probe objects carry only languageTarget.
                    if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        positionFrom = languages.indexOf(language);
                        positionTo = languages.indexOf(spanish);
                    } else if (Locale.getDefault().getLanguage().equals(Utils.getSpanishLocale().getLanguage())) {
                        positionFrom = languages.indexOf(language);
                        positionTo = languages.indexOf(spanish);
                    } else {
                        positionFrom = languages.indexOf(language);
                        positionTo = languages.indexOf(portuguese);
                    }
                }
                // Setting these fires the spinner listeners, which fill selectedFrom and
                // selectedTo and store the pair.
                spinnerFrom.setSelection(positionFrom);
                spinnerTo.setSelection(positionTo);
                loadingDialog.dismiss();
            }
        });

    }

    private void bindSwapButton(final Spinner spinnerTo, final Spinner spinnerFrom, View swapButton) {
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crosses the stored indices, so from position 3 and to position 7 become from 7
                // and to 3. The listeners then record the new positions and save the swapped pair.
                spinnerTo.setSelection(fromIndex, true);
                spinnerFrom.setSelection(toIndex, true);
            }
        });
    }

    private void bindTranslateButton(final TextView resultTextView, final EditText inputText, final CardView resultContainer, Button translateButton) {
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a toast and sends no request.
                if (inputText.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), R.string.translate_empty_text, Toast.LENGTH_SHORT).show();
                } else {
                    // The language codes come from the fields set by the spinner listeners, not
                    // from the spinners directly.
                    GoogleTranslateApi.getInstance().translateText(getActivity(), inputText.getText().toString(), selectedFrom.languageTarget, selectedTo.languageTarget, new GoogleTranslateApi.TranslateListener() {
                        @Override
                        public void onTranslateFail(Exception e) {
                            Toast.makeText(getContext(), "error ws:" + e, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onTranslateSuccess(String translatedText) {
                            // The analytics call receives the target language label first and the
                            // source label second.
                            AnalyticsUbika.getInstance().translate(spinnerTo.getSelectedItem().toString(), spinnerFrom.getSelectedItem().toString());
                            resultContainer.setVisibility(View.VISIBLE);
                            resultTextView.setVisibility(View.VISIBLE);
                            resultTextView.setText(translatedText);
                            // Source text and result are stored together, because onCreateView
                            // restores the result card only when both are present.
                            translator.textSource = inputText.getText().toString();
                            translator.translatedText = translatedText;
                            DataStore.getInstance().saveObject(Traductor.class.getName(), translator);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int title() {
        return R.string.title_action_bar_translate;
    }

    @Override
    public void onBackPressed(Context context) {
        showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, getArguments());
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * The dialog opens before any view exists and stays up until the language list request
     * finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.loading_screen_message), true, false);
        try {
            // When nothing has been stored yet, getObject throws and the screen starts with an
            // empty Traductor.
            translator = (Traductor) DataStore.getInstance().getObject(Traductor.class.getName(), Traductor.class);
        } catch (DataStore.ObjectNotFoundException e) {
            translator = new Traductor();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_translate, container, false);

        spinnerTo = (Spinner) view.findViewById(R.id.spinner_language_to);

        spinnerFrom = (Spinner) view.findViewById(R.id.spinner_language_from);

        View swapButton = view.findViewById(R.id.imageview_swap);

        TextView textViewTranslate = (TextView) view.findViewById(R.id.textview_translate);

        EditText editTextTranslate = (EditText) view.findViewById(R.id.editText_translate);

        CardView cardContainerResult = (CardView) view.findViewById(R.id.container_translate);

        Button button = (Button) view.findViewById(R.id.button_translate);

        // Re-shows the last stored translation and its source text when the view is rebuilt.
        if (translator.translatedText != null && translator.textSource != null) {
            cardContainerResult.setVisibility(View.VISIBLE);
            textViewTranslate.setVisibility(View.VISIBLE);
            textViewTranslate.setText(translator.translatedText);
            editTextTranslate.setText(translator.textSource);
        }
        bindTranslateButton(textViewTranslate, editTextTranslate, cardContainerResult, button);

        bindSwapButton(spinnerTo, spinnerFrom, swapButton);

        // Listeners are attached before loadLanguages, so the selections it sets in code are
        // captured in the fields and the store.
        bindSpinnerListeners(spinnerTo, spinnerFrom);

        loadLanguages(spinnerTo, spinnerFrom);
        AnalyticsUbika.getInstance().hitScreen("CUSTOM","Translate");

        return view;
    }
}
