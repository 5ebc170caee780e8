/*
 * Broadcasts a SurveyEvent as an intent built by QualarooSurveyEventReceiver, using the
 * application context so no Activity is held.
 */
package app.survey;

import android.content.Context;

import com.qualaroo.QualarooSurveyEventReceiver;

public class SurveyEventSender {

	private final Context context;

	public SurveyEventSender(Context context) {
		this.context = context.getApplicationContext();
	}

	public void send(SurveyEvent event) {
		context.sendBroadcast(QualarooSurveyEventReceiver.buildIntent(context, event));
	}
}
