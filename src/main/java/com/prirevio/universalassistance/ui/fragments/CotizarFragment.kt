/*
 * Shows the quote web page inside a WebView. The page address is read from the configuration under
 * "Sections.Cotizar.Access.Url." followed by a value from the string resources, so each language
 * can resolve to its own page. JavaScript is on, and links are kept inside the view.
 */
package com.prirevio.universalassistance.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWebViewPaymentBinding

/**
 * The quote site inside the app, for where no browser tab can show it: the configured
 * "Sections.Cotizar.Access.Url." page of the app's language.
 */
class CotizarFragment : BaseFragment() {

    override fun title() = R.string.header_quote_coverage

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebViewPaymentBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient makes links load in this view instead of handing them to a
        // browser.
        binding.webView.webViewClient = WebViewClient()
        // When the key has no value, nothing is loaded and the view stays blank.
        ConfigurationManager.getInstance().getValue("Sections.Cotizar.Access.Url." + getString(R.string.cotizar_url), null)
            ?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = CotizarFragment()
    }
}
