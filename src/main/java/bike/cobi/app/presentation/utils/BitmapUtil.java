/*
 * Decodes an image file at reduced resolution. A first pass reads only its dimensions, then a
 * sample size is chosen from their ratio to the requested size, so the second decode loads fewer
 * pixels.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static BitmapFactory.Options calculateBitmapSize(String path, Bitmap.Config preferredConfig) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = preferredConfig;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static Bitmap generateBitmap(String path, int reqWidth, int reqHeight, Bitmap.Config preferredConfig) {
        BitmapFactory.Options options = calculateBitmapSize(path, preferredConfig);
        options.inJustDecodeBounds = false;
        // A 4000x3000 image requested at 1000x1000 gives scales 4 and 3; the larger one, 4, is
        // used so that both sides come down to the request.
        int widthScale = Math.max(1, Math.round((float) options.outWidth / reqWidth));
        int heightScale = Math.max(1, Math.round((float) options.outHeight / reqHeight));
        options.inSampleSize = Math.max(widthScale, heightScale);
        return BitmapFactory.decodeFile(path, options);
    }
}
