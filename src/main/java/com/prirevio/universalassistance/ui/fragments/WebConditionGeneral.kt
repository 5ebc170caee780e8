/*
 * Inflates a web view with JavaScript on and a plain WebViewClient, so links open inside the view
 * rather than in a browser, then loads the page passed under urlKey once, in onCreateView.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.prirevio.universalassistance.databinding.FragmentWebConditionGeneralBinding
import com.prirevio.universalassistance.util.KeysPreference

/** A coverage document (general conditions, attachments) opened from my coverage: the page under "url". */
class WebConditionGeneral : BaseFragment() {

    private lateinit var binding: FragmentWebConditionGeneralBinding

    override fun hideNavigavtionDrawer(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebConditionGeneralBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // With no arguments, or no URL under the key, nothing loads and the view stays blank.
        arguments?.getString(KeysPreference.urlKey)?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    companion object companion {
        fun newInstance(): WebConditionGeneral = WebConditionGeneral()
    }
}
