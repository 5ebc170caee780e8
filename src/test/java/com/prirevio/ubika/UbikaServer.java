/*
 * Test helper that starts the Python stub server as a child process with a temporary JSON data
 * file, reads the port it prints and points URLEnvironment at it. state() fetches what the server
 * has recorded, and waitFor drives Robolectric's main looper until a condition holds. Tests build
 * it in try-with-resources, so close() stops the process after each test.
 */
package com.prirevio.ubika;

import android.os.Looper;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.Access;
import com.prirevio.core.tunnel.TunnelDescriptor;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Runs stubs/framework/ubika_server.py on a free port of 127.0.0.1 with the given data, and points the app at it. */
public final class UbikaServer implements AutoCloseable {

    /**
     * The server process; close() destroys it.
     */
    private final Process process;
    /**
     * Base URL with trailing slash; state() appends its path to it.
     */
    public final String url;

    public UbikaServer(String dataJson) throws Exception {
        File data = File.createTempFile("ubika-data", ".json");
        data.deleteOnExit();
        // The data file is written before the process starts, since the server reads it at
        // startup.
        Files.write(data.toPath(), dataJson.getBytes(StandardCharsets.UTF_8));
        process = new ProcessBuilder("python3", "stubs/framework/ubika_server.py", data.getPath())
                .redirectErrorStream(true).start();
        // readLine blocks until the server prints its port; the text is used as it is, so anything
        // else printed first would end up in the URL.
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        url = "http://127.0.0.1:" + port + "/";
        URLEnvironment.baseUrl = url;
        // Must follow the baseUrl assignment, so every service built afterwards uses this server
        // with the app's key and credentials.
        appStart();
    }

    /**
     * What the app's own start (UniversalAssistanceApplicaton.setUrlEnviroment and
     * setTunnelDescriptor) sets over the framework's: the API key and the tunnel credentials. The
     * framework's own password is a placeholder that is not valid XML.
     */
    public static void appStart() {
        URLEnvironment.catalogUrl = "local-tunnel-key";
        TunnelDescriptor.access = new Access("UA_ANDROID", "YOUR_UA_ACCESS_KEY");
    }

    /** What the server has kept from the calls: opt-in per push token, notification states, requests. */
    public JSONObject state() throws Exception {
        // The program query argument is sent but its value is not read back here.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "state?program=x").openConnection();
        try (InputStream in = c.getInputStream()) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body as one token.
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /** Lets the main looper run until the condition holds, for at most the given time. */
    public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, so time spent in condition calls and idles counts
        // against it.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            // The condition is checked before the deadline, so one that already holds passes even
            // with a zero timeout.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms");
            }
            // Idling runs callbacks posted from background threads; the short sleep lets those
            // threads advance between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs work posted just as the condition became true, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        // Only the process is stopped; the data file is deleted when the JVM exits.
        process.destroy();
    }
}
