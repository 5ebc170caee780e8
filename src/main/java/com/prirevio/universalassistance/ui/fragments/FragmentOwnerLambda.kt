/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
