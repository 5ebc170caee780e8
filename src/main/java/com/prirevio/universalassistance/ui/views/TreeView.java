/*
 * A LinearLayout that inflates a fixed layout into itself and places top-level TreeViewNode views
 * into its inner container; the nodes handle their own nesting.
 */
package com.prirevio.universalassistance.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class TreeView extends LinearLayout {

    private LinearLayout rootContainer;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is the attached root, findViewById below can find the inner container.
        layoutInflater.inflate(com.prirevio.universalassistance.R.layout.sizes_tree_view, this, true);

        rootContainer = findViewById(com.prirevio.universalassistance.R.id.tvRoot);
    }

    /**
     * Adds a top level node to the tree.
     */
    public void addNode(TreeViewNode node) {
        rootContainer.addView(node);
    }
}
