/*
 * Shows a searchable, expandable list of assistance lines that is loaded in the background from an
 * XML URL taken from configuration. The entry for the device's reverse-geocoded country is moved
 * to the top and expanded. onCreateView wires the list, the search box, the two call buttons and
 * the terms link, shows a progress placeholder and starts LineasAsistenciaTask. The task reads and
 * refreshes a DataStore cache off the main thread, then onPostExecute sorts the result, installs
 * the adapter and swaps the placeholder for the header and body. The search watcher and the expand
 * listener both use the adapter and list that the task sets up.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.util.location.Position;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.LineasAsistenciaExpandableAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.LineaAsistencia;
import com.prirevio.universalassistance.parser.LineaAsistenciaXmlParser;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LineasAsistenciasFragment
        extends BaseFragment implements
        LineasAsistenciaExpandableAdapter.LineasAsistenciaExpandableAdapterListener{

    private ExpandableListView listView;
    /**
     * Filled by doInBackground with at most one geocoder result and read later by applyAdapter on
     * the main thread. It stays null when there is no position or geocoding fails.
     */
    private List addresses;
    private LineasAsistenciaExpandableAdapter adapter;
    private View emptyView;
    /**
     * Index of the last expanded group, starting at 0. The expand listener uses it to keep at most
     * one group open.
     */
    private int selectedGroup;
    private ImageView indicatorIcon;
    private ImageView clearSearchButton;

    private View headerContainer;
    private View bodyContainer;
    private View emptyViewLayout;

    private TextView restrictionText;
    private LineasAsistenciaTask lineasAsistenciaTask;

    public static LineasAsistenciasFragment newInstance(){
        return new LineasAsistenciasFragment();
    }

    public LineasAsistenciasFragment() {
        // Required empty public constructor
    }

    /**
     * Flips a group row's arrow between the expand and collapsed mipmaps, using the icon's tag
     * (the resource id last set) as its state. The adapter must have stored a ViewHolder as the
     * row tag and an int resource id as the icon tag. A tag matching neither id leaves newImageId
     * at 0.
     */
    private void toggleGroupIndicator(View convertView){
        LineasAsistenciaExpandableAdapter.LineasAsistenciaViewHolder holder =
                (LineasAsistenciaExpandableAdapter.LineasAsistenciaViewHolder) convertView.getTag();

        indicatorIcon = holder.expandIcon;

        // store the current resource Id in order to add it as a tag
        int newImageId = 0;

        // check the selected drawable
        // and set the opposite one

        int oldTag = (int) indicatorIcon.getTag();
        // Example: a tag of ic_collapsed gives ic_expand, which is set and stored as the new tag,
        // so the next click reverses it.
        if (oldTag == R.mipmap.ic_collapsed) {
            newImageId = R.mipmap.ic_expand;
        } else if (oldTag == R.mipmap.ic_expand) {
            newImageId = R.mipmap.ic_collapsed;
        }

        // set the new drawable and tag
        Drawable drawable = ContextCompat.getDrawable(requireActivity(), newImageId);
        holder.expandIcon.setImageDrawable(drawable);
        holder.expandIcon.setTag(newImageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens for the search field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_lineas_asistencias, container, false);

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Assistance lines");

        FirebaseLogger.getInstance().logEvent2(getContext(), "assistance_lines");

        listView = (ExpandableListView) v.findViewById(R.id.lineas_asistencia_listview);
        // Returning false lets ExpandableListView do its own expand or collapse after the icon has
        // flipped.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                toggleGroupIndicator(v);
                return false;
            }
        });

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: group 2 is open and group 5 expands, so group 2 collapses and
                // selectedGroup becomes 5. Re-expanding the current group collapses nothing.
                if (selectedGroup != groupPosition){
                    listView.collapseGroup(selectedGroup);
                }
                selectedGroup = groupPosition;
            }
        });

        headerContainer = v.findViewById(R.id.lineas_asistencia_header_container);
        bodyContainer = v.findViewById(R.id.lineas_asistencia_body_container);
        emptyViewLayout = v.findViewById(R.id.empty_view_layout);
        emptyView = v.findViewById(R.id.lineas_asistencia_expandable_empty_view);

        ConstraintLayout btn_wificall = (ConstraintLayout) v.findViewById(R.id.btn_wificall);
        btn_wificall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Flag passed to the wifi call screen so it knows it was opened from this list.
                bundle.putBoolean("comesFromAssistanceLines", true);
                showScreen(ScreenFactory.SCREEN.WIFICALL, bundle);

                FirebaseLogger.getInstance().logEvent2(getContext(), "wifi_call");
            }
        });

        clearSearchButton = v.findViewById(R.id.iv_clear_search);
        ConstraintLayout llFreeNumber = (ConstraintLayout) v.findViewById(R.id.llFreeNumber);
        llFreeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirebaseLogger.getInstance().logEvent2(getContext(), "lineas_call");

                    String phone = "+541100000000";
                    // ACTION_DIAL only pre-fills the dialer and does not place the call. If no
                    // activity can take the intent, the catch shows the generic error.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);

                } catch (Exception e) {
                    showMessageError(getString(R.string.msg_error));
                }
            }
        });

        // Until loading succeeds, only the placeholder with its progress bar shows. onPostExecute
        // reverses this on success. On a null result the placeholder stays.
        headerContainer.setVisibility(View.GONE);
        bodyContainer.setVisibility(View.GONE);
        emptyViewLayout.setVisibility(View.VISIBLE);
        emptyViewLayout.findViewById(R.id.empty_view_message).setVisibility(View.GONE);
        emptyViewLayout.findViewById(R.id.empty_view_progressbar).setVisibility(View.VISIBLE);

        final EditText editText = (EditText) v.findViewById(R.id.linea_asistencia_edittext);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Filters the adapter by the full current text. The icon then shows search
                    // when the field is empty and a cross otherwise. Before the task has installed
                    // an adapter, the call throws, and the exception is caught and logged.
                    adapter.getFilter().filter(s.toString());
                    if(editText.getText().toString().equalsIgnoreCase("")){
                        clearSearchButton.setBackgroundResource(com.google.android.libraries.places.R.drawable.quantum_ic_search_grey600_24);
                    } else {
                        clearSearchButton.setBackgroundResource(R.drawable.icon_cross_blue_2);
                    }
                } catch(Exception e){
                    Log.e("MK", e.toString());
                }

            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which refilters with an empty string
                // and restores the search icon.
                editText.setText("");
            }
        });

        lineasAsistenciaTask = new LineasAsistenciaTask();
        // The config key is the base key plus the lowercased language resource, so each language
        // can point to its own URL. The resource URL is passed as the second argument.
        lineasAsistenciaTask.execute(ConfigurationManager.getInstance().getValue(
                KeysPreference.INSTANCE.getLineasAsistenciaUrlKey() + getString(R.string.language).toLowerCase(),
                getResources().getString(R.string.lineas_asistencia_url)));

        restrictionText = (TextView) v.findViewById(R.id.txt_restriction);
        restrictionText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // The terms page opens in the web view screen on the back stack, so back returns
                // here.
                args.putString("url", KeysPreference.INSTANCE.getTermsUrl());
                showScreenAddStack(ScreenFactory.SCREEN.WEBVIEW_TYC, args);
            }
        });

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A load still running must not reach the views or resources of a detached fragment.
        if (lineasAsistenciaTask != null) {
            // cancel(false) does not interrupt doInBackground, so a running download still
            // finishes and may still write the cache. It only stops onPostExecute from running.
            lineasAsistenciaTask.cancel(false);
        }
    }

    @Override
    public int title() {
        return R.string.title_actionbar_lineas_asistencia;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResultsFound() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoResults() {
        listView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_view_message)).setText(getString(R.string.screen_lineas_asistencia_message_empty_rows));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed(Context context){
        super.onBackPressed(context);
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * Takes the list URL as its only parameter and returns the assistance lines, or null when
     * neither a download nor the cache yields any.
     */
    public class LineasAsistenciaTask extends AsyncTask<String, Void, ArrayList> {

        @Override
        protected ArrayList doInBackground(String... params) {

            // Obtenemos la ubicación del usuario
            Position position = Session.getInstance().getGeoLocation().getCombinedLocation();
            // With no combined position, geocoding is skipped and addresses keeps its earlier
            // value.
            if (position != null){
                Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
                try {
                    // Asks for one result only. An IOException is printed and leaves addresses
                    // unchanged.
                    addresses = gcd.getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The cache key joins the default locale's display language name with the app name.
            // Loading the cached container first lets a failed download still return the last
            // saved lines.
            String key = Locale.getDefault().getDisplayLanguage() + getString(R.string.app_name);
            LineasAsistenciaContainer container;

            try{
                container = (LineasAsistenciaContainer) DataStore.getInstance().getObject(key, LineasAsistenciaContainer.class);
            } catch (DataStore.ObjectNotFoundException ex){
                // Nothing cached yet, so the container starts empty with lines null.
                container = new LineasAsistenciaContainer();
            }

            String url = params[0];

            // Instantiate the parser
            LineaAsistenciaXmlParser lineasParser = new LineaAsistenciaXmlParser(getActivity());
            try {
                // Obtenemos la lista de lineas de asistencia
                ArrayList lineasTmp = lineasParser.parse(Utils.openUrlStream(url));

                container.language = key;
                container.lines = lineasTmp;

                DataStore.getInstance().saveObject(key, container);
            } catch (IOException e) {
            } catch (XmlPullParserException e) {
            }

            // Null only when the download failed and nothing was cached. onPostExecute then shows
            // the no-connection toast.
            if (container.lines == null){
                return null;
            }

            return container.lines;
        }

        /**
         * Finds the first line whose pais equals the geocoded country name, ignoring case. It
         * moves that line to the front with showFirst set, then installs a fresh adapter with this
         * fragment as listener and expands that line. Because this runs after the sort, the
         * promoted line overrides the sort order. Example: sorted [A, B, C] with a country
         * matching B gives [B, A, C], with B expanded.
         */
        private ArrayList applyAdapter(ArrayList list){
            // Obtenemos la cantidad de lineas de asistencia.
            int cantidadLineasAsistencia = list.size();

            // Obtenemos la linea de asistencia del pais del usuario
            int userPosition = -1;
            LineaAsistencia la = null;
            if(addresses!=null && addresses.size()>0){
                for (int i=0; i<cantidadLineasAsistencia; i++){
                    la = (LineaAsistencia)list.get(i);
                    if(la.pais != null && ((Address)addresses.get(0)).getCountryName() != null && la.pais.toLowerCase().equals(((Address)addresses.get(0)).getCountryName().toLowerCase())){
                        userPosition = i;
                        break;
                    }
                }
            }

            if (userPosition >= 0){
                ArrayList aux = new ArrayList(list.size());
                list.remove(la);
                la.showFirst = true;
                aux.add(0, la);
                aux.addAll(list);
                list = aux;
                adapter = new LineasAsistenciaExpandableAdapter(getActivity(), list);
                adapter.setListener(LineasAsistenciasFragment.this);
                listView.setAdapter(adapter);
                // selectedGroup is still 0 here, so the expand listener collapses nothing.
                listView.expandGroup(0);

            }else{
                adapter = new LineasAsistenciaExpandableAdapter(getActivity(), list);
                adapter.setListener(LineasAsistenciasFragment.this);
                listView.setAdapter(adapter);
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            // The placeholder and its progress bar stay visible after the toast.
            if (result == null){
                toastMessageError(getString(R.string.mensaje_no_hay_conexion));
            }else{

                // Relies on the elements being Comparable, so the order comes from
                // LineaAsistencia's own comparison.
                Collections.sort(result);

                    this.applyAdapter(result);

                headerContainer.setVisibility(View.VISIBLE);
                bodyContainer.setVisibility(View.VISIBLE);
                emptyViewLayout.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Object persisted in DataStore under the language key. language repeats that key and lines
     * holds the last parsed list.
     */
    public class LineasAsistenciaContainer{
        public String language;
        public ArrayList lines;
    }
}
