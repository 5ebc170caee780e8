/*
 * Shared base for the screens hosted by EquipmentOnboardingActivity. When a subclass view is
 * created, it pushes that screen's title and back-arrow visibility into the host toolbar. It also
 * offers helpers for a looping Lottie progress overlay, dismissing the keyboard, and an error
 * pop-up whose OK button abandons the flow and returns home.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.fragments.Base

abstract class BaseEquipmentFragment : Base() {

    private val preferences: Preferences by lazy { Preferences(requireContext()) }

    private var activity: EquipmentOnboardingActivity? = null

    /**
     * Subclasses override this hook and title(). Both are read inside onViewCreated, so their
     * values must be ready before super.onViewCreated runs.
     */
    open fun showBackButton(): Boolean = true

    open fun title() = R.string.title_demora_o_perdida

    private fun bindActivity() {
        // This is a hard cast, so hosting a subclass in any other activity throws
        // ClassCastException here. A title of 0 leaves the current toolbar text unchanged.
        activity = getActivity() as EquipmentOnboardingActivity

        if (title() != 0) activity?.setTitleText(title())

        activity?.setBackButtonVisible(showBackButton())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindActivity()
    }

    /**
     * Builds the pop_error layout into an AlertDialog. The title and button text come from string
     * resources, and the body is parsed as legacy-mode HTML.
     */
    fun showErrorDialog2() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_error, null)

        val title = dialogView.findViewById<TextView>(R.id.textView80)
        val description = dialogView.findViewById<TextView>(R.id.textView81)
        val btnOk = dialogView.findViewById<Button>(R.id.btn_accept)

        title.text = getString(R.string.baggage_title_error_pop_up)
        description.text = HtmlCompat.fromHtml(
            getString(R.string.baggage_body_error_pop_up),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        btnOk.text = getString(R.string.button_ok)
        btnOk.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold), Typeface.BOLD)

        val dialog = builder.setView(dialogView).create()
        // With a transparent window background, only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Clears the shared CaseBaggage state. It then starts MainActivity with go_to_home and
        // NEW_TASK|CLEAR_TOP, finishes the host activity, and closes the dialog.
        btnOk.setOnClickListener {
            CaseBaggage.reset()
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.putExtra("go_to_home", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireContext().startActivity(intent)
            requireActivity().finish()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The given view must contain an animationView child. The animation is stopped before the
     * whole overlay is hidden.
     */
    fun closeProgress(view: View) {
        val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)
        animationView.cancelAnimation()
        view.visibility = View.GONE
    }

    /**
     * The visible argument applies only to the "few seconds" text. The overlay itself always
     * becomes VISIBLE, and the animation loops until closeProgress cancels it.
     */
    fun showProgress(view: View, visible: Int) {
        val textFewSeconds = view.findViewById<TextView>(R.id.txt_few_second)
        textFewSeconds.visibility = visible
        view.visibility = View.VISIBLE
        val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)
        animationView.setAnimation("animation_progress.json")
        animationView.playAnimation()
        animationView.repeatCount = LottieDrawable.INFINITE
    }

    /** Shows the progress view (with its "few seconds" text) for VISIBLE, closes it otherwise. */
    fun setLoadingVisibility(view: View, visibility: Int) {
        if (visibility == View.VISIBLE) showProgress(view, View.VISIBLE) else closeProgress(view)
    }

    protected fun hideKeyboard(context: Context, view: View) {
        // If the service is not an InputMethodManager, the call does nothing.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
