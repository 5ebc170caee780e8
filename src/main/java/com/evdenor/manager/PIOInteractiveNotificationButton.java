/*
 * Models one interactive notification button with an id, label and action, built from a flattened
 * JSON string by parse.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PIOInteractiveNotificationButton {
    private String id;
    private String label;
    private String action;


    /**
     * Parses a button from its flattened JSON form with the keys 'id', 'action' and 'label'.
     * Returns null if the string is empty, the id is missing or the JSON is invalid.
     */
    static PIOInteractiveNotificationButton parse(String flatString) {
        PIOLogger.verbose("PIONB gO flatString: " + flatString);
        if (TextUtils.isEmpty(flatString)) {
            PIOLogger.verbose("PIOINB gO flatString null");
            return null;
        }

        PIOInteractiveNotificationButton button = new PIOInteractiveNotificationButton();

        try {
            JSONObject jsonObject = new JSONObject(flatString);

            // The id is the only required field; without it the whole button is rejected.
            String id = PIOCommonUtils.getJsonString(jsonObject, "id");
            if (TextUtils.isEmpty(id)) {
                PIOLogger.verbose("PIOINB gO id is empty");
                return null;
            }

            button.setId(id);

            // Action and label are optional: an empty value is logged and still stored as
            // returned. Example: {"id":"b1","label":"Open"} gives a button with id b1, label Open,
            // and the action getJsonString returns for a missing key.
            String action = PIOCommonUtils.getJsonString(jsonObject, "action");
            if (TextUtils.isEmpty(action)) {
                PIOLogger.verbose("PIOINB gO action is empty");
            }

            button.setAction(action);

            String label = PIOCommonUtils.getJsonString(jsonObject, "label");
            if (TextUtils.isEmpty(label)) {
                PIOLogger.verbose("PIOINB gO label is empty");
            }

            button.setLabel(label);
        } catch (JSONException e) {
            PIOLogger.verbose("PIOINB gO " + e.getMessage());
            return null;
        }

        return button;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
