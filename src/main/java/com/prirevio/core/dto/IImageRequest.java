/*
 * Receives image bytes together with a request code, a tag and a from-cache flag.
 */
package com.prirevio.core.dto;

public interface IImageRequest{
	public void setImage(int requestCode, String tag, byte[] image, boolean isFromCache);
}
