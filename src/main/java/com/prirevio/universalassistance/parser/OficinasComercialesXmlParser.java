/*
 * Parses an XML response of sales offices into a list of Pais, where each Pais holds its Zona
 * list, each Zona its Oficina list and each Oficina its Telefono list. parse finds the xml
 * element, and parseXml collects every pais element through readPaises. readPaises hands nested
 * zonas to readZonas, which hands oficinas to readOficinas, which hands telefonos to
 * readTelefonos. All readers share one KXmlParser and stop by depth, so a nested reader consumes
 * its whole element and its nombre tags never reach the outer reader. Reader errors are logged and
 * rethrown, and parse wraps them in RTXmlPullParserException or RTIOException.
 */
package com.prirevio.universalassistance.parser;

import android.content.Context;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.dto.Oficina;
import com.prirevio.universalassistance.dto.OficinaComercial;
import com.prirevio.universalassistance.dto.Pais;
import com.prirevio.universalassistance.dto.Telefono;
import com.prirevio.universalassistance.dto.Zona;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OficinasComercialesXmlParser {

    private Context mContext;

    public OficinasComercialesXmlParser(Context context)
    {
        mContext = context;
    }

    /**
     * Appends to the list it is given and returns that same list. An office starts at its
     * direccion tag, so direccion must come before telefonos, whose numbers go to the most
     * recently created office.
     */
    private List<Oficina> readOficinas(KXmlParser parser, List<Oficina> oficinas)
            throws XmlPullParserException, IOException
    {
        int eventType = 0;
        Oficina oificina = null;


        // Depth of the oficinas start tag; its END_TAG reports the same depth, so the loop reads
        // one event past it before returning, as every reader in this class does.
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
                    if (tag.equals("direccion")) {
                        oificina = new Oficina();
                        // nextText takes the address text and leaves the parser on the direccion
                        // end tag.
                        oificina.direccion = parser.nextText();
                        oificina.telefonos = new ArrayList<>();
                        oficinas.add(oificina);
                    }

                    else if (tag.equals("telefonos"))
                        oificina.telefonos = readTelefonos(parser, oificina.telefonos);
                    break;
            }
        }

        return oficinas;
    }

    /**
     * Reads one pais element. Each nombre at this level starts a new Pais and a following zonas
     * fills it, so nombre must come before zonas; several nombre tags in one element give several
     * countries.
     */
    private ArrayList<Pais> readPaises(KXmlParser parser)
            throws XmlPullParserException, IOException
    {
        final int initialDepth = parser.getDepth();
        int eventType = 0;
        Pais pais = null;
        ArrayList<Pais> paises = new ArrayList<>();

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
                    String currentTag = parser.getName();
                    switch (currentTag) {
                        case "zonas":
                            // readZonas consumes the whole zonas element, including the zones' own
                            // nombre tags, so zone names are never taken for country names here.
                            pais.zonas = readZonas(parser);
                            break;
                        case "nombre":
                            pais = new Pais();
                            pais.nombre = parser.nextText();
                            pais.zonas = new ArrayList<>();
                            paises.add(pais);
                            break;
                    }
                    break;
            }
        }

        return paises;
    }

    /**
     * Adds one Telefono per te tag to the given list, with the text left untrimmed, and returns
     * that same list; other tags under telefonos are skipped.
     */
    private List<Telefono> readTelefonos(KXmlParser parser, List<Telefono> telefonos)
            throws XmlPullParserException, IOException
    {
        final int initialDepth = parser.getDepth();
        int eventType = 0;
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
                    String currentTag = parser.getName();
                    if (currentTag.equals("te")){
                        Telefono tel = new Telefono();
                        tel.te = parser.nextText();
                        telefonos.add(tel);
                    }
                    break;
            }
        }

        return telefonos;
    }

    /**
     * Works like readPaises one level down: a nombre starts a Zona, and the oficinas that follows
     * fills that zone's office list in place.
     */
    private ArrayList<Zona> readZonas(KXmlParser parser)
            throws XmlPullParserException, IOException
    {
        final int initialDepth = parser.getDepth();
        int eventType = 0;
        Zona zona = null;
        ArrayList<Zona> zonas = new ArrayList<>();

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
                    String currentTag = parser.getName();
                    switch (currentTag) {
                        case "oficinas":
                            // Passing zona.oficinas lets readOficinas append to the list created
                            // at the zone's nombre.
                            zona.oficinas = readOficinas(parser, zona.oficinas);
                            break;
                        case "nombre":
                            zona = new Zona();
                            zona.nombre = parser.nextText();
                            zona.oficinas = new ArrayList<>();
                            zonas.add(zona);
                            break;
                    }
                    break;
            }
        }

        return zonas;
    }

    /**
     * Crea un {@code ArrayList} de {@code Pais} a partir del
     * XML recibido.
     *
     * @param inputStream de respuesta al mensaje {@code InputStream}
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    public ArrayList<Pais> parse(InputStream inputStream) throws XmlPullParserException, IOException
    {
        KXmlParser parser = new KXmlParser();
        ArrayList<Pais> paises = null;
        // The stream is always decoded as UTF-8.
        parser.setInput(inputStream, "UTF-8");
        try
        {
            int eventType;
            while ((eventType = parser.next()) != KXmlParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                    case KXmlParser.START_TAG :
                        // Only the xml element is parsed; with no xml element the result stays
                        // null, and a second one replaces the first.
                        if (parser.getName().equals("xml"))
                        {
                            paises = parseXml(parser);
                        }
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
        return paises;
    }

    /**
     * Obtiene todos los DTO contenidos en el elemento XML actual.
     *
     * @param parser KXmlParser instanciado.
     *
     * @return ArrayList<Pais> con los objetos serializados desde el XML
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    private ArrayList<Pais> parseXml(KXmlParser parser) throws XmlPullParserException, IOException
    {
        // OficinaComercial only holds the growing list here; countries from every pais element are
        // appended in document order.
        OficinaComercial oficina = new OficinaComercial();
        oficina.paises = new ArrayList<>();

        final int initialDepth = parser.getDepth();
        // recorre el elemento actual y sus hijos, para obtener los datos que necesita
        while (initialDepth <= parser.getDepth() && parser.getEventType() != KXmlParser.END_DOCUMENT)
        {
            int eventType = parser.next();

            if (eventType == KXmlParser.START_TAG){
                String tag = parser.getName();
                if (tag.equals("pais"))
                    oficina.paises.addAll(readPaises(parser));
            }
        }
        // The cast holds because paises was assigned an ArrayList above.
        return (ArrayList<Pais>) oficina.paises;
    }
}
