/*
 * Clears a passenger text field's error state while the user types, then marks the passenger form
 * as unsubmitted. On each change it removes the layout's error, turns suggestions off once, drops
 * a tagged custom error view and restores the blue hint colour. After each change it registers the
 * fragment's editor action listener on the field again and sets fragment.submitted to false.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.prirevio.universalassistance.R

class PassengerEditChangeWatcher(
    private val layout: TextInputLayout,
    private val text: EditText,
    private val fragment: PassengerFragment
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        layout.error = null
        layout.isErrorEnabled = false
        // The flag is added to the existing input type, keeping any class or variation set
        // earlier.
        if (text.inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS == 0) {
            text.inputType = text.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        // The hint colour is reset only when a custom error view was removed, or when the layout
        // has no children.
        if (layout.childCount > 0) {
            // A custom error view, when present, is the last child of the layout
            val mychild = layout.getChildAt(layout.childCount - 1)
            if (mychild.tag == "customError") {
                layout.removeView(mychild)
                layout.defaultHintTextColor = ColorStateList.valueOf(
                    fragment.resources.getColor(
                        R.color.blue6
                    )
                )
            }
        } else {
            layout.defaultHintTextColor = ColorStateList.valueOf(
                fragment.resources.getColor(
                    R.color.blue6
                )
            )
        }
    }

    /**
     * This runs after every edit, so the form stays unsubmitted until the fragment sets submitted
     * again.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.setEditorActionListener(text, layout)
        fragment.submitted = false
    }
}
