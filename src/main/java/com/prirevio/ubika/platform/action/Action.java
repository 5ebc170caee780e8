package com.prirevio.ubika.platform.action;

/**
 * type is TYPE_PUSH, TYPE_DESTACADA or null when unknown.
 */
public class Action {
    public static final String TYPE_PUSH = "PUSH";
    public static final String TYPE_DESTACADA = "DESTACADA";
	public String name;
	public String value;
    public String type; // PUSH | DESTACADA

	public Action(String name, String value, String type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	/**
	 * name and value are sent in a single String.
	 * 
	 * @param nameAndValue name and value, separated by a space.
	 */
	public Action(String nameAndValue, String type) {
		this(null, null, type);

		// Splits only at the first space. Input with no space leaves one element, so nav[1] throws
		// ArrayIndexOutOfBoundsException. Null input throws NullPointerException.
		String nav[] = nameAndValue.split(" ", 2);
		name = nav[0];
		value = nav[1];
	}

	/**
	 * same as Action(String nameAndValue, type) but action type unknown.
	 *
	 * @param nameAndValue name and value, separated by a space.
	 */
	public Action(String nameAndValue) {
        this(nameAndValue, null);
	}

}
