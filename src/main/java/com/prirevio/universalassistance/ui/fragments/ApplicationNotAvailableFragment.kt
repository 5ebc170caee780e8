/*
 * Full-screen notice that leaves the user two ways out: a button that opens the line-assistance
 * address from preferences, and the back key, which closes the whole task. The action bar is
 * hidden when the view is built, and the button listener and back callback are installed in the
 * same pass.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentApplicationNotAvailableBinding
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.util.CustomTabsHelper
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils

class ApplicationNotAvailableFragment : BaseFragment() {

    private lateinit var binding: FragmentApplicationNotAvailableBinding

    private fun setupListeners() {
        binding.btnLineAssistance.setOnClickListener { onOpenClick(it) }
    }

    /**
     * Prefers a custom tab when a browser supporting them is found for the address; otherwise it
     * hands the address to any app that can view it, and shows an error message if starting that
     * app fails.
     */
    private fun onOpenClick(view: View) {
        val url = KeysPreference.lineAssistanceUrl
        if (CustomTabsHelper.findCustomTabsPackage(requireContext(), url) != null) {
            Utils.openCustomTab(requireContext(), url, activity)
        } else {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                showMessageError(getString(R.string.application_not_found))
            }
        }
    }

    override fun title(): Int {
        return 1
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as MainActivity).supportActionBar!!.hide()
        binding = FragmentApplicationNotAvailableBinding.inflate(inflater, container, false)
        setupListeners()
        // The callback is tied to the activity's lifecycle, and finishAndRemoveTask also drops the
        // task from recents.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(),
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finishAndRemoveTask()
                }
            })
        return binding.root
    }

    companion object companion {
        fun newInstance(): ApplicationNotAvailableFragment {
            return ApplicationNotAvailableFragment()
        }
    }
}
