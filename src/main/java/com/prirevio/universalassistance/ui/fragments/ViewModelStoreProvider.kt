package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStore

import com.elralor.sdk.hi

class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = hi.a(ownerLazy).viewModelStore
}
