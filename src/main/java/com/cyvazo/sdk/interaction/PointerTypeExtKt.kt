/*
 * Maps the gesture detector's pointer types to the interaction model's touch pointer types, and
 * any value not listed becomes UNKNOWN.
 */
package com.cyvazo.sdk.interaction

import com.cyvazo.sdk.interactions.gesture.GestureDetector
import com.cyvazo.sdk.interactions.gesture.GestureDetector.Callback.PointerType
import com.cyvazo.sdk.interactions.model.Interaction

fun GestureDetector.Callback.PointerType.toPointerType() = when (this) {
    PointerType.FINGER -> Interaction.Touch.Pointer.Type.FINGER
    PointerType.STYLUS -> Interaction.Touch.Pointer.Type.STYLUS
    PointerType.MOUSE -> Interaction.Touch.Pointer.Type.MOUSE
    PointerType.ERASER -> Interaction.Touch.Pointer.Type.ERASER
    else -> Interaction.Touch.Pointer.Type.UNKNOWN
}
