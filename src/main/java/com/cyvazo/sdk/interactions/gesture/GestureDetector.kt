/*
 * Holds only the PointerType enum under Callback and has no recognition logic of its own.
 */
package com.cyvazo.sdk.interactions.gesture

/**
 * Gesture recognition: the callback side names the kind of pointer a gesture was made with.
 */
class GestureDetector {
    interface Callback {
        enum class PointerType { FINGER, STYLUS, MOUSE, ERASER, UNKNOWN }
    }
}
