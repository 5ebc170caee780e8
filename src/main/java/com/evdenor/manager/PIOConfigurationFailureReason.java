package com.evdenor.manager;

/**
 * Reasons SDK configuration can fail, each with a readable description.
 */
public enum PIOConfigurationFailureReason {
    /**
     * Provide non null Android context object
     */
    CONTEXT_NULL("Context is null"),

    /**
     * Provide a valid configuration file name
     */
    MISSING_CONFIG_FILENAME("configFileName is required"),

    /**
     * Check the configuration file. Unable to read json file content
     */
    FILE_UNREADABLE("unable to read config file"),

    /**
     * Please enter correct apiKey value
     */
    INVALID_APIKEY("Unable to configure the SDK, kindly provide the correct API Key value"),

    /**
     * Please enter correct account token value
     */
    INVALID_ACCOUNT_TOKEN("Unable to configure the SDK, kindly provide the correct Account Token value");

    private String description;

    PIOConfigurationFailureReason(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
