/*
 * Extends the push Notification with a dias string and an enviada timestamp. The copy constructor
 * copies the base fields and stamps enviada with the current time. setEnviada then overrides the
 * date and time of day from string inputs.
 */
package com.prirevio.ubika.model;

import com.prirevio.tbs.push.model.Notification;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Notificacion extends Notification implements Serializable {

	public String dias;

	public Date enviada;

	public Notificacion() {

	}

	public Notificacion(Notification n) {

		super(n.getId(), n.getAction(), n.getValue(), n.getType());

		this.setStatus(n.getStatus());
		this.setDescription(n.getDescription());
		this.setExpiration(n.getExpiration());
		this.setSound(n.getSound());
		this.setImageBig(n.getImageBig());
		this.setImageThumb(n.getImageThumb());
		enviada = new Date();
	}

	/**
	 * Replaces only the parts it is given. A yyyyMMdd date sets year, month and day, and a count
	 * of minutes since midnight sets hour and minute, so "615" gives 10:15. Seconds and
	 * milliseconds keep their earlier values. An unparsable date is printed and leaves enviada as
	 * it was, or at the current time if it was null. A non-numeric minutes string throws
	 * NumberFormatException.
	 */
	public void setEnviada(String smsfechaEnvio, String smsminutosEnvio) {

		try {

			if (this.enviada == null)
				this.enviada = new Date();

			java.util.Calendar calendarEnviada = java.util.Calendar.getInstance();
			calendarEnviada.setTime(this.enviada);

			if (smsfechaEnvio != null) {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.setTime(format.parse(smsfechaEnvio));

				calendarEnviada.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR));
				calendarEnviada.set(java.util.Calendar.MONTH, cal.get(java.util.Calendar.MONTH));
				calendarEnviada.set(java.util.Calendar.DATE, cal.get(java.util.Calendar.DATE));
			}

			if (smsminutosEnvio != null) {
				calendarEnviada.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(smsminutosEnvio) / 60);
				calendarEnviada.set(java.util.Calendar.MINUTE, Integer.parseInt(smsminutosEnvio) % 60);
			}

			this.enviada = calendarEnviada.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
}
