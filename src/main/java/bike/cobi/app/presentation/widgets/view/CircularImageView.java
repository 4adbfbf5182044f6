/*
 * Clips the image to a circle. The normal ImageView drawing is rendered into an offscreen bitmap,
 * and a centered circle is then painted with that bitmap through a shader. onSizeChanged must
 * first run with a positive size to create the buffer, its canvas and the shader; until then
 * onDraw draws nothing.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that draws its content clipped to a circle.
 */
public class CircularImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BitmapShader bitmapShader;
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onDraw(Canvas canvas) {
        if (buffer != null && bufferCanvas != null) {
            // Clears the previous frame so that transparent parts of the new image don't keep old
            // pixels.
            buffer.eraseColor(Color.TRANSPARENT);
            super.onDraw(bufferCanvas);
            paint.setShader(bitmapShader);

            // The radius is half the shorter side, so a 200x100 view gets a 50-pixel circle
            // centered at (100, 50). The shader samples the buffer at the same coordinates, so the
            // image is not shifted.
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f, paint);
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);

            bitmapShader = new BitmapShader(buffer, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        }
    }

    /**
     * Pixels outside the circle stay transparent.
     */
    @Override public boolean isOpaque() {
        return false;
    }
}
