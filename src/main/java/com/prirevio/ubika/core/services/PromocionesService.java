/*
 * Sends a promotions query and returns the answer as a PlaceListDto. Each query's filter,
 * classifier values, position, page, grouping and ordering are stored in instance fields, then
 * passed to a PromocionesV2Request that the inherited service runs asynchronously with this object
 * as its listener. onSuccess reads those fields back, so the DTO always reflects the most recent
 * query. It also computes each promotion's distance from the stored position before handing the
 * DTO to the listener.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.common.FunctionsUbika;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.core.ws.PromocionesV2Response;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class PromocionesService extends ServiceBase {

	private Vector clasificadoresValor;
	private Promocion selectedPromocion;
	private PromocionFieldsFilterToRequest fieldsFilterToRequest;
	private Position position;
	private PromocionesV2Request.FiltroPromocion filtroPromocion;
	private int page;
	private int requestId;
	private String agrupamiento;
	private String[] orderBy;

	/**
	 * Only this overload sets requestId; the other public overload leaves the previous value. Each
	 * string is parsed with Integer.valueOf, so {"3","7"} gives two ClasificadorValor objects with
	 * ids 3 and 7, and a non-numeric entry throws NumberFormatException before any request is
	 * sent.
	 */
	public void getPromociones(final int requestId, final String[] clasificadoresValor, final String[] orderBy) {
		Vector vec = new Vector();
		for (int i = 0; i < clasificadoresValor.length; i++) {
			ClasificadorValor cv = new ClasificadorValor();
			cv.setId(Integer.valueOf(clasificadoresValor[i]));
			vec.add(cv);
		}

		this.requestId = requestId;
		
		// This path uses its own field filter with only legal set, plus an empty FiltroPromocion,
		// no position, page 1 and no grouping.
		PromocionFieldsFilterToRequest promocionFieldsFilterToRequest = new PromocionFieldsFilterToRequest(false);
		promocionFieldsFilterToRequest.setLegal(true);
		getPromociones(new PromocionesV2Request.FiltroPromocion(), vec, null, 1, promocionFieldsFilterToRequest, null, orderBy);
	}

	public void getPromociones(Position position, PromocionesV2Request.FiltroPromocion filtroPromocion, Vector clasificadoresValor,
	                           int page, String agrupamiento, String[] orderBy) {
		// Uses the instance field filter, which the constructor sets to desc HTML plus legal,
		// unless setFieldsFilterToRequest replaced it.
		getPromociones(filtroPromocion, clasificadoresValor, position, page, fieldsFilterToRequest, agrupamiento, orderBy);
	}

	private void getPromociones(PromocionesV2Request.FiltroPromocion filtroPromocion,
	                            Vector clasificadoresValor,
	                            Position position,
	                            int page,
	                            PromocionFieldsFilterToRequest fieldsFilterToRequest,
	                            String agrupamiento,
	                            String[] orderBy) {
		// Kept so that onSuccess can copy the query parameters into the result.
		this.position = position;
		this.filtroPromocion = filtroPromocion;
		this.clasificadoresValor = clasificadoresValor;
		this.page = page;
		this.agrupamiento = agrupamiento;
		this.orderBy = orderBy;
		Request request = new PromocionesV2Request(filtroPromocion, clasificadoresValor, position, page, fieldsFilterToRequest, agrupamiento, orderBy);
		PromocionesV2Response response = new PromocionesV2Response();
		// The listener is registered before execution so that the async callbacks reach onSuccess
		// and onFailed here.
		service.setWsListener(this);
		service.initAnalytics("getPromociones", "Catalogo", request.getVersion());
		service.executeAsync(request, response);
	}

	public PromocionesService() {
		fieldsFilterToRequest = new PromocionFieldsFilterToRequest(false);
		fieldsFilterToRequest.setDescHtml(true);
		fieldsFilterToRequest.setLegal(true);
	}

	/**
	 * Calcula la distancia para cada objeto de tipo promocion.
	 */
	protected void calculaPlacesDistance(Vector places) {
		int placesSize = places.size();
		// la posicion desde donde se calculan las distancias esta en el objeto Promociones
		if (position != null && !position.equals(Position.EMPTY_POSITION)) {
			for (int i = 0; i < placesSize; i++) {
				Promocion place = (Promocion) places.elementAt(i);
				// calculo la distancia hacia el place
				Position placeCoords = FunctionsUbika.getPlaceCoordinates(place);
				double distance;
				if (!placeCoords.equals(Position.EMPTY_POSITION)) {
					distance = FunctionsUbika.getDistances(Session.getInstance().getGeoLocation(), position.getLatitude(), position.getLongitude(),
							placeCoords.getLatitude(), placeCoords.getLongitude());
				} else {
					// A value of -1 marks a promotion that has no usable coordinates.
					distance = (double) -1;
				}
				place.setDistance(distance);
			}
		}
	}

	public Promocion getSelectedPromocion() {
		return selectedPromocion;
	}

	@Override
	public void onFailed(String message) {
		_listener.onFailed(message);
	}

	@Override
	public void onSuccess(TunnelResponse tunnelResponse) {
		// The cast relies on the response being the PromocionesV2Response created in the private
		// getPromociones.
		PromocionesV2Response res = (PromocionesV2Response) tunnelResponse;
		Vector promociones = res.promociones;
		PlaceListDto placeListDto = new PlaceListDto();
		placeListDto.setPlaceList(promociones);
		placeListDto.setClasificadoresValoresSelected(clasificadoresValor);
		placeListDto.setPage(res.pagina);
		placeListDto.setTotalPages(res.paginas);
		placeListDto.setPosition(position);
		placeListDto.setRequestId(requestId);
		placeListDto.setGroupBy(agrupamiento);
		placeListDto.setFiltroPromocion(filtroPromocion);
		placeListDto.setOrderBy(orderBy);
		placeListDto.setSelectedPromocion(selectedPromocion);
		// When the list is null, tienePromociones is never set and distances are not computed.
		if (promociones != null) {
			placeListDto.setTienePromociones(promociones.size() > 0);
			// Distances are filled in before the listener is notified, so it receives them.
			calculaPlacesDistance(res.promociones);
		}
		_listener.onSuccess(placeListDto);
	}

	public void setAgrupamiento(String agrupamiento) {
		this.agrupamiento = agrupamiento;
	}

	public void setFieldsFilterToRequest(PromocionFieldsFilterToRequest fieldsFilterToRequest) {
		this.fieldsFilterToRequest = fieldsFilterToRequest;
	}

	public void setSelectedPromocion(Promocion selectedPromocion) {
		this.selectedPromocion = selectedPromocion;
	}

}
