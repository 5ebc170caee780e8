/*
 * Measures an image view so it keeps its drawable's aspect ratio. It takes the full offered width,
 * or the full offered height when the drawable is proportionally taller than the offered box, and
 * shrinks to zero size when there is no drawable.
 */
package com.prirevio.ubika.platform.fields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class FullWidthImageView extends AppCompatImageView {

    public FullWidthImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        try {
            final Drawable d = getDrawable();
            if (d == null) {
                setMeasuredDimension(0, 0);
            } else {
                final float ratio = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
                // The view is width-bound when height is unconstrained or the image is at least as
                // wide, proportionally, as the box. For example, a 400x200 drawable (ratio 2) in a
                // 1000x300 box gives 2 < 3.33, so it is height-bound and measures 600x300.
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                        || ratio >= (float) View.MeasureSpec.getSize(widthMeasureSpec) / (float) View.MeasureSpec.getSize(heightMeasureSpec)) {
                    final int w = View.MeasureSpec.getSize(widthMeasureSpec);
                    setMeasuredDimension(w, (int) ((float) w / ratio));
                } else {
                    final int h = View.MeasureSpec.getSize(heightMeasureSpec);
                    setMeasuredDimension((int) ((float) h * ratio), h);
                }
            }
        } catch (Exception e) {
            // Any exception during the ratio math falls back to the parent class's standard
            // measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
