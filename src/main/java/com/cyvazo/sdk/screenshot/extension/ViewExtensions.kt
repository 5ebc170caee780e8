/*
 * Stores the flag as a view tag under its own resource id, so the view's other tags stay
 * untouched.
 */
package com.cyvazo.sdk.screenshot.extension

import android.view.View
import com.cyvazo.sdk.interaction.R

/** Marks the view to be left out of recorded screenshots. */
fun View.setInvisibleForScreenshot(invisible: Boolean) {
    setTag(R.id.sl_tag_invisible_screenshot, invisible)
}
