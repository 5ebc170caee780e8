package com.prirevio.universalassistance.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.elralor.sdk.hi

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Falls back to the fragment's own default factory when the owner supplies none.
        return hi.a(ownerLazy).let { storeOwner ->
            if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelProviderFactory
            } else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
