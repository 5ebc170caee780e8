/*
 * Serializable named environment holding its service list. toString returns the name, which is
 * null until set.
 */
package com.prirevio.ubika.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EnvironmentUbika implements Serializable {

	public String name;

	public ArrayList<ServiceEnvironment> serviceEnvironmentList;


	public String toString() {
		return this.name;
	}

}
