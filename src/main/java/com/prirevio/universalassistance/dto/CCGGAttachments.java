/*
 * Describes one attachment by name, type and URL.
 */
package com.prirevio.universalassistance.dto;

public class CCGGAttachments {
    public String Name;
    public String Type;
    public String URL;
}
