/*
 * Static factory wrapping the ContentInfo.Builder constructor that takes a clip and a source.
 */
package com.elralor.sdk;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

}
