/*
 * Adds swipe-left-to-delete to a RecyclerView. Drag is off, a left swipe reports the row's adapter
 * position to an OnAlertListener, and during the swipe a colored strip with a delete icon is
 * painted where the row moved away.
 */
package com.prirevio.universalassistance.alert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class DragManagerHelper extends ItemTouchHelper.SimpleCallback {

    private Context context;
    private OnAlertListener listener;

    public DragManagerHelper(Context context, OnAlertListener listener) {
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onAlertDeleted(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            float height = (float) itemView.getBottom() - itemView.getTop();
            float widdth = height / 3;

            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#D42721"));

            // dX is negative during a left swipe, so the strip runs from where the row now ends to
            // its original right edge; e.g. right 300 and dX -120 give a strip from 180 to 300.
            RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(),  itemView.getRight(), itemView.getBottom());
            c.drawRect(background, paint);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.delete);
            // The icon is a square one third of the row height, placed one third in from the right
            // edge and centered vertically; for height 90 it spans right-60 to right-30 and top+30
            // to bottom-30.
            RectF destination = new RectF(itemView.getRight() - 2 * widdth, itemView.getTop() + widdth,
                    itemView.getRight() - widdth, itemView.getBottom() - widdth);
            c.drawBitmap(icon, null, destination, paint);
        }

        // The super call moves the row itself by dX; the painted strip only fills the gap it
        // leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
