/*
 * Holds the state of a place listing: the current page of places, paging counters, position,
 * selected classifier values, ordering and grouping, and an optional promotion selection with its
 * filter. Callers fill it through setters, and the Vectors and array are stored as given, so they
 * stay shared with whoever set them.
 */
package com.prirevio.ubika.dto;

import com.prirevio.core.dto.Dto;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class PlaceListDto extends Dto {
	
	private Vector placeList;
	private Vector clasificadoresValoresSelected;
	private int page;
	private int totalPages;
	private Position position;
	private Promocion selectedPromocion;
	private PromocionesV2Request.FiltroPromocion filtroPromocion;
	private int requestId;
	/**
	 * Read through tienePromociones() rather than a get or is accessor; it defaults to false.
	 */
	private boolean tienePromociones;
	private String[] orderBy;
	private String groupBy;

	public Vector getClasificadoresValoresSelected() {
		return clasificadoresValoresSelected;
	}

	public PromocionesV2Request.FiltroPromocion getFiltroPromocion() {
		return filtroPromocion;
	}
	public String getGroupBy() {
		return groupBy;
	}
	
	public String[] getOrderBy() {
		return orderBy;
	}

	public int getPage() {
		return page;
	}

	public Vector getPlaceList() {
		return placeList;
	}

	public Position getPosition() {
		return position;
	}

	public int getRequestId() {
		return requestId;
	}

	public Promocion getSelectedPromocion() {
		return selectedPromocion;
	}

	public int getTotalPages() {
		return totalPages;
	}
	
	/**
	 * True only when a promotion is selected, a filter is set and the filter's promotion id is
	 * nonzero; if either object is null, && stops early and getPromocionId is never called.
	 */
	public boolean isListByPromo() {
		return selectedPromocion != null && filtroPromocion != null
				&& filtroPromocion.getPromocionId() != 0;
	}

	public void setClasificadoresValoresSelected(
			Vector clasificadoresValoresSelected) {
		this.clasificadoresValoresSelected = clasificadoresValoresSelected;
	}

	public void setFiltroPromocion(PromocionesV2Request.FiltroPromocion filtroPromocion) {
		this.filtroPromocion = filtroPromocion;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	
	public void setOrderBy(String[] orderBy) {
		this.orderBy = orderBy;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPlaceList(Vector placeList) {
		this.placeList = placeList;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setSelectedPromocion(Promocion selectedPromocion) {
		this.selectedPromocion = selectedPromocion;
	}

	public void setTienePromociones(boolean tienePromociones) {
		this.tienePromociones = tienePromociones;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public boolean tienePromociones() {
		return tienePromociones;
	}
	
}
