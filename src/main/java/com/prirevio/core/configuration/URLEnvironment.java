/*
 * Holds URL settings in public static fields, shared process-wide and null until assigned.
 */
package com.prirevio.core.configuration;

import java.util.HashMap;

public class URLEnvironment {
    public static HashMap urlMap;
    public static String baseUrl;
    public static String tunnelUrl;
    public static String catalogUrl;
    public static HashMap<String, String> serviceUrls;
}
