/*
 * Two callbacks: raw bytes tagged with a request id and URL, or one key/value string pair.
 */
package com.prirevio.ubika.listeners;

public interface WebDataCallBack {
	void callback(int requestId, String url, byte data[]);

	void callback(String key, String value);
}
