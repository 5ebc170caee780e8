/*
 * One working-hours entry: a day with start and end times, all strings.
 */
package com.prirevio.universalassistance.proveedores;

import java.io.Serializable;

public class WorkingHours implements Serializable {

	public String day;
	public String startTime;
	public String endTime;

}
