/*
 * Contract for a connection that sends an XML request and returns the raw response stream, fetches
 * bytes from a URL, sets a timeout and closes.
 */
package com.prirevio.core.ws;

import java.io.InputStream;

public interface IWsConnection {

	void setTimeOut(int timeOut);

    InputStream execBlocking(String xmlRequest) throws Exception;

	void close();

	byte[] getUrlBytes(String url);
}
