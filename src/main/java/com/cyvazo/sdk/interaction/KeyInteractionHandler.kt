/*
 * Turns hardware key releases into PhoneButton interactions for the back and volume keys and
 * ignores every other key.
 */
package com.cyvazo.sdk.interaction

import android.view.KeyEvent
import android.view.View
import com.cyvazo.sdk.interactions.Interactions
import com.cyvazo.sdk.interactions.model.Interaction

internal class KeyInteractionHandler(listener: Interactions.InteractionListener) : InteractionHandler(listener) {

    override fun onKeyEvent(rootView: View, event: KeyEvent) {
        // Only the release is reported, so one press and release makes one interaction, not two.
        if (event.action != KeyEvent.ACTION_UP) {
            return
        }

        val id = InteractionIdGenerator.generate()
        val time = System.currentTimeMillis()
        // Unmapped key codes reach the else branch, which returns early and sends nothing.
        val interaction = when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> Interaction.PhoneButton(
                id,
                time,
                Interaction.PhoneButton.Name.BACK
            )

            KeyEvent.KEYCODE_VOLUME_UP -> Interaction.PhoneButton(
                id,
                time,
                Interaction.PhoneButton.Name.VOLUME_UP
            )

            KeyEvent.KEYCODE_VOLUME_DOWN -> Interaction.PhoneButton(
                id,
                time,
                Interaction.PhoneButton.Name.VOLUME_DOWN
            )

            else -> return
        }

        listener.onInteraction(interaction)
    }
}
