/*
 * Plain data class filled field by field from the menu JSON; options nest through childs, so a
 * menu can go any number of levels deep, and Action holds the three strings a leaf entry needs.
 */
package com.prirevio.ubika.platform.ui.components.dynamicmenu.model;

import java.util.List;

/**
 * One menu entry: its text and icon, and either sub-entries or an action.
 */
public class DynamicMenuOption {

    /**
     * What a leaf entry does, e.g. type "OpenInternalBrowser" with its url and screen header.
     */
    public static class Action {
        public String type;
        public String url;
        public String header;
    }

    public String text;
    public String icon;
    public List<DynamicMenuOption> childs;
    public Action action;
}
