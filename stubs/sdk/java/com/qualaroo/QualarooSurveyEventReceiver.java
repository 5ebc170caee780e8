// Stand-in for the survey SDK's event receiver (the survey service is not served): the intent that
// carries a survey event inside the app, its filter, and the hand-over of the event's alias and type
// to onSurveyEvent.
package com.qualaroo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.survey.SurveyEvent;

public abstract class QualarooSurveyEventReceiver extends BroadcastReceiver {

    private static final String ACTION_SURVEY_EVENT = "com.qualaroo.action.SURVEY_EVENT";
    private static final String EXTRA_SURVEY_EVENT = "com.qualaroo.extra.SURVEY_EVENT";

    /** The event goes to this app's own receivers only, so a not-exported receiver gets it too. */
    public static Intent buildIntent(Context context, SurveyEvent event) {
        Intent intent = new Intent(ACTION_SURVEY_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SURVEY_EVENT, event);
        return intent;
    }

    public static IntentFilter intentFilter() {
        return new IntentFilter(ACTION_SURVEY_EVENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SurveyEvent event = intent.getParcelableExtra(EXTRA_SURVEY_EVENT);
        if (event != null) {
            onSurveyEvent(event.getAlias(), event.getType());
        }
    }

    public abstract void onSurveyEvent(String alias, int eventType);
}
