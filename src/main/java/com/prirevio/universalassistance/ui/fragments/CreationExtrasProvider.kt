/*
 * Supplies creation extras for a view-model lookup: a given producer wins, otherwise the owner's
 * default extras, otherwise empty extras.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) :
    () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no producer was given, and an owner without a default
     * factory yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = function?.invoke()
        ?: ownerLazy.value
            .let { it as? HasDefaultViewModelProviderFactory }
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
