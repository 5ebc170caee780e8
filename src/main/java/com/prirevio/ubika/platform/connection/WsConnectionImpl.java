/*
 * Sends HTTP requests to web-service endpoints and returns their responses. getUrlBytes reads a
 * whole response body into a byte array and returns an empty array if any I/O step fails.
 * execBlocking POSTs a string body using the content type from getContentType and the accumulated
 * headers, retries while no valid response code arrives, and returns the body stream, gunzipped
 * when the server marks it gzip. Every connection is created by openConn, which limits HTTPS
 * sockets to TLSv1.2. Subclasses supply the endpoint by overriding buildUrl, and the caller
 * releases the stored streams with close once it has read the response.
 */
package com.prirevio.ubika.platform.connection;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.ws.IWsConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WsConnectionImpl implements IWsConnection {

	private HttpURLConnection _conn;
	protected InputStream _in;
	protected OutputStream _out;
	/**
	 * Used as both the connect and the read timeout; the default 0 means HttpURLConnection waits
	 * indefinitely.
	 */
	protected int _timeout = 0;
	
	protected final int CONTENT_TYPE_XML = 1;
	protected final int CONTENT_TYPE_JSON = 2;
	
	/**
	 * Extra request headers applied on every execBlocking attempt; they are never cleared, so they
	 * carry over to later calls on the same instance.
	 */
	private Map<String, String> _headers;

	public byte[] getUrlBytes() {
		String urlToGet = buildUrl();
		return getUrlBytes(urlToGet);
	}

	@Override
    public byte[] getUrlBytes(String urlToGet) {
        InputStream is = null;
        HttpURLConnection connection = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            URL url = new URL(urlToGet);
            connection = openConn(url);
            connection.setConnectTimeout(_timeout);
            connection.setReadTimeout(_timeout);
            // Caching is enabled here, unlike the POST paths, so a GET may be answered from the
            // HTTP cache.
            connection.setUseCaches(true);
            is = connection.getInputStream();
            byte[] chunk = new byte[4096];
            int bytesRead;
            // Only bytesRead bytes of each 4096-byte chunk are copied, so a short final read does
            // not add stale bytes.
            while ((bytesRead = is.read(chunk)) != -1) {
                byteArrayOutputStream.write(chunk, 0, bytesRead);
                }
            } catch (IOException e) {
            e.printStackTrace();
            // An empty array is returned both for an empty body and for any failure, so callers
            // cannot tell the two apart from the result.
            return new byte[0];
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public WsConnectionImpl() {
		_headers = new HashMap<String, String>();
	}
	
    /**
     * Delegating SSL socket factory: every createSocket variant builds the socket through the
     * wrapped factory, then restricts its enabled protocols to TLSv1.2 only.
     */
    public class MySSLSocketFactory extends SSLSocketFactory {
    	SSLSocketFactory sslSocketFactory;
    	private String [] enabledProtocols = {"TLSv1.2"};
    	
    	public MySSLSocketFactory(SSLSocketFactory sslSocketFactory) {
			this.sslSocketFactory = sslSocketFactory;
		}
    	
		@Override
		public String[] getDefaultCipherSuites() {
			return sslSocketFactory.getDefaultCipherSuites();
		}
		
		@Override
		public String[] getSupportedCipherSuites() {
			return sslSocketFactory.getSupportedCipherSuites();
		}
		
		@Override
		public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose)
				throws IOException {
			SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(s, host, port, autoClose);
			// The cast assumes the wrapped factory always produces SSLSocket instances.
			socket.setEnabledProtocols(enabledProtocols);
			return socket;
		}
		
		@Override
		public Socket createSocket(String host, int port)
                throws IOException, UnknownHostException {
			SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port);
			socket.setEnabledProtocols(enabledProtocols);
			
	        return socket;
	    }
		
		@Override
		public Socket createSocket(String host, int port,
									InetAddress localHost, int localPort)
                throws IOException, UnknownHostException {
			   SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port, localHost, localPort);
			   socket.setEnabledProtocols(enabledProtocols);

			   return socket;
		}
		
		@Override
		public Socket createSocket(InetAddress host, int port)
                throws IOException {
			   SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port);
			   socket.setEnabledProtocols(enabledProtocols);

			   return socket;
		}
		
		@Override
		public Socket createSocket(InetAddress address, int port,
									InetAddress localAddress, int localPort)
                throws IOException {
			   SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(address, port, localAddress, localPort);
			   socket.setEnabledProtocols(enabledProtocols);

			   return socket;
		}
	}
    
    private HttpURLConnection openConn(URL url) throws IOException {
    	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		if (conn instanceof HttpsURLConnection) {
			HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
			// The platform's current factory is wrapped rather than replaced, so its certificate
			// handling is kept and only the protocol list changes.
			httpsConn.setSSLSocketFactory(new MySSLSocketFactory(httpsConn.getSSLSocketFactory()));
		}
		
		return conn;
    }

	public void addHeader(String k, String v) {
		_headers.put(k, v);
	}

	/**
	 * Entries are copied one by one; a key already present is overwritten by the new value.
	 */
	public void addHeaders(Map<String, String> headers) {
		Iterator<String> itr = headers.keySet().iterator();
		while (itr.hasNext()) {
			String key =  itr.next();
			String value = headers.get(key);
			_headers.put(key, value);
		}
	}

	/**
	 * The url must be constructed with buildUrl() method override
	 */
	protected String buildUrl() {
		return URLEnvironment.baseUrl;
	}

	/**
	 * Each release step has its own try block, so a null field (for example _conn when open was
	 * never called) or a failing close does not skip the remaining steps.
	 */
	@Override
	public void close() {
		try {
			_in.close();
		} catch (Exception e) {
		}
		_in = null;
		try {
			_out.close();
		} catch (Exception e) {
		}
		_out = null;
		try {
			_conn.disconnect();
		} catch (Exception e) {
		}
		_conn = null;
	}

	@Override
	public InputStream execBlocking(String dataContent) throws Exception {
		int code = -1;
		int tries = 0;
		HttpURLConnection conn;
		
		do {
			// Re-put on every attempt; because _headers is a map, the key keeps a single value.
			addHeader("x-api-key", URLEnvironment.catalogUrl);
			
			URL url = new URL(buildUrl());
			conn = openConn(url);
			conn.setConnectTimeout(_timeout);
			conn.setReadTimeout(_timeout);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setDoOutput(true);

			String contentType;
			if (getContentType() == CONTENT_TYPE_XML)
				contentType = "text/xml; charset=UTF-8";
			else if (getContentType() == CONTENT_TYPE_JSON)
				contentType = "application/json";
			else
				contentType = "";
			
			conn.setRequestProperty("Content-Type", contentType);
			 
			// Solo si no está especificado el tipo de contenido se especifica el tamaño
			if (conn.getRequestProperty("Content-Type") == null) {
				conn.setRequestProperty("Content-Length", String.valueOf(dataContent.getBytes("UTF-8").length));
			}
			if (conn.getRequestProperty("Accept-Encoding")==null) 
				conn.setRequestProperty("Accept-Encoding", "gzip");
		
			// Stored headers are applied after the defaults, so they replace any Content-Type or
			// Accept-Encoding set above.
			Iterator<String> itr = _headers.keySet().iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				conn.setRequestProperty(key, _headers.get(key));
			}
			
			// Ahora si se envian los datos
			_out = new DataOutputStream(conn.getOutputStream());
			_out.write(dataContent.getBytes());
			_out.flush();
			_out.close();
			
			// getResponseCode returns -1 when the reply is not valid HTTP, which is the only case
			// retried.
			code = conn.getResponseCode();
			// The loop runs while tries <= 4, so there are at most five attempts: after the fifth,
			// tries is 5 and the loop stops with a 100 ms pause after each -1.
			tries++;
			
			// Si se pierde la conexión se reintenta tras una breve espera
			if (code == -1) 
				Thread.sleep(100);
		} while ((code == -1) && (tries <= 4));

		// Only 200 counts as success; any other code, including -1 after all retries, raises an
		// IOException carrying that code.
		if (code == HttpURLConnection.HTTP_OK) {
			// The raw stream is kept in _in so close() can release it even when a GZIPInputStream
			// wrapper is returned.
			_in = conn.getInputStream();
			String encode = conn.getContentEncoding();
			if ((encode != null) && encode.equals("gzip"))
				return new GZIPInputStream(_in);
			else
				return _in;
		} else {
			throw new IOException("HTTP response code: " + code);
		}
	}

	/**
	 * Defaults to XML; subclasses override this to select JSON or another type.
	 */
	protected int getContentType() {
		return CONTENT_TYPE_XML;
	}


	/**
	 * Prepares _conn for a streamed request using chunked transfer with the default chunk size;
	 * writeHeaders must be called after this and before the connection is used.
	 */
	public void open(String u) throws IOException {
		URL url = new URL(u);
		_conn = openConn(url);
		_conn.setConnectTimeout(_timeout);
		_conn.setReadTimeout(_timeout);
		_conn.setUseCaches(false);
		_conn.setDoInput(true);
		_conn.setDoOutput(true);
		_conn.setChunkedStreamingMode(0);
	}

	@Override
	public void setTimeOut(int timeOut) {
		this._timeout = timeOut;
	}

	/**
	 * Requires open() first, otherwise _conn is null.
	 */
	void writeHeaders(int length) throws IOException {
		_conn.setRequestMethod("POST");
		_conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		_conn.setRequestProperty("Content-Length", "" + length);
		_conn.setRequestProperty("Accept-Encoding", "gzip");
	}
}
