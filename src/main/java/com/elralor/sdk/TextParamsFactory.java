/*
 * Static factory returning a new PrecomputedText.Params.Builder for the given TextPaint.
 */
package com.elralor.sdk;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsFactory {

    public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

}
