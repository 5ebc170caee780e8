/*
 * Distinguishes the default and custom push templates by their lower-case names.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum ENexmoPushTemplate {

    DEFAULT("default"),
    CUSTOM("custom");

    private final String pushTemplate;

    public String getPushTemplate(){
        return this.pushTemplate;
    }

    /**
     * Case-insensitive. Unlike the other lookups here it has no fallback constant and returns null
     * when nothing matches, so callers must check the result.
     */
    public static ENexmoPushTemplate getPushTemplate(@NonNull  String pushTemplate){
        for (ENexmoPushTemplate template: ENexmoPushTemplate.values()){
            if (template.getPushTemplate().equalsIgnoreCase(pushTemplate)){
                return template;
            }
        }
        return null;
    }


    private ENexmoPushTemplate(@NonNull String pushTemplate) {
        this.pushTemplate = pushTemplate;
    }
}
