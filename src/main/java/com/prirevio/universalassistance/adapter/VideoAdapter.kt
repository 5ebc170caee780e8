/*
 * Backs a ViewPager2 with fragments kept in the order addFragment received them, so page N shows
 * the Nth added fragment.
 */
package com.prirevio.universalassistance.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Does not notify the adapter, so fragments should be added before it is set on the pager.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
