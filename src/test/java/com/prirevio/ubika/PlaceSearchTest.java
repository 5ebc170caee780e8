/*
 * Robolectric tests of place search against the local stub server. openFilter seeds Session with
 * one classifier tree and opens FilterScreen from the screen manager's intent. search presses
 * Buscar, waits for the list screen's intent and builds it. The tests then read the list rows, the
 * map markers, the detail screen, the order menu, paging and the empty-result dialog. Every intent
 * passes through nextStarted, which copies it through a Parcel, so extras that would not survive a
 * real hand-over fail here too.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.controllers.FilterController;
import com.prirevio.ubika.model.Clasificador;
import com.prirevio.ubika.model.ClasificadorMix;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.screens.FilterScreen;
import com.prirevio.ubika.platform.ui.screens.PlaceListScreen;
import com.prirevio.universalassistance.stub.maps.ShadowSupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

/**
 * A principal classifier's filter screen shows the classifier tree; Buscar searches the
 * promotions (tunnel service 18) and the list, the map and a place's detail show what was found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class, shadows = ShadowSupportMapFragment.class)
public class PlaceSearchTest {

    /** A pizzeria (Gastronomía, Pizza) and a restaurant that serves no pizza (Gastronomía). */
    private static final String PIZZERIA = "{\"program\": 54, \"promotions\": [{\"idPromo\": 5, \"valores\": [10, 20],"
            + " \"nombrePromo\": \"Pizza 2x1\", \"descripcion\": \"Dos por una\", \"legal\": \"Los martes\","
            + " \"thumbnailBig\": \"images/pizza.png\", \"sucursal\": {\"idSucu\": 7, \"telefono\": \"+54 11 5555-0100\", \"latitud\": -34.6, \"longitud\": -58.4,"
            + " \"direccion\": {\"calle\": \"Florida\", \"numero\": \"100\", \"localidad\": \"CABA\", \"provincia\": \"Buenos Aires\"}}},"
            + " {\"idPromo\": 6, \"valores\": [10], \"nombrePromo\": \"Sushi libre\", \"sucursal\": {\"idSucu\": 8, \"latitud\": -34.61, \"longitud\": -58.41}}]}";

    /** What the screens read from Session: Gastronomía (principal) filters by Comida, whose value is Pizza. */
    private static FilterScreen openFilter() {
        // Comida (id 1) is the only classifier in Session, so it is the tree's only top-level row;
        // Gastronomía's classifier id 100 is not in the list.
        Clasificador comida = new Clasificador();
        comida.setId(1);
        comida.setName("Comida");
        ClasificadorValor gastronomia = value(10, 100, "Gastronomía");
        gastronomia.setPrincipal(true);
        // The mix ties value 10 (Gastronomía) to filter classifier 1 (Comida), so Comida's values
        // (Pizza, id 20) are what the Gastronomía filter screen offers.
        ClasificadorMix mix = new ClasificadorMix();
        mix.setIdClasificadorValor(10);
        mix.setIdClasificadorFiltro(1);
        Session.getInstance().setClasificadores(new Vector<>(Arrays.asList(comida)));
        Session.getInstance().setClasificadorValores(new Vector<>(Arrays.asList(gastronomia, value(20, 1, "Pizza"))));
        Session.getInstance().setClasificadoresMix(new Vector<>(Arrays.asList(mix)));

        // The screen manager only starts the activity; nextStarted takes the intent it queued, and
        // setup() runs it to resumed.
        ScreenManagerUbika.getInstance().goToFilterScreen(gastronomia);
        return Robolectric.buildActivity(FilterScreen.class, nextStarted()).setup().get();
    }

    private static ClasificadorValor value(int id, int clasificador, String name) {
        ClasificadorValor value = new ClasificadorValor();
        value.setId(id);
        value.setIdClasificador(clasificador);
        value.setName(name);
        return value;
    }

    /** The next screen started, its extras parcelled as Android hands them over. */
    private static Intent nextStarted() {
        // The queue is consumed: each call returns the next intent not yet taken, or null once
        // none is left.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        // Robolectric passes intents as objects, so extras are never parcelled; writing and
        // reading back through a Parcel makes an extra that is not parcelable correctly fail the
        // test as it would fail on a device.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // The read must start where the write began, hence the rewind before createFromParcel.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is already built, so the parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }

    private static PlaceListScreen open(Intent intent) {
        return Robolectric.buildActivity(PlaceListScreen.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        // Every caller passes a TextView id; any other view type throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Buscar on the filter screen; returns the list screen that the search opens. */
    private static PlaceListScreen search(FilterScreen filter) throws Exception {
        filter.findViewById(R.id.filter_search).performClick();
        // The lambda may capture only effectively final locals, so a one-element array carries the
        // intent out of it.
        Intent[] started = new Intent[1];
        // The search runs off the main thread, so the intent appears only after the looper has
        // been idled a few times; waitFor fails the test after 10 s.
        UbikaServer.waitFor(10000, () -> (started[0] = nextStarted()) != null);
        // The component check confirms that Buscar opened the list and not some other screen.
        assertEquals(PlaceListScreen.class.getName(), started[0].getComponent().getClassName());
        return open(started[0]);
    }

    /**
     * Expands Comida, ticks Pizza and searches. Only promo 5 carries value 20 (Pizza) in its
     * valores, so one row is expected.
     */
    @Test
    public void theFilterTreeSearchesAndTheListShowsThePlacesFound() throws Exception {
        try (UbikaServer server = new UbikaServer(PIZZERIA)) {
            FilterScreen filter = openFilter();
            ListView tree = filter.findViewById(R.id.treeview);
            // Building the row straight from the adapter gives the same view the ListView would
            // show, without layout or scrolling.
            View comida = tree.getAdapter().getView(0, null, tree);
            assertEquals("Comida", text(comida, R.id.description));
            // The click on Comida expands it, so Pizza becomes row 1 of the adapter.
            comida.performClick();
            View pizza = tree.getAdapter().getView(1, null, tree);
            assertEquals("Pizza", text(pizza, R.id.description));
            pizza.findViewById(R.id.checkbox).performClick();

            ListView places = search(filter).findViewById(R.id.place_list);
            // The server logs every request; the first one must be the promotions search.
            assertEquals("18", server.state().getJSONArray("requests").getJSONObject(0).getString("service"));
            assertEquals(1, places.getAdapter().getCount());
            View row = places.getAdapter().getView(0, null, places);
            assertEquals("Pizza 2x1", text(row, R.id.name));
            // The address joins calle and numero with a space, then localidad and provincia with
            // commas.
            assertEquals("Florida 100, CABA, Buenos Aires", text(row, R.id.address));
        }
    }

    /**
     * The map mode and the detail screen of the first row, both built from the same search result.
     */
    @Test
    public void aPlaceOfTheListOpensOnTheMapAndInItsDetail() throws Exception {
        try (UbikaServer server = new UbikaServer(PIZZERIA)) {
            PlaceListScreen list = search(openFilter());
            // markers is static on the shadow and so kept between tests; clearing it makes index 0
            // this screen's marker.
            ShadowSupportMapFragment.markers.clear();
            list.findViewById(R.id.btn_mode_map).performClick();
            open(nextStarted());
            // The map fragment hands out its map through a posted callback, so the looper must run
            // before markers are placed.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Pizza 2x1", ShadowSupportMapFragment.markers.get(0).getTitle());
            // A delta of 0 requires the latitude of sucursal 7 exactly as the server sent it.
            assertEquals(-34.6, ShadowSupportMapFragment.markers.get(0).getPosition().latitude, 0);

            ListView places = list.findViewById(R.id.place_list);
            places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
            // The map screen has already taken its intent, so the next one is the detail started
            // by the row click.
            View detail = open(nextStarted()).getWindow().getDecorView();
            assertEquals("Pizza 2x1", text(detail, R.id.name));
            assertEquals("Florida 100, CABA, Buenos Aires", text(detail, R.id.address));
            // The link shows because promo 5 has its own legal text.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.legales_link).getVisibility());

            detail.findViewById(R.id.call).performClick();
            // The dial intent keeps only the digits: "+54 11 5555-0100" becomes 541155550100, with
            // no plus sign, spaces or dash.
            assertEquals("tel:541155550100", nextStarted().getDataString());
            detail.findViewById(R.id.legales_link).performClick();
            // The legal text opens in a dialog, not a new screen, so ShadowDialog holds it.
            assertEquals("Legales", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.header_title));
        }
    }

    /**
     * The promotion has no legal text, but its sucursal has one.
     */
    @Test
    public void aPlaceWithoutLegalTextGetsItFromItsBranchsDetail() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"promotions\": [{\"idPromo\": 6, \"valores\": [10],"
                + " \"nombrePromo\": \"Sushi libre\", \"sucursal\": {\"idSucu\": 8, \"latitud\": -34.61, \"longitud\": -58.41, \"legal\": \"Solo los lunes\"}}]}")) {
            ListView places = search(openFilter()).findViewById(R.id.place_list);
            places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
            View detail = open(nextStarted()).getWindow().getDecorView();
            // The link becomes visible only after further work on the looper, so the test waits
            // for it instead of asserting at once.
            UbikaServer.waitFor(10000, () -> detail.findViewById(R.id.legales_link).getVisibility() == View.VISIBLE);
            detail.findViewById(R.id.legales_link).performClick();
            WebView legal = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.html);
            // The dialog's WebView gets its HTML through loadDataWithBaseURL, and the shadow keeps
            // the last call.
            assertTrue(shadowOf(legal).getLastLoadDataWithBaseURL().data.contains("Solo los lunes"));
        }
    }

    /**
     * Three promotions whose valor strings are 12, 15 and 5; the order menu re-sorts them by that
     * value.
     */
    @Test
    public void theOrderMenuListsThePlacesInTheChosenOrder() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"promotions\": ["
                + "{\"idPromo\": 5, \"valores\": [10], \"nombrePromo\": \"Pizza 2x1\", \"valor\": \"12\", \"sucursal\": {\"idSucu\": 7, \"latitud\": 1, \"longitud\": 1}},"
                + "{\"idPromo\": 6, \"valores\": [10], \"nombrePromo\": \"Empanadas\", \"valor\": \"15\", \"sucursal\": {\"idSucu\": 8, \"latitud\": 1, \"longitud\": 1}},"
                + "{\"idPromo\": 7, \"valores\": [10], \"nombrePromo\": \"Sushi libre\", \"valor\": \"5\", \"sucursal\": {\"idSucu\": 9, \"latitud\": 1, \"longitud\": 1}}]}")) {
            PlaceListScreen list = search(openFilter());
            ListView places = list.findViewById(R.id.place_list);
            // Before any choice Empanadas is first, though the server lists Pizza 2x1 first, so
            // the list has a default order of its own.
            assertEquals("Empanadas", text(places.getAdapter().getView(0, null, places), R.id.name));

            list.findViewById(R.id.order).performClick();
            // The menu is a PopupWindow, reached through the application shadow's latest popup.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.order_beneficio).performClick();
            // The re-sort finishes after further looper work; waitFor idles until the first row
            // has changed.
            UbikaServer.waitFor(10000, () -> "Sushi libre".equals(text(places.getAdapter().getView(0, null, places), R.id.name)));
            assertEquals("Beneficio", text(list.getWindow().getDecorView(), R.id.order_text));
            // the values as numbers: 5, 12, 15
            assertEquals("Pizza 2x1", text(places.getAdapter().getView(1, null, places), R.id.name));
            // Sorting as strings would give 12, 15, 5; the expected 5, 12, 15 shows that valor is
            // compared as a number.
            assertEquals("Empanadas", text(places.getAdapter().getView(2, null, places), R.id.name));
        }
    }

    /** The rows that the next page adds show their addresses, as the first page's do. */
    @Test
    public void theNextPageShowsTheAddressesOfItsPlaces() throws Exception {
        // With pageSize 1 the server returns one promotion per page, so the second row only
        // appears after the next page loads.
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"pageSize\": 1, \"promotions\": ["
                + "{\"idPromo\": 5, \"valores\": [10], \"nombrePromo\": \"Pizza 2x1\", \"sucursal\": {\"idSucu\": 7, \"latitud\": 1, \"longitud\": 1,"
                + " \"direccion\": {\"calle\": \"Florida\", \"numero\": \"100\", \"localidad\": \"CABA\", \"provincia\": \"Buenos Aires\"}}},"
                + "{\"idPromo\": 6, \"valores\": [10], \"nombrePromo\": \"Empanadas\", \"sucursal\": {\"idSucu\": 8, \"latitud\": 1, \"longitud\": 1,"
                + " \"direccion\": {\"calle\": \"Corrientes\", \"numero\": \"200\", \"localidad\": \"CABA\", \"provincia\": \"Buenos Aires\"}}}]}")) {
            ListView places = search(openFilter()).findViewById(R.id.place_list);
            UbikaServer.waitFor(10000, () -> places.getAdapter().getCount() == 2);
            // Sets are compared, so the test does not depend on the order in which the two pages'
            // rows land.
            assertEquals(new HashSet<>(Arrays.asList("Florida 100, CABA, Buenos Aires", "Corrientes 200, CABA, Buenos Aires")), new HashSet<>(
                    Arrays.asList(text(places.getAdapter().getView(0, null, places), R.id.address), text(places.getAdapter().getView(1, null, places), R.id.address))));
        }
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        // An empty promotions array is the no-results case.
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"promotions\": []}")) {
            openFilter().findViewById(R.id.filter_search).performClick();
            // The dialog shows only after the search returns, so the test waits until the latest
            // dialog is an AlertDialog.
            UbikaServer.waitFor(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(FilterController.MSG_BUSQUEDA_EMPTY, text(dialog.getWindow().getDecorView(), android.R.id.message));
            // null here means Buscar started no list screen.
            assertNull(nextStarted());
        }
    }
}
