/*
 * Download callbacks: success reports request id, file name and URL; failure reports the URL and
 * exception.
 */
package com.prirevio.ubika.listeners;

public interface DownloadCompleteListener {

	public abstract void downloadComplete(int requestId, String filename,
			String url);

	public abstract void downloadFailed(String url, Exception e);
}
