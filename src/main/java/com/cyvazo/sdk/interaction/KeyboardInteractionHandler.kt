/*
 * Detects the on-screen keyboard and reports its screen bounds as Keyboard interactions. The
 * handler tracks attached root views and keeps at most one KeyboardLayoutObserver, rebuilt for the
 * most recently attached root that has an activity. The observer adds two invisible windows to
 * that activity, each one pixel wide and full height: a reference window and an observer window
 * flagged to interact with the input method. On each layout change it compares their heights and
 * passes the gap, or null, to notifyBoundsChanged, which reports only changes.
 */
package com.cyvazo.sdk.interaction

import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.cyvazo.sdk.common.utils.RootViewObserver
import com.cyvazo.sdk.common.utils.extensions.activity
import com.cyvazo.sdk.common.utils.extensions.windowManager
import com.cyvazo.sdk.interactions.Interactions
import com.cyvazo.sdk.interactions.model.Interaction
import com.cyvazo.sdk.screenshot.extension.setInvisibleForScreenshot
import com.cyvazo.sdk.wireframe.extension.setInvisibleForWireframe
import java.util.LinkedList

internal class KeyboardInteractionHandler(listener: Interactions.InteractionListener) : InteractionHandler(listener) {

    /**
     * Last bounds reported; it starts null, so a first hidden state sends nothing.
     */
    private var lastBounds: Rect? = null
    private var observer: KeyboardLayoutObserver? = null
    /**
     * Reused for every getLocationOnScreen call instead of allocating on each layout.
     */
    private val screenLocation = IntArray(2)
    /**
     * Kept in attach order, and updateObserver scans it from the end.
     */
    private val rootViews = LinkedList<View>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onViewAttached(rootView: View) {
        // The observer's own windows are skipped so that adding or removing them does not feed
        // back into updateObserver.
        if (rootView.id in setOf(R.id.sl_reference_view, R.id.sl_observer_view)) {
            return
        }
        rootViews.add(rootView)
        updateObserver()
    }

    override fun onViewDetached(rootView: View) {
        if (rootView.id in setOf(R.id.sl_reference_view, R.id.sl_observer_view)) {
            return
        }
        rootViews.remove(rootView)
        updateObserver()
    }

    private fun updateObserver() {
        fun update() {
            // The old observer's windows are removed before a new one is built, so this handler
            // keeps only one pair attached.
            observer?.detachWindows()
            observer = null

            // The most recently attached root view with an activity wins
            repeat(rootViews.size) {
                val rootView = rootViews[rootViews.lastIndex - it]
                val activity = rootView.activity
                if (activity != null) {
                    observer = KeyboardLayoutObserver(activity).apply { attachWindows() }
                    // Returns from update, not from updateObserver; when no root has an activity,
                    // the observer stays null.
                    return
                }
            }
        }

        // When RootViewObserver reports removal as unsafe, the update is posted to the main looper
        // and checked again there.
        if (RootViewObserver.isSafeToRemoveRootView()) {
            update()
        } else {
            // Schedule update until it will be safe to remove RootView
            handler.removeCallbacks(::updateObserver)
            handler.post(::updateObserver)
        }
    }

    private fun notifyBoundsChanged(bounds: Rect?) {
        // Rect compares by coordinates, so repeated layout passes with the same keyboard produce
        // one event.
        if (bounds != lastBounds) {
            lastBounds = bounds

            val id = InteractionIdGenerator.generate()
            val time = System.currentTimeMillis()

            listener.onInteraction(
                Interaction.Keyboard(
                    id,
                    time,
                    bounds
                )
            )
        }
    }

    private inner class KeyboardLayoutObserver(activity: Activity) : View.OnLayoutChangeListener {

        /**
         * Alpha 0 is set below and the window is transparent, so the view draws nothing.
         */
        private val referenceView = FrameLayout(activity).apply {
            id = R.id.sl_reference_view
            setInvisibleForWireframe(true)
            setInvisibleForScreenshot(true)
        }

        private val observerView = FrameLayout(activity).apply {
            id = R.id.sl_observer_view
            setInvisibleForWireframe(true)
            setInvisibleForScreenshot(true)
        }

        init {
            referenceView.addOnLayoutChangeListener(this)
            observerView.addOnLayoutChangeListener(this)
            referenceView.alpha = 0f
            observerView.alpha = 0f
        }

        fun attachWindows() {
            // Observer window at the top right: FLAG_ALT_FOCUSABLE_IM together with
            // FLAG_NOT_FOCUSABLE makes the window behave as if it interacts with the input method,
            // so the system may place it away from the keyboard.
            run {
                // Not focusable or touchable, so key and touch input keep going to the app's own
                // windows.
                val layoutParams =
                    WindowManager.LayoutParams(
                        1,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        PixelFormat.TRANSPARENT
                    )
                layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
                observerView.context.windowManager.addView(observerView, layoutParams)
            }
            // Reference window at the top left, the same size but without FLAG_ALT_FOCUSABLE_IM,
            // giving the height the observer is compared against.
            run {
                val layoutParams =
                    WindowManager.LayoutParams(
                        1,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT
                    )
                layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                referenceView.context.windowManager.addView(referenceView, layoutParams)
            }
        }

        fun detachWindows() {
            val windowManager = referenceView.context.windowManager
            // Listeners come off before the views are removed, so the views no longer call back
            // into this handler; removeViewImmediate removes them synchronously rather than on a
            // later pass.
            referenceView.removeOnLayoutChangeListener(this)
            observerView.removeOnLayoutChangeListener(this)
            windowManager.removeViewImmediate(referenceView)
            windowManager.removeViewImmediate(observerView)
        }

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val referenceHeight = referenceView.height
            val observerHeight = observerView.height

            if (referenceHeight == 0 || observerHeight == 0) {
                // One of the views isn't drawn yet
                // We need a reference view and a second view (observer view) to try to compare their size!
                return
            }

            if (observerHeight < referenceHeight) {
                // Keyboard is visible

                observerView.getLocationOnScreen(screenLocation)
                val top = screenLocation[1]
                val bottom = top + observerView.bottom

                val left = screenLocation[0]
                val right = left + observerView.right

                // The reference top reuses the observer's screen position, since both windows use
                // TOP gravity.
                val referenceTop = screenLocation[1]
                val referenceBottom = referenceTop + referenceView.bottom

                // With the observer at screen (1079, 0), 1 px wide and 1200 tall, and a reference
                // bottom of 2000, this gives Rect(0, 1200, 1080, 2000), spanning from the
                // observer's bottom edge down to the reference's bottom.
                notifyBoundsChanged(
                    Rect(0, bottom, right, referenceBottom)
                )
            } else {
                // An observer height equal to or greater than the reference height is read as no
                // keyboard.
                notifyBoundsChanged(null)
            }
        }
    }

}
