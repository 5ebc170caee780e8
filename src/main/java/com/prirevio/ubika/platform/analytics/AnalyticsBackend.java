package com.prirevio.ubika.platform.analytics;

/**
 * Responsable de enviar los eventos de Analytics a la plataforma que
 * este usando. La implementacion por defecto es el backend de Flurry.
 *
 */
public interface AnalyticsBackend {

	/**
	 * Envia el evento al sistema externo
	 *
	 * @param event Evento a enviar
	 */
	void send(AnalyticsEvent event);

}
