/*
 * Fills a four-cornered shape with a slanted left edge and rounded corners in the paint colour,
 * taken from a ColorDrawable argument and otherwise white. The path is rebuilt on each setBounds,
 * so draw only replays it.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class BottomRightHexagonDrawable extends AbstractDrawable implements ThemeableDrawable<BottomRightHexagonDrawable> {
	private Path path;

	public BottomRightHexagonDrawable(Drawable color) {
		super();
		path = new Path();
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		if (color instanceof ColorDrawable) {
			setColor(((ColorDrawable) color).getColor());
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	public int getColor() {
		return paint.getColor();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		path.rewind();

		// The top edge starts at height times 0.577, not offset by left; right and bottom reach
		// 100 px past the bounds. Height 200 starts at x 115.4 with corner radius 200 / 10 = 20.
		path.moveTo(((bottom - top) * 0.577f), top);
		path.lineTo(100 + right, top);
		path.lineTo(100 + right, 100 + bottom);
		path.lineTo(-57.7f, 100 + bottom);
		path.close();

		paint.setPathEffect(new CornerPathEffect((bottom - top) / 10));
	}

	@Override
	public BottomRightHexagonDrawable setColor(int color) {
		paint.setColor(color);

		return this;
	}
}
