package com.kizitonwose.calendar.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class DaySquareFrameLayout : FrameLayout {
    constructor(cx: Context) : super(cx)
    constructor(cx: Context, attrs: AttributeSet?) : super(cx, attrs)
    constructor(cx: Context, attrs: AttributeSet?, defStyle: Int) : super(cx, attrs, defStyle)

    // The width spec is used for both dimensions so the layout stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions makes the height equal the width, so a
        // 100-pixel-wide cell also measures 100 pixels high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
