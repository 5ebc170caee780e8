/*
 * Fetches a URL's response body as text and blocks the calling thread while doing so; the API
 * classes here call it from their own worker threads.
 */
package com.prirevio.universalassistance.api;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public Downloader(){
    }

    /**
     * Each line gets a trailing "\n", so CRLF endings become LF and non-empty output ends in a
     * newline; an HTTP error status makes getInputStream throw.
     */
    public String downloadURLBlocking(final String urlWebsite) throws Exception {
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlWebsite);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = bufferReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        } finally {
            try {inputStream.close();} catch (Exception ignored) {}
        }
    }
}
