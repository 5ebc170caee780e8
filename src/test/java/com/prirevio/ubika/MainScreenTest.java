/*
 * Tests MainScreen. The session's classifier values feed the menu, which lists only the principal
 * ones in their given order. The featured promotions come from UbikaServer (service 18) and fill a
 * ViewPager in the background. Tapping a menu row opens FilterScreen with that value as a
 * parcelable extra. Contact and FAQ open their screens, and the contact screen dials a number
 * taken from the tapped view's tag with only its digits kept.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.parcelables.ClasificadorValorParcelable;
import com.prirevio.ubika.platform.ui.adapters.UbikaPagerAdapter;
import com.prirevio.ubika.platform.ui.screens.ContactScreen;
import com.prirevio.ubika.platform.ui.screens.FaqScreen;
import com.prirevio.ubika.platform.ui.screens.FilterScreen;
import com.prirevio.ubika.platform.ui.screens.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Vector;

/** The main screen shows the principal classifiers and the featured promotions (service 18); contact dials, FAQ opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class MainScreenTest {

    /**
     * Each call consumes one recorded Intent, so calls must follow the order in which the
     * activities were started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ClasificadorValor clasificador(int id, String name, boolean principal) {
        ClasificadorValor cv = new ClasificadorValor();
        cv.setId(id);
        cv.setName(name);
        cv.setPrincipal(principal);
        return cv;
    }

    /**
     * Opens the screen through the manager, as the app does, and builds it from that Intent.
     */
    private static MainScreen openMainScreen() {
        ScreenManagerUbika.getInstance().goToMainScreen();
        Intent opened = nextStarted();
        assertEquals(MainScreen.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MainScreen.class, opened).setup().get();
    }

    @Test
    public void mainScreenShowsPrincipalClassifiersAndFeaturedPromotions() throws Exception {
        // Two of the three values are principal (ids 1 and 2); id 7 is not, so the menu should
        // hold two rows.
        Vector<ClasificadorValor> valores = new Vector<>();
        valores.add(clasificador(1, "Gastronomía", true));
        valores.add(clasificador(7, "Palermo", false));
        valores.add(clasificador(2, "Turismo", true));
        // The values are set before the screen opens, because the screen reads them when it is
        // created.
        Session.getInstance().setClasificadorValores(valores);
        try (UbikaServer server = new UbikaServer("{\"program\": 54, \"promotions\": ["
                + "{\"idPromo\": 31, \"valores\": [1], \"nombrePromo\": \"Cena 2x1\", \"destaqueImagen\": \"images/cena.png\"},"
                + "{\"idPromo\": 32, \"valores\": [1], \"nombrePromo\": \"City tour\", \"destaqueImagen\": \"images/tour.png\"},"
                + "{\"idPromo\": 33, \"valores\": [2], \"nombrePromo\": \"Museos\"}]}")) { // the featured value is 1
            MainScreen screen = openMainScreen();

            ListView menu = screen.findViewById(R.id.main_menu_items);
            // Two rows: Palermo is left out because it is not principal.
            assertEquals(2, menu.getCount());
            // A null convertView makes the adapter inflate a fresh row, whose text can then be
            // read.
            View first = menu.getAdapter().getView(0, null, menu);
            assertEquals("Gastronomía", ((TextView) first.findViewById(R.id.text)).getText().toString());
            assertEquals("Turismo", ((ClasificadorValor) menu.getItemAtPosition(1)).getName());

            ViewPager destacadas = screen.findViewById(R.id.main_destacados_items);
            // The promotions arrive through a background request, so the test polls until
            // promotions 31 and 32, which carry value 1, fill the pager. Promotion 33 carries
            // value 2 and is left out.
            UbikaServer.waitFor(10000, () -> destacadas.getAdapter().getCount() == 2);
            UbikaPagerAdapter<?> pages = (UbikaPagerAdapter<?>) destacadas.getAdapter();
            assertEquals("Cena 2x1", ((Promocion) pages.getItem(0)).getName());
            // ViewPager keeps one neighbouring page created by default, so the second page's view
            // already exists.
            assertEquals("City tour", ((TextView) destacadas.getChildAt(1).findViewById(R.id.text)).getText().toString());
            assertEquals("18", server.state().getJSONArray("requests").getJSONObject(0).getString("service"));

            // The position picks the item: position 1 is Turismo, id 2. The view passed is only
            // the first row's.
            menu.performItemClick(first, 1, 1);
            Intent filter = nextStarted();
            assertEquals(FilterScreen.class.getName(), filter.getComponent().getClassName());
            ClasificadorValorParcelable selected = filter.getParcelableExtra("clasificadorValorSelected");
            assertEquals(2, selected.getId());
        }
    }

    @Test
    public void contactDialsTheCleanedNumberOfTheTappedView() {
        // Built without an Intent, since the contact handler needs none.
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.onClickContact(null);
        Intent opened = nextStarted();
        assertEquals(ContactScreen.class.getName(), opened.getComponent().getClassName());

        ContactScreen contact = Robolectric.buildActivity(ContactScreen.class, opened).setup().get();
        assertEquals("Contacto", ((TextView) contact.findViewById(R.id.header_title)).getText().toString());
        View call = new View(contact);
        // The number is read from the view's tag, not from text on screen.
        call.setTag("+54 (11) 4323-7777");
        contact.onClickCall(call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the digits are kept: "+54 (11) 4323-7777" becomes "541143237777".
        assertEquals("tel:541143237777", dial.getDataString());
    }

    @Test
    public void faqOpensItsScreen() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // The handler is called directly with no view.
        main.onClickFaq(null);
        Intent opened = nextStarted();
        assertEquals(FaqScreen.class.getName(), opened.getComponent().getClassName());

        FaqScreen faq = Robolectric.buildActivity(FaqScreen.class, opened).setup().get();
        assertEquals("Preguntas frecuentes", ((TextView) faq.findViewById(R.id.header_title)).getText().toString());
    }
}
