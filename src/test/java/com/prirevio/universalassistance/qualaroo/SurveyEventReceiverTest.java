/*
 * Sends a type-3 SurveyEvent naming the tools-survey alias through SurveyEventSender and lets the
 * main looper deliver it. It then expects utils_tools_survey_answered in the general preferences
 * to be true. The flag defaults to false, so an event that never reaches the receiver fails the
 * test.
 */
package com.prirevio.universalassistance.qualaroo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.survey.SurveyEvent;
import app.survey.SurveyEventSender;

/**
 * The tools survey answered: its event, broadcast inside the app, reaches the app's own
 * SurveyEventReceiver (registered in the manifest), which records the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyEventReceiverTest {

    @Test
    public void theToolsSurveysAnswerIsRecorded() {
        Context app = RuntimeEnvironment.getApplication();

        new SurveyEventSender(app).send(SurveyEvent.ofType3(app.getString(R.string.alias_qualaroo_herramientas)));
        // Runs whatever the send posted to the main looper before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Utils.getGeneralPreferences(app).getBoolean("utils_tools_survey_answered", false));
    }
}
