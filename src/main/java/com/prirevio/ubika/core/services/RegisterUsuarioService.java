/*
 * Registers, unregisters or logs in a user through the registerUsuario web service. A constructor
 * stores the function, program, authenticator, identifier, optional password and attributes.
 * call() builds the inner Request, which reads those fields into the XML body, and runs it with
 * service.execute. The inner Response fills userId and atributosUser from the reply. It throws
 * when the result code is not "0".
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.core.ws.ServiceBase;

import java.io.IOException;
import java.util.Vector;

public class RegisterUsuarioService extends ServiceBase {

    /**
     * Values for the funcion tag.
     */
    public static final String FUNCION_REGISTER = "register";
    public static final String FUNCION_UNREGISTER = "unregister";
    public static final String FUNCION_LOGIN = "login";

    public static final String AUTENTICADOR_UBIKA = "1";

    /**
     * Ids that can be used as Atributo.id, for example with getAtributoUser.
     */
    public static final String ATRIBUTO_NOMBRE = "1";
    public static final String ATRIBUTO_APELLIDO = "2";
    public static final String ATRIBUTO_NACIMIENTO = "3";
    public static final String ATRIBUTO_EMAIL = "4";
    public static final String ATRIBUTO_DOC_TYPE = "5";
    public static final String ATRIBUTO_DOC_NUM = "6";
    public static final String ATRIBUTO_TEL = "7";

    public String userId;
    /**
     * Filled by the parser; it is created once per instance, so repeated call() invocations append
     * to the same list.
     */
    public Vector<Atributo> atributosUser;
    
    protected int programa;
    protected String autenticador;
    protected String funcion;
    protected String password;
    protected String identificador;
    protected Vector<Atributo> atributos;

    public RegisterUsuarioService(String funcion, String autenticador, String identificador, Vector<Atributo> atributos) {
    	// TunnelDescriptor.timeout is passed as the programa argument and sent in the programa
    	// tag. No password tag is sent on this path.
    	this(TunnelDescriptor.timeout, funcion, autenticador, identificador, null, atributos); 
    }
    
    /**
     * The same as the password-less constructor, except that a password tag is sent when the
     * password is not null.
     */
    public RegisterUsuarioService(String funcion, String autenticador, String identificador, String password, Vector<Atributo> atributos) {
    	this(TunnelDescriptor.timeout, funcion, autenticador, identificador, password, atributos); 
    }
    
    public RegisterUsuarioService(int programa, String funcion, String autenticador, String identificador, String password, Vector<Atributo> atributos) {
        this.programa = programa;
        this.funcion = funcion;
        this.autenticador = autenticador;
        this.identificador = identificador;
        this.password = password;
        this.atributos = atributos;
        atributosUser = new Vector<Atributo>();
    }

    /**
     * The call goes through service.execute, not executeAsync.
     */
    public void call() {
        Request request = new Request();
        Response response = new Response();
        service.setWsListener(this);
        service.initAnalytics("registerUsuario", "Catalogo", request.getVersion());
        service.execute(request, response);
    }

    public class Request extends com.prirevio.ubika.core.ws.Request {

		@Override
		protected String getServiceName() {
			return "registerUsuario";
		}

        @Override
        protected String getRequestBody() {
	        // Tags are written in a fixed order. The device token is always sent, and the
	        // atributos element always appears, even when it is empty.
	        StringBuffer buf = new StringBuffer();
	        StringUtils.appendElement(buf, "funcion", funcion);
	        StringUtils.appendIntElement(buf, "programa", programa);
	        StringUtils.appendElement(buf, "autenticador", autenticador);
	        StringUtils.appendElement(buf, "identificador", identificador);
	        if (password != null) {
		        StringUtils.appendElement(buf, "password", password);
	        }
	        StringUtils.appendElement(buf, "token", TunnelDescriptor.device.token);
	        StringUtils.appendElement(buf, "atributos", getAtributos());
	        return buf.toString();
        }

	    /**
	     * Builds one atributo wrapper with id and valor children per entry. It returns an empty
	     * string when atributos is null or empty.
	     */
	    private String getAtributos() {
		    StringBuffer buf = new StringBuffer();
		    if (atributos != null) {
			    for (Atributo atributo : atributos) {
				    buf.append("<atributo>");
				    StringUtils.appendElement(buf, "id", atributo.id);
				    StringUtils.appendElement(buf, "valor", atributo.valor);
				    buf.append("</atributo>");
			    }
		    }
		    return buf.toString();
	    }

		@Override
		protected String getServiceId() {
			return "57";
		}

    }

    public class Response extends com.prirevio.ubika.core.ws.Response {

	    // eventos del parser: 1 = fin de documento, 2 = inicio de etiqueta, 3 = fin de etiqueta
	    @Override
	    protected void parseResponseBody(KXmlParser kXmlParser) {
		    // Checked parser and IO exceptions are rethrown as runtime wrappers because the
		    // overridden method declares none.
		    try {
			    while (true) {
				    int event = kXmlParser.next();
				    if (event == 1) {
					    break;
				    } else if (event == 2) {
					    // An id tag inside an atributo is consumed by parseAtributo, so only an id
					    // outside any atributo sets userId.
					    if (kXmlParser.getName().equals("id")) {
						    userId = kXmlParser.nextText();
					    } else if (kXmlParser.getName().equals("atributo")) {
						    parseAtributo(kXmlParser);
					    }
				    }
			    }
		    } catch (XmlPullParserException e) {
			    throw new RTXmlPullParserException(e);
		    } catch (IOException e) {
			    throw new RTIOException(e);
		    }
	    }

	    /**
	     * Reads until the closing atributo tag. An id or valor that is missing stays null in the
	     * added Atributo.
	     */
	    private void parseAtributo(KXmlParser parser) throws IOException, XmlPullParserException {
		    Atributo atributo = new Atributo();
			while (true) {
				int event = parser.next();
				if (event == 3 && parser.getName().equals("atributo")) {
					break;
				} else if (event == 2) {
					if (parser.getName().equals("id")) {
						atributo.id = parser.nextText();
					} else if (parser.getName().equals("valor")) {
						atributo.valor = parser.nextText();
					}
				}
			}
		    atributosUser.add(atributo);
		}

	    @Override
	    public void parseResult(KXmlParser kXmlParser) {
		    super.parseResult(kXmlParser);
		    // Any wsRes other than "0", including null, aborts with wsErrDesc as the exception
		    // message.
		    if (!"0".equals(wsRes)) {
			    throw new RuntimeException(wsErrDesc);
		    }
	    }

    }

	/**
	 * Returns the first attribute whose id matches, or null if none does. A null id throws
	 * NullPointerException.
	 */
	public Atributo getAtributoUser(String id) {
		for (Atributo atributo : atributosUser) {
			if (id.equals(atributo.id)) {
				return atributo;
			}
		}
		return null;
	}

	public static class Atributo {
		public String id;
		public String valor;

		public Atributo(String id, String valor) {
			this.id = id;
			this.valor = valor;
		}

		public Atributo() {
		}
	}

}
