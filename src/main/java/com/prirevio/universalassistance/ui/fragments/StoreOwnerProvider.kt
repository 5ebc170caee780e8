/*
 * Calls the wrapped producer on every invocation, so the owner is resolved anew each time.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
