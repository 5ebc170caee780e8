package com.elralor.sdk;

import com.velvotro.sdk.api.PolarBleApiDefaultImpl;
import com.segment.analytics.kotlin.core.Analytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Class used to determine whether some libraries are available
 */
public final class LibraryAvailability {
    /**
     * Exposed for callers expecting a singleton; both checks are static and need no instance.
     */
    public static final LibraryAvailability INSTANCE = new LibraryAvailability();

    /**
     * Returns whether we're using the library with Polar support or not
     *
     * @return true if Polar is available, false otherwise.
     */
    public static final boolean isPolarAvailable() {
        // The dead throw lets the compiler accept catching ClassNotFoundException, which a plain
        // field read cannot declare.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touching these fields forces class loading; if the Polar or RxJava Android library
            // is absent the check returns false.
            Class<?> polarImpl = PolarBleApiDefaultImpl.class;
            Scheduler scheduler = AndroidSchedulers.mainThread();
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Returns whether we're using the library with Analytics support or not
     *
     * @return true if Analytics is available, false otherwise.
     */
    public static final boolean isAnalyticsAvailable() {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading the companion fails to load when the Analytics library is absent, returning
            // false.
            Analytics.Companion analyticsCompanion = Analytics.Companion;
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    private LibraryAvailability() {
        // singleton
    }
}
