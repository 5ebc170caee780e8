/*
 * Describes one product document by name, type and URL.
 */
package com.prirevio.universalassistance.dto;

public class CCGGProducts {
    public String Name;
    public String Type;
    public String URL;
}
