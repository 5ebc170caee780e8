/*
 * Builds the getPromociones search body, service id "18", from a location, search text, selected
 * ClasificadorValor items, a page number and an optional promotion and priority. The constructors
 * only store these values. getRequestBody writes the elements in a fixed order, starting with
 * token and ending with pagina and datosPromocion. escapeXml supplies the escaped search text, and
 * createDatosPromocionNodeFields supplies the trailing field list.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.util.location.Position;
import com.prirevio.ubika.utiles.Functions;

import java.util.Vector;

public class PromocionesRequest extends Request {

  public static final int PRIORITY_NONE = 0;
  public static final int PRIORITY = 1;

  private Position position;
  private String searchText;
  private Vector clasificadorValores;
  private int page;
  private int idSucursal = -1;
  private int idPromocion = -1;
  /**
   * Read once when the request is constructed, so the token sent is the one
   * TunnelDescriptor.device held at that moment.
   */
  private String token = TunnelDescriptor.device.token;
  private PromocionFieldsFilterToRequest fieldsOnDetail;
  private int prioridad;
  private Promocion promocion;

  public PromocionesRequest(Position position, String searchText,
      Vector clasificadorValores, int page, Promocion promocion, PromocionFieldsFilterToRequest fieldsOnDetail) {
    // Passes -1 as the priority, which getRequestBody treats as no prioridad element.
    this(position, searchText, clasificadorValores, page, promocion, fieldsOnDetail,-1);
  }
  
  public PromocionesRequest(Position position, String searchText,
                            Vector clasificadorValores, int page, Promocion promocion, PromocionFieldsFilterToRequest fieldsOnDetail,int prio) {
    this.position = position;
    this.searchText = searchText;
    // Text that Functions.isEmpty reports as empty is replaced by "", so an empty textoBuscar
    // element is sent.
    if (Functions.isEmpty(searchText)) {
      this.searchText = "";
    }
    this.clasificadorValores = clasificadorValores;
    this.page = page;
    this.fieldsOnDetail = fieldsOnDetail;
    this.prioridad = prio;
    this.promocion = promocion;
  }

  private String createDatosPromocionNodeFields() {
    StringBuffer fields = new StringBuffer();

    fields.append("<datosPromocion>");
    // A null fieldsOnDetail yields an empty <datosPromocion></datosPromocion> element.
    if(fieldsOnDetail!=null){
      fields.append(fieldsOnDetail.toString());
    }
    fields.append("</datosPromocion>");
    return fields.toString();
  }

  private static String escapeXml(String text) {
    StringBuffer out = new StringBuffer();
    // Replaces the five XML special characters with entities and copies everything else; e.g. Tom
    // & "Jerry" <2> becomes Tom &amp; &quot;Jerry&quot; &lt;2&gt;.
    for (int k = 0; k < text.length(); k++) {
      char c = text.charAt(k);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&apos;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  @Override
  protected String getRequestBody() {
    int i;
    int mcc = 0, mnc = 0, cid = 0, lac = 0;
    double lat = 0, lng = 0;
    // Without a position, every location field is sent as zero: the doubles print as 0.0 and the
    // ints as 0.
    if (position != null) {
      mcc = position.getMcc();
      mnc = position.getMnc();
      lac = position.getLac();
      cid = position.getIdRadio();
      lat = position.getLatitude();
      lng = position.getLongitude();
    }

    int vcount = 0;
    if( clasificadorValores != null )
    {
      vcount = clasificadorValores.size();
    }

    StringBuffer sb = new StringBuffer();
    
    sb.append("<token>"+token+"</token>");
    // The search text is XML-escaped so that characters such as "<" or "&" keep the body valid.
    sb.append("<textoBuscar>"+escapeXml(searchText)+"</textoBuscar>");
    // PRIORITY_NONE (0) and PRIORITY (1) are both written; only -1 leaves the element out.
    if(prioridad!=-1){
      sb.append("<prioridad>"+prioridad+"</prioridad>");
    }

    sb.append("<location>");
    sb.append("<mcc>" + mcc + "</mcc>");
    sb.append("<mnc>" + mnc + "</mnc>");
    sb.append("<lac>" + lac + "</lac>");
    sb.append("<cellId>" + cid + "</cellId>");
    sb.append("<latitud>" + lat + "</latitud>");
    sb.append("<longitud>" + lng + "</longitud>");
    sb.append("</location>");
    sb.append("<idPrograma>" + TunnelDescriptor.timeout + "</idPrograma>");
    if (promocion != null) {
      sb.append("<promocion>" + promocion.getId() + "</promocion>");
    }
    sb.append("<valores>");
    // Each element must be a ClasificadorValor or the cast throws ClassCastException. Ids 3 and 5
    // give <idCV>3</idCV><idCV>5</idCV>, and a null or empty Vector leaves <valores></valores>.
    for (i = 0; i < vcount; i++) {
      ClasificadorValor cv = (ClasificadorValor) clasificadorValores
          .elementAt(i);
      sb.append("<idCV>" + cv.getId() + "</idCV>");
    }
    sb.append("</valores>");
    if (idPromocion != -1) {
      sb.append("<promocion>" + idPromocion + "</promocion>");
    }
    if (idSucursal != -1) {
      sb.append("<sucursal>" + idSucursal + "</sucursal>");
    }
    sb.append("<pagina>" + page + "</pagina>");
    
    sb.append(createDatosPromocionNodeFields());

    return sb.toString();
  }

  @Override
  protected String getServiceId() {
    return "18";
  }

  @Override
  protected String getServiceName() {
    return "getPromociones";
  }
}
