/*
 * Builds the getPromocionDetalle body, service id "21": idPrograma taken from
 * TunnelDescriptor.timeout, the promotion id, and a datosPromocion element holding
 * fieldsOnDetail's toString() text.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;

public class PromocionDetalleRequest extends Request
{

  private int idPromocion;
  private PromocionFieldsFilterToRequest fieldsOnDetail;
  
  public PromocionDetalleRequest(int idPromocion, PromocionFieldsFilterToRequest fieldsOnDetail)
  {
    this.idPromocion = idPromocion;
    this.fieldsOnDetail = fieldsOnDetail;
  }

  private String createDatosPromocionNodeFields() {
    StringBuffer fields = new StringBuffer();
    // fieldsOnDetail must not be null here, since toString() is called on it directly; its text
    // goes in unchanged between the datosPromocion tags.
    fields.append("<datosPromocion>").append(fieldsOnDetail.toString()).append("</datosPromocion>");
    return fields.toString();
  }
  
  @Override
  protected String getRequestBody()
  {
    StringBuffer sb = new StringBuffer();
    StringUtils.appendElement( sb, "idPrograma", TunnelDescriptor.timeout + "" );
    StringUtils.appendElement( sb, "id", idPromocion + "" );
    sb.append(createDatosPromocionNodeFields());
    return sb.toString();
  }

  @Override
  protected String getServiceId()
  {
    return "21";
  }

  @Override
  protected String getServiceName()
  {
    return "getPromocionDetalle";
  }
}
