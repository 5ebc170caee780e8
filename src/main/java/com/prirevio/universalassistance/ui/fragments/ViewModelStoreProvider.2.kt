package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.elralor.sdk.hi

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    /**
     * The owner is resolved through hi.a only when the store is requested.
     */
    override fun invoke(): ViewModelStore = hi.a(ownerLazy).viewModelStore
}
