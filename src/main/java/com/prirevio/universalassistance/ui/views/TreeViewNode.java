/*
 * An expandable tree row: each node inflates a header (state icon, optional icon, label) above a
 * container of child nodes. A short tap on the header toggles the children's visibility and then
 * notifies the listener, and setNodeData fills the header from a Size. Nodes start collapsed with
 * both icons hidden, and the expand/collapse arrow appears only once a child is added.
 */
package com.prirevio.universalassistance.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TreeViewNode extends LinearLayout {

    public interface Listener {
        void onNodeClick(TreeViewNode node);
    }

    public enum State {
        Expanded,
        Collapsed
    }

    private ImageView stateIcon;
    private ImageView iconView;
    private TextView labelView;

    /**
     * Starts as Collapsed in initViews; toggle reads it to choose between expand and collapse.
     */
    private State state;
    private LinearLayout childrenContainer, headerContainer;
    private Size nodeData;
    private Listener listener;

    public TreeViewNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TreeViewNode(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Showing the state icon here means a node with no children never shows an expand arrow.
     */
    public void addChild(TreeViewNode child) {
        childrenContainer.addView(child);
        stateIcon.setVisibility(VISIBLE);
    }

    /**
     * Hides the children and swaps the arrow but does not notify the listener; only toggle does
     * that.
     */
    public void collapse() {
        childrenContainer.setVisibility(GONE);
        state = State.Collapsed;
        stateIcon.setImageResource(com.prirevio.universalassistance.R.drawable.sizes_img_expand);
    }

    public void expand() {
        childrenContainer.setVisibility(VISIBLE);
        state = State.Expanded;
        stateIcon.setImageResource(com.prirevio.universalassistance.R.drawable.sizes_img_collapse);
    }

    public Size getNodeData() {
        return nodeData;
    }

    public State getState() {
        return state;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNodeData(Size nodeData) {
        this.nodeData = nodeData;
        refresh();
    }

    private void attachTouchListener(final Context context, final LinearLayout header) {
        header.setOnTouchListener(new OnTouchListener() {

            // Gesture state for this header, kept from the DOWN event to the UP event of one
            // touch.
            private float downX, downY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    // Returning true on DOWN is what makes the matching UP event reach this
                    // listener.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    float upX = event.getX();
                    float upY = event.getY();

                    float deltaX = Math.abs(downX - upX);
                    float deltaY = Math.abs(downY - upY);
                    long currTime = System.currentTimeMillis();
                    long timeDelta = currTime - downTime;

                    // A touch counts as a tap only if it is released within 500 ms and moves less
                    // than 10 pixels on each axis. For example, DOWN at (100,40) and UP at
                    // (106,45) after 300 ms toggles, but a 12-pixel drag does not.
                    if (timeDelta < 500 && deltaX < 10 && deltaY < 10) {
                        toggle();
                    }

                    return true;
                }
                // Other actions, such as MOVE or CANCEL, are not consumed.
                return false;
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(com.prirevio.universalassistance.R.layout.sizes_tree_view_item, this, true);

        headerContainer = findViewById(com.prirevio.universalassistance.R.id.tvn_headerContainer);
        childrenContainer = findViewById(com.prirevio.universalassistance.R.id.tvn_childrenContainer);

        labelView = findViewById(com.prirevio.universalassistance.R.id.sizesNode_txtLabel);
        iconView = findViewById(com.prirevio.universalassistance.R.id.sizesNode_imgIcon);
        stateIcon = findViewById(com.prirevio.universalassistance.R.id.sizesNode_imgState);

        attachTouchListener(context, headerContainer);

        stateIcon.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);

        state = State.Collapsed;
    }

    private void toggle() {
        if (state == State.Collapsed) {
            expand();
        } else {
            collapse();
        }

        // The listener is optional, and the toggle still happens without one.
        if (listener == null) return;

        // If the listener throws, the error is logged instead of passed on, so the node keeps its
        // new state.
        try {
            this.listener.onNodeClick(this);
        } catch (Exception e) {
            Log.e(TreeViewNode.class.getSimpleName(), e.toString());
        }
    }

    private void refresh() {
        // Returns early if the child views have not been found yet.
        if (headerContainer == null || labelView == null || iconView == null) return;

        if (this.nodeData == null) return;

        labelView.setText(this.nodeData.label);

        // These three labels are shown in bold; the match is exact and case-sensitive, and the
        // label must be non-null here.
        if(nodeData.label.equals("Ropa") ||
                nodeData.label.equals("Calzado") ||
                nodeData.label.equals("Sombreros")){
            labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        }

        // Without an icon id, the icon view keeps its current state, which starts hidden.
        if (this.nodeData.iconResId != null) {
            iconView.setImageResource(nodeData.iconResId);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
