/*
 * Parses a promotions response body into a vector of Promocion objects plus the current and total
 * page numbers. parseResponseBody walks the body's start tags. It reads Pagina and Paginas as
 * integers and hands the Promociones element to parsePromociones, which passes each
 * PromocionSucursalDto to parsePromocionSucursal. That method builds one Promocion from the child
 * elements through fillPromocion and appends it. XML and I/O errors are rethrown as the runtime
 * wrappers.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.utiles.Functions;

import java.io.IOException;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class PromocionesResponse extends Response {
	public Vector promociones;
	public int pagina;
	public int paginas;
	
	// event types: 2 = START_TAG, 3 = END_TAG
	@Override
	protected void parseResponseBody(KXmlParser parser) {
		// A fresh vector is made on every call, so a second parse replaces the earlier list rather
		// than extending it.
		promociones = new Vector();;
		try {
			int depth = parser.getDepth();
			while (depth <= parser.getDepth()) {
				if (parser.next() == 2) {
					if (parser.getName().equals("Pagina")) {
						try {
							// An empty or non-numeric value is printed and ignored, leaving pagina
							// at its prior value (0 on a new instance).
							pagina = Integer.parseInt(parser.nextText());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (parser.getName().equals("Paginas")) {
						try {
							paginas = Integer.parseInt(parser.nextText());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (parser.getName().equals("Promociones")) {
						parsePromociones(parser);
					}
				}
			}
		} catch (XmlPullParserException xe) {
			throw new RTXmlPullParserException(xe);
		} catch (IOException e) {
			throw new RTIOException(e);
		}
	}
	private void parsePromociones(KXmlParser parser) throws XmlPullParserException, IOException {
		int depth = parser.getDepth();
		// stops at the first event that is not a start tag
		while (depth <= parser.getDepth() && parser.next() == 2) {
			if (parser.getName().equals("PromocionSucursalDto")) {
				parsePromocionSucursal(parser);
			}
		}
	}
	
	private void parsePromocionSucursal(KXmlParser parser) throws XmlPullParserException, IOException {
		Promocion promocion = new Promocion();
		int depth = parser.getDepth();
		int state = 0;
		// Runs until next() returns the end tag of PromocionSucursalDto; getName() is null on text
		// events, hence the null check before equals. Each child is read with nextText, which
		// leaves the parser on that child's end tag, so children must hold text only or nextText
		// throws.
		while (depth <= parser.getDepth() && (parser.getName() == null || !(parser.getName().equals("PromocionSucursalDto") && state == 3))) {
			state = parser.next();
			if (state == 2) {
				fillPromocion(promocion, parser.getName(), parser.nextText());
			}
		}
		// The promotion is appended only after its element has closed.
		promociones.addElement(promocion);
	}
	/**
	 * Maps one child element name to a Promocion setter and ignores unknown names. id, destaque
	 * and valor are parsed with no empty check, so empty text throws NumberFormatException;
	 * neither catch in parseResponseBody handles it, and Response.parseResult wraps it in a
	 * RuntimeException.
	 */
	private void fillPromocion(Promocion promocion, String key, String value) {
		if (key.equals("id")) {
			promocion.setId(Integer.parseInt(value));
		} else if (key.equals("nombre")) {
			promocion.setName(value);
		} else if (key.equals("descripcion")) {
			promocion.setDescription(value);
		} else if (key.equals("descripcion2")) {
			promocion.setDescription2(value);
		} else if (key.equals("legal") || key.equals("legales")) {
			promocion.setLegal(value);
		} else if (key.equals("destaque")) {
			promocion.setDestaque(Integer.parseInt(value));
		} else if (key.equals("iconoNumero")) {
			// Empty icon values leave the field unset instead of failing the parse.
			if (!Functions.isEmpty(value)) {
				promocion.setNumberIcon(Integer.valueOf(value));
			}
		} else if (key.equals("iconoTipo")) {
			if (!Functions.isEmpty(value)) {
				promocion.setTypeIcon(Integer.valueOf(value));
			}
		} else if (key.equals("valor")) {
			promocion.setDiscountValue(Integer.parseInt(value));
		} else if (key.equals("thumbnailSmall")) {
			promocion.setThumbnailSmall(value);
		} else if (key.equals("thumbnailBig")) {
			promocion.setThumbnailBig(value);
		} else if (key.equals("descHtml") || key.equals("htmlDesc")) {
			promocion.setDescHtml(value);
		} else if (key.equals("socialStyle")) {
			promocion.setSocialStyle(value);
		} else if (key.equals("promoURL")) {
			promocion.setPromoURL(value);
		} else if (key.equals("patternSet")) {
			if (!Functions.isEmpty(value)) {
				promocion.setPatternSet(Integer.valueOf(value));
			}
		} else if (key.equals("imagen1")) {
			promocion.setImage1(value);
		} else if (key.equals("destaqueImagen")) {
			promocion.setDestaqueImg(value);
		}
	}
}
