/*
 * Each test class calls start before it uses a back end. The first call for a property runs
 * python3 on stubs/<name>/server.py, reads the port from the first line it prints, and caches the
 * resulting URL in the system property "<property>.stub". Later calls in the same JVM reuse that
 * URL, so each server process runs once per test run.
 */
package com.prirevio.universalassistance;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts a stand-in of stubs/<name>/server.py once per test run, on 127.0.0.1, and points the
 * app's setting (a system property) at it. The process ends with the test JVM.
 */
public final class StubServers {
    private StubServers() {
    }

    /**
     * synchronized, so two concurrent first calls cannot start two processes for the same
     * property.
     */
    public static synchronized String start(String name, String property, String path) throws Exception {
        // The cache is keyed by property and not by name; two names under one property would share
        // the first server.
        String url = System.getProperty(property + ".stub");
        if (url == null) {
            // python3 must be on the PATH. The server's stderr goes to the test output, and its
            // stdout stays piped for the port.
            Process process = new ProcessBuilder("python3", new File("stubs/" + name + "/server.py").getAbsolutePath())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Blocks until the server prints its first line. If the process ends first, readLine
            // returns null and trim throws.
            String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            url = "http://127.0.0.1:" + port.trim() + "/" + path;
            System.setProperty(property + ".stub", url);
        }
        // Set on every call, so a property that something else changed points back at the server.
        System.setProperty(property, url);
        return url;
    }
}
