/*
 * Converts packed integer colours into OpenGL float arrays, short components, an RgbColor struct
 * or hex text, and blends two packed colours channel by channel. All functions are stateless
 * companion members marked @JvmStatic so Java can call them as static methods.
 */
package bike.cobi.domain.utils

import bike.cobi.domain.spec.protocol.types.structs.RgbColor

import kotlin.math.max
import kotlin.math.min

open class ColorUtil {
    companion object {
        @JvmStatic
        fun RGBAToOpenGL(r: Int, g: Int, b: Int, a: Int): FloatArray {
            // Channels are expected in 0..255 and map to 0.0..1.0; values outside that range are
            // not clamped.
            val red = r / 255f
            val green = g / 255f
            val blue = b / 255f
            val alpha = a / 255f
            return floatArrayOf(red, green, blue, alpha)
        }
        @JvmStatic
        fun rgbToOpenGLColor(rgb: Int): FloatArray {
            // Reads bits 16-23, 8-15 and 0-7 as red, green and blue; any top byte is ignored and
            // alpha is fixed at 1.
            val red = (rgb shr 16 and 0xFF) / 255f
            val green = (rgb shr 8 and 0xFF) / 255f
            val blue = (rgb shr 0 and 0xFF) / 255f
            return floatArrayOf(red, green, blue, 1f)
        }

        @JvmStatic
        fun rgbIntToStruct(color: Int): RgbColor {
            // Each channel is masked and then shifted, so 0x12AB34 yields 0x12, 0xAB and 0x34.
            return RgbColor(
                (color and 0xFF0000 shr 16).toShort(),
                (color and 0xFF00 shr 8).toShort(),
                (color and 0xFF).toShort()
            )
        }

        @JvmStatic
        fun separateRGB(rgb: Int): ShortArray {
            val red = (rgb shr 16 and 0xFF).toShort()
            val green = (rgb shr 8 and 0xFF).toShort()
            val blue = (rgb and 0xFF).toShort()
            return shortArrayOf(red, green, blue)
        }

        /**
         * Drops the top byte and pads to six uppercase hex digits, so 0xFF00AB12 gives 00AB12.
         */
        @JvmStatic
        fun hex(color: Int): String = "%06X".format(0xFFFFFF and color)

        @JvmStatic
        fun mix(color1: Int, color2: Int, weight: Float): Int {
            // The weight is clamped to 0..1: 0 keeps color1, 1 gives color2, and 0.5 between red 0
            // and 255 gives round(127.5) = 128.
            val clampedMix = max(0f, min(1f, weight));
            val alpha = 1 - clampedMix;
            val alpha1 = (color1 shr 24) and 0xFF
            val red1 = (color1 shr 16) and 0xFF
            val green1 = (color1 shr 8) and 0xFF
            val blue1 = color1 and 0xFF
            val alpha2 = (color2 shr 24) and 0xFF
            val red2 = (color2 shr 16) and 0xFF
            val green2 = (color2 shr 8) and 0xFF
            val blue2 = color2 and 0xFF
            // Alpha is blended like the other channels and shifted back into the top byte, so an
            // opaque result is a negative Int.
            val a = Math.round(alpha * alpha1 + clampedMix * alpha2)
            val r = Math.round(alpha * red1 + clampedMix * red2)
            val g = Math.round(alpha * green1 + clampedMix * green2)
            val b = Math.round(alpha * blue1 + clampedMix * blue2)
            return (a shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
}
