/*
 * Provides a fragment-scoped lazy ViewModel delegate. viewModels resolves the store owner,
 * creation extras and factory, and createViewModelLazy hands them to ViewModelLazy, which creates
 * or fetches the ViewModel on first access.
 */
package com.elralor.sdk

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.reflect.KClass

@Suppress("unused", "KotlinRedundantDiagnosticSuppress")
internal inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    // Resolved lazily and shared by the store, extras and factory lambdas; PUBLICATION mode may
    // run the producer more than once under contention but publishes a single result.
    val owner by lazy(PUBLICATION) { ownerProducer() }
    return createViewModelLazy(
        VM::class,
        { owner.viewModelStore },
        {
            // Extras fall back from the explicit producer to the owner's defaults, when the owner
            // supplies them, and then to CreationExtras.Empty.
            extrasProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer ?: {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
}

@Suppress("ObjectLiteralToLambda", "KotlinRedundantDiagnosticSuppress")
@MainThread
@JvmName("createViewModelLazyFragment")
internal fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras = { defaultViewModelCreationExtras },
    factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    // Without a factory producer, the fragment's own default factory is used.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}
