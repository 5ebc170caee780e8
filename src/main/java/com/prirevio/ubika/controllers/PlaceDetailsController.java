/*
 * Backs the promotion detail screen. It fetches a promotion's detail, loads images, builds share
 * subject and body text from configured templates, and reads two feature flags. Detail requests
 * register the inner controller as the service's DtoListener. It forwards results to the
 * DetallePromocionListener saved at request time, and each new request replaces that listener.
 * Share text starts from a template chosen by the promotion's pattern set, and its placeholders
 * are then filled from the promotion.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.controllers.ControllerBase;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.core.dto.GetImageAsyncVo;
import com.prirevio.core.dto.IImageRequest;
import com.prirevio.ubika.core.services.ImageService;
import com.prirevio.ubika.core.services.PromocionDetalleService;
import com.prirevio.ubika.dto.PromocionDetalleDto;
import com.prirevio.ubika.listeners.DetallePromocionListener;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;

public class PlaceDetailsController {
	
	private InternalPlaceDetailsController internalPlaceDetailsController = new InternalPlaceDetailsController();
	
	public String getShareBody(Promocion promocion, String defaultValue) {
		return this.internalPlaceDetailsController.getShareBody(promocion, defaultValue);
	}

	public String getShareSubject(Promocion promocion, String defaultValue) {
		return this.internalPlaceDetailsController.getShareSubject(promocion, defaultValue);
	}
	
	/**
	 * Uses a null default, so callers must handle a null result, which the inner method returns
	 * unchanged.
	 */
	public String getShareBody(Promocion promocion) {
		return this.internalPlaceDetailsController.getShareBody(promocion, null);
	}

	public String getShareSubject(Promocion promocion) {
		return this.internalPlaceDetailsController.getShareSubject(promocion, null);
	}
	
	public void getDetallePromocion(int promocionId, DetallePromocionListener detallePromocionListener) {
		this.internalPlaceDetailsController.getDetallePromocion(promocionId, detallePromocionListener);
    }

    public void getImage(String imageUrl, IImageRequest imageRequest) {
    	this.internalPlaceDetailsController.getImage(imageUrl, imageRequest);
    }
    
    public boolean isCallPhoneFunctionEnable(){
    	return this.internalPlaceDetailsController.isCallPhoneFunctionEnable();
    }
    
    public boolean isShareEnable(){
    	return this.internalPlaceDetailsController.isShareEnable();
    }
    
	
	private class InternalPlaceDetailsController extends ControllerBase implements DtoListener {
    	
    	/**
    	 * Only one listener slot exists, so overlapping detail requests all report to the most
    	 * recently supplied listener.
    	 */
    	private DetallePromocionListener detallePromocionListener;
    	
    	/**
    	 * One ImageService is reused for every image request made through this controller.
    	 */
    	private ImageService imageService = new ImageService();
    	
    	public InternalPlaceDetailsController(){
    		
    	}

		public void getDetallePromocion(int promocionId, DetallePromocionListener detallePromocionListener) {
			this.detallePromocionListener = detallePromocionListener;
			PromocionDetalleService promocionDetalleService = new PromocionDetalleService();
			// Asks for the HTML description and the legal text along with the detail.
			PromocionFieldsFilterToRequest fieldsFilterToRequest = new PromocionFieldsFilterToRequest(true);
			fieldsFilterToRequest.setDescHtml(true);
			fieldsFilterToRequest.setLegal(true);
			// Set before the request so that the result reaches onSuccess or onFailed.
			promocionDetalleService.setListener(this);
			promocionDetalleService.getPromocionDetalle(promocionId, fieldsFilterToRequest);
		}
		
		public void getImage(String imageUrl, IImageRequest imageRequest){
			ImageService imageService = this.imageService;
			GetImageAsyncVo getImageAsyncVo = new GetImageAsyncVo(imageUrl, imageRequest);
			imageService.getImage(getImageAsyncVo);
		}
		
		public String getShareBody(Promocion promocion, String defaultValue) {
			// promocion must not be null. The template is looked up by "Cuerpo" and the
			// promotion's pattern set.
			String patternValue = ConfigurationManager.getInstance().getShareValue("Cuerpo", promocion.getPatternSet(), defaultValue);
			if(patternValue != null){
				// getName() must not be null, because String.replace throws on a null replacement.
				patternValue = patternValue.replace("{nombre}", promocion.getName());
				patternValue = patternValue.replace("{plataforma}", "Android");

				String appUrl = ConfigurationManager.getInstance().getValue("Share.Application.Android.URL");
				// A missing app URL, description or promo URL blanks its placeholder. For example,
				// "Mira {nombre} {link_promo}" with name "Cafe" and no promo URL gives "Mira Cafe
				// ".
				patternValue = appUrl != null ? patternValue.replace("{link_app}", appUrl) : patternValue.replace("{link_app}", "");

				patternValue = promocion.getDescription() != null ? patternValue.replace("{descripcion}", promocion.getDescription()) : patternValue.replace("{descripcion}", "");

				patternValue = promocion.getPromoURL() != null ? patternValue.replace("{link_promo}", promocion.getPromoURL()) : patternValue.replace("{link_promo}", "");
			}
	        return patternValue; 
		}

		public String getShareSubject(Promocion promocion, String defaultValue) {
			// Only {nombre} is filled in the subject. Other placeholders stay as written.
			String patternValue = ConfigurationManager.getInstance().getShareValue("Titulo", promocion.getPatternSet(), defaultValue);
			if(patternValue != null)
				patternValue = patternValue.replace("{nombre}", promocion.getName());
	        return patternValue;
		}

		public boolean isCallPhoneFunctionEnable() {
			// Treated as disabled when the key is not configured.
			return ConfigurationManager.getInstance().getBooleanValue("Functions.callPhone.Enable", false);
		}
		
		public boolean isShareEnable() {
			return ConfigurationManager.getInstance().getBooleanValue("PlaceDetailsScreen.Share.Enable", false);
		}
		
		/** DtoListener Implementation **/
			
		@Override
		public void onFailed(String error) {
			// The error text is not passed on, because the listener's onFailed takes no arguments.
			this.detallePromocionListener.onFailed();
		}
	
		@Override
		public void onSuccess(Dto dto) {
			// Assumes the service delivers a PromocionDetalleDto, and only the promotion it wraps
			// goes to the listener.
			PromocionDetalleDto promocionDetalleDto = (PromocionDetalleDto)dto;
			this.detallePromocionListener.onSuccess(promocionDetalleDto.getPromocion());
		}

    }


}
