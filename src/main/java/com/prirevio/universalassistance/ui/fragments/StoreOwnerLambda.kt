/*
 * Forwards to a given owner-producing function and calls it again on every invoke without caching
 * the result.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StoreOwnerLambda(private val function: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = function.invoke()
}
