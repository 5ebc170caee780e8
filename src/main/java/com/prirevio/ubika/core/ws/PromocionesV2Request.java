/*
 * Builds the XML request body for the getPromociones service. The constructor stores the filter,
 * classifier values, position, page, detail fields, grouping and ordering, and reads the device
 * token. getRequestBody then emits token, programa, location, filtros, valores, orden,
 * agrupamiento, paginacion and datosPromocion in that fixed order, delegating each group to a
 * create helper that appends to the same StringBuffer. setLongitud and setAgrupamiento only take
 * effect if called before getRequestBody.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

/**
 * Operacion getPromociones -> web service
 */
public class PromocionesV2Request extends Request
{
    public static final int PRIORITY = 1;
    public static final int PRIORITY_NONE = 0;
    private String token;
    private Position position;
    private FiltroPromocion filtro;
    private Vector clasificadorValores;
    private int longitud;
    private int page;
    private PromocionFieldsFilterToRequest fieldsOnDetail;
    private String agrupamiento = "";
    private String[] orderBy;

    public PromocionesV2Request(FiltroPromocion filtro, Vector clasificadorValores, Position position, 
            int page, PromocionFieldsFilterToRequest fieldsOnDetail, String agrupamiento, String[] orderBy)
    {
        this.filtro = filtro;
        // The token is read here, so a token assigned to the device after construction is not sent
        // by this request.
        this.token = TunnelDescriptor.device.token;
        this.position = position;
        this.clasificadorValores = clasificadorValores;
        this.page = page;
        this.fieldsOnDetail = fieldsOnDetail;
        // This overwrites the field's "" default, so a null argument leaves the agrupamiento
        // element out of the body, while "" still sends it with an empty value.
        this.agrupamiento = agrupamiento;
        this.orderBy = orderBy;
    }
    
	@Override
	protected String getServiceId() {
		return "18";
	}
	
	@Override
	protected String getServiceName() {
		return "getPromociones";
	}

	/**
	 * With a null selection datosPromocion is sent empty; otherwise the selection's toString() is
	 * inserted as is.
	 */
	private String createDatosPromocionNodeFields()
	{
		StringBuffer retVal = new StringBuffer();
		retVal.append("<datosPromocion>");
		if ( fieldsOnDetail != null )
			retVal.append(fieldsOnDetail.toString());
		retVal.append("</datosPromocion>");
		return retVal.toString();
	}
	
	/**
	 * Requires a non-null filtro, since its getters are called without a check. Zero or negative
	 * ids and priority and a null search text are left out, so a new FiltroPromocion yields an
	 * empty filtros element.
	 */
	private void createFiltros( StringBuffer buffer ) {
		buffer.append("<filtros>");
		if (this.filtro.getPromocionId() > 0)
		{
			StringUtils.appendElement(buffer, "promocion", this.filtro.getPromocionId() + "");
		}
		if (this.filtro.getSucursalId() > 0)
		{
			StringUtils.appendElement(buffer, "sucursal", this.filtro.getSucursalId() + "");
		}
		// & is replaced first so the entities made by the later replacements are not escaped
		// again: "<b>" becomes "&lt;b&gt;", whereas replacing & last would give
		// "&amp;lt;b&amp;gt;".
		if (this.filtro.getSearchText() != null)
		{
			// appendElement does not escape, so the markup characters of the text are escaped here.
			StringUtils.appendElement(buffer, "texto", this.filtro.getSearchText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		if (this.filtro.getPrioridad() > 0)
		{
			StringUtils.appendElement(buffer, "prioridad", this.filtro.getPrioridad() + "");
		}
		buffer.append("</filtros>");
	}

	private void createOrden(StringBuffer buffer) 
	{
	    buffer.append("<orden>");
	    // A null orderBy sends an empty orden element; otherwise there is one param per entry, in
	    // array order.
	    if ( this.orderBy != null )
	        for ( int i = 0 ; i < this.orderBy.length ; i++ )
	            StringUtils.appendElement(buffer, "param", this.orderBy[i]);
	    buffer.append("</orden>");
    }

    private void createPaginacion( StringBuffer buffer ) {
		buffer.append("<paginacion>");
		// longitud is sent only after setLongitud gave a positive value; the page number is always
		// sent, even 0.
		if ( this.longitud > 0 )
		{
			StringUtils.appendElement(buffer, "longitud", this.longitud + "");
		}
		StringUtils.appendElement(buffer, "pagina", this.page + "");
		buffer.append("</paginacion>");
	}

	private void createValores( StringBuffer buffer ) 
	{
		buffer.append("<valores>");
		// A null vector counts as empty. Each element must be a ClasificadorValor or the cast
		// throws ClassCastException.
		int len = this.clasificadorValores != null ? this.clasificadorValores.size() : 0;
		for (int i = 0; i < len; i++) {
			buffer.append("<cv>" + ((ClasificadorValor)clasificadorValores.elementAt(i)).getId() + "</cv>");
		}
		buffer.append("</valores>");
	}

	@Override
	protected String getRequestBody() {
		// Without a position, all cell and coordinate values are sent as 0.
		int mcc = 0, mnc = 0, lac = 0, idRadio = 0;
		double latitude = 0.0, longitude = 0.0;
		
		if (this.position != null) {
			mcc = this.position.getMcc();
			mnc = this.position.getMnc();
			lac = this.position.getLac();
			idRadio = this.position.getIdRadio();
			latitude = this.position.getLatitude();
			longitude = this.position.getLongitude();
		}
		
		StringBuffer buff = new StringBuffer();
		buff.append("<token>"+ this.token +"</token>");
		// The programa element carries TunnelDescriptor.timeout as it stands.
		buff.append("<programa>" + TunnelDescriptor.timeout + "</programa>");

		buff.append("<location>");
		buff.append("<mcc>"+ mcc +"</mcc>");
		buff.append("<mnc>"+ mnc +"</mnc>");
		buff.append("<lac>"+ lac +"</lac>");
		buff.append("<cellId>"+ idRadio +"</cellId>");
		buff.append("<latitud>"+ latitude +"</latitud>");
		buff.append("<longitud>"+ longitude +"</longitud>");
		buff.append("</location>");
		
		// agrego el nodo filtros //
		createFiltros(buff);
		
		// agrego el nodo valores //
		createValores(buff);
		
		// agrego el nodo orden //
		createOrden(buff);
		
		// agrego el criterio de agrupacion //
		if ( agrupamiento != null )
		    StringUtils.appendElement(buff, "agrupamiento", agrupamiento);

		// agrego el nodo paginacion //
		createPaginacion(buff);
		
		// agrego el nodo campos dinamicos //
		buff.append(createDatosPromocionNodeFields());
		
		return buff.toString();
	}	
	
    public void setAgrupamiento(String agrupamiento)
    {
        this.agrupamiento = agrupamiento;
    }
	
	public void setLongitud(int longitud)
    {
        this.longitud = longitud;
    }
	
	/**
	 * Criteria for createFiltros; a zero id or priority, or a null search text, means that
	 * criterion is not sent.
	 */
	public static class FiltroPromocion 
	{
		private int prioridad;
		private String searchText;
		private int promocionId;
		private int sucursalId;

		public int getPrioridad() {
			return prioridad;
		}
		public int getPromocionId() {
			return promocionId;
		}
		public String getSearchText() {
			return searchText;
		}
		public int getSucursalId() {
			return sucursalId;
		}
		public void setPrioridad(int prioridad) {
			this.prioridad = prioridad;
		}
		public void setPromocionId(int promocionId) {
			this.promocionId = promocionId;
		}
		public void setSearchText(String searchText) {
			this.searchText = searchText;
		}
		public void setSucursalId(int sucursalId) {
			this.sucursalId = sucursalId;
		}
	}
}
