/*
 * Pairs a numeric idURL with a URL string, compared by value as a data class.
 */
package com.prirevio.universalassistance.reintegros

data class RefundURL(
    val idURL:Int,
    val URL:String
)
