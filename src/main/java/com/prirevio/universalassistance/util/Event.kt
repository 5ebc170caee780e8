/*
 * Wraps a value handled once: consumeContent returns it once then null; peekContent always returns
 * it.
 */
package com.prirevio.universalassistance.util

open class Event<out T>(private val content: T) {

    private var handled = false

    fun consumeContent(): T? {
        return if (handled) null
        else {
            handled = true
            content
        }
    }

    fun peekContent() = content
    fun isHandled() = this.handled
}
