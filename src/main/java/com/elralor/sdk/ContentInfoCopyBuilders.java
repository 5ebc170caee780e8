/*
 * Static factory returning a new ContentInfo.Builder initialized from an existing ContentInfo.
 */
package com.elralor.sdk;

import android.view.ContentInfo;

public abstract class ContentInfoCopyBuilders {

    public static ContentInfo.Builder createCopyBuilder(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

}
