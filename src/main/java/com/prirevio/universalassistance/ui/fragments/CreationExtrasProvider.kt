package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import com.elralor.sdk.hi

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<*>,
) :
    () -> CreationExtras {
    /**
     * An explicit extras supplier wins; otherwise the owner's default extras, or empty when the
     * owner offers no default factory.
     */
    override fun invoke(): CreationExtras = function?.invoke()
        ?: hi.a(ownerLazy)
            .let { it as? HasDefaultViewModelProviderFactory }
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
