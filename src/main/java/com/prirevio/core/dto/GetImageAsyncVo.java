/*
 * Bundles an image URL with the IImageRequest that receives the image, plus an optional request
 * code for identifying the request.
 */
package com.prirevio.core.dto;

public class GetImageAsyncVo  {

	private int requestCode;
	
	private IImageRequest imageRequest;
	private String imageUrl;
	
	/**
	 * Leaves requestCode at its default of 0.
	 */
	public GetImageAsyncVo(String imageUrl, IImageRequest imageRequest){
		this.imageUrl = imageUrl;
		this.imageRequest = imageRequest;
	}
	public GetImageAsyncVo(String imageUrl, IImageRequest imageRequest, int requestCode){
		this.imageUrl = imageUrl;
		this.imageRequest = imageRequest;
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}
	
	public IImageRequest getImageRequest() {
		return imageRequest;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
