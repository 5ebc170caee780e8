/*
 * Maps each person attribute in ATTR to a fixed string code, read through getValue.
 */
package com.prirevio.ubika;

public class Constants {
	public enum ATTR{
		FIRSTNAME("1"),
		LASTNAME("2"),
		DNI("6"),
		GENDER("10"),
		BIRTH("3"),
		PROV("12"),
		LOC("13"),
		PHONE("7"),
		EMAIL("4");
		private String value;
		
		ATTR(String value){
			this.value=value;
		}
		
		public String getValue(){
			return value;
		}
	}

}
