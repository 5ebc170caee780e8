/*
 * Reads the user's profile through UserInfoRepository, using a plain Application. Before each test
 * the userinfo server's URL is stored in the DataStore as the server configuration. token builds
 * an unsigned, JWT-shaped string from a claims JSON. A token that expires ten minutes from now
 * must give a profile with the document fields. A token that expired long ago must give null, not
 * an exception.
 */
package com.prirevio.universalassistance

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.service_login.repository.UserInfoRepository
import com.prirevio.universalassistance.util.KeysPreference
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** After sign-in the user's profile is read with the access token (stubs/userinfo). */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = android.app.Application::class) // the repository is called directly, without the app's start
class UserInfoAfterSignInTest {

    @Before
    fun pointAtTheSignInServer() {
        val url = StubServers.start("userinfo", "ua.userinfo.url", "")
        // Only the URL field of this Config is filled.
        DataStore.getInstance().saveObject(KeysPreference.serverConfigUrlKey, Config(3, "UriConfigServer", url, ""))
    }

    /**
     * The header and the claims are base64url without padding, as JWT segments are, and the last
     * segment is the literal "sig".
     */
    private fun token(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString(claims.toByteArray()) + ".sig"
    }

    @Test
    fun theTokenGivesTheUsersProfile() = runBlocking {
        // exp is in seconds since the epoch, so adding 600 puts expiry ten minutes ahead.
        val exp = System.currentTimeMillis() / 1000 + 600
        val user = UserInfoRepository().gertUserInfo(
            token("{\"sub\":\"u1\",\"name\":\"Ana Perez\",\"ua_document_type\":\"DNI\",\"ua_document_number\":\"30111222\",\"exp\":$exp}")
        )!!

        assertEquals("30111222", user.ua_document_number)
        assertEquals("DNI", user.ua_document_type)
    }

    @Test
    fun anExpiredTokenGivesNoProfile() = runBlocking {
        // exp 1 is one second after the epoch.
        assertNull(UserInfoRepository().gertUserInfo(token("{\"sub\":\"u1\",\"exp\":1}")))
    }
}
