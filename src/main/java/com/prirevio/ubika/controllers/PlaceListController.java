/*
 * Manages a paged list of promotions: the query state (page, filter, selected classifier values,
 * position, grouping, sort order) lives in a private inner controller, and each public method of
 * the outer class passes straight through to it. nextPage and backPage move the page, reissue the
 * request behind a loading screen, and open a new place list screen on success. getMorePromotions
 * and getPromotionsOrderBy hand the returned list to a caller listener instead. The goTo methods
 * pack the current state and a given list into a PlaceListDto for the screen manager. Each request
 * builds a new PromocionesService and passes it the field filter, so setFieldsFilterToRequest must
 * run before any request that should use it.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.controllers.ControllerBase;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.core.dto.GetImageAsyncVo;
import com.prirevio.core.dto.IImageRequest;
import com.prirevio.ubika.core.services.ImageService;
import com.prirevio.ubika.core.services.PromocionesService;
import com.prirevio.ubika.core.ws.PromocionesV2Request.FiltroPromocion;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.screenmanager.AbsScreenManager;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class PlaceListController {

	/**
	 * Callbacks for getMorePromotions: they receive the list for the next page, or a failure
	 * notice after the error dialog is already shown.
	 */
	public interface MasPromocionesListener {
		void masPromociones(Vector vPlaceList);
		void masPromocionesFailed();
	}
	
	/**
	 * Callbacks for getPromotionsOrderBy: they receive page 1 of the list in the new order, or a
	 * failure notice after the loading screen is closed and the dialog is shown.
	 */
	public interface PromocionesGroupByListener {
		void promocionesGroupBy(Vector vPlaceList);
		void promocionesGroupByFailed();
	}
	
	/**
	 * Sort key strings; the orderBy arrays taken by the constructor and by getPromotionsOrderBy
	 * are passed to the service exactly as given.
	 */
	public static final String	ORDERBY_DISTANCIA 	= "distancia";
	public static final String	ORDERBY_VALOR 		= "valor";
	public static final String	ORDERBY_PRIORIDAD	= "prioridad";
	public static final String	ORDERBY_NOMBRE		= "nombre";
	
	private InternalPlaceListController				internalPlaceListController;

	/**
	 * Unlike the overload below, this passes a null orderBy and records no analytics view.
	 */
	public PlaceListController(int page, int totalPages, FiltroPromocion filtroPromocion, Vector clasificadoresValoresSelected, Position position, String agrupamiento) {
		this.internalPlaceListController = new InternalPlaceListController(page, totalPages, filtroPromocion, clasificadoresValoresSelected, position, agrupamiento, null);
	}
	public PlaceListController(int page, int totalPages, FiltroPromocion filtroPromocion, Vector clasificadoresValoresSelected, Position position, String agrupamiento, String[] orderBy) {
		this.internalPlaceListController = new InternalPlaceListController(page, totalPages, filtroPromocion, clasificadoresValoresSelected, position, agrupamiento, orderBy);
		
		AnalyticsUbika.getInstance().promosView(filtroPromocion, orderBy, page);
		
	}
	/**
	 * There is no bound check here, so callers should test isFirstPage first; on page 1 this would
	 * request page 0.
	 */
	public void backPage() {
		internalPlaceListController.backPage();
	}
	public int getActualPage() {
		return internalPlaceListController.getPage();
	}
	public void getImage(String imgUrl, IImageRequest receiver) {
		internalPlaceListController.getImage(imgUrl, receiver);
	}
	public void getMorePromotions(MasPromocionesListener listener) {
		internalPlaceListController.getMorePromotions(listener);
	}
	public void getPromotionsOrderBy(String[] orderBy, PromocionesGroupByListener listener) {
		internalPlaceListController.getPromotionsOrderBy(orderBy, listener);
	}
	public void goToPlaceDetailScreen(Promocion selectedPromocion, Vector vPlaceList) {
		internalPlaceListController.goToPlaceDetailScreen(selectedPromocion, vPlaceList);
	}
	public void goToPlaceListByPromoScreen(Promocion promocion) {
		internalPlaceListController.goToPlaceListByPromoScreen(promocion);
	}
	public void goToPlaceListScreen(Vector vPlaceList) {
		internalPlaceListController.goToPlaceListScreen(vPlaceList);
	}
	public void goToPlaceMapScreen(Vector vPlaceList) {
		internalPlaceListController.goToPlaceMapScreen(vPlaceList);
	}
	public boolean isFirstPage() {
		return internalPlaceListController.isFirstPage();
	}
	public boolean isLastPage() {
		return internalPlaceListController.isLastPage();
	}
	public void nextPage() {
		internalPlaceListController.nextPage();
	}
	public void setFieldsFilterToRequest(PromocionFieldsFilterToRequest fieldsFilterToScreen) {
		internalPlaceListController.setFieldsFilterToRequest(fieldsFilterToScreen);
	}
	
	/**
	 * The inner controller is its own DtoListener for the nextPage and backPage requests, while
	 * the other request methods use anonymous listeners with their own success and failure
	 * handling.
	 */
	private class InternalPlaceListController extends ControllerBase implements DtoListener {
		private int										page;
		/**
		 * Holds the page as it was before the last nextPage or backPage, so that onFailed can
		 * restore it; getMorePromotions does not set this field and undoes its own increment
		 * instead.
		 */
		private int										previousPage;
		private int										totalPages;
		private FiltroPromocion	filtroPromocion;
		private Vector									clasificadoresValoresSelected;
		private Position								position;
		private String									agrupamiento;
		/**
		 * A single ImageService is reused for every image request, while a new PromocionesService
		 * is built for each promotion request.
		 */
		private ImageService							imageService;
		/**
		 * Stays null until setFieldsFilterToRequest is called; it is read each time a service is
		 * created, so setting it later only affects later requests.
		 */
		private PromocionFieldsFilterToRequest			fieldsFilterToRequest;
		private String[]								orderBy;
		
		public InternalPlaceListController(int page, int totalPages, FiltroPromocion filtroPromocion, Vector clasificadoresValoresSelected, Position position, String agrupamiento, String[] orderBy) {
			this.imageService = new ImageService(); 
			
			this.page = page;
			this.position = position;
			this.totalPages = totalPages;
			this.clasificadoresValoresSelected = clasificadoresValoresSelected;
			this.agrupamiento = agrupamiento;
			this.filtroPromocion = filtroPromocion;
			this.orderBy = orderBy;
			
		}
		
		/**
		 * The listener is this controller, so the loading screen shown here is closed by onSuccess
		 * or onFailed.
		 */
		private void getPromociones() {
			PromocionesService promocionesService = new PromocionesService();
			promocionesService.setFieldsFilterToRequest(fieldsFilterToRequest);
			promocionesService.setListener(this);
			promocionesService.getPromociones(position, filtroPromocion, clasificadoresValoresSelected, page, agrupamiento, orderBy);
			AbsScreenManager.getInstance().showLoadingScreen();
		
			
		}
		
		@Override
		public void onSuccess(Dto dto) {
			AbsScreenManager.getInstance().closeLoadingScreen();
			// On success a new place list screen opens with the returned data; the current list is
			// not updated in place.
			AbsScreenManager.getInstance().goToPlaceListScreen((PlaceListDto)dto);
		}

		@Override
		public void onFailed(String failedMessage) {
			// On failure the page counter, already moved by nextPage or backPage, is restored.
			page = previousPage;
			AbsScreenManager.getInstance().showDialog(failedMessage);
			AbsScreenManager.getInstance().closeLoadingScreen();
		}
		
		public void backPage() {
			// Post-decrement: previousPage gets the old value. For example, on page 3 previousPage
			// becomes 3 and page becomes 2, and a failed request puts page back to 3.
			previousPage = page--;
			getPromociones();
			
		}
		public void getImage(String imgUrl, IImageRequest receiver) {
			// Wraps the URL and the receiver in one request object for the shared image service.
			GetImageAsyncVo nowPlayingListAsyncVo = new GetImageAsyncVo(imgUrl, receiver); 
			imageService.getImage(nowPlayingListAsyncVo);
		}
		/**
		 * Pre-increments page before the request and steps it back if the call fails. The
		 * result goes to the listener for appending, and no loading screen is shown.
		 */
		public void getMorePromotions(final MasPromocionesListener listener) {
			
			PromocionesService promocionesService = new PromocionesService();
			promocionesService.setFieldsFilterToRequest(fieldsFilterToRequest);
			promocionesService.setListener(new DtoListener() {
				@Override
				public void onSuccess(Dto dto) {
					listener.masPromociones(((PlaceListDto)dto).getPlaceList());
					// page already holds the incremented value here, so analytics records the page
					// that was just appended.
					AnalyticsUbika.getInstance().promosView(filtroPromocion, orderBy, page);
				}
				@Override
				public void onFailed(String failedMessage) {
					// Undoes the pre-increment. For example, page 2 goes to 3 for the request, and
					// a failure sets it back to 2.
					page--;
					AbsScreenManager.getInstance().showDialog(failedMessage);
					listener.masPromocionesFailed();
				}
			});
			// Pre-increment: on page 2 this requests page 3 and leaves page at 3 while the request
			// is pending, so getActualPage reports 3 before any response arrives.
			promocionesService.getPromociones(position, filtroPromocion, clasificadoresValoresSelected, ++page, agrupamiento, orderBy);
		}
		public int getPage() {
			return page;
		}
		/**
		 * A new sort order restarts at page 1. orderBy and page are stored before the request is
		 * sent, so later paging and navigation use them even if the request fails.
		 */
		public void getPromotionsOrderBy(String[] orderBy, final PromocionesGroupByListener listener) {
			AbsScreenManager.getInstance().showLoadingScreen();
			
			this.orderBy = orderBy;
			this.page = 1;
		
			PromocionesService promocionesService = new PromocionesService();
			promocionesService.setFieldsFilterToRequest(fieldsFilterToRequest);
			promocionesService.setListener(new DtoListener() {
				@Override
				public void onSuccess(Dto dto) {
					AbsScreenManager.getInstance().closeLoadingScreen();
					listener.promocionesGroupBy(((PlaceListDto)dto).getPlaceList());
					AnalyticsUbika.getInstance().promosView(filtroPromocion, orderBy, page);
				}
				@Override
				public void onFailed(String failedMessage) {
					AbsScreenManager.getInstance().closeLoadingScreen();
					AbsScreenManager.getInstance().showDialog(failedMessage);
					listener.promocionesGroupByFailed();
				}
			});
			promocionesService.getPromociones(position, filtroPromocion, clasificadoresValoresSelected, page, agrupamiento, orderBy);
		}
		/**
		 * The detail screen receives the full query state and the current list, along with the
		 * selected promotion.
		 */
		public void goToPlaceDetailScreen(Promocion selectedPromocion, Vector vPlaceList){
			PlaceListDto placeListDto =  new PlaceListDto(); 
			placeListDto.setFiltroPromocion(filtroPromocion);
			placeListDto.setClasificadoresValoresSelected(clasificadoresValoresSelected);
			placeListDto.setOrderBy(orderBy);
			placeListDto.setGroupBy(agrupamiento);
			placeListDto.setTotalPages(totalPages);
			placeListDto.setPage(page);
			placeListDto.setPosition(position);
			placeListDto.setPlaceList(vPlaceList);
			placeListDto.setSelectedPromocion(selectedPromocion);
			AbsScreenManager.getInstance().goToPlaceDetailsScreen(selectedPromocion, placeListDto);
		}
		/**
		 * Queries the places for one promotion. A local filter holding only the promotion id hides
		 * the field of the same name. The request asks for page 1 with no grouping or order, but
		 * keeps the classifier values and position. None of this controller's state changes.
		 */
		public void goToPlaceListByPromoScreen(Promocion promocion) {
			PromocionesService promocionesService = new PromocionesService();
			FiltroPromocion filtroPromocion = new FiltroPromocion();
			filtroPromocion.setPromocionId(promocion.getId());
			promocionesService.setFieldsFilterToRequest(fieldsFilterToRequest);
			promocionesService.setSelectedPromocion(promocion);
			promocionesService.setListener(new DtoListener() {
				@Override
				public void onSuccess(Dto dto) {
					AbsScreenManager.getInstance().closeLoadingScreen();
					AbsScreenManager.getInstance().goToPlaceListScreenGroupByPromo((PlaceListDto)dto);
				}
				@Override
				public void onFailed(String failedMessage) {
					AbsScreenManager.getInstance().showDialog(failedMessage);
					AbsScreenManager.getInstance().closeLoadingScreen();
				}
			});
			promocionesService.getPromociones(position, filtroPromocion, clasificadoresValoresSelected, 1, null, null);
			
			// The loading screen is shown after the request is sent, and both callbacks close it.
			AbsScreenManager.getInstance().showLoadingScreen();
		}

		/**
		 * Builds the same DTO as goToPlaceDetailScreen but without a selected promotion, and opens
		 * the list screen.
		 */
		public void goToPlaceListScreen(Vector vPlaceList) {
			PlaceListDto placeListDto =  new PlaceListDto(); 
			placeListDto.setFiltroPromocion(filtroPromocion);
			placeListDto.setClasificadoresValoresSelected(clasificadoresValoresSelected);
			placeListDto.setOrderBy(orderBy);
			placeListDto.setGroupBy(agrupamiento);
			placeListDto.setTotalPages(totalPages);
			placeListDto.setPage(page);
			placeListDto.setPosition(position);
			placeListDto.setPlaceList(vPlaceList);
		
			AbsScreenManager.getInstance().goToPlaceListScreen(placeListDto);
			
		}
		/**
		 * Builds the same DTO as goToPlaceListScreen, but hands it to the map screen.
		 */
		public void goToPlaceMapScreen(Vector vPlaceList) {
			PlaceListDto placeListDto =  new PlaceListDto(); 
			placeListDto.setFiltroPromocion(filtroPromocion);
			placeListDto.setClasificadoresValoresSelected(clasificadoresValoresSelected);
			placeListDto.setOrderBy(orderBy);
			placeListDto.setGroupBy(agrupamiento);
			placeListDto.setTotalPages(totalPages);
			placeListDto.setPage(page);
			placeListDto.setPosition(position);
			placeListDto.setPlaceList(vPlaceList);
			
			AbsScreenManager.getInstance().goToPlaceMapScreen(placeListDto);
		}
		public boolean isFirstPage() {
			// Pages count from 1; getPromotionsOrderBy and goToPlaceListByPromoScreen both request
			// page 1.
			return page == 1;
		}

		public boolean isLastPage() {
			// An exact match against totalPages, which is set only in the constructor and never
			// updated from a response here.
			return totalPages == page;
		}

		public void nextPage() {
			previousPage = page++;
			getPromociones();
		}
		public void setFieldsFilterToRequest(PromocionFieldsFilterToRequest fieldsFilterToRequest) {
			// Only services created after this call pick up the new filter; a request already in
			// flight keeps the old one.
			this.fieldsFilterToRequest = fieldsFilterToRequest;
		}
	}

	

}
