/*
 * Base for the custom shape drawables: it owns one Paint, copied from PaintUtil.FillBlack, through
 * which alpha and colour filter are applied, and always reports itself translucent. Subclasses
 * draw with this paint and may replace it.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import bike.cobi.app.presentation.utils.PaintUtil;

public abstract class AbstractDrawable extends Drawable {
	protected int alpha;
	protected Paint paint;

	protected AbstractDrawable() {
		paint = new Paint(PaintUtil.FillBlack);
	}

	@Override
	public int getAlpha() {
		return paint.getAlpha();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		paint.setAlpha(alpha);
		// Full alpha uses SRC so the shape overwrites the pixels beneath it; any lower alpha
		// blends over them with SRC_OVER.
		if (alpha == 255) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		} else {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
