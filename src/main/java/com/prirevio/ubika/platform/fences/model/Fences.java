/*
 * Pairs a list of fences with the server time of the reply. The list starts empty, but
 * GetCercosService sets it to null for the CER_GET result.
 */
package com.prirevio.ubika.platform.fences.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Fences {
	public List<Fence> fences ;
	public Date serverTime;
	
	public Fences() {
		fences = new ArrayList<Fence>();
	}
}
