/*
 * Runs a pre-sale's payment page in a web view and hands the payment outcome back to the caller.
 * onCreate enables JavaScript, routes every navigation through handleUrl, and then loads the URL
 * from the paymentUrl extra. handleUrl is the only place that sets a result. A URL with the app's
 * scheme ends the activity with code 1002 and the request id taken from its query. Any other exit
 * leaves the default cancelled result.
 */
package com.prirevio.universalassistance.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.prirevio.universalassistance.databinding.FragmentWebViewPaymentBinding
import com.prirevio.universalassistance.util.KeysPreference

/**
 * The payment page of a pre-sale (its URL comes as the paymentUrl extra). When the page returns to
 * the app's deep link, the activity ends with result 1002 and the link's payment request id, which
 * the confirmation screen turns into the check-out screen; closed otherwise, it ends cancelled.
 */
class WebViewQuotePaymentActivity : AppCompatActivity() {

    private lateinit var binding: FragmentWebViewPaymentBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWebViewPaymentBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Enabled before the page loads. The SuppressLint annotation above silences the lint
        // warning for this line.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Delegates to handleUrl, whose Boolean return tells the web view whether the
            // navigation was taken over.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = handleUrl(request.url)
        }
        // With no paymentUrl extra nothing loads, and the screen stays blank until it is closed.
        intent.getStringExtra(KeysPreference.paymentUrl)?.let { binding.webView.loadUrl(it) }
    }

    /** True for the app's deep link, which ends the payment; other pages load in the web view. */
    fun handleUrl(url: Uri): Boolean {
        // Only the scheme is compared. Host and path are ignored, so any link with the app scheme
        // ends the payment.
        if (url.scheme != KeysPreference.appScheme) return false
        // getQueryParameter returns null when the parameter is absent, so the caller may receive a
        // null payment_request_id together with code 1002.
        setResult(1002, Intent().putExtra("payment_request_id", url.getQueryParameter(KeysPreference.queryParameterName)))
        finish()
        return true
    }
}
