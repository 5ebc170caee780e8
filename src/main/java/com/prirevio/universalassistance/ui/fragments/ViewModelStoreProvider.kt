package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The owner is resolved only when the store is requested.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
