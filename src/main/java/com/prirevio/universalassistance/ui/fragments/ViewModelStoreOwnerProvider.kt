/*
 * Casts whatever the wrapped function returns to a ViewModelStoreOwner, and any other result
 * throws ClassCastException.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function() as ViewModelStoreOwner
}
