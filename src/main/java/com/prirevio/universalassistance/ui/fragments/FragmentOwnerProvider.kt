/*
 * Returns the same held Fragment on every call, as a function value.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
