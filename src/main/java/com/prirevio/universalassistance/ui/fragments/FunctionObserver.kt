/*
 * Adapts a Kotlin function to a LiveData Observer by passing each changed value straight to that
 * function.
 */
package com.prirevio.universalassistance.ui.fragments

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) :
    androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Two wrappers are equal and hash alike when their wrapped functions are equal, so a new
     * wrapper of the same lambda matches an earlier one.
     */
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): kotlin.Function<*> = function
}
