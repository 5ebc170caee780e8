/*
 * Creates a new, empty Android ResourcesLoader with no resource providers.
 */
package com.elralor.sdk;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaderFactory {
    public static ResourcesLoader create() {
        return new ResourcesLoader();
    }
}
