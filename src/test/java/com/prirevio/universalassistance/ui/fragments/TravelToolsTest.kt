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
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.prirevio.ubika.UbikaServer
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Gastos
import com.prirevio.universalassistance.dto.ListaViaje
import com.prirevio.universalassistance.dto.ListaViajeItem
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.dialog.CustomDialogFragment
import java.util.Hashtable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 13: the size tables, the expense manager and caring for the world, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TravelToolsTest {

    private lateinit var activity: MainActivity

    @After
    fun clear() {
        ConfigurationManager.getInstance().update(Hashtable<String, String>())
        listOf(ListaViaje::class.java, Gastos::class.java).forEach { DataStore.getInstance().removeAll(it) }
    }

    /** MainActivity reads the service settings from the ConfigPRD configuration, as at the start. */
    private fun start(vararg configs: Triple<String, String, String>) {
        val json = configs.mapIndexed { i, (name, url, value) ->
            """{"id": ${i + 1}, "ConfigName": "$name", "ConfigURL": "$url", "Config": "$value"}"""
        }.joinToString(",", "[", "]")
        ConfigurationManager.getInstance().update(Hashtable(mapOf("ConfigPRD" to json)))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle(until: () -> Boolean = { true }): Boolean {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun open(screen: SCREEN, args: Bundle? = null): Fragment? {
        activity.navigateToScreen(screen, args)
        idle()
        return current()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Types into the open CustomDialogFragment and confirms it. */
    private fun confirmDialog(text: String) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomDialogFragment>().last().dialog!!
        dialog.findViewById<EditText>(R.id.dialog_nombre_edittext).setText(text)
        dialog.findViewById<View>(R.id.dialog_ok_button).performClick()
        idle()
    }

    private fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list)

    @Test
    fun theSizeTablesComeFromTheRawResources() {
        start()
        open(SCREEN.SIZES)
        val tree = view<ViewGroup>(R.id.tvRoot)
        assertEquals(3, tree.childCount)
        val clothes = tree.getChildAt(0) as com.prirevio.universalassistance.ui.views.TreeViewNode
        assertEquals(R.drawable.sizes_ic_clothes, clothes.nodeData.iconResId)
        val women = (clothes.findViewById<ViewGroup>(R.id.tvn_childrenContainer)).getChildAt(0)
        tap(women.findViewById(R.id.tvn_headerContainer))

        assertTrue(current() is SizesDataFragment)
        val html = shadowOf(view<WebView>(R.id.sizesData_wb)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<th>Argentina</th>") && html.contains("border-collapse"))
    }

    private fun tap(target: View) {
        val now = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun expensesAreAddedEditedTotalledAndRemoved() {
        start()
        open(SCREEN.ADMINISTRADOR_GASTOS)
        assertEquals(View.VISIBLE, view<View>(R.id.administrador_gastos_empty_view).visibility)
        click(R.id.administrador_gastos_default_button)
        val lists = view<ListView>(R.id.administrador_gastos_recyclerview)
        assertEquals(5, lists.adapter.count)
        val food = (0 until lists.adapter.count).map { lists.adapter.getItem(it) as Gastos }.single { it.nombre == "Gastronomía" }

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
        assertEquals("u\$s 42.75", (totals.getChildAt(0) as TextView).text.toString())

        // Editing the dinner, then removing the lunch.
        val items = view<ListView>(R.id.administrador_gastos_recyclerview)
        val dinner = (0 until items.adapter.count).first { (items.adapter.getItem(it) as com.prirevio.universalassistance.dto.GastoItem).nombre == "Cena" }
        row(items, dinner).findViewById<View>(R.id.gastos_container).performClick()
        idle()
        assertTrue(current() is EditarGastosFragment)
        view<EditText>(R.id.editar_gastos_monto_edittext).setText("40")
        click(R.id.editar_gastos_button_ok)
        assertEquals("u\$s 52.25", (view<ViewGroup>(R.id.administrador_gastos_totales_recyclerview).getChildAt(0) as TextView).text.toString())

        val lunchRow = view<ListView>(R.id.administrador_gastos_recyclerview).let { l ->
            row(l, (0 until l.adapter.count).first { (l.adapter.getItem(it) as com.prirevio.universalassistance.dto.GastoItem).nombre == "Almuerzo" })
        }
        lunchRow.findViewById<View>(R.id.gastos_container).performClick()
        idle()
        click(R.id.editar_gastos_button_delete)
        val kept = DataStore.getInstance().getObject(food.id, Gastos::class.java)
        assertEquals(listOf("Cena"), kept.gastoItemDTOList.map { it.nombre })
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

        dots.getChildAt(2).performClick()
        idle()
        assertEquals(2, pager.currentItem)
    }

}
