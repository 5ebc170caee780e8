/*
 * Hook through which the caller supplies how a library is loaded by name.
 */
package com.obrenor.minirtcsdk;

/** Loads the media engine's native library; tells whether it loaded. */
public interface MiniRTCNativeLibraryLoader {
    boolean load(String name);
}
