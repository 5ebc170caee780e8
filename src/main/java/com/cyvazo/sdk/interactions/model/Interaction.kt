/*
 * Models interaction events as a sealed hierarchy, so a when over Interaction can list every case.
 * Each kind adds its own payload to the shared id and time.
 */
package com.cyvazo.sdk.interactions.model

import android.graphics.Rect
import com.cyvazo.sdk.common.utils.ViewPath

/**
 * One user interaction, with its id and the time it happened (epoch millis).
 */
sealed class Interaction(val id: String, val time: Long) {

    class PhoneButton(id: String, time: Long, val name: Name) : Interaction(id, time) {
        enum class Name { BACK, VOLUME_UP, VOLUME_DOWN }
    }

    /**
     * target is the path of the newly focused view; null when focus was only lost.
     */
    class Focus(id: String, time: Long, val target: ViewPath?, val targetType: TargetType?) : Interaction(id, time) {
        enum class TargetType { EDIT_TEXT, OTHER }
    }

    /**
     * bounds is the keyboard's area on screen, null when the keyboard is hidden.
     */
    class Keyboard(id: String, time: Long, val bounds: Rect?) : Interaction(id, time)

    /**
     * Touch holds only pointer-type names. They match GestureDetector.Callback.PointerType but
     * form a separate enum, so converting between them goes by name or by a when.
     */
    object Touch {
        object Pointer {
            enum class Type { FINGER, STYLUS, MOUSE, ERASER, UNKNOWN }
        }
    }
}
