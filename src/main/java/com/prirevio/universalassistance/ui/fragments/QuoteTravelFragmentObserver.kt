/*
 * Wraps a lambda as a LiveData observer of any value. Equality and hash code follow the wrapped
 * function, so two wrappers of the same lambda count as one observer.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class QuoteTravelFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
