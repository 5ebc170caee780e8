/*
 * Chooses the ViewModelProvider.Factory for a view model whose store owner is resolved lazily, and
 * falls back to the fragment's own default factory.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FactoryLambda(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value resolves the owner on the first call, and an owner that offers no
        // default factory leaves the fragment's factory in use.
        return (lazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
