/*
 * Each test builds an AssistFlow with or without the address keys, opens the screens in turn on
 * one activity, and reads what they load or show. The first test follows the VoIP permission path:
 * a refused microphone leaves the page unloaded, the explanation dialog's positive button asks
 * again, and granting loads the configured address. It then checks the chat intent's query
 * parameters and the AI chat's WebView after its terms button. The second test expects the
 * unavailable messages when no address is configured.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The assistance chat, the AI chat after its terms, the VoIP call and the Wi-Fi
 * call open the address their configuration gives, or say that it is missing.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAndCallsTest {

    @Test
    fun eachOpensTheAddressItsConfigurationGives() {
        val flow = AssistFlow(mapOf("Sections.Chat.Access.Url.es" to "https://chat.example/assist",
            "chatbot.ayudaIA.URL.es" to "https://ai.example/chat", "Sections.Voip.Access.Url.es" to "https://voip.example/call"))
        // the call page loads once the microphone is allowed, after a refusal at the explanation's second ask
        flow.open(SCREEN.VOIP)
        flow.waitForScreen<VoipFragment>()
        assertTrue(Manifest.permission.RECORD_AUDIO in shadowOf(flow.activity).lastRequestedPermission.requestedPermissions)
        flow.grantAsked(granted = false)
        // After the refusal the WebView has loaded nothing, so loadedUrl is null.
        assertNull(flow.loadedUrl(R.id.voip_webView))
        (flow.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        flow.grantAsked()
        assertEquals("https://voip.example/call", flow.loadedUrl(R.id.voip_webView))

        flow.menu("Chat")
        // Skips started intents until one is ACTION_VIEW. Its data is the configured address plus
        // query parameters, so only the part before the question mark is compared.
        val chat = flow.started { it.action == Intent.ACTION_VIEW }.data!!
        assertEquals("https://chat.example/assist", chat.toString().substringBefore("?"))
        // idNumber must be the document number that AssistFlow stores for the traveller.
        assertEquals("30111222", chat.getQueryParameter("idNumber"))
        assertEquals("ua", chat.getQueryParameter("brand"))

        flow.open(SCREEN.CHAT_GPT)
        // The AI chat loads only after its terms dialog's continue button is clicked and the
        // looper is idled.
        flow.dialog!!.findViewById<View>(R.id.button_continuar_tyc_chatgtp).performClick()
        flow.idle()
        assertEquals("https://ai.example/chat", flow.loadedUrl(R.id.web_chatGPT))
    }

    @Test
    fun withoutTheirAddressTheAiChatAndTheWifiCallSaySo() {
        val flow = AssistFlow()
        flow.open(SCREEN.CHAT_GPT)
        flow.dialog!!.findViewById<View>(R.id.button_continuar_tyc_chatgtp).performClick()
        flow.idle()
        assertEquals("El asistente no está disponible en este momento.", flow.message)

        flow.open(SCREEN.WIFICALL)
        assertEquals("La llamada Wi-Fi no está disponible en este momento.", flow.message)
    }
}
