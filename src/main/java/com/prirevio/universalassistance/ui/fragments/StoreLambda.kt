/*
 * Returns the ViewModelStore of a lazily resolved owner, which is resolved on the first invoke and
 * not when this object is built.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StoreLambda(private val lazy: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
