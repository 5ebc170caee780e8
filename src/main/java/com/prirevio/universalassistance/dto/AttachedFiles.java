package com.prirevio.universalassistance.dto;

/**
 * Attachment entry with a name, a type and a URL.
 */
public class AttachedFiles {
    public String Name;
    public String Type;
    public String URL;
}
