/*
 * Parses a getPromocionDetalle reply into one Promocion. parseResponseBody scans for a
 * datosPromocion element. parseDatosPromocion then creates a new Promocion with an attached
 * Sucursal and passes each child's tag name and text to fillPromocion, which stores the value on
 * whichever of the two objects owns it. promocion stays null when the reply has no datosPromocion,
 * and a later such element replaces the earlier one.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.Sucursal;
import com.prirevio.ubika.utiles.Functions;

import java.io.IOException;

public class PromocionDetalleResponse extends Response {

  public Promocion promocion;

  /**
   * Unknown tags are ignored. Two pairs of names are aliases: legal and legales both set the legal
   * text, and descHtml and htmlDesc both set the HTML description. id, destaque and valor go
   * through Integer.parseInt, so empty text throws NumberFormatException. Empty iconoNumero,
   * iconoTipo and patternSet are skipped and leave the Promocion unchanged.
   */
  private void fillPromocion(Promocion promocion, Sucursal sucursal, String key, String value) {
    if( key.equals(  "id" ) )
    {
      promocion.setId(Integer.parseInt( value) );
    }
    else if( key.equals(  "nombre" ) )
    {
      promocion.setName( value);
    }
    else if( key.equals( "descripcion") )
    {
      promocion.setDescription( value);
    }
    else if( key.equals( "descripcion2") )
    {
      promocion.setDescription2( value);
    }
    else if( key.equals( "legal") || key.equals( "legales") )
    {
      promocion.setLegal( value);
    }
    else if( key.equals(  "destaque") )
    {
      promocion.setDestaque( Integer.parseInt( value) );
    }
    else if( key.equals(  "iconoNumero") )
    {
      if( !Functions.isEmpty( value ) )
        promocion.setNumberIcon( Integer.valueOf( value) );
    }
    else if( key.equals(  "iconoTipo") )
    {
      if( !Functions.isEmpty( value ) )
        promocion.setTypeIcon( Integer.valueOf( value) );
    }
    else if( key.equals(  "valor") )
    {
      promocion.setDiscountValue( Integer.parseInt( value) );
    }
    else if( key.equals(  "direccion") )
    {
      // Address, coordinates and telephone go to the Sucursal, not the Promocion; e.g.
      // <latitud>-34.6</latitud> gives a Sucursal latitude of -34.6 boxed as a Double.
      sucursal.setDireccionCompleta( value);
    }
    else if( key.equals(  "latitud") )
    {
      sucursal.setLatitud( new Double( Double.parseDouble( value ) ) );
    }
    else if( key.equals(  "longitud") )
    {
      sucursal.setLongitud( new Double( Double.parseDouble( value ) ) );
    }
    else if( key.equals(  "thumbnailSmall") )
    {
      promocion.setThumbnailSmall( value);
    }
    else if( key.equals(  "thumbnailBig") )
    {
      promocion.setThumbnailBig( value);
    }
    else if( key.equals(  "descHtml")  || key.equals( "htmlDesc" ))
    {
      promocion.setDescHtml( value);
    }
    else if( key.equals(  "socialStyle") )
    {
      promocion.setSocialStyle( value);
    }
    else if( key.equals(  "promoURL") )
    {
      promocion.setPromoURL( value);
    }
    else if( key.equals(  "patternSet") )
    {
      if( !Functions.isEmpty( value ) )
        promocion.setPatternSet( Integer.valueOf( value) );
    }
    else if( key.equals(  "telefono") )
    {
      sucursal.setTelefono( value);
    }
    else if( key.equals( "imagen1") )
    {
      promocion.setImage1(value);
    }
    else if( key.equals( "destaqueImagen") )
    {
      promocion.setDestaqueImg(value);
    }
  }
  
  private void parseDatosPromocion(KXmlParser parser) throws XmlPullParserException, IOException
  {
    int depth = parser.getDepth();
    promocion = new Promocion();
    
    Sucursal sucursal = new Sucursal();
    promocion.setSucursal( sucursal );

    // reads child elements, skipping whitespace between them, until the next tag is not a START_TAG (2)
    while( ( depth <= parser.getDepth() ) && ( parser.nextTag() == 2 ) )
    {
      // The name is read before nextText, which moves the parser to the child's END_TAG. The next
      // nextTag then reaches the following sibling or the closing datosPromocion tag.
      String key = parser.getName();
      String value = parser.nextText();
      fillPromocion(promocion, sucursal, key, value);
    }
  }
  
  @Override
  protected void parseResponseBody( KXmlParser parser )
  {
    try
    {
      int depth = parser.getDepth();

      while( depth <= parser.getDepth() )
      {
        int type = parser.next();

        // 2 = START_TAG
        if( type == 2 )
        {
          if( parser.getName().equals( "datosPromocion" ) )
          {
            parseDatosPromocion( parser );
          }
        }
      }
    }
    catch( XmlPullParserException e )
    {
      throw new RTXmlPullParserException( e );
    }
    catch( IOException e )
    {
      throw new RTIOException( e );
    }
  }

}
