/*
 * Pins how ColorUtil blends two colours channel by channel, and how it writes a colour as an SVG
 * hex string.
 */
package bike.cobi.app.infrastructure.utils

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorUtilTest {

    @Test
    fun mixesFromTheFirstToTheSecondColourAndWritesSvgHex() {
        val transparentWhite = Color.argb(0, 255, 255, 255)
        assertEquals(transparentWhite, ColorUtil.mix(transparentWhite, Color.WHITE, 0f))
        assertEquals(Color.WHITE, ColorUtil.mix(transparentWhite, Color.WHITE, 1f))
        // Each channel, alpha included, moves halfway. Alpha 255 to 0 and red 255 to 0 are
        // expected as 128, so 127.5 rounds up; green goes 0 to 128 and gives 64, and blue stays 0.
        assertEquals(Color.argb(128, 128, 64, 0), ColorUtil.mix(Color.argb(255, 255, 0, 0), Color.argb(0, 0, 128, 0), 0.5f))

        // SVG colours are #RRGGBB, so the alpha is dropped.
        assertEquals("#E6007E", ColorUtil.argbToRgbHexString(Color.argb(128, 0xE6, 0x00, 0x7E)))
    }
}
