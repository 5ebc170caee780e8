/*
 * Runs a background thread that pulls license messages from a LicenseSource and forwards them to a
 * SessionListener as errors or activations. start launches the thread; terminate tells the source
 * to terminate and then waits for the thread to finish. The thread reaches the watcher only
 * through a weak reference and rereads the listener on every pass, so setListener must be called
 * before the first message arrives.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.license.LicenseActivationInfo;
import com.elralor.sdk.api.license.LicenseOfflineMeasurements;
import com.elralor.sdk.license.LicenseMessage;
import com.elralor.sdk.license.LicenseTokenData;
import com.elralor.sdk.session.EnabledVitalSigns;

import java.lang.ref.WeakReference;

class LicenseWatcher implements SessionRunner {

    private final LicenseSource source;
    private SessionListener listener;

    /**
     * Created together with the watcher; a Thread starts only once, so a second start call throws
     * IllegalThreadStateException.
     */
    private final MessageLoop messageLoop = new MessageLoop(this);

    @Override
    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    LicenseWatcher(LicenseSource source) {
        this.source = source;
    }

    @Override
    public void start() {
        messageLoop.start();
    }

    @Override
    public void terminate() {
        try {
            source.terminate();
            // join waits until run exits, for example after a type 4 message, a null listener or
            // the watcher being collected.
            messageLoop.join();
        } catch (InterruptedException exception) {
            // An interrupt while waiting becomes a HealthMonitorException with category INTERNAL
            // and code 80004.
            throw new HealthMonitorException("INTERNAL", 80004);
        }
    }

    private static class MessageLoop extends Thread {

        /**
         * Weak, so only the local reference taken at the top of each pass keeps the watcher alive
         * while the thread runs.
         */
        private final WeakReference watcherRef;

        private MessageLoop(LicenseWatcher watcher) {
            this.watcherRef = new WeakReference(watcher);
        }

        @Override
        public void run() {

            boolean loop = true;

            while (loop) {

                LicenseWatcher watcher = (LicenseWatcher) watcherRef.get();

                // Once the watcher has been garbage collected, the thread ends without reporting
                // anything.
                if (watcher == null) {
                    return;
                }

                LicenseMessage message = watcher.source.getLicenseMessage();

                // Checked after the message is fetched, so a message that arrives while no
                // listener is set is dropped and the loop ends.
                if (watcher.listener == null) {
                    return;
                }

                // Types other than 0, 1, 3 and 4 match no branch, and the loop simply fetches the
                // next message.
                switch(message.getType()) {
                    // the message value is an error code
                    case 0:
                    case 1:
                        // The value is cast to Integer and becomes the code of an ErrorData with
                        // category LICENSE.
                        watcher.listener.onLicenseError(new ErrorData("LICENSE", (Integer) message.getValue()));
                        break;
                    // the message value is the license token data
                    case 3:
                        LicenseTokenData license = (LicenseTokenData) message.getValue();
                        LicenseOfflineMeasurements measurements = null;
                        // Example: a token with total 0 leaves measurements null; total 10 with 4
                        // remaining builds an object carrying 10, 4 and the end timestamp.
                        if (license.getTotalOfflineMeasurements() != 0)
                        {
                            measurements = new LicenseOfflineMeasurements(
                                license.getTotalOfflineMeasurements(),
                                license.getRemainingOfflineMeasurements(),
                                license.getOfflineMeasurementEndTimestamp()
                            );
                        }

                        // The main and external-sensor vital-sign lists are wrapped separately,
                        // next to the activation id.
                        watcher.listener.onLicenseActivated(new LicenseActivation(
                            new LicenseActivationInfo(license.getActivationId()),
                            new EnabledVitalSigns(license.getEnabledVitalSigns()),
                            new EnabledVitalSigns(license.getExternalSensorEnabledVitalSigns()),
                            measurements
                        ));
                        break;
                    // ends the loop
                    case 4:
                        loop = false;
                        break;
                }

            }
        }
    }
}
