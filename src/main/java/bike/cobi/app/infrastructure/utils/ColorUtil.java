package bike.cobi.app.infrastructure.utils;

import android.graphics.Color;

/**
 * Colour helpers for views and SVG colour replacement.
 */
public class ColorUtil {

    private ColorUtil() {
        //do not create instance
    }

    /**
     * Blends two ARGB colours channel by channel, alpha included: a fraction of 0 gives from, 1
     * gives to.
     */
    public static int mix(int from, int to, float fraction) {
        return Color.argb(
                mixChannel(Color.alpha(from), Color.alpha(to), fraction),
                mixChannel(Color.red(from), Color.red(to), fraction),
                mixChannel(Color.green(from), Color.green(to), fraction),
                mixChannel(Color.blue(from), Color.blue(to), fraction));
    }

    /**
     * The colour as "#RRGGBB" (upper case, alpha dropped), the form SVG sources use.
     */
    public static String argbToRgbHexString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private static int mixChannel(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
