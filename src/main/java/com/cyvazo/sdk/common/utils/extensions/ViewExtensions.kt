/*
 * Helpers that reach an activity's root view, a view's owning activity, and the window manager
 * from any context.
 */
package com.cyvazo.sdk.common.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager

/** The activity's window root view, null before the window has a decor view. */
val Activity.rootView: View?
    get() = window?.peekDecorView()?.rootView

/** The activity the view's context belongs to, through any context wrappers. */
val View.activity: Activity?
    get() {
        // Unwraps base contexts until an Activity turns up. A null context or one that is not a
        // ContextWrapper, such as the innermost base, ends the walk with null.
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
