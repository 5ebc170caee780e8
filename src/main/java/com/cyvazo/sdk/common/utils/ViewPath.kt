/*
 * Builds a path by walking parent links up from a view and inserting one step at the front per
 * level, then joins the steps with slashes for display.
 */
package com.cyvazo.sdk.common.utils

import android.view.View
import android.view.ViewGroup

/**
 * Where a view sits in its hierarchy: one "ClassName[index]" step per level, from the root down.
 */
class ViewPath(val steps: List<String>) {

    override fun toString() = steps.joinToString("/")

    companion object {
        fun create(view: View): ViewPath {
            val steps = ArrayList<String>()
            var current: View = view
            while (true) {
                // A parent that is not a ViewGroup, such as the root's, ends the walk and counts
                // as index 0. For example, a Button that is the third child of a root LinearLayout
                // gives LinearLayout[0]/Button[2].
                val parent = current.parent as? ViewGroup
                val index = parent?.indexOfChild(current) ?: 0
                steps.add(0, current.javaClass.simpleName + "[" + index + "]")
                current = parent ?: break
            }
            return ViewPath(steps)
        }
    }
}
