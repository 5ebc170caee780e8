/*
 * Loads the paymentUrl argument into a JavaScript-enabled web view and watches every navigation
 * the page makes. Pages on other schemes load as usual; the app scheme ends the web flow and hands
 * its query value to the check-out screen.
 */
package com.prirevio.universalassistance.ui.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWebViewPaymentBinding
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.util.KeysPreference

/**
 * The payment page as a screen (its URL in the paymentUrl argument). The app's deep link that the
 * page returns to opens the check-out screen with the link's payment request id.
 */
class WebViewPayment : BaseFragment() {

    private lateinit var binding: FragmentWebViewPaymentBinding

    override fun title() = R.string.header_quote_payment

    override fun hideNavigavtionDrawer() = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebViewPaymentBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the web view load the page itself; returning true tells it the
            // app took the navigation, so it never tries to load the app scheme.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url: Uri = request.url
                if (url.scheme != KeysPreference.appScheme) return false
                showScreen(ScreenFactory.SCREEN.CHECK_OUT_PAGE, Bundle().apply {
                    // Example: a link on appScheme whose query sets the named parameter to 42
                    // sends "42" under checkoutIdKey; without that parameter the value sent is
                    // null.
                    putString(KeysPreference.checkoutIdKey, url.getQueryParameter(KeysPreference.queryParameterName))
                })
                return true
            }
        }
        // Nothing loads when the argument is missing.
        arguments?.getString(KeysPreference.paymentUrl)?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    companion object companion {
        fun newInstance() = WebViewPayment()
    }
}
