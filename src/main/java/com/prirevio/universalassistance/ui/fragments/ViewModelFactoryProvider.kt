package com.prirevio.universalassistance.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import com.elralor.sdk.hi

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<*>) :
    () -> ViewModelProvider.Factory {
    /**
     * Uses the owner's default factory when it has one, else the fragment's own default factory.
     */
    override fun invoke(): ViewModelProvider.Factory = hi.a(ownerLazy)
        .let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
