/*
 * Holds one contact address of an account: country, number, email, description, type, campaign and
 * a sequence value.
 */
package com.prirevio.universalassistance.dto;

public class AccountComunicationAddress {
    public String Sequence;
    public String Country;
    public String Number;
    public String Email;
    public String Description;
    public String Type;
    public String Campaign;
}
