/*
 * One assistance phone line with its description and disclaimer text.
 */
package com.prirevio.universalassistance.dto;

public class Linea {
    public String phone;
    public String description;
    public String disclaimer;
}
