/*
 * Reads an XML stream with Android's pull parser. parsear moves to the root element and hands off
 * to leerCodigos, which calls leerCod for each child element of the root. leerCod walks that
 * element's children and sends codigoPais and te tags to readers built on obtenerTexto. The stream
 * is read once and closed before parsear returns.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParserXml {
    private static final String ETIQUETA_INCIAL = "xml";
    private static final String ETIQUETA_ID_HOTEL = "codigoPais";
    private static final String ETIQUETA_NOMBRE = "te";
    /**
     * A null namespace makes each require call accept the tag name in any namespace.
     */
    private static final String ns = null;

    public List<Codigos> parsear(InputStream in)
            throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    true);
            parser.setInput(in, null);
            // nextTag skips the prolog and whitespace and stops on the root start tag, which
            // leerCodigos checks with require.
            parser.nextTag();
            return leerCodigos(parser);
        } finally {
            // Closing in finally releases the stream whether parsing returns or throws, so callers
            // must not reuse it.
            in.close();
        }
    }

    private List<Codigos> leerCodigos(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        List<Codigos> codigos = new ArrayList<>();

        // Comprobar la etiqueta raíz
        parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_INCIAL);
        // Each leerCod call reads up to its child's end tag, so the END_TAG that ends this loop is
        // the root's own closing tag; text and other events are skipped.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Leer cada entrada de códigos
            codigos.add(leerCod(parser));

        }
        return codigos;
    }

    /**
     * Stops at the first END_TAG it meets. Known fields consume their own end tags through
     * require, so for <codigos><codigoPais>x</codigoPais><te>1</te></codigos> the loop ends on
     * </codigos>. Other start tags are not consumed, so an unknown element's own end tag stops the
     * loop.
     */
    private Codigos leerCod(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Recorrer los campos de la entrada
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            switch (name) {
                case ETIQUETA_ID_HOTEL:
                    leerIdHotel(parser);
                    break;
                case ETIQUETA_NOMBRE:
                    leerNombre(parser);
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    private String leerIdHotel(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        // Precondition: the parser is on the codigoPais start tag; afterwards it is on the
        // matching end tag, and leerCod's next() moves past it.
        parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_ID_HOTEL);
        String nombreCorto = obtenerTexto(parser);
        parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_ID_HOTEL);
        return nombreCorto;
    }

    private String leerNombre(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_NOMBRE);
        String nombre = obtenerTexto(parser);
        parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_NOMBRE);
        return nombre;
    }

    // Para leer el contenido
    private String obtenerTexto(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        // For <te>5</te>, next returns TEXT, the text is read and nextTag moves to </te>. For
        // <te></te>, next lands directly on the end tag and the empty string is returned.
        String resultado = "";
        if (parser.next() == XmlPullParser.TEXT) {
            resultado = parser.getText();
            parser.nextTag();
        }
        return resultado;
    }

}
