/*
 * Models a notification category, a name plus its ordered buttons, built from flattened JSON by
 * parse. parse hands each button to PIOInteractiveNotificationButton.parse and rejects the whole
 * category if any button fails.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PIOInteractiveNotificationCategory {
    /**
     * Each add copies the backing array, so iterating readers see a snapshot while buttons are
     * being added.
     */
    private List buttons;
    private String categoryName;

    public PIOInteractiveNotificationCategory() {
        this.buttons = new CopyOnWriteArrayList<>();
    }

    /**
     * Parses a category from its flattened JSON form with the keys 'orcl_category' and 'orcl_btns',
     * where 'orcl_btns' is an array of buttons.
     * Returns null if the category name or buttons are missing, any button fails to parse or the JSON is invalid.
     */
    static PIOInteractiveNotificationCategory parse(String flatString) {
        PIOLogger.verbose("PIONC gO flatString: " + flatString);
        if (TextUtils.isEmpty(flatString)) {
            PIOLogger.verbose("PIOINC gO flatString null");
            return null;
        }

        PIOInteractiveNotificationCategory categoryModel = new PIOInteractiveNotificationCategory();

        try {
            JSONObject jsonObject = new JSONObject(flatString);

            String orclCategoryName = PIOCommonUtils.getJsonString(jsonObject, "orcl_category");

            if (TextUtils.isEmpty(orclCategoryName)) {
                PIOLogger.verbose("PIOINC gO category is empty");
                return null;
            }

            categoryModel.setCategoryName(orclCategoryName);

            JSONArray array = jsonObject.optJSONArray("orcl_btns");
            // An absent or empty orcl_btns array rejects the category.
            if (array == null || array.length() <= 0) {
                PIOLogger.verbose("PIOINC gO buttons array is empty");
                return null;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject buttonObject = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped, while an object that fails to
                // parse rejects everything. Example: [{"id":"a"}, 5, {"label":"x"}] keeps a, skips
                // 5, then returns null at the third entry because it has no id.
                if (buttonObject != null) {
                    PIOInteractiveNotificationButton button = PIOInteractiveNotificationButton.parse(buttonObject.toString());
                    if (button == null) {
                        PIOLogger.verbose("PIOINC gO button is null at " + i);
                        return null;
                    }

                    categoryModel.addButton(button);
                }
            }
        } catch (JSONException e) {
            PIOLogger.verbose("PIOINC gO " + e.getMessage());
            return null;
        }

        return categoryModel;
    }

    /**
     * Null buttons are ignored.
     */
    public void addButton(PIOInteractiveNotificationButton model) {
        if (model != null) {
            this.buttons.add(model);
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getButtons() {
        return buttons;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
