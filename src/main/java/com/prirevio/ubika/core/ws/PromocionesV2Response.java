/*
 * Parses a getPromociones response into a vector of Promocion objects and the page numbers.
 * parseResponseBody reads Pagina and Paginas and passes resultados to parseResultados, which
 * creates one Promocion per resultado, stores it in the promocion field and lets parseResultado
 * fill it. The datosPromocion, datosSucursal and valores groups go to their own methods, all
 * writing into that shared field, and datosSucursal descends further into parseDireccion. Each
 * nested method returns with the parser on its own element's end tag, so the caller's loop resumes
 * there.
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
import java.util.Vector;

/**
 * Respuesta del service getPromociones
 *
 */
public class PromocionesV2Response extends Response
{
	/**
	 * Created once per object and never cleared, so every parse of the same instance appends to
	 * it.
	 */
	public Vector promociones = new Vector(); // vector de promociones
	
	public int pagina;  // nro de pagina
	public int paginas; // nro de paginas totales
	
	/**
	 * Set by parseResultados before parseResultado runs; parseResultado, parseValores,
	 * parseDatosPromocion and parseDatosSucursal all write into it, so they depend on that call
	 * order.
	 */
	private Promocion promocion; // promocion actual
	
	/**
	 * Parsea los datos de la respuesta (event types: 2 = START_TAG, 3 = END_TAG)
	 * */
	@Override
	protected void parseResponseBody( KXmlParser parser )
	{
	    try
		{
			int depth = parser.getDepth();
			while (depth <= parser.getDepth())
			{
				if( parser.next() == 2 )
				{
					if (parser.getName().equals("Pagina"))
					{
						try
						{
						    // Empty or non-numeric text is printed and skipped, leaving the field
						    // at its prior value.
						    this.pagina = Integer.parseInt( parser.nextText() );
						}
						catch (Exception e)
						{
						    e.printStackTrace();
						}
					}
					else if (parser.getName().equals("Paginas"))
					{
						try
						{
						    this.paginas = Integer.parseInt( parser.nextText() );
						}
						catch ( Exception e)
						{
							e.printStackTrace();
						}
					}
					else if (parser.getName().equals("resultados"))
					{
						parseResultados( parser );
					}
				}
			}
		}
		catch (XmlPullParserException e)
		{
			throw new RTXmlPullParserException(e);
		}
		catch (IOException e)
		{
			throw new RTIOException(e);
		}
	}
	
	private void parseCantidad (KXmlParser parser) throws XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		while (depth <= parser.getDepth())
		{
			int state = parser.next();
			if( state == 2 )
			{
				if (parser.getName().equals("Pagina"))
				{
				    
				}
			}
		}
	}
	
	private void parseResultados( KXmlParser parser ) throws XmlPullParserException, IOException
	{
		// The loop ends on either the depth test or the end tag of resultados; getName() is null
		// on text events, so it is checked before equals.
		int depth = parser.getDepth();
		int state = 0;
		// stops on the end tag of resultados
		while ( depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("resultados") && state == 3)) )
		{
			state = parser.next();
			if ( state == 2 && parser.getName().equals("resultado") )
			{
				// The promotion is added before it is filled, so if parsing throws midway the
				// partly filled object is already in promociones.
				this.promocion = new Promocion();
				this.promociones.addElement(this.promocion);
				this.parseResultado(parser);
			}
		}
	}
	
	private void parseResultado( KXmlParser parser ) throws XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		int state = 0;
		// state holds only events read by this loop, not by the helpers, so the loop stops on the
		// end tag of resultado that next() returns here.
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("resultado") && state == 3)) )
		{
			state = parser.next();
			if( state == 2 )
			{
				// These are separate ifs, yet at most one matches, because each helper returns on
				// its own element's end tag, whose name none of the later tests match.
				if (parser.getName().equals("datosPromocion"))
				{
					parseDatosPromocion( parser );
				}
				if(parser.getName().equals("datosSucursal"))
				{
					parseDatosSucursal(parser);
				}
				if(parser.getName().equals("valores"))
				{
					parseValores(parser);
				}
				if(parser.getName().equals("cantidad"))
				{
					try
					{
						// A missing or non-numeric quantity is printed and skipped, leaving the
						// promotion's quantity unset.
						this.promocion.setCantidad(Integer.parseInt(parser.nextText()));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void parseValores( KXmlParser parser ) throws  XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		// Each cv text is kept as a String, in document order; the new vector replaces any valores
		// the current promotion held.
		Vector valores = new Vector();
		int state = 0;
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("valores") && state == 3)) )
		{
			state = parser.next();
			if( state == 2 )
			{
				if(parser.getName().equals("cv"))
				{
					valores.add(parser.nextText());
				}
			}
		}
		this.promocion.setValores(valores);
	}
	
	/**
	 * Every child is read with nextText, so children must hold text only; each name and text pair
	 * goes to fillPromocion.
	 */
	private void parseDatosPromocion( KXmlParser parser ) throws  XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		int state = 0;
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("datosPromocion") && state == 3)) )
		{
			state = parser.next();
			if( state == 2 )
			{
				String key = parser.getName();
				String value = parser.nextText();
				fillPromocion(this.promocion, key, value );
			}
		}
	}
	
	private void parseDatosSucursal( KXmlParser parser ) throws  XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		int state = 0;
		// The branch is attached before its fields are read, so the promotion holds it even if a
		// later field fails.
		Sucursal sucursal = new Sucursal();
		this.promocion.setSucursal(sucursal);
		
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("datosSucursal") && state == 3)) )
		{
			state = parser.next();
			if( state == 2 )
			{
				String key = parser.getName();
				// Unrecognised start tags are not consumed, so the loop descends into them and a
				// nested element with one of these names is read as if it were a direct child.
				if(key.equals("nombreSucu"))
				{
					sucursal.setNombre(parser.nextText());
				}
                else if(key.equals("idSucu"))
                {
                	String value = parser.nextText();
                	// An empty idSucu is skipped rather than parsed.
                	if ( !Functions.isEmpty( value ) ) {
                		sucursal.setSucursalId( Integer.parseInt(value) );
                	}
                }
				else if(key.equals("direccion"))
				{
					Sucursal.Direccion direccion = new Sucursal.Direccion();
					sucursal.setDireccion(direccion);
					parseDireccion(direccion, parser);
				}
				else if(key.equals("latitud"))
				{
					// Coordinates are parsed without an empty check; empty or non-numeric text
					// throws NumberFormatException, which this class does not catch and which
					// reaches Response.parseResult.
					sucursal.setLatitud(new Double(Double.parseDouble(parser.nextText())));
				}
				else if(key.equals("longitud"))
				{
					sucursal.setLongitud(new Double(Double.parseDouble(parser.nextText())));
				}
				else if(key.equals("telefono"))
				{
					sucursal.setTelefono(parser.nextText());
				}
				else if(key.equals("sucuUrl"))
				{
					sucursal.setUrl(parser.nextText());
				}
                else if(key.equals("descripcionSucu"))
                {
                    sucursal.setDescripcion(parser.nextText());
                }
			}
		}
	}
	
	private void parseDireccion( Sucursal.Direccion direccion, KXmlParser parser ) throws  XmlPullParserException, IOException
	{
		int depth = parser.getDepth();
		int state = 0;
		
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("direccion") && state == 3)) )
		{
			state = parser.next();
			if( state == 2 )
			{
				// Only these five names are stored; each is read with nextText, leaving the parser
				// on that part's end tag.
				String key = parser.getName();
				if(key.equals("calle"))
				{
					direccion.setCalle(parser.nextText());
				}
				else if(key.equals("numero"))
				{
					direccion.setNumero(parser.nextText());
				}
				else if(key.equals("localidad"))
				{
					direccion.setLocalidad(parser.nextText());
				}
                else if(key.equals("provincia"))
                {
                    direccion.setProvincia(parser.nextText());
                }
				else if(key.equals("pais"))
				{
					direccion.setPais(parser.nextText());
				}
			}
		}
	}
	
	/**
	 * Same role as the older response's mapper but with the names idPromo and nombrePromo.
	 * descHtml/htmlDesc, legal/legales and promoURL/urlPromo each map to one setter. idPromo and
	 * destaque are parsed without an empty check, while valor, prioridad and the Integer.valueOf
	 * fields skip empty text.
	 */
	private void fillPromocion( Promocion prom, String key, String value )
	{
		if (key.equals("idPromo"))
		{
			prom.setId( Integer.parseInt(value) );
		}
		else if (key.equals("nombrePromo"))
		{
			prom.setName(value);
		}
		else if (key.equals("descripcion"))
		{
			prom.setDescription(value);
		}
		else if (key.equals("descripcion2"))
		{
			prom.setDescription2(value);
		}
		else if (key.equals("destaque"))
		{
			prom.setDestaque( Integer.parseInt( value ) );
		}
		else if (key.equals("destaqueImagen"))
		{
			prom.setDestaqueImg(value);
		}
		else if (key.equals("imagenFullUrl"))
		{
			prom.setImagenFullUrl( value );
		}
		else if (key.equals("imagenHalfUrl"))
        {
            prom.setImagenHalfUrl( value );
        }
		else if (key.equals("alineacion")) 
		{
			if (!Functions.isEmpty(value)) {
				prom.setAlineacion(Integer.valueOf(value));
			}
		}
		else if (key.equals("iconoNumero")) 
		{
			if (!Functions.isEmpty(value)) {
				prom.setNumberIcon(Integer.valueOf(value));
			}
		}
		else if (key.equals("iconoTipo")) 
		{
			if (!Functions.isEmpty(value)) {
				prom.setTypeIcon(Integer.valueOf(value));
			}
		}
		else if (key.equals("valor"))
		{
			if (!Functions.isEmpty(value)) prom.setDiscountValue( Integer.parseInt(value) );
		}
		else if (key.equals("descripcionValor"))
		{
			prom.setDescripcionValor(value);
		}
		else if (key.equals("descHtml") || key.equals("htmlDesc"))
		{
			prom.setDescHtml(value);
		}
		else if (key.equals("legal") || key.equals("legales"))
		{
			prom.setLegal(value);
		}
		else if (key.equals("thumbnailSmall"))
		{
			prom.setThumbnailSmall(value);
		}
		else if (key.equals("thumbnailBig"))
		{
			prom.setThumbnailBig(value);
		}
		else if (key.equals("socialStyle"))
		{
			prom.setSocialStyle(value);
		}
		else if (key.equals("imagen1"))
		{
			prom.setImage1(value);
		}
		else if (key.equals("prioridad"))
		{
		    if (!Functions.isEmpty(value)) prom.setPrioridad(Integer.parseInt(value));
		}
		else if (key.equals("promoURL") || key.equals("urlPromo")) 
		{
			prom.setPromoURL(value);
		}
		else if (key.equals("patternSet")) 
		{
			if (!Functions.isEmpty(value)) {
				prom.setPatternSet(Integer.valueOf(value));
			}
		}
	}

}
