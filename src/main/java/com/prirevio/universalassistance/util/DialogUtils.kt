/*
 * Builds and shows a modal popup from the PopErrorBinding layout, with a title, a body, one button
 * and an icon, on a transparent dialog window. showErrorPopup fills it from string resources,
 * renders the body as HTML and always makes it non-cancelable. Pressing the button runs the
 * callback on the UI thread and then dismisses the dialog. Any exception while building or showing
 * the popup is swallowed, so no dialog appears in that case.
 */
package com.prirevio.universalassistance.util

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.PopErrorBinding

object DialogUtils {

    fun showPopup(
        activity: Activity,
        title: CharSequence,
        body: CharSequence,
        buttonText: CharSequence = activity.getString(R.string.button_ok),
        onAccept: () -> Unit,
        bCancelable: Boolean = false,
        iR: Int = R.drawable.ic_icon_error
    ) {

        try {
            val binding: PopErrorBinding = PopErrorBinding.inflate(LayoutInflater.from(activity))

            binding.firstText.text = title
            binding.secondText.text = body
            binding.acceptButton.text = buttonText
            binding.image.setImageResource(iR)

            ResourcesCompat.getFont(activity, R.font.poppins_semibold)?.let {
                binding.acceptButton.setTypeface(it, Typeface.BOLD)
            }

            val dialog = AlertDialog.Builder(activity)
                .setView(binding.root)
                .create()
            dialog.setCancelable(bCancelable)

            // Clearing the window background leaves only the inflated layout visible, without the
            // default dialog panel.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.acceptButton.setOnClickListener {
                try {
                    activity.runOnUiThread {
                        onAccept()
                    }
                } finally {
                    // Dismissal sits in finally so the dialog closes even if the callback throws;
                    // since clicks already arrive on the UI thread, onAccept runs at once.
                    dialog.dismiss()
                }
            }

            dialog.show()
        } catch (e: Exception) {
        }
    }



    fun showErrorPopup(
        activity: Activity,
        firstTextId: Int = R.string.pop_up_error_something,
        secondTextId: Int = R.string.body_error_pop_up,
        buttonTextId: Int = R.string.btn_error_pop_up,
        onAccept: () -> Unit
    ) {
        val title = activity.getString(firstTextId)
        // Markup in the string resource becomes styled text rather than showing as raw tags.
        val body = HtmlCompat.fromHtml(activity.getString(secondTextId), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val buttonText = activity.getString(buttonTextId)

        showPopup(
            activity = activity,
            title = title,
            body = body,
            buttonText = buttonText,
            onAccept =  onAccept,
            bCancelable = false
        )
    }
}
