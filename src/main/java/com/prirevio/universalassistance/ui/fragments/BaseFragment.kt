/*
 * Base screen for the screens a BaseActivity hosts. On resume it registers itself as the host's
 * Back handler, sets the action-bar title and locks or unlocks the drawer, so each subclass only
 * overrides title() and hideNavigavtionDrawer(). Navigation goes through the host activity. The
 * alerts menu item reads an unread flag that setAlertState stores in Preferences, and the menu
 * rebuild picks it up. The assistance request is kept as keys in the general preferences, which
 * clearData and clearDataPerson remove. onAttach fills the lateinit fields, so they can be read
 * only after the screen is attached.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.prirevio.common.ui.dlg.Dlg1Button
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.Listener.Listener
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.BaseActivity
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.EquipmentOnboardingActivity
import com.prirevio.universalassistance.util.DialogUtils
import com.prirevio.universalassistance.util.Utils
import java.util.Locale

/**
 * Base of the screens that BaseActivity hosts in its container: each gives its title and whether
 * the drawer is hidden, and gets Back from the activity while it is shown. Holds the navigation,
 * progress, message and coverage helpers the screens share.
 */
open class BaseFragment : Base(), BaseActivity.OnBackPressedListener {

    /** String resource of the action-bar title; 0 leaves the title as it is. */
    open fun title(): Int = 0

    /** True locks the navigation drawer closed while this screen is shown. */
    open fun hideNavigavtionDrawer(): Boolean = false

    /** Back with nothing of its own to do returns to the previous screen, or else to home. */
    override fun onBackPressed(context: Context) {
        // popBackStack is asynchronous: the previous screen returns after this call ends. With
        // nothing stacked, home replaces this screen.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            showScreen(ScreenFactory.SCREEN.INICIO, null)
        }
    }

    /**
     * Registering here, not at creation, means the screen resumed last gets Back. Hosts other than
     * BaseActivity get none of this setup.
     */
    override fun onResume() {
        super.onResume()
        val host = activity as? BaseActivity ?: return
        host.setOnBackPressedListener(this)
        if (title() != 0) host.showTitleRes(title())
        // The lock mode is set on every resume in both directions, because the screen shown before
        // may have locked the drawer.
        host.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(
            if (hideNavigavtionDrawer()) DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    // ---- navigation, through the host activity ----

    /** Replaces the current screen; Back does not return to it. */
    fun showScreen(screen: ScreenFactory.SCREEN, params: Bundle?) {
        (activity as? BaseActivity)?.navigateToScreen(screen, params)
    }

    /** Opens the screen on the back stack, so Back returns here. */
    fun showScreenAddStack(screen: ScreenFactory.SCREEN, params: Bundle?) {
        (activity as? BaseActivity)?.showScreenWithBackStack(screen, params)
    }

    /** Replaces the current screen with a transition and no back-stack entry. */
    fun showScreenAnimationSlide(screen: ScreenFactory.SCREEN, params: Bundle?) {
        (activity as? BaseActivity)?.replaceScreen(screen, params)
    }

    /** Starts the baggage-help flow; the host reads whether the voucher is annual. */
    fun goToEquipmentOnboarding(isVoucherAnual: Boolean) {
        // The launched activity reads the flag under "is_voucher_anual". requireContext throws if
        // the screen is detached.
        val intent = Intent(requireContext(), EquipmentOnboardingActivity::class.java)
        intent.putExtra("is_voucher_anual", isVoucherAnual)
        startActivity(intent)
    }

    fun openEmailApp(email: String) {
        // ACTION_SENDTO with a mailto URI is answered only by apps that handle e-mail.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    // ---- action bar ----

    fun hiddenBack(hidden: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!hidden)
    }

    /** Sets the end margin, in pixels, of the action bar's title. */
    fun setTitleMarginEnd(margin: Int) {
        // Works only when the action bar uses a custom view holding tvTitle; otherwise nothing
        // changes.
        val title = (activity as? AppCompatActivity)?.supportActionBar?.customView
            ?.findViewById<TextView>(R.id.tvTitle) ?: return
        (title.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = margin
            // Assigning layoutParams back requests a new layout; changing the margin alone would
            // not redraw the title.
            title.layoutParams = it
        }
    }

    /** The action bar's menu while this screen fills it, for showAlertButton. */
    private var optionsMenu: Menu? = null

    /** Stores whether there are unread alerts (the preference "notification"). */
    fun setAlertState(unread: Boolean) {
        // Invalidating makes the menu rebuild, so the alerts item can take the matching icon.
        Preferences(requireContext()).set("notification", unread)
        activity?.invalidateOptionsMenu()
    }

    /** Has the action bar's menu built again, so that the alerts item shows the stored state. */
    fun updateIconAlert() {
        // Without setHasOptionsMenu(true), the fragment's onCreateOptionsMenu is never called, and
        // optionsMenu stays null.
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is kept so showAlertButton can add to it later; until this runs, optionsMenu is
        // null.
        optionsMenu = menu
    }

    /** Adds the alerts item, whose icon tells whether unread messages wait; a tap opens the message centre. */
    fun showAlertButton() {
        // A missing preference reads as no unread alerts here.
        val unread = Preferences(requireContext()).getBoolean("notification")
        // With no menu captured yet, add is not reached and the method returns without adding
        // anything.
        val item = optionsMenu?.add(Menu.NONE, R.id.actionAlert, Menu.NONE, R.string.title_actionbar_alertas)
            ?.setIcon(if (unread) R.drawable.notificationactiveicon else R.drawable.notificationicon) ?: return
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // its word beside the icon: on a narrow action bar an item shows only its icon
        item.actionView = TextView(requireContext()).apply {
            text = item.title
            setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
            setTextColor(Color.WHITE)
            // 16 dp of end padding in pixels: at density 2.0 this is 32 px.
            setPadding(0, 0, (16 * resources.displayMetrics.density).toInt(), 0)
            setOnClickListener { onOptionsItemSelected(item) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the alerts item is handled here; every other item goes to the default handling.
        if (item.itemId != R.id.actionAlert) return super.onOptionsItemSelected(item)
        showScreenAddStack(ScreenFactory.SCREEN.ALERTS, null)
        return true
    }

    // ---- progress ----

    /** Shows the progress view and loops its animation until closeProgress; visible is for its "few seconds" text. */
    fun showProgress(view: View, visible: Int) {
        // visible is a View visibility constant, such as View.GONE to hide the "few seconds" text.
        view.findViewById<TextView>(R.id.txt_few_second)?.visibility = visible
        view.visibility = View.VISIBLE
        val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)
        // The animation is loaded by file name from the app's assets.
        animationView.setAnimation("animation_progress.json")
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }

    fun closeProgress(view: View) {
        // Cancelling stops the infinite loop that showProgress started, so it does not keep
        // running while the view is hidden.
        view.findViewById<LottieAnimationView>(R.id.animationView)?.cancelAnimation()
        view.visibility = View.GONE
    }

    // ---- messages ----

    fun showMessageError(message: String?) {
        // Without an activity, requireActivity would throw, so a detached screen shows nothing.
        if (activity == null) return
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun toastMessageError(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showUnexpectedError(e: Exception) {
        e.printStackTrace()
        // The popup needs an attached activity; the empty lambda means closing it does nothing
        // further.
        if (isAdded) DialogUtils.showErrorPopup(requireActivity()) {}
    }

    fun showPopupError(context: Context) {
        (context as? Activity)?.let { DialogUtils.showErrorPopup(it) {} }
    }

    fun showMessageCoberturaExpiroListenner(message: String?, listener: Dlg1Button.Listener) {
        showMessageListener(message, listener)
    }

    /** Location is off: the message opens the location settings. */
    fun showNotLocationActivatedDialog() {
        // The trailing lambda runs when the message is accepted and opens the system location
        // settings.
        showMessageListener(getString(R.string.location_rationale)) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /** Tells that quoting is not offered in the given country. */
    fun showPopupNotAvailableSale(location: String?) {
        // The dialog can be closed by Back, by accept or by close; each of them only dismisses it.
        val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.pop_up_not_available_sale)
        dialog.show()
        dialog.findViewById<TextView>(R.id.txt_name_country).text = location
        dialog.findViewById<View>(R.id.btn_accept).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btn_close).setOnClickListener { dialog.dismiss() }
    }

    // ---- coverage ----

    /**
     * The kinds of coverage among the stored vouchers: "empresarial" (corporate), "particular"
     * (a corporate-particular voucher or a plain "Voucher"), "ambos" when both, "" when none.
     */
    fun cargarDatosCoberturas(benefits: Beneficios?): String {
        var empresarial = false
        var particular = false
        // Types are trimmed and lower-cased with Locale.ROOT, so " Voucher " counts as particular.
        // Other types are ignored. Null benefits or a null list gives "". For example, types
        // "Voucher" and "Cobertura Corporativa Empresarial" set both flags and return "ambos".
        benefits?.consultarVouchers?.forEach { voucher ->
            when (voucher.Type?.trim()?.lowercase(Locale.ROOT)) {
                "cobertura corporativa empresarial" -> empresarial = true
                "cobertura corporativa particular", "voucher" -> particular = true
            }
        }
        return when {
            empresarial && particular -> "ambos"
            empresarial -> "empresarial"
            particular -> "particular"
            else -> ""
        }
    }

    /**
     * With both a corporate-particular voucher and a plain "Voucher", and the question required,
     * asks whether the user is travelling, stores the answer in ParticularViaje, then calls the
     * listener, and returns true. Otherwise returns false and the caller goes on.
     */
    fun dosParticulares(listener: Listener, benefits: Beneficios?): Boolean? {
        // Null benefits or a null voucher list gives false. Vouchers with a null Type are left out
        // of the comparison.
        val types = benefits?.consultarVouchers?.mapNotNull { it.Type?.trim()?.lowercase(Locale.ROOT) }
            ?: return false
        // Both kinds must be present, and QuestionRequired must be exactly "Y"; "y" or null skips
        // the question.
        if (!(types.contains("cobertura corporativa particular") && types.contains("voucher")) ||
            benefits.QuestionRequired != "Y"
        ) return false
        val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so the listener is reached only through one of the two
        // answers.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_estas_de_viaje)
        dialog.show()
        // commit writes the answer synchronously before the listener runs, so the next step
        // already reads it.
        val answer = { value: String ->
            Utils.getGeneralPreferences(requireContext()).edit().putString("ParticularViaje", value).commit()
            dialog.dismiss()
            listener.onSuccess()
        }
        dialog.findViewById<View>(R.id.constraint_estoy_de_viaje).setOnClickListener { answer("estoy_viaje") }
        dialog.findViewById<View>(R.id.constraint_no_estoy_de_viaje).setOnClickListener { answer("no_estoy_viaje") }
        return true
    }

    /** The signed-in user's first name, else the first member's of the voucher. */
    fun selectedName(userInfo: UserInfo?, voucher: ConsultarVoucher?): String =
        userInfo?.given_name ?: voucher?.FINSMembers?.firstOrNull()?.FirstName ?: ""

    /**
     * Finds the country of the location; quoting is offered where it is the quote country. The
     * answer is stored under key and handed on with the country name and the address.
     */
    fun getLocationAndValidateForQuoteCoverageVisibility(
        location: Location,
        key: String,
        callback: (Boolean, String?, Address?) -> Unit
    ) {
        // The lookup runs on the calling thread. Any exception, or an empty result, leaves the
        // address null.
        val address = try {
            Geocoder(requireContext(), Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        val country = address?.countryName
        // With no address the country is null, and the nullable equals gives false unless
        // quoteCountry is null too. The comparison ignores case.
        val valid = country.equals(
            com.prirevio.universalassistance.util.KeysPreference.quoteCountry, ignoreCase = true)
        Preferences(requireContext()).set(key, valid)
        callback(valid, country, address)
    }

    /** Dates stored as month/day/year, shown in the given format. */
    fun formatFecha(date: String, format: String): String {
        // Missing parts become the placeholder words. For example, "03/25/2024" with "DD/MM/AAAA"
        // gives "25/03/2024", and with "dd/mm/aa" it gives "25/03/24". Any other format returns
        // the date unchanged.
        val parts = date.split("/")
        val mes = parts.getOrElse(0) { "mes" }
        val dia = parts.getOrElse(1) { "dia" }
        val anio = parts.getOrElse(2) { "anio" }
        return when (format.lowercase(Locale.ROOT)) {
            "dd/mm/aaaa" -> "$dia/$mes/$anio"
            "mm/dd/aaaa" -> "$mes/$dia/$anio"
            "dd/mm/aa" -> "$dia/$mes/${anio.substring(2, 4)}"
            "mm/dd/aa" -> "$mes/$dia/${anio.substring(2, 4)}"
            else -> date
        }
    }

    // ---- the assistance request kept in the general preferences ----

    /** Forgets the assistance request in progress, with the person's contact data. */
    fun clearData() {
        // A detached screen has no context, so nothing is removed. The writes are committed
        // synchronously.
        val editor = Utils.getGeneralPreferences(context ?: return).edit()
        for (key in listOf(
            "urgencyType", "triageDerivation", "tipoDerivacion", "address",
            "symptomPrimary", "symptomSecondary", "symptomTertiary", "fecha"
        )) editor.remove(key)
        editor.commit()
        clearDataPerson()
    }

    fun clearDataPerson() {
        // Removes only the contact keys, so it can be called alone to keep the request but drop
        // the person.
        val editor = Utils.getGeneralPreferences(context ?: return).edit()
        for (key in listOf("email", "phoneCode", "phoneNumber")) editor.remove(key)
        editor.commit()
    }

    /** The person the assistance is for, as the family screen stored it; empty when none was chosen. */
    fun getNameDataPersona(): com.prirevio.universalassistance.network.siebel.model.response.DataPerson = try {
        // The object is stored under its class name. Any exception while reading gives a new,
        // empty DataPerson.
        com.prirevio.universalassistance.dao.DataStore.getInstance().getObject(
            com.prirevio.universalassistance.network.siebel.model.response.DataPerson::class.java.name,
            com.prirevio.universalassistance.network.siebel.model.response.DataPerson::class.java
        )
    } catch (e: Exception) {
        com.prirevio.universalassistance.network.siebel.model.response.DataPerson()
    }

    // ---- the app's preferences and the host, set when the screen attaches ----

    lateinit var preferences: Preferences

    /**
     * Set only when the host is a MainActivity; under any other host, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity

    /** The screens' blocking progress dialog, made when the screen is attached. */
    lateinit var mProgressDialog: android.app.ProgressDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = Preferences(context)
        if (context is MainActivity) mainActivity = context
        // A new dialog is made on each attach, bound to that attach's context.
        mProgressDialog = android.app.ProgressDialog(context).apply { setMessage(context.getString(R.string.loading_screen_message)) }
    }
}
