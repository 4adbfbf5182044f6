/*
 * Parses a small map catalogue XML holding one continent, one country and one region. The package
 * entries give code, type, size and names per language, and the nested world section supplies the
 * hierarchy. The test then checks names, sizes, and the parent and child links built from that
 * tree.
 */
package bike.cobi.plugin.skobbler.mapdownload

import android.app.Application
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapDataParserTest {

    @Test
    fun packagesGetNamesSizesAndTheirPlaceInTheWorldTree() {
        val defaultLocale = Locale.getDefault()
        // The default locale is switched to German so that a name in that language is picked where
        // one exists. It is restored in finally even if parsing throws, because the default is
        // shared by later tests in the same JVM.
        Locale.setDefault(Locale.GERMAN)
        val xml = File(RuntimeEnvironment.getApplication().filesDir, "maps.xml")
        xml.writeText("""
            <root>
              <packages>
                <EUR><packageCode>EUR</packageCode><type>continent</type><languages><en>Europe</en></languages></EUR>
                <DE><packageCode>DE</packageCode><type>country</type><size>1200</size>
                  <languages><en>Germany</en><de>Deutschland</de></languages></DE>
                <DEBE><packageCode>DEBE</packageCode><type>region</type><size>300</size></DEBE>
              </packages>
              <world><continents><EUR><countries><DE><regions><DEBE/></regions></DE></countries></EUR></continents></world>
            </root>
        """.trimIndent())

        val parser = MapDataParser(xml)
        try {
            parser.parse()
        } finally {
            Locale.setDefault(defaultLocale)
        }
        val packages = parser.packageMap

        assertEquals(setOf("EUR", "DE", "DEBE"), packages.keys)
        // The continent is at the top of the world tree, so it has no parent.
        assertNull(packages.getValue("EUR").parentCode)
        // EUR has only an English name and still gets it under the German locale.
        assertEquals("Europe", packages.getValue("EUR").name)
        assertEquals("Deutschland", packages.getValue("DE").name)
        // The size text is read as a Long. The continent gives no size and is not checked.
        assertEquals(1200L, packages.getValue("DE").size)
        assertEquals(listOf("DEBE"), packages.getValue("DE").childrenCodes)
        assertEquals("DE", packages.getValue("DEBE").parentCode)
        // DEBE has no languages element, so its name falls back to its package code.
        assertEquals("DEBE", packages.getValue("DEBE").name)
    }
}
