/*
 * Holds client credentials and the redirect, config-server, authorize and token URIs as immutable
 * strings.
 */
package com.prirevio.universalassistance.service_login.model

data class ClientAuth(
    val ClientId:String,
    val ClientSecret:String,
    val UriRedirect:String,
    val UriConfigServer:String,
    val uriAuthorize:String,
    val uriToken:String
)
