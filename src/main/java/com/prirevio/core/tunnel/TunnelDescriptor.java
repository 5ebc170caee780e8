package com.prirevio.core.tunnel;

/**
 * Estructura con la descripción del acceso al túnel y servicio específico a utilizar.
 * 
 */
public class TunnelDescriptor
{
	/**
	* Datos de acceso al túnel. 
	 */
	public static Access access;
	
	/**
	 * Device donde se ejecuta la aplicación.
	  */
	public static Device device;
	
	/*
	 * Servicio a invocar.
	 */
	public static Service service;
	
	/*
	 * Location 
	 */
	public static Location location;
	
	public static int timeout;
	
	/**
	 * BASE_URL de conexión.
	 */
	public static String baseUrl;
}
