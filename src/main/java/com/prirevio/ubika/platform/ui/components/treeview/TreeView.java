/*
 * Adds no behaviour to ListView; the (Context, AttributeSet) constructor is the one layout
 * inflation calls.
 */
package com.prirevio.ubika.platform.ui.components.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that shows an AbstractTreeViewAdapter's rows.
 */
public class TreeView extends ListView {

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
