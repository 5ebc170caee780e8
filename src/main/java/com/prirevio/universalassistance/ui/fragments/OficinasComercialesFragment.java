/*
 * Shows the commercial offices, fetched in the background, and builds their rows by hand.
 * onCreateView chooses the feed URL, starts OficinasComercialesTask and shows a progress dialog.
 * The task loads the cached OficinaComercial from DataStore. If download and parse succeed, it
 * replaces the cached country list with the fresh one and saves it. It returns the fresh list, the
 * cached one, or null. onPostExecute either shows an error toast or calls showCountries, which
 * adds one header, a body per country, a row per office and a tappable line per phone, then
 * dismisses the dialog. The per-row TextView fields are overwritten for every office and serve
 * only as scratch references while a row is filled.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Oficina;
import com.prirevio.universalassistance.dto.OficinaComercial;
import com.prirevio.universalassistance.dto.Pais;
import com.prirevio.universalassistance.dto.Telefono;
import com.prirevio.universalassistance.dto.Zona;
import com.prirevio.universalassistance.parser.OficinasComercialesXmlParser;
import com.prirevio.universalassistance.ui.custom.PhoneUrlSpan;
import com.prirevio.universalassistance.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Shows the commercial offices, grouped by country and zone, loaded from an XML feed.
 */
public class OficinasComercialesFragment extends BaseFragment {
    private OnOficinasComercialesInteractionListener listener;

    private int maxItems = 30;

    // Representan views
    private TextView zoneNameView;
    private TextView addressView;
    private TextView postalCodeView;
    private TextView localityView;
    private TextView provinceView;

    /**
     * Points to the phone view most recently created by addPhoneView.
     */
    private TextView lastPhoneView = null;

    private ProgressDialog progressDialog;
    private View rootView;
    private OficinasComercialesTask oficinasComercialesTask;

    /**
     * Builds one tappable phone line. For telefono.te "011 4000-1000" the text becomes "Tel.: 011
     * 4000-1000": the label is 6 characters and the number 13, so the span covers indexes 6 to 19.
     * If te contains "Fax", the label is "Fax: " and that word is removed from the number.
     */
    private void addPhoneView(LinearLayout linearLayout, Telefono telefono) {
        lastPhoneView = new TextView(getActivity());
        lastPhoneView.setPadding(0,8,0,0);
        lastPhoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        StringBuilder fmt = new StringBuilder();
        String number = telefono.te;
        if (number.contains("Fax")) {
            fmt.append("Fax: ");
            number = number.replace("Fax", "");
        } else {
            fmt.append("Tel.: ");
        }
        // A number containing "Sin Costo" sets prefijo on the passed-in Telefono to a single
        // space; this changes the shared object, and prefijo is not read in this method.
        if (number.contains("Sin Costo")) {
            telefono.prefijo = " ";
        }
        fmt.append(number);

        String phoneStr = fmt.toString();
        SpannableString spannable = new SpannableString(phoneStr);
        // The PhoneUrlSpan covers only the number, starting where the number first appears in the
        // text, so the "Tel.: " or "Fax: " label stays outside the span.
        spannable.setSpan(
                new PhoneUrlSpan(phoneStr, lastPhoneView, getActivity()),
                phoneStr.indexOf(number),
                phoneStr.length(),
                0
        );
        lastPhoneView.setText(spannable);
        linearLayout.addView(lastPhoneView);

        // A final copy is needed for the anonymous listener. The dial URI uses only the number
        // without its label, e.g. "tel:011 4000-1000"; ACTION_DIAL opens the dialer without
        // placing the call.
        final String phone = number;

        lastPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        // This runs for every phone, so each line ends with top padding 8 and bottom padding 25,
        // replacing the 8/0 padding set above.
        if (null != lastPhoneView) {
            lastPhoneView.setPadding(0,8,0,25);
        }
    }

    /**
     * An empty list adds neither header nor bodies; the list must not be null.
     */
    private void addCountrySection(LinearLayout linearLayout, int labelResourceId, List countryList) {
        if (countryList.isEmpty()) return;
        linearLayout.addView(createHeaderView(labelResourceId));
        addCountryOffices(linearLayout, countryList);
    }

    /**
     * Walks the nesting country → zone → office → phone. Each country gets one inflated body, each
     * office one row inside it, and each phone one line inside that row.
     */
    private void addCountryOffices(LinearLayout linearLayout, List paisList) {
        Pais pais;
        Zona zona;
        Oficina oficina;
        LinearLayout sucursalBodyItem;
        View spaceView;
        // Iterar sobre el listado de paises, creando dinamicamente un body por cada uno.
        for(int i = 0, totalPaises = paisList.size(); i < totalPaises; i++){
            View bodyView = LayoutInflater.from(getActivity()).inflate(R.layout.oficinas_comerciales_body, null, false);
            ViewGroup sucursalContainer = (LinearLayout) bodyView.findViewById(R.id.oficinas_comerciales_sucursales_container);
            TextView nombrePais = (TextView) bodyView.findViewById(R.id.oficinas_comerciales_pais_nomb);
            pais = (Pais) paisList.get(i);
            // Seteo el nombre del pais.
            nombrePais.setText(pais.nombre);
            for(int j = 0, totalZonas = pais.zonas.size(); j < totalZonas; j++){
                zona = pais.zonas.get(j);
                for(int k = 0, totalOficinas = zona.oficinas.size(); k < totalOficinas; k++){
                    // Cargamos una sucursal para setear los datos en ella a partir del xml
                    sucursalBodyItem = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.oficinas_comerciales_body_items, null, false);
                    // Cargamos los widgets del layout de una sucursal.
                    zoneNameView = (TextView) sucursalBodyItem.findViewById(R.id.oficinas_comerciales_sucursal_nomb);
                    addressView = (TextView) sucursalBodyItem.findViewById(R.id.oficinas_comerciales_sucursal_direc);
                    postalCodeView = (TextView) sucursalBodyItem.findViewById(R.id.oficina_comerciales_sucursal_cp);
                    localityView = (TextView) sucursalBodyItem .findViewById(R.id.oficinas_comerciales_sucursal_loc);
                    provinceView = (TextView) sucursalBodyItem .findViewById(R.id.oficinas_comerciales_sucursal_prov);

                    // Only the first office of each zone carries the zone name; later offices get
                    // an empty string, so offices appear grouped under their zone.
                    Utils.setTextOrHide(zoneNameView, (k == 0) ? zona.nombre : "");

                    // Highlight the airport zone name with its own color
                    if ("Aeropuerto Internacional Ministro Pistarini (Ezeiza)".equalsIgnoreCase(zona.nombre)) {
                        zoneNameView.setTextColor(getResources().getColor(R.color.oficinas_comerciales_nombre_zona_color));
                    }

                    // Cargamos los datos de cada oficina en el layout de la sucursal
                    oficina = zona.oficinas.get(k);
                    Utils.setTextOrHide(addressView, oficina.direccion);
                    // Postal code, locality and province always get empty strings; only the
                    // address comes from the office data.
                    Utils.setTextOrHide(postalCodeView, "");
                    Utils.setTextOrHide(localityView, "");
                    Utils.setTextOrHide(provinceView, "");

                    for(int x = 0, totalTelefonos = oficina.telefonos.size(); x < totalTelefonos; x++){
                        addPhoneView(sucursalBodyItem, oficina.telefonos.get(x));
                    }
                    // Agrego la sucursal al body.
                    sucursalContainer.addView(sucursalBodyItem);
                }
            }
            // After all of a country's offices, a view 1 pixel high with the separator color is
            // added inside that country's body.
            spaceView = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            spaceView.setLayoutParams(params);
            spaceView.setBackgroundColor(getActivity().getResources().getColor(R.color.oficinas_comerciales_color_separador));
            spaceView.setPadding(0,0,0,20);
            sucursalContainer.addView(spaceView);
            // Agrego al contenedor padre el body del pais.
            linearLayout.addView(bodyView);
        }
    }

    private View createHeaderView(int labelId) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.oficinas_comerciales_header, null, false);
        TextView title = (TextView) headerView.findViewById(R.id.oficinas_comerciales_header_titulo);
        title.setText(labelId);
        return headerView;
    }

    /**
     * All countries go under a single section whose label is the Argentina string. This is also
     * the success path that dismisses the dialog opened in onCreateView.
     */
    private void showCountries(View rootView, List countries) {
        ScrollView scrollview = (ScrollView) rootView.findViewById(R.id.oficinas_comerciales_scrollview);
        LinearLayout linearLayout = (LinearLayout) scrollview.findViewById(R.id.oficinas_comerciales_container);

        int argentinaLabelId = R.string.screen_oficinas_comerciales_titulo_argentina;
        addCountrySection(linearLayout, argentinaLabelId, countries);

        progressDialog.dismiss();
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment OficinasComercialesFragment.
     */
    public static OficinasComercialesFragment newInstance() {
        OficinasComercialesFragment fragment = new OficinasComercialesFragment();
        return fragment;
    }

    public OficinasComercialesFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean hideNavigavtionDrawer() { return false; }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_oficinas_comerciales, container, false);

        // Cargamos las oficinas.
        // The feeds' host is the "ua.feeds.url" setting where one is given, as for the emergency numbers.
        String feeds = System.getProperty("ua.feeds.url");
        oficinasComercialesTask = new OficinasComercialesTask();
        // Without the property, the full URL comes from a string resource. With it, the URL is the
        // property value followed by "oficinas/", the language resource and ".xml", e.g.
        // "<base>oficinas/es.xml". No separator is added, so the property must end with "/".
        oficinasComercialesTask.execute(feeds == null ? getString(R.string.oficinas_comerciales_url) : feeds + "oficinas/" + getString(R.string.language) + ".xml");
        // Showing the dialog after execute is enough, because onPostExecute, which dismisses it,
        // runs on the UI thread only after this method has returned.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
		
		AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Commercial offices");
		
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // A load still running must not reach the views or resources of a detached fragment.
        if (oficinasComercialesTask != null) {
            // cancel(false) does not interrupt the download, but a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so no views are built afterwards.
            oficinasComercialesTask.cancel(false);
        }
    }

    @Override
    public int title() {
        return R.string.title_actionbar_oficinas_comerciales;
    }

    public interface OnOficinasComercialesInteractionListener {
    }

    /**
     * Takes the feed URL as its single parameter and yields the country list, or null when neither
     * the feed nor the cache provides one.
     */
    public class OficinasComercialesTask extends AsyncTask<String, Void, List> {

        @Override
        protected List doInBackground(String... params) {
            String feedUrl = params[0];
            OficinaComercial oficinasComerciales= null;
            List<Pais> paisList = null;
            OficinasComercialesXmlParser parser = new OficinasComercialesXmlParser(getActivity());

            // The cache key is the locale's display language name followed by the app name, so
            // each display language keeps its own stored copy.
            String idioma= (Locale.getDefault().getDisplayLanguage()+getString(R.string.app_name));

            try {
                // With no stored object, a new empty OficinaComercial is used, whose country list
                // is null until a parse succeeds.
                oficinasComerciales = (OficinaComercial)DataStore.getInstance().getObject(idioma, OficinaComercial.class);
            }catch (DataStore.ObjectNotFoundException e){
                oficinasComerciales= new OficinaComercial();
            }

            // On failure the previously stored list, if any, is kept
            try {
                // Any failure to open or parse leaves the object as it was loaded and skips the
                // save, so the last stored list, or null, is returned.
                InputStream stream = Utils.openUrlStream(feedUrl);
                oficinasComerciales.idioma = idioma;
                // setea la lista de paises devuelta en el feed en el objeto OficinaComercial.
                oficinasComerciales.paises = parser.parse(stream);
                // Saving happens only after a successful parse, so a failed load never overwrites
                // good data.
                DataStore.getInstance().saveObject(idioma, oficinasComerciales);

            } catch (IOException e) {
                Log.e("Error");
            } catch (XmlPullParserException e) {
                Log.e("Error");
            } catch (Exception e) {
                Log.e("Error");
            }
            // Taken after both try blocks, so it is the fresh list on success and the cached list
            // otherwise.
            paisList= oficinasComerciales.paises;

            return  ((paisList == null) ? null : paisList);
        }

        // Si hay paises, se muestran; si no, se muestra un mensaje de error.
        @Override
        protected void onPostExecute(List paisList) {
            if (paisList == null)
            {
                // The dialog must also be dismissed here, because showCountries, which normally
                // dismisses it, is not called on this path.
                toastMessageError(getString(R.string.oficinas_corciales_error));
                progressDialog.dismiss();
            }
            else
                showCountries(rootView, paisList);
        };
    }
}
