/*
 * Turns an XML response of assistance phone lines into one LineaAsistencia per country. parse
 * looks for the xml element and passes it to parseXml. parseXml reads the paises element into a
 * code-to-name map with readPaises, then reads the lineas element with readLineas, which files
 * each Linea under the name its country code maps to. All readers share one KXmlParser and move it
 * forward by depth, so each returns with the parser at or just past its element's end. readPaises
 * and readLineas log parser and I/O errors and rethrow them, and parse wraps them in
 * RTXmlPullParserException or RTIOException.
 */
package com.prirevio.universalassistance.parser;

import android.content.Context;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.dto.Linea;
import com.prirevio.universalassistance.dto.LineaAsistencia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Obtiene el listado de paises con sus lineas de asistencia.
 */
public class LineaAsistenciaXmlParser {

	private Context mContext;

	public LineaAsistenciaXmlParser(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Wraps failures the same way parse does, but does not look for paises and lineas tags: at the
	 * xml start tag it calls readPaises and then readLineas on the same parser, so readLineas
	 * starts wherever readPaises stopped.
	 */
	private ArrayList<LineaAsistencia> readFeed(KXmlParser parser) throws XmlPullParserException, IOException
	{
		ArrayList<LineaAsistencia> lineas = null;
		try
		{
			int eventType;
			HashMap<String, String> paises = null;
			while ((eventType = parser.next()) != KXmlParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case KXmlParser.START_TAG :
					if (parser.getName().equals("xml")) {
						paises = readPaises(parser);
						lineas = readLineas(parser, paises);
					}
					break;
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
		return lineas;
	}

	private ArrayList<LineaAsistencia> readLineas(KXmlParser parser, HashMap<String, String> paises) 
			throws XmlPullParserException, IOException
	{
		int eventType = 0;
		// Keyed by country name, or by null for a code with no match; LinkedHashMap keeps
		// countries in the order their first line appears.
		LinkedHashMap<String, LineaAsistencia> lineasPorPais = new LinkedHashMap<String, LineaAsistencia>();
		LineaAsistencia lineaAsistencia = null;
		Linea linea = null;

		// Depth of the lineas start tag; getDepth on the matching END_TAG still equals it, so the
		// loop reads one more event past that end tag before it stops.
		final int initialDepth = parser.getDepth();
		// recorre el elemento actual y sus hijos, para obtener los datos que necesita
		while (initialDepth <= parser.getDepth() && parser.getEventType() != KXmlParser.END_DOCUMENT)
		{
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {
				Log.e("service", e);
				throw e;
			} catch (IOException e) {
				Log.e("service", e);
				throw e;
			}
			switch (eventType)
			{
			case KXmlParser.START_TAG:
				String tag = parser.getName();
				// codigoPais creates the new Linea, so inside each linea element it must come
				// before te, descripcion or disclaimer, which write into the current Linea;
				// codigoPais is matched case-sensitively, the other tag names are not.
				if (tag.equals("codigoPais"))
				{	
					linea = new Linea();
					// The map from readPaises turns the code text into the country name, so paises
					// must already be filled; a code missing from the map gives null, and every
					// such line falls into one null-keyed group whose pais is null.
					String paisCodigo = paises.get(parser.nextText());
					lineaAsistencia = lineasPorPais.get(paisCodigo);
					if (lineaAsistencia == null)
					{
						lineaAsistencia = new LineaAsistencia();
						lineaAsistencia.lineaDTOArrayList = new ArrayList<>();
						lineasPorPais.put(paisCodigo, lineaAsistencia);
						lineaAsistencia.pais = paisCodigo;
					}
				} else if (tag.equalsIgnoreCase("te")) {
					linea.phone = parser.nextText().trim();
				} else if (tag.equalsIgnoreCase("descripcion")){
					linea.description = parser.nextText();
				} else if (tag.equalsIgnoreCase("disclaimer")){
					linea.disclaimer = parser.nextText();
				}
				break;
			case KXmlParser.END_TAG:
				tag = parser.getName();
				if (tag.equalsIgnoreCase("linea")) {
					// Inserting at index 0 reverses document order within a country: lines A, B, C
					// in that order end up as [C, B, A]. The Linea added is the one created by the
					// latest codigoPais.
					lineaAsistencia.lineaDTOArrayList.add(0,linea);
				}
			break;
			}
		}

		// Copies the groups in first-seen country order; the list is empty when the element held
		// no lines.
		return new ArrayList<LineaAsistencia>(lineasPorPais.values());
	}

	private HashMap<String, String> readPaises(KXmlParser parser) throws XmlPullParserException, IOException
	{
		int eventType = 0;
		HashMap<String, String> paises = new HashMap<String, String>();
		// codigo and nombre hold the pending pair, and whichever of the two arrives second
		// completes it.
		String codigo = null;
		String nombre = null;
	
		final int initialDepth = parser.getDepth();
		// recorre el elemento actual y sus hijos, para obtener los datos que necesita
		while (initialDepth <= parser.getDepth() && parser.getEventType() != KXmlParser.END_DOCUMENT && (codigo == null || nombre == null))
		{
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {
				Log.e("service", e);
				throw e;
			} catch (IOException e) {
				Log.e("service", e);
				throw e;
			}
			switch (eventType)
			{
			case KXmlParser.START_TAG:
				String tag = parser.getName();
				// For example, codigo AR followed by nombre Argentina stores AR mapped to
				// Argentina. A repeated code later overwrites the earlier name, and a second
				// codigo before any nombre replaces the first.
				if (tag.equals("codigo"))
					codigo = parser.nextText();
				else if (tag.equals("nombre"))
					nombre = parser.nextText();
				
				if (codigo != null && nombre != null)
				{
					paises.put(codigo, nombre);
					// Clearing both starts the next pair, so codigo and nombre are never both set
					// when the loop condition is checked.
					codigo = null;
					nombre = null;
				}
				break;
			case KXmlParser.END_TAG:
				// Only the paises element's own end tag sits at initialDepth, so this returns
				// right there without reading the next event, unlike readLineas.
				if (parser.getDepth() == initialDepth)
					return paises;
				break;
			}
		}
		return paises;
	}

	/**
	 * Crea un {@code ArrayList} de {@code LineaAsistencia} a partir del 
	 * XML recibido.
	 * 
	 * @param inputStream de respuesta al mensaje {@code InputStream}
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public ArrayList<LineaAsistencia> parse(InputStream inputStream) throws XmlPullParserException, IOException
	{		
		KXmlParser parser = new KXmlParser();
		// The stream is always decoded as UTF-8, whatever the document declares.
		parser.setInput(inputStream, "UTF-8");
		ArrayList<LineaAsistencia> lineas = null;
		try
		{
			int eventType;
			while ((eventType = parser.next()) != KXmlParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case KXmlParser.START_TAG :
					// Only the xml element is read; if it never appears the result is null, and if
					// it appears more than once the last one wins.
					if (parser.getName().equals("xml"))
						lineas = parseXml(parser);
					break;
				}
			}
		}
		catch (XmlPullParserException e)
		{
			// Both checked exceptions are rethrown wrapped in the runtime types, after the readers
			// have already logged them.
			throw new RTXmlPullParserException(e);
		}
		catch (IOException e)
		{
			throw new RTIOException(e);
		}
		return lineas;
	}

	/**
	 * Obtiene todos los DTO contenidos en el elemento XML actual.
	 * 
	 * @param parser KXmlParser instanciado.
	 * 
	 * @return ArrayList<LineaAsistencia> con los objetos serializados desde el XML
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ArrayList<LineaAsistencia> parseXml(KXmlParser parser) throws XmlPullParserException, IOException
	{
		int eventType = 0;
		HashMap<String, String> paises = null;
		ArrayList<LineaAsistencia> lineas = null;
		
		final int initialDepth = parser.getDepth();
		// recorre el elemento actual y sus hijos, para obtener los datos que necesita
		while (initialDepth <= parser.getDepth() && parser.getEventType() != KXmlParser.END_DOCUMENT)
		{
			eventType = parser.next();
			switch (eventType)
			{
			case KXmlParser.START_TAG:
				String tag = parser.getName();
				// readLineas looks up codes in the paises map, so the paises element must come
				// before lineas in the document.
				if (tag.equals("paises"))
					paises = readPaises(parser);
				else if (tag.equals("lineas"))
					lineas = readLineas(parser, paises);

			    break;
			}
		}
		return lineas;
	}
}
