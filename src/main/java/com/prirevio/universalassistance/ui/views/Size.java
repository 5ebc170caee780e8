/*
 * Holds a tree node's label, category and optional icon resource id.
 */
package com.prirevio.universalassistance.ui.views;

public class Size {
    public String label;
    public String category;
    public Integer iconResId;

    public Size(String label) {
        this.label = label;
    }
}
