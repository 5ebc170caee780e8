package com.prirevio.ubika.platform.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.prirevio.ubika.platform.R;

/**
 * Implementa el backend de Flurry
 */
public class Flurry implements AnalyticsBackend {

	/**
	 * Inicia el servicio de flurry configurado para el sistema
	 */
	public Flurry(Context context, String deviceToken) {
		// The agent is built with the key from resources before the later static calls, which
		// configure that session.
		new FlurryAgent.Builder().build(context, context.getResources().getString(R.string.flurry_key));
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.setUserId(deviceToken);
		FlurryAgent.addSessionProperty("token", deviceToken);
	}

	/**
	 * Envia el evento al sistema externo
	 *
	 * @param event Evento a enviar
	 */
	@Override
	public void send(AnalyticsEvent event) {
		// The event's live parameter map is passed straight to the SDK, keyed by the event name.
		FlurryAgent.logEvent(event.name, event.getParams());
	}
}
