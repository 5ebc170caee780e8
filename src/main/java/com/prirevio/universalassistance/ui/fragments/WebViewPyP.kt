/*
 * Same shape as the other web screens: JavaScript on, navigation kept inside the view by a plain
 * WebViewClient, and the page chosen once in onCreateView.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWebViewPyPBinding
import com.prirevio.universalassistance.util.KeysPreference

/** The privacy policy page, or the page handed over under "url", in a web view. */
class WebViewPyP : BaseFragment() {

    private lateinit var binding: FragmentWebViewPyPBinding

    override fun title(): Int = R.string.tyc_privacy

    override fun hideNavigavtionDrawer(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebViewPyPBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // A missing arguments bundle and a missing urlKey entry both fall back to the link_pp
        // string, so the view always loads a page.
        binding.webView.loadUrl(arguments?.getString(KeysPreference.urlKey) ?: getString(R.string.link_pp))
        return binding.root
    }

    companion object companion {
        fun newInstance(): WebViewPyP = WebViewPyP()
    }
}
