/*
 * Loads JSON test fixtures. getTestJSON finds a resource through the given class loader and passes
 * its stream to getPayload, which reads the text line by line, closes the stream and parses the
 * text into a JSONObject. Hamcrest assertions raise an AssertionError when the resource is
 * missing.
 */
package com.obrenor.clientcore.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.json.JSONObject;

public class EventProcessorUtil {

    public static JSONObject getPayload(InputStream inputStream) throws Exception
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder responseStrBuilder = new StringBuilder();

        // Lines are joined with no separator, so line breaks are dropped before parsing.
        while((line = br.readLine()) != null)
            responseStrBuilder.append(line);
        // The caller's stream is closed here, so it can't be read again after this call.
        inputStream.close();

        JSONObject jsonObject = new JSONObject(responseStrBuilder.toString());

        MatcherAssert.assertThat(jsonObject, Matchers.notNullValue());

        return jsonObject;
    }

    public static JSONObject getTestJSON(String jsonName, ClassLoader loader) throws Exception
    {
        InputStream inputStream = loader.getResourceAsStream
        (jsonName);
        // getResourceAsStream gives null for an unknown name, and this assertion then fails before
        // any parsing starts.
        MatcherAssert.assertThat(inputStream, Matchers.notNullValue());

        JSONObject jsonObject = EventProcessorUtil.getPayload(inputStream);
        MatcherAssert.assertThat(jsonObject, Matchers.notNullValue());

        return jsonObject;
    }
}
