/*
 * Sets up a web view with JavaScript and DOM storage and shows the terms dialog over it. The page
 * loads only when the dialog calls onContinue through the listener interface this class
 * implements; until then the view is empty. Back always goes to the start screen, whatever opened
 * the chat.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.dialog.TyCChatGptDialogFragment

/**
 * The AI chat: its terms (TyCChatGptDialogFragment) come first, and once accepted the chat page
 * that the configuration gives per language opens here; without it the screen says the chat is
 * not available.
 */
class WebChatGpt : BaseFragment(), TyCChatGptDialogFragment.TycChatGptDialogListener {

    private lateinit var webView: WebView

    override fun title(): Int = R.string.title_actionbar_chat_asistencial

    override fun hideNavigavtionDrawer(): Boolean = false

    override fun onBackPressed(context: Context) {
        showScreen(ScreenFactory.SCREEN.INICIO, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_web_chat_gpt, container, false)
        webView = view.findViewById(R.id.web_chatGPT)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // Only on a fresh start: after recreation the child fragment manager restores the dialog
        // by itself, so showing it again would stack a second copy.
        if (savedInstanceState == null) {
            TyCChatGptDialogFragment().show(childFragmentManager, "tyc_chat_gpt")
        }
        return view
    }

    override fun onContinue() {
        // The key ends with the locale's cotizar_url string. webView is set in onCreateView, which
        // shows the dialog, so it exists by the time the dialog calls this.
        val url = ConfigurationManager.getInstance().getValue("chatbot.ayudaIA.URL." + getString(R.string.cotizar_url), null)
        if (url == null) {
            showMessageError(getString(R.string.msg_chat_gpt_no_disponible))
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Named companion, so Java callers write WebChatGpt.companion.newInstance().
     */
    companion object companion {
        fun newInstance(): WebChatGpt = WebChatGpt()
    }
}
