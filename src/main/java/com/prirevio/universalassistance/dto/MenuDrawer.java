/*
 * Describes a drawer menu item: its label, an int array of sub-items and a drawable value.
 */
package com.prirevio.universalassistance.dto;

public class MenuDrawer {


    public String itemNameMenu;
    public int[] subItemNameMenus;
    public int drawable;
}
