/*
 * Pairs a TextInputLayout with its EditText so both are handled as one input.
 */
package com.prirevio.universalassistance.model

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

data class InputPassenger(val inputTextInputLayout: TextInputLayout, val editText: EditText)
