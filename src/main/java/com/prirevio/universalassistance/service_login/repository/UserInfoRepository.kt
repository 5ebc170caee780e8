/*
 * Fetches the user-info profile with a bearer token. A fresh Retrofit client is built for each
 * call from the server address stored in DataStore, and the call runs on the IO dispatcher.
 */
package com.prirevio.universalassistance.service_login.repository

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.service_login.network.AuthInterceptor
import com.prirevio.universalassistance.util.KeysPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Reads the signed-in user's profile from the sign-in server (the configured UriConfigServer)
 * with the access token. A refused token gives null.
 */
class UserInfoRepository {

    private interface UserInfoApi {
        @GET("connect/userinfo")
        fun userInfo(): Call<UserInfo>
    }

    suspend fun gertUserInfo(token: String): UserInfo? = withContext(Dispatchers.IO) {
        // Read on each call, so a changed server setting applies to the next request.
        val server = DataStore.getInstance()
            .getObject(KeysPreference.serverConfigUrlKey, Config::class.java).ConfigURL
        // Retrofit needs a base URL ending in a slash: "host/auth" becomes "host/auth/", so
        // connect/userinfo resolves beneath it.
        val api = Retrofit.Builder()
            .baseUrl(if (server.endsWith("/")) server else "$server/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UserInfoApi::class.java)
        // execute blocks, hence the IO dispatcher. Network failures throw out of this function
        // rather than returning null.
        val response = api.userInfo().execute()
        // Any non-2xx status gives null, and body() can also be null on success.
        if (response.isSuccessful) response.body() else null
    }
}
