package com.prirevio.ubika.platform.analytics;

import android.content.Context;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.ws.WsException;
import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.tbs.push.ws.opt.OptDto;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.core.ws.ClasificadoresResponse;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.dto.CheckVersionDto;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.dto.SaveFormDto;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.fences.implementation.ws.getcercos.GetCercosDto;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.push.PushManagerUbika;
import com.prirevio.ubika.util.location.Position;

import java.util.Arrays;
import java.util.Vector;

/**
 * Sistema de eventos para ser enviados en el programa
 */
public class AnalyticsUbika extends AnalyticsManager {

	/**
	 * Sin id
	 *
	 * @param type
	 * @param name
	 */
	public void hitScreen(String type, String name) {
		// The cast picks the String overload; a bare null would be ambiguous between the int and
		// String versions. The id parameter is then stored as null.
		hitScreen(type, name, (String) null);
	}

	/**
	 * Envia el Evento de Pantalla Vista.
	 */
	public void hitScreen(String type, String name, int id) {
		hitScreen(type, name, String.valueOf(id));
	}

	/**
	 * Envia el Evento de Pantalla Vista.
	 */
	public void hitScreen(String type, String name, String id) {
		AnalyticsEvent event = new AnalyticsEvent("ALL Hit Screen");
		event.setParam("type", type);
		event.setParam("name", name);
		event.setParam("id", id);
		backend.send(event);
	}

	/**
	 * Inicialización de instancia con backend Flurry
	 */
	public AnalyticsUbika(Context context) {
		// getDeviceId reads only a static token, so calling it before the backend exists is fine.
		// Constructing this class also registers it as the shared instance through the super
		// constructor.
		this.backend = new Flurry(context, getDeviceId());
	}

	/**
	 * Devuelve una version fuertemente tipada de la
	 * instancia generica de AnalyticsManager
	 */
	public static AnalyticsUbika getInstance() {
		// The cast fails with ClassCastException if the registered manager is not an
		// AnalyticsUbika.
		return (AnalyticsUbika) AnalyticsManager.getInstance();
	}

	/**
	 * Devuelve la latitud actual del celular.
	 * Si no hay ubicacion, devuelve vacío.
	 */
	private String getLocationLatitude() {
		Position location = Session.getInstance().getGeoLocation().getCombinedLocation();
		// An empty string, not null, marks a missing location, so the parameter is always present.
		return location != null ? String.valueOf(location.getLatitude()) : "";
	}

	/**
	 * Devuelve la longitud actual del celular.
	 * Si no hay ubicacion, devuelve vacío.
	 */
	private String getLocationLongitude() {
		Position location = Session.getInstance().getGeoLocation().getCombinedLocation();
		return location != null ? String.valueOf(location.getLongitude()) : "";
	}

	/**
	 * Devuelve el id de búsqueda actual.
	 */
	private String getSearchId() {
		// Returns whatever the last promosSearch stored, so filter and view events share the id of
		// the latest search. It may be null before any search.
		return Session.getInstance().getPreferences().get("Analytics.Search.Id");
	}

	/**
	 * Devuelve el id de la sección actualmente activa en el programa.
	 */
	private int getSectionId() {
		// Zero and the literal "Section Name" stand in when no classifier is active.
		if (Session.getInstance().getClasificadorActivo() == null)
			return 0;
		else
			return Session.getInstance().getClasificadorActivo().getId();
	}

	/**
	 * Devuelve el nombre de la sección actualmente activa en el programa.
	 */
	private String getSectionName() {
		if (Session.getInstance().getClasificadorActivo() == null)
			return "Section Name";
		else
			return Session.getInstance().getClasificadorActivo().getName();
	}

	/**
	 * Devuelve el tiempo actual en milisegundos desde 1970.
	 */
	private String getTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Hashea un string usando el algoritmo de hashing de Java nativo
	 * y lo encodea en un hexadecimal para hacerlo más corto.
	 *
	 * @param data
	 * @return
	 */
	private String hash(String data) {
		// String.hashCode is 32 bits, so distinct tokens can collide. A negative hash prints as
		// eight hex digits, for example -1 becomes "ffffffff".
		int hash = data.hashCode();
		return Integer.toHexString(hash);
	}

	/**
	 * Crea el id de búsqueda actual.
	 */
	private String setSearchId() {
		// The id is the hashed device id followed by the millisecond time, with no separator, e.g.
		// "1a2b3c" + "1700000000000". It is persisted so later events reuse it.
		String value = getDeviceId() + getTime();
		Session.getInstance().getPreferences().set("Analytics.Search.Id", value);
		return value;
	}

	/**
	 * Envia el Evento de Llamada Línea.
	 */
	public void callline(String name, String area) {
		AnalyticsEvent event = new AnalyticsEvent("UA Call Line");
		event.setParam("line", name);
		event.setParam("number", area);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Verificación de Versión.
	 */
	public void checkVersion(CheckVersionDto dto) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Check Version");
		// The checks run in order, so OK wins over OPTIONAL, and OPTIONAL over REQUIRED. ERROR is
		// used only when none of the flags is set.
		String result = dto.isOk() ? "OK" : dto.updateDisponible() ? "OPTIONAL" : dto.updateObligatorio() ? "REQUIRED" : "ERROR";
		event.setParam("result", result);
		event.setParam("update version", dto.getVersion());
		backend.send(event);
	}

	/**
	 * Envia el Evento de Conversor de Currency.
	 */
	public void currencyConversion(String from, String to) {
		AnalyticsEvent event = new AnalyticsEvent("UA Currency Conversion");
		event.setParam("source", from);
		event.setParam("target", to);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Actualización de Cerco.
	 */
	public void fenceUpdate(Fence notification, NotificationStatus status) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Fence Update");
		event.setParam("fence id", notification.getId().longValue());
		event.setParam("fence description", notification.getDescription());
		event.setParam("token", getDeviceId());
		// Any status other than the three listed, including null, is sent as an empty string.
		// RECEIVED is not mapped here, unlike in pushUpdate.
		event.setParam("status", status == NotificationStatus.SHOWN ? "SHOWN" : status == NotificationStatus.OPEN ? "OPENED" : status == NotificationStatus.EXECUTED ? "EXECUTED" : "");
		backend.send(event);
	}

	/**
	 * Envia el Evento de Request de Cercos.
	 */
	public void fencesGet(GetCercosDto dto) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Get Fences");
		event.setParam("latitude", getLocationLatitude());
		event.setParam("longitude", getLocationLongitude());
		// Only the inner list is null-checked; getFences() itself is assumed non-null.
		event.setParam("number", dto.getFences().fences != null ? dto.getFences().fences.size() : 0);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Request de Clasificadores.
	 */
	public void getClasificadores(ClasificadoresResponse dto) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Get Classifiers");
		// "0700" is reported as UPTODATE and "0" as UPDATED; any other code is sent as is. wsRes
		// must be non-null.
		event.setParam("action", dto.wsRes.equals("0700") ? "UPTODATE" : (dto.wsRes.equals("0") ? "UPDATED" : dto.wsRes));
		backend.send(event);
	}

	/**
	 * Devuelve el device id del celular (hash de TunnelDescriptor.device.token).
	 */
	public String getDeviceId() {
		// The raw token is never sent, only its short hex hash.
		return hash(TunnelDescriptor.device.token);
	}

	/**
	 * Envia el Evento de Vista de Promoción Destacada.
	 */
	public void hitFeatured(Promocion featured, String hitType) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Hit Featured");
		// Sent as an empty string on purpose so the key is always present.
		event.setParam("action type", "");
		event.setParam("featured id", featured.getId());
		event.setParam("featured name", featured.getName());
		event.setParam("featured type", hitType);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Login en la Aplicación.
	 */
	public void login(String provider, String email) {
		AnalyticsEvent event = new AnalyticsEvent("UA Login");
		event.setParam("type", provider);
		event.setParam("number", email);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Se Abre una URL en el Browser.
	 */
	public void openUrl(String title, String url) {
		AnalyticsEvent event = new AnalyticsEvent("ALL Open URL");
		event.setParam("name", title);
		event.setParam("url", url);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Llamada a Promoción.
	 */
	public void promoCall(Promocion promotion, String chosenNumber) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Call Promotion");
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("promotion id", promotion.getId());
		event.setParam("promotion name", promotion.getName());
		event.setParam("branch id", promotion.getSucursal().getSucursalId());
		event.setParam("branch name", promotion.getSucursal().getNombre());
		event.setParam("method", chosenNumber);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Vista de Promoción.
	 */
	public void promoHit(Promocion promotion) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Hit Promotion");
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("promotion id", promotion.getId());
		event.setParam("promotion name", promotion.getName());
		event.setParam("branch id", promotion.getSucursal().getSucursalId());
		event.setParam("branch name", promotion.getSucursal().getNombre());
		// The cast selects the double overload, so the values are stored in the form
		// String.valueOf(double) gives, e.g. "-34.6".
		event.setParam("branch latitude", (double) promotion.getSucursal().getLatitud());
		event.setParam("branch longitude", (double) promotion.getSucursal().getLongitud());

		// La direccion puede faltar
		if (promotion.getSucursal().getDireccion() != null) {
			event.setParam("locality name", promotion.getSucursal().getDireccion().getLocalidad());
			event.setParam("province name", promotion.getSucursal().getDireccion().getProvincia());
		}

		backend.send(event);
	}

	/**
	 * Envia el Evento de Abrir Mapa de una Promoción.
	 */
	public void promoMap(Promocion promotion) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Open Promotion Map");
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("promotion id", promotion.getId());
		event.setParam("promotion name", promotion.getName());
		event.setParam("branch id", promotion.getSucursal().getSucursalId());
		event.setParam("branch name", promotion.getSucursal().getNombre());
		backend.send(event);
	}

	/**
	 * Envia el Evento de Compartir una Promoción.
	 */
	public void promoShare(Promocion promotion, String chosenShare) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Share Promotion");
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("promotion id", promotion.getId());
		event.setParam("promotion name", promotion.getName());
		event.setParam("branch id", promotion.getSucursal().getSucursalId());
		event.setParam("branch name", promotion.getSucursal().getNombre());
		event.setParam("method", chosenShare);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Promociones Filtradas.
	 */
	public void promosFilter(PlaceListDto dtoPromo) {
		// One event is sent per selected filter value, and none if nothing is selected. The
		// unchecked cast fails if the collection holds other types.
		for (ClasificadorValor valor : (Vector<ClasificadorValor>) dtoPromo.getClasificadoresValoresSelected()) {
			AnalyticsEvent event = new AnalyticsEvent("TBS Filter Promotions");
			event.setParam("search id", getSearchId());
			event.setParam("filter id", valor.getId());
			event.setParam("filter name", valor.getName());
			backend.send(event);
		}
	}

	/**
	 * Envia el Evento de Búsqueda de Promociones.
	 */
	public void promosSearch(PlaceListDto dtoPromo) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Search Promotions");
		// A new search id must be created here, before promosFilter runs, so the filter events
		// carry this search's id.
		event.setParam("search id", setSearchId());
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("search text", dtoPromo.getFiltroPromocion().getSearchText());
		event.setParam("latitude", getLocationLatitude());
		event.setParam("longitude", getLocationLongitude());
		event.setParam("pages count", dtoPromo.getTotalPages());
		backend.send(event);
		promosFilter(dtoPromo);
	}

	/**
	 * Envia el Evento de Vista de Promociones.
	 */
	public void promosView(PromocionesV2Request.FiltroPromocion filtro, String[] orden, int page) {
		if (filtro == null)
			return;
		AnalyticsEvent event = new AnalyticsEvent("TBS View Promotions");
		event.setParam("search id", getSearchId());
		event.setParam("section id", getSectionId());
		event.setParam("section name", getSectionName());
		event.setParam("search text", filtro.getSearchText());
		// Arrays.toString gives "null" for a null array and "[a, b]" otherwise.
		event.setParam("order", Arrays.toString(orden));
		event.setParam("page", page);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Ejecución de Push.
	 */
	public void pushExecute(Notification notification, String from, String action) {
		// This shares the event name "TBS Push Update" with pushUpdate; the source and action
		// parameters are what tell the two apart.
		AnalyticsEvent event = new AnalyticsEvent("TBS Push Update");
		event.setParam("notification id", notification.getId());
		event.setParam("notification description", notification.getDescription());
		event.setParam("token", getDeviceId());
		event.setParam("source", from);
		event.setParam("action", action);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Descarga de Push.
	 */
	public void pushGet(String wsRes, int count) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Get Notifications");
		event.setParam("status", wsRes);
		event.setParam("number", count);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Notificaciones Push On/Off.
	 */
	public void pushOpt(OptDto dto) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Push Opt");
		event.setParam("token", getDeviceId());
		event.setParam("type", dto.optIn ? "IN" : "OUT");
		backend.send(event);
	}

	/**
	 * Envia el Evento de Actualización de Push.
	 */
	public void pushUpdate(Notification notification, NotificationStatus status) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Push Update");
		event.setParam("notification id", notification.getId());
		//Si la descripcion llega null, se utiliza el titulo de la notificacion
		//que devuelve PushManagerUbika.getInstance().getNotificationTitle().
		event.setParam("notification description", notification.getDescription() != null ?
				notification.getDescription() : PushManagerUbika.getInstance().getNotificationTitle());
		event.setParam("token", getDeviceId());
		// Any status not listed, including null, is sent as an empty string.
		event.setParam("status", status == NotificationStatus.RECEIVED ? "RECEIVED" : status == NotificationStatus.SHOWN ? "SHOWN" : status == NotificationStatus.OPEN ? "OPENED" : status == NotificationStatus.EXECUTED ? "EXECUTED" : "");
		backend.send(event);
	}

	/**
	 * Envia el Evento de Guardado de Formulario.
	 */
	public void saveForm(SaveFormDto dto) {
		AnalyticsEvent event = new AnalyticsEvent("TBS Send Form");
		event.setParam("form id", dto.formId);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Traductor.
	 */
	public void translate(String from, String to) {
		AnalyticsEvent event = new AnalyticsEvent("UA Translate");
		event.setParam("source", from);
		event.setParam("target", to);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Clima.
	 */
	public void weather(String to) {
		AnalyticsEvent event = new AnalyticsEvent("UA Weather");
		event.setParam("city", to);
		backend.send(event);
	}

	/**
	 * Envia el Evento de Ejecución de WS.
	 */
	public void wsExecute(AnalyticsEvent ws, Exception e) {
		if (ws == null)
			return;
		AnalyticsEvent event = new AnalyticsEvent("WS Execute");
		event.setParam("name", ws.name);
		// Only the name and the source and version parameters of the given event are copied;
		// missing ones are sent as null.
		event.setParam("source", ws.getParam("source"));
		event.setParam("version", ws.getParam("version"));
		event.setParam("result", e == null ? "OK" : "ERROR");

		if (e != null) {
			// Only WsException carries an error code; for other exceptions the code key is absent.
			if (e instanceof WsException)
				event.setParam("error code", ((WsException) e).getCode());
			event.setParam("error description", e.getMessage());
		}
		backend.send(event);
	}
}
