/*
 * Draws a stepped slider by hand in place of the inherited seek bar drawing: a thick grey track,
 * the stretch up to the current progress in the selected colour, a tick image at each stop, and a
 * filled circle as the thumb. The paints and tick images are prepared once in init. onDraw reads
 * max, progress, size and padding on every pass and recolours the shared border paint as it goes.
 */
package com.prirevio.universalassistance.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.prirevio.universalassistance.R
import kotlin.math.min

class CustomSeekBar : AppCompatSeekBar {

    private val redPaint = Paint()
    private var borderPaint = Paint()
    /**
     * Three copies of the same tick image; stops beyond the third reuse the last one.
     */
    private var tickDrawables = arrayOf<Drawable>()
    private val thumbPaint = Paint()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        redPaint.apply {
            this.color = Color.RED
            this.strokeWidth = 4f
        }
        borderPaint.apply {
            this.color = context.resources.getColor(R.color.border_passenger)
            this.strokeWidth = 16f
            style = Paint.Style.STROKE
        }
        thumbPaint.apply {
            this.strokeWidth = 17f
            this.color = context.resources.getColor(R.color.quote_selected)
        }
        tickDrawables =
            arrayOf(resources.getDrawable(R.drawable.tickmark), resources.getDrawable(R.drawable.tickmark), resources.getDrawable(R.drawable.tickmark))
    }

    /**
     * super.onDraw is never called, so only what this method paints appears; with max 0 there is a
     * single stop and nothing is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        val n = max + 1
        if (n > 1) {
            val w = width - paddingLeft - paddingRight
            val h = height - paddingTop - paddingBottom
            val x = paddingLeft.toFloat()
            val centerY = h / 2f
            val rightW = width - paddingRight.toFloat()
            val segByProgress = progress.toFloat() / max
            // Thumb position: with padding 0, width 400, max 4 and progress 2, x1 = 0.5 * 400 =
            // 200.
            val x1 = segByProgress * (rightW - x) + x

            // Only max 1 reaches here: the whole track turns selected when progress equals max,
            // otherwise it stays grey.
            if (n < 3) {
                borderPaint.color = if (progress == max) {
                    context.resources.getColor(R.color.quote_selected)
                } else {
                    context.resources.getColor(R.color.border_passenger)
                }
                canvas.drawLine(x, centerY, rightW, centerY, borderPaint)
                canvas.drawLine(x, centerY, x1, centerY, borderPaint)
            } else {
                val segW = w.toFloat() / max
                borderPaint.color = context.resources.getColor(R.color.border_passenger)
                canvas.drawLine(x, centerY, rightW, centerY, borderPaint)
                // A segment is drawn selected from l to the thumb once the thumb has reached l;
                // with segW 100 and x1 200, segments 0 and 1 are filled and segment 2 ends where
                // it starts.
                for (i in 0 until max) {
                    val l = i * segW + x
                    val r = (i + 1) * segW + x
                    if (x1 >= l) {
                        borderPaint.color = context.resources.getColor(R.color.quote_selected)
                    } else {
                        borderPaint.color = context.resources.getColor(R.color.border_passenger)
                    }
                    canvas.drawLine(l, centerY, min(r, x1), centerY, borderPaint)
                }
            }
            for (i in 0 until n) {
                val segW = w.toFloat() / max
                for (j in 0 until n) {
                    val l = j * segW + x
                    // The index is clamped to the last tick image, so with five stops j 3 and 4
                    // both use the third one.
                    val d = tickDrawables[if (j < tickDrawables.size) j else tickDrawables.size - 1]
                    val dw = d.intrinsicWidth
                    val dh = d.intrinsicHeight
                    val dx = (l - dw / 2f).toInt()
                    val dy = (centerY - dh / 2f).toInt()
                    d.setBounds(dx, dy, dx + dw, dy + dh)
                    d.draw(canvas)
                }
            }
            // The thumb radius is thumbPaint's stroke width, 17 pixels.
            canvas.drawCircle(x1, centerY, thumbPaint.strokeWidth, thumbPaint)
        }
    }
}
