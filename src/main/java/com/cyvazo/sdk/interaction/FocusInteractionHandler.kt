/*
 * Reports focus changes inside each attached root view as Focus interactions. One global focus
 * listener is added per root view and kept in a view tag, so that detaching removes that same
 * instance. Activity resume and pause add a synthetic gain or loss for whatever view holds focus
 * at that moment. Every path ends in dispatchFocusChange, which builds the interaction from the
 * new focus, or from the old one when focus is cleared.
 */
package com.cyvazo.sdk.interaction

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.cyvazo.sdk.common.utils.ViewPath
import com.cyvazo.sdk.common.utils.extensions.rootView
import com.cyvazo.sdk.interactions.Interactions
import com.cyvazo.sdk.interactions.model.Interaction
import com.cyvazo.sdk.interactions.model.LegacyData

internal class FocusInteractionHandler(listener: Interactions.InteractionListener) : InteractionHandler(listener) {

    override fun onActivityResumed(activity: Activity) {
        val rootView = activity.rootView ?: return
        val focusedView = rootView.findFocus() ?: return
        // Resuming reports the current focus as newly gained, with no previous view.
        dispatchFocusChange(rootView, null, focusedView)
    }

    override fun onActivityPaused(activity: Activity) {
        val rootView = activity.rootView ?: return
        val focusedView = rootView.findFocus() ?: return
        // Pausing reports the current focus as lost, which leaves the target null.
        dispatchFocusChange(rootView, focusedView, null)
    }

    override fun onViewDetached(rootView: View) {
        val focusChangeListener = rootView.getTag(R.id.sl_tag_focus_listener) as? FocusChangeListener ?: return
        rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onViewAttached(rootView: View) {
        val focusChangeListener = FocusChangeListener(rootView)
        // The tag is how onViewDetached finds this exact listener to remove it.
        rootView.setTag(R.id.sl_tag_focus_listener, focusChangeListener)
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private inner class FocusChangeListener(val rootView: View) : ViewTreeObserver.OnGlobalFocusChangeListener {

        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            dispatchFocusChange(rootView, oldFocus, newFocus)
        }
    }

    private fun dispatchFocusChange(rootView: View, oldFocus: View?, newFocus: View?) {
        val id = InteractionIdGenerator.generate()
        val time = System.currentTimeMillis()

        // A ViewPath is built only for the view that gains focus, so losing focus gives a null
        // target.
        val target = newFocus?.let { ViewPath.create(it) }
        val legacyData = LegacyData.fromFocusChange(rootView, newFocus)

        // The type follows the new focus when there is one, otherwise the old: moving from an
        // EditText to a Button gives OTHER, clearing focus from an EditText gives EDIT_TEXT, and
        // no views at all give null.
        val targetType = when {
            newFocus != null -> {
                val newFocusType = when (newFocus) {
                    is EditText -> Interaction.Focus.TargetType.EDIT_TEXT
                    else -> Interaction.Focus.TargetType.OTHER
                }

                when {
                    newFocusType != null -> newFocusType
                    oldFocus != null -> when (oldFocus) {
                        is EditText -> Interaction.Focus.TargetType.EDIT_TEXT
                        else -> Interaction.Focus.TargetType.OTHER
                    }

                    else -> null
                }
            }

            oldFocus != null -> when (oldFocus) {
                is EditText -> Interaction.Focus.TargetType.EDIT_TEXT
                else -> Interaction.Focus.TargetType.OTHER
            }

            else -> null
        }

        listener.onInteraction(
            Interaction.Focus(
                id,
                time,
                target,
                targetType
            ),
            legacyData
        )
    }

}
