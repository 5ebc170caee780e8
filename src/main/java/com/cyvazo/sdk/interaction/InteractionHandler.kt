/*
 * Base for interaction handlers in which every lifecycle, attach, detach and input hook is an
 * empty default. Each subclass overrides only the events it reports and sends results through the
 * shared listener.
 */
package com.cyvazo.sdk.interaction

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.cyvazo.sdk.interactions.Interactions
import com.cyvazo.sdk.interactions.OnInteractionListener

internal abstract class InteractionHandler(listener: Interactions.InteractionListener) {

    /**
     * Subclasses call onInteraction on this to emit what they detect.
     */
    val listener: OnInteractionListener = listener

    open fun onActivityCreated(activity: Activity) {
    }

    open fun onActivityDestroyed(activity: Activity) {
    }

    open fun onActivityPaused(activity: Activity) {
    }

    open fun onActivityResumed(activity: Activity) {
    }

    open fun onViewDetached(rootView: View) {
    }

    open fun onViewAttached(rootView: View) {
    }

    open fun onKeyEvent(rootView: View, event: KeyEvent) {
    }

    open fun onTouchEvent(rootView: View, event: MotionEvent) {
    }

    open fun onGestureEvent(rootView: View, target: View?, event: MotionEvent) {
    }
}
