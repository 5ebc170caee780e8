/*
 * Pairs a string idOrg with an Int url, and equality compares both fields.
 */
package com.prirevio.universalassistance.reintegros

data class ReintegrosVipItem(val idOrg:String,
                                     val url:Int)
