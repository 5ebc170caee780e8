@file:JvmName("ActivityKt")

package com.prirevio.universalassistance.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the toolbar (or the content root when getToolbar returns null) for the status bar, and
 * margins the root for the other system bars.
 */
fun Activity.applyToolbarInsets(getToolbar: () -> View?) {
    var toolbarHeight: Int? = null

    ViewCompat.setOnApplyWindowInsetsListener(
        window.decorView.findViewById<View>(android.R.id.content)!!
    ) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Ajustar toolbar si existe
        getToolbar()?.let { toolbar ->
            val params = toolbar.layoutParams

            // Guardar altura original la primera vez
            if (toolbarHeight == null) {
                // The height is captured on the first pass only, so repeated inset dispatches keep
                // adding insets.top to the same base instead of growing the toolbar each time.
                toolbarHeight = params.height
            }

            // A negative stored height (match_parent or wrap_content) is kept as-is, since the
            // top padding already makes room for the inset.
            val baseHeight = toolbarHeight ?: 0
            params.height = if (baseHeight < 0) baseHeight else baseHeight + insets.top
            toolbar.layoutParams = params
            toolbar.setPadding(
                toolbar.paddingLeft,
                insets.top,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )
        } ?: run {
            // Fallback: si no hay toolbar, aplicar margen superior al root
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.top
                v.layoutParams = this
            }
        }

        // Aplicar márgenes laterales+inferior al root
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = insets.left
            bottomMargin = insets.bottom
            rightMargin = insets.right
            v.layoutParams = this
        }

        // Consuming the insets stops them reaching child views, which would otherwise pad a second
        // time.
        WindowInsetsCompat.CONSUMED
    }
}
