/*
 * Holds a user profile as non-null strings with no defaults: identity, names, birthdate, two
 * document type/number pairs, contact details and registration method.
 */
package com.prirevio.universalassistance.service_login.model

data class UserInfo(
  val sub:String,
  val name:String,
  val given_name:String,
  val family_name:String,
  val birthdate:String,
  val ua_document_type:String,
  val ua_document_number:String,
  val ua_document_type2:String,
  val ua_document_number2:String,
  val ua_identity:String,
  val email:String,
  val phone_number:String,
  val ua_registration_method:String,
)
