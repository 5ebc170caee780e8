/*
 * Records in one process-wide flag, guarded by a single lock, whether the native library has
 * loaded, and runs the loader only while that flag is false. DefaultLoader loads the library by
 * name and reports a link failure as false.
 */
package com.obrenor.minirtcsdk;

import android.util.Log;

/**
 * Loads the native library once.
 */
public class MiniRTCNativeLibrary {
    private static String TAG = "NativeLibrary";
    private static Object lock = new Object();
    private static boolean libraryLoaded;

    static void initialize(MiniRTCNativeLibraryLoader nativeLibraryLoader) {
        synchronized (lock) {
            if (!libraryLoaded) {
                Log.d(TAG,"Loading native library.");
                // A failed load leaves the flag false, so a later initialize call tries again.
                libraryLoaded = nativeLibraryLoader.load("miniRTCAndroidSDK");
            } else {
                Log.d(TAG,"Native library has already been loaded.");
            }
        }
    }

    static boolean isLoaded() {
        synchronized (lock) {
            return libraryLoaded;
        }
    }

    /**
     * Loads a library from the application's shared libraries.
     */
    static class DefaultLoader implements MiniRTCNativeLibraryLoader {
        @Override
        public boolean load(String name) {
            Log.d(TAG, "Loading library: " + name);
            try {
                // An UnsatisfiedLinkError is caught and turned into false. Other errors still
                // propagate to the caller.
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "Failed to load native library: " + name, e);
                return false;
            }
            return true;
        }
    }
}
