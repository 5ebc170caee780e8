/*
 * Parses the assistance-line and commercial-office XML feeds, on a plain JVM. Two tests fetch the
 * feeds from the feeds server, whose base URL is stored once in the companion. Two tests parse
 * inline XML to cover the edge cases. The line parser groups lines under country names. The office
 * parser nests countries, zones, offices and phones.
 */
package com.prirevio.universalassistance

import com.prirevio.universalassistance.parser.LineaAsistenciaXmlParser
import com.prirevio.universalassistance.parser.OficinasComercialesXmlParser
import java.io.ByteArrayInputStream
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test

/** Assistance lines and commercial offices read from their XML feeds (stubs/feeds). */
class XmlFeedsTest {

    companion object {
        private lateinit var feeds: String

        @BeforeClass
        @JvmStatic
        fun startFeeds() {
            feeds = StubServers.start("feeds", "ua.feeds.url", "")
        }
    }

    @Test
    fun assistanceLinesAreGroupedByCountryName() {
        // use closes the stream even if parsing throws.
        val lines = URL(feeds + "lineas/en.xml").openStream().use { LineaAsistenciaXmlParser(null).parse(it) }

        // The countries come out in the order the feed gives them.
        assertEquals(listOf("Argentina", "Uruguay", "Spain"), lines.map { it.pais })
        val argentina = lines[0].lineaDTOArrayList
        // lines of a country come last first
        assertEquals(listOf("+54 11 4000-0000", "0800 000 0001"), argentina.map { it.phone })
        // The first line listed for Argentina carries the disclaimer.
        assertEquals("Charged", argentina[0].disclaimer)
    }

    @Test
    fun officesAreReadByCountryZoneAndOffice() {
        val countries = URL(feeds + "oficinas/es.xml").openStream().use { OficinasComercialesXmlParser(null).parse(it) }

        assertEquals(listOf("Argentina", "Uruguay"), countries.map { it.nombre })
        assertEquals(listOf("Buenos Aires", "Cordoba"), countries[0].zonas.map { it.nombre })
        val office = countries[0].zonas[0].oficinas[0]
        assertEquals("Av. Corrientes 1000", office.direccion)
        assertEquals(listOf("+54 11 4000-0001", "+54 11 4000-0002"), office.telefonos.map { it.te })
    }

    @Test
    fun linesRightAfterTheCountriesAreRead() {
        // The lineas element follows paises directly, with nothing between them.
        val xml = "<xml><paises><pais><codigo>AR</codigo><nombre>Argentina</nombre></pais></paises>" +
            "<lineas><linea><codigoPais>AR</codigoPais><te>0800 000 0001</te><descripcion>Free</descripcion></linea></lineas></xml>"
        val lines = LineaAsistenciaXmlParser(null).parse(ByteArrayInputStream(xml.toByteArray()))

        assertEquals(listOf("Argentina"), lines.map { it.pais })
        assertEquals(listOf("0800 000 0001"), lines[0].lineaDTOArrayList.map { it.phone })
    }

    @Test
    fun aFeedWithoutItsRootElementGivesNoLines() {
        val xml = "<?xml version=\"1.0\"?><lineas><linea><te>1</te></linea></lineas>"
        // A document whose top element is not the parser's root gives null, not an empty list.
        assertNull(LineaAsistenciaXmlParser(null).parse(ByteArrayInputStream(xml.toByteArray())))
    }
}
