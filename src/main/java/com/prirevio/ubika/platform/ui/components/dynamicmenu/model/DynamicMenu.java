/*
 * Parsed form of the menu JSON: a list of top-level options, each of which may hold further
 * options in turn.
 */
package com.prirevio.ubika.platform.ui.components.dynamicmenu.model;

import java.util.List;

/**
 * The main screen's menu as the configured JSON gives it (MainScreen.DynamicMenu.Url).
 */
public class DynamicMenu {

    public List<DynamicMenuOption> options;
}
