package com.prirevio.core.tunnel;

/**
 * Estructura con los datos de acceso a un servicio web.
 * 
 */
public class Access implements iToXml
{
	/**
	* Nombre de usuario visible.
	 */
	private String user;
	
	/**
	* Password.
	 */
	private String password;
	
	public Access(String user, String password)
	{	
		this.user = user;
		this.password = password;			
	}	
	
	/**
	 * The text is appended without escaping, so '<' or '&' in a user or password yields invalid
	 * XML; null is written as "null".
	 */
	protected StringBuffer appendElement(StringBuffer sb, String tag, String text)
	{
		sb.append("<"+tag+">");
		sb.append(text);
		sb.append("</"+tag+">");
		return sb;
	}
	
	/**
	 * Serializador XML 
	 */
	public String toXml() {
		StringBuffer ret = new StringBuffer();
		// The user element always precedes pwd inside acceso.
		ret.append("<acceso>");
		appendElement(ret,"user",user);
		appendElement(ret,"pwd",password);
		ret.append("</acceso>");
		return ret.toString();
	}
}
