/*
 * An immutable record of an integer Id and three strings, compared on all four.
 */
package com.prirevio.universalassistance.model

data class Config(
    val Id: Int,
    val ConfigName: String,
    val ConfigURL: String,
    val Config: String
)
