/*
 * Uses a tag id separate from the screenshot flag, so a view can be hidden from one kind of
 * recording but not the other.
 */
package com.cyvazo.sdk.wireframe.extension

import android.view.View
import com.cyvazo.sdk.interaction.R

/** Marks the view to be left out of recorded wireframes. */
fun View.setInvisibleForWireframe(invisible: Boolean) {
    setTag(R.id.sl_tag_invisible_wireframe, invisible)
}
