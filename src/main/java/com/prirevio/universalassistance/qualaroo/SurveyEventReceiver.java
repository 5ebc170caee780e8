/*
 * Reacts to survey events by recording one preference. When the survey with the tools alias
 * reports event code 3, it stores utils_tools_survey_answered as true in the general preferences.
 * onReceive only passes the intent to the base receiver.
 */
package com.prirevio.universalassistance.qualaroo;

import android.content.Context;
import android.content.Intent;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.util.Utils;
import com.qualaroo.QualarooSurveyEventReceiver;

public class SurveyEventReceiver extends QualarooSurveyEventReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onSurveyEvent(String alias, int event) {
        Context context = MainApplicationUbika.getAppContext();

        // Guardamos un flag en las preferencias si el usuario contestó la encuesta utils_tools_survey_answered
        if (alias.equals(context.getString(R.string.alias_qualaroo_herramientas))) {
            if (event == 3) {
                // apply() writes asynchronously; a repeated event just stores the same true value
                // again.
                Utils.getGeneralPreferences(context).edit().putBoolean("utils_tools_survey_answered", true).apply();
            }
        }
    }
}
