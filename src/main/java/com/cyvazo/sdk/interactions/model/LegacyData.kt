/*
 * Builds the older-format record that a listener may receive alongside an Interaction.
 */
package com.cyvazo.sdk.interactions.model

import android.view.View
import com.cyvazo.sdk.common.utils.ViewPath

/**
 * The older event format: the root view's class and the path of the view concerned.
 */
class LegacyData(val rootClassName: String, val viewPath: ViewPath?) {

    companion object {
        /**
         * The root is named by its full class name and the path by simple names. A null newFocus
         * gives a null path, as when focus is only lost.
         */
        fun fromFocusChange(rootView: View, newFocus: View?): LegacyData =
            LegacyData(rootView.javaClass.name, newFocus?.let { ViewPath.create(it) })
    }
}
