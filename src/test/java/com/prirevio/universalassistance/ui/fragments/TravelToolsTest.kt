/*
 * Each test starts MainActivity with service settings passed as a ConfigPRD JSON list. It then
 * opens a travel tool through navigateToScreen, the side menu or a push action, drives the tool's
 * views, and checks what it shows or stores. The configuration singleton and the stored expense
 * and packing lists outlive a test, so clear resets them after each one. idle advances the paused
 * main looper in 50 ms slices while replies from the StubServers complete. Tests that wait on such
 * replies pass a condition to idle and assert that it returns true.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prirevio.ubika.UbikaServer
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.action.Action
import com.prirevio.ubika.platform.action.ActionManagerUbika
import com.prirevio.universalassistance.HostedApplication
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Currency
import com.prirevio.universalassistance.dto.Gastos
import com.prirevio.universalassistance.dto.ListaViaje
import com.prirevio.universalassistance.dto.ListaViajeItem
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment
import java.util.Hashtable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The travel tools (helper, sizes, expenses, converter, translator, packing lists), caring for the world and the news, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TravelToolsTest {

    /**
     * Set by start; every helper reads views through it, so start must run before them.
     */
    private lateinit var activity: MainActivity

    @After
    fun clear() {
        // An empty configuration replaces the one start set, so no service entry carries over to
        // the next test.
        ConfigurationManager.getInstance().update(Hashtable<String, String>())
        // Removing every stored expense and packing list keeps one test's data out of the next,
        // the restart test's saved list included.
        listOf(ListaViaje::class.java, Gastos::class.java).forEach { DataStore.getInstance().removeAll(it) }
    }

    /** MainActivity reads the service settings from the ConfigPRD configuration, as at the start. */
    private fun start(vararg configs: Triple<String, String, String>) {
        // Each triple becomes one JSON object with a 1-based id, and with no triples the result is
        // []. Values go in unescaped, so none may contain a double quote.
        val json = configs.mapIndexed { i, (name, url, value) ->
            """{"id": ${i + 1}, "ConfigName": "$name", "ConfigURL": "$url", "Config": "$value"}"""
        }.joinToString(",", "[", "]")
        ConfigurationManager.getInstance().update(Hashtable(mapOf("ConfigPRD" to json)))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle(until: () -> Boolean = { true }): Boolean {
        // A 20-second real-time limit, because the StubServers answer on their own threads.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The condition is checked after each slice. The default condition holds at once, so a
            // bare idle() is a single 50 ms step.
            if (until()) return true
            Thread.sleep(10)
        }
        // Returns false on timeout; callers wrap the call in assertTrue so that the test fails.
        return false
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun open(screen: SCREEN, args: Bundle? = null): Fragment? {
        activity.navigateToScreen(screen, args)
        idle()
        // The container's fragment after one idle step, by which time the navigation transaction
        // has run.
        return current()
    }

    /**
     * The type comes from the call site; a wrong one throws ClassCastException where the result is
     * used.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Types into the open CustomDialogFragment and confirms it. */
    private fun confirmDialog(text: String) {
        // The last CustomDialogFragment is the one just opened. Its Dialog holds the name field
        // and the OK button.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomDialogFragment>().last().dialog!!
        dialog.findViewById<EditText>(R.id.dialog_nombre_edittext).setText(text)
        dialog.findViewById<View>(R.id.dialog_ok_button).performClick()
        idle()
    }

    /**
     * Builds a fresh row view from the adapter rather than the one on screen; clicks on its
     * children still run the listeners that the adapter set.
     */
    private fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list)

    @Test
    fun theSizeTablesComeFromTheRawResources() {
        start()
        open(SCREEN.SIZES)
        val tree = view<ViewGroup>(R.id.tvRoot)
        // Three top-level nodes; the first is the clothing one, recognised by its icon.
        assertEquals(3, tree.childCount)
        val clothes = tree.getChildAt(0) as com.prirevio.universalassistance.ui.views.TreeViewNode
        assertEquals(R.drawable.sizes_ic_clothes, clothes.nodeData.iconResId)
        val women = (clothes.findViewById<ViewGroup>(R.id.tvn_childrenContainer)).getChildAt(0)
        // The clothing node's first child is tapped on its header, which opens the size table
        // screen.
        tap(women.findViewById(R.id.tvn_headerContainer))

        assertTrue(current() is SizesDataFragment)
        // The table is loaded as HTML text, which the WebView's shadow keeps for reading back.
        val html = shadowOf(view<WebView>(R.id.sizesData_wb)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<th>Argentina</th>") && html.contains("border-collapse"))
    }

    private fun tap(target: View) {
        val now = SystemClock.uptimeMillis()
        // The coordinates are local to target, and the events go straight to it, bypassing the
        // parents' hit testing. Up follows down 50 ms later.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun expensesAreAddedEditedTotalledAndRemoved() {
        start()
        open(SCREEN.ADMINISTRADOR_GASTOS)
        assertEquals(View.VISIBLE, view<View>(R.id.administrador_gastos_empty_view).visibility)
        // The default button creates five categories, from which the food one is picked by name.
        click(R.id.administrador_gastos_default_button)
        val lists = view<ListView>(R.id.administrador_gastos_recyclerview)
        assertEquals(5, lists.adapter.count)
        val food = (0 until lists.adapter.count).map { lists.adapter.getItem(it) as Gastos }.single { it.nombre == "Gastronomía" }

        // The edit screen takes the category's id and title. Each pass opens it afresh, and saving
        // returns to the category's item list.
        val args = Bundle().apply { putString("gastoID", food.id); putString("titulo", food.nombre) }
        for ((name, amount) in listOf("Cena" to "30.50", "Almuerzo" to "12.25")) {
            open(SCREEN.EDITAR_GASTOS, args)
            view<EditText>(R.id.editar_gastos_nombre_edittext).setText(name)
            view<EditText>(R.id.editar_gastos_monto_edittext).setText(amount)
            view<EditText>(R.id.editar_gastos_responsable_edittext).setText("Ana")
            view<EditText>(R.id.editar_gastos_fecha_edittext).setText("05/01/2025")
            click(R.id.editar_gastos_button_ok)
            assertTrue(current() is AdministradorGastosItemFragment)
        }
        val totals = view<ViewGroup>(R.id.administrador_gastos_totales_recyclerview)
        // 30.50 + 12.25 = 42.75, shown after the u$s prefix in the first total row.
        assertEquals("u\$s 42.75", (totals.getChildAt(0) as TextView).text.toString())

        // Editing the dinner, then removing the lunch.
        val items = view<ListView>(R.id.administrador_gastos_recyclerview)
        // The list is looked up again because saving rebuilt the screen.
        val dinner = (0 until items.adapter.count).first { (items.adapter.getItem(it) as com.prirevio.universalassistance.dto.GastoItem).nombre == "Cena" }
        row(items, dinner).findViewById<View>(R.id.gastos_container).performClick()
        idle()
        assertTrue(current() is EditarGastosFragment)
        assertEquals("05/01/2025", view<EditText>(R.id.editar_gastos_fecha_edittext).text.toString())
        view<EditText>(R.id.editar_gastos_monto_edittext).setText("40")
        click(R.id.editar_gastos_button_ok)
        // The dinner changed from 30.50 to 40, so the total is 40 + 12.25 = 52.25.
        assertEquals("u\$s 52.25", (view<ViewGroup>(R.id.administrador_gastos_totales_recyclerview).getChildAt(0) as TextView).text.toString())

        val lunchRow = view<ListView>(R.id.administrador_gastos_recyclerview).let { l ->
            row(l, (0 until l.adapter.count).first { (l.adapter.getItem(it) as com.prirevio.universalassistance.dto.GastoItem).nombre == "Almuerzo" })
        }
        lunchRow.findViewById<View>(R.id.gastos_container).performClick()
        idle()
        click(R.id.editar_gastos_button_delete)
        // The category is read back from the data store: only the dinner is left, and its single
        // total is 40.
        val kept = DataStore.getInstance().getObject(food.id, Gastos::class.java)
        assertEquals(listOf("Cena"), kept.gastoItemDTOList.map { it.nombre })
        // toPlainString gives the amount without exponent notation.
        assertEquals("40", kept.montoTotalList.single().monto.toPlainString())
    }

    @Test
    fun caringForTheWorldShowsEachImageWithItsDot() {
        start()
        open(SCREEN.CUIDAMOS_MUNDO)
        val pager = view<ViewPager>(R.id.cuidamos_mundo_viewpager)
        val dots = view<LinearLayout>(R.id.cuidamos_mundo_linearlayout_container)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, dots.childCount)

        // Clicking the third dot moves the pager to index 2.
        dots.getChildAt(2).performClick()
        idle()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theTravelHelperFromTheSideMenuOpensEachTool() {
        StubServers.start("currency", "ua.currency.url", "") // the converter reads this address once a run
        start()
        activity.navigationDrawer.travelOrganizerItem.performClick()
        idle()
        assertTrue(current() is AyudanteViajeFragment)
        // The tools are listed in the order of the helper's buttons. After the first, the helper
        // is reopened, because each button leaves it.
        listOf(ListaViajeFragment::class.java, AdministradorGastosFragment::class.java, CurrencyConverterFragment::class.java,
            TranslateFragment::class.java, SizesFragment::class.java, IcovidFragment::class.java).forEachIndexed { i, tool ->
            if (i > 0) open(SCREEN.AYUDANTE_VIAJE)
            view<ViewGroup>(R.id.ayudante_viaje_buttons).getChildAt(i).performClick()
            idle()
            assertEquals(tool, current()!!.javaClass)
        }
    }

    @Test
    fun theConverterListsTheCurrenciesIgnoresAnEmptyAmountAndConverts() {
        val server = StubServers.start("currency", "ua.currency.url", "")
        // The converter's entry holds the server address, ending in the app_id parameter, and the
        // key.
        start(Triple("ConvertKey", server + "latest.json?app_id=", "test-key"))
        open(SCREEN.CURRENCY_CONVERTER)
        val from = view<Spinner>(R.id.spinner_currency_from)
        // The spinners fill once the currency list arrives, so this waits for an adapter.
        assertTrue(idle { from.adapter != null })
        assertEquals("USD" to "ARS", (from.selectedItem as Currency).id to (view<Spinner>(R.id.spinner_currency_to).selectedItem as Currency).id)

        click(R.id.button_convert)
        // With no amount, no dialog is left showing and the result stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", view<TextView>(R.id.textview_convert).text.toString())

        view<EditText>(R.id.editText_currency).setText("10")
        click(R.id.button_convert)
        // The conversion is answered asynchronously, so this waits for the text.
        assertTrue(idle { view<TextView>(R.id.textview_convert).text.isNotEmpty() })
        assertEquals("10,000 ARS", view<TextView>(R.id.textview_convert).text.toString())
    }

    @Test
    fun theTranslatorTranslatesBetweenTheChosenLanguages() {
        val server = StubServers.start("translate", "ua.translate.url", "translate/")
        // Both translate entries hold the key Base64-encoded.
        val key = Base64.encodeToString("test-key".toByteArray(), Base64.NO_WRAP)
        start(Triple("translateLanguaje_key", server + "languages?key=", key), Triple("translate_key", server + "translate?key=", key))
        open(SCREEN.TRANSLATE)
        val from = view<Spinner>(R.id.spinner_language_from)
        val to = view<Spinner>(R.id.spinner_language_to)
        assertTrue(idle { from.adapter != null })
        assertEquals(listOf("Inglés", "Español", "Portugués"), (0 until from.count).map { from.getItemAtPosition(it).toString() })

        // From Español (position 1) to Portugués (position 2), as listed above.
        from.setSelection(1)
        to.setSelection(2)
        idle()
        view<EditText>(R.id.editText_translate).setText("Hola mundo")
        click(R.id.button_translate)
        assertTrue(idle { view<TextView>(R.id.textview_translate).text.isNotEmpty() })
        assertEquals("Olá mundo", view<TextView>(R.id.textview_translate).text.toString())
    }

    @Test
    fun packingListsAreCreatedFilledCheckedEmptiedAndKeptAcrossARestart() {
        start()
        open(SCREEN.LISTA_VIAJE)
        // Six lists are there before any is added.
        assertEquals(6, view<ListView>(R.id.lista_viaje_recyclerView).adapter.count)
        // The toolbar's add item opens the new list form, where a camera option, a green colour
        // and a title are chosen before OK.
        shadowOf(activity).clickMenuItem(R.id.action_add)
        idle()
        click(R.id.nueva_lista_viaje_camera)
        click(R.id.nueva_lista_viaje_color_green)
        view<EditText>(R.id.nueva_lista_titulo).setText("Valija")
        click(R.id.footer_ok_button)

        val lists = view<ListView>(R.id.lista_viaje_recyclerView)
        // single fails unless exactly one list has that title, so the new list was added once.
        val mine = (0 until lists.count).single { (lists.adapter.getItem(it) as ListaViaje).nombre == "Valija" }
        row(lists, mine).findViewById<View>(R.id.lista_viaje_container).performClick()
        idle()
        assertTrue(current() is EditarListaViajeFragment)
        for (name in listOf("Pasaporte", "Cargador")) {
            shadowOf(activity).clickMenuItem(R.id.action_add)
            idle()
            confirmDialog(name)
        }
        // Row 0 is Pasaporte, the first item added; checking it and deleting removes it, leaving
        // one item.
        row(view(R.id.lista_viaje_recyclerView), 0).findViewById<CheckBox>(R.id.lista_viaje_checkbox).performClick()
        click(R.id.lista_viaje_delete_button)
        assertEquals(1, view<ListView>(R.id.lista_viaje_recyclerView).count)

        // The lists are kept in the app's files: after a restart, MainActivity finds them as they were left.
        val id = (lists.adapter.getItem(mine) as ListaViaje).id
        // The id was read from the adapter captured before the restart. After newProcess, the edit
        // screen opens directly with that id and title.
        HostedApplication.newProcess()
        start()
        open(SCREEN.EDITAR_LISTA_VIAJE, Bundle().apply { putString("lista_viaje_id", id); putString("arg_title", "Valija") })
        val items = view<ListView>(R.id.lista_viaje_recyclerView)
        // Only Cargador, left unchecked, remained before the restart.
        assertEquals(listOf("Cargador"), (0 until items.count).map { (items.adapter.getItem(it) as ListaViajeItem).nombre })
    }

    @Test
    fun newsShowEachItemWithItsImageAndAPushActionOpensItsItem() {
        // The server's JSON holds three promotions, two with value 2 and one with value 3. use
        // closes the server when the block ends.
        UbikaServer("""{"program": 54, "promotions": [
            {"idPromo": 11, "valores": [2], "nombrePromo": "Equipaje", "descHtml": "<p>Pesá tu valija</p>", "destaqueImagen": "images/equipaje.png"},
            {"idPromo": 12, "valores": [2], "nombrePromo": "Vacunas", "descHtml": "<p>Revisá tus vacunas</p>", "destaqueImagen": "images/vacunas.png"},
            {"idPromo": 13, "valores": [3], "nombrePromo": "Luggage", "descHtml": "<p>Weigh your bag</p>"}]}""").use {
            start()
            // Each pass reaches the news one way and names the page expected and its title. Opened
            // from the screen factory, the news starts at page 0; the push for item 12 opens at
            // page 1.
            for ((screen, page, name) in listOf(Triple({ open(SCREEN.NOVEDADES) }, 0, "Equipaje"),
                Triple({ ActionManagerUbika.getInstance().execute(Action("CUSTOM", "Novedades 12", Action.TYPE_PUSH)) }, 1, "Vacunas"))) {
                screen()
                idle()
                val pager = view<ViewPager>(R.id.novedades_destacados_items)
                assertTrue(idle { pager.adapter != null })
                // Only the two promotions with value 2 are paged.
                assertEquals(2, pager.adapter!!.count)
                assertEquals(page, pager.currentItem)
                val item = (pager.adapter as FragmentStatePagerAdapter).getItem(page).requireView()
                assertEquals(name, item.findViewById<TextView>(R.id.name_novedades_textView).text.toString())
                // The image loads asynchronously, so this waits for a drawable; once it is set,
                // the progress bar is gone.
                assertTrue(idle { item.findViewById<ImageView>(R.id.novedades_imageView).drawable != null })
                assertEquals(View.GONE, item.findViewById<View>(R.id.novedades_item_progressbar).visibility)
            }
        }
    }
}
