/*
 * Adds swipe-to-dismiss to each row of an UbikaAdapter: any row can be swiped away, which runs the
 * onDismiss hook and then removes the item from the adapter.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirevio.ubika.platform.ui.components.swipedismiss.SwipeDismissTouchListener;

import java.util.List;

public class UbikaSwipeToDismissAdapter<T> extends UbikaAdapter<T> {

    public UbikaSwipeToDismissAdapter(Context context, List items, int layout) {
        super(context, items, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup vg) {
        final View itemView = super.getView(position, convertView, vg);
        itemView.setOnTouchListener(new SwipeDismissTouchListener<T>(itemView, getItem(position), new SwipeDismissTouchListener.DismissCallbacks<T>() {

            @Override
            public boolean canDismiss(T token) {
                return true;
            }

            @Override
            public void onDismiss(View view, T token) {
                // The hook runs before remove, so subclasses still find the item in the adapter;
                // remove then notifies observers so the list redraws.
                UbikaSwipeToDismissAdapter.this.onDismiss(token);
                remove(token);
            }
        }));

        return itemView;
    }

    protected void onDismiss(T token) {

    }

}
