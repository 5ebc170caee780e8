/*
 * Supplies the CreationExtras used to build a view model: a given function takes precedence,
 * otherwise the default extras of a lazily resolved store owner are used.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    private val function: Function0<CreationExtras>?,
    private val lazy: Lazy<ViewModelStoreOwner>
) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved from the lazy only when no function was given, and an owner
        // without default factory extras yields CreationExtras.Empty.
        return function?.invoke() ?: lazy.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
