/*
 * Holds the settings shared by bar-style drawables: bar count, background and bar colours, and the
 * gap between bars. Setters return this for chaining, and the paint starts in SRC mode so each bar
 * overwrites the pixels under it.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class BarsDrawable extends AbstractDrawable {

	protected int barCount = 9;
	protected int bgColor = 0xff000000;
	protected int color = 0xffffffff;
	protected int spacing = 0;

	protected BarsDrawable() {
		super();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	public int getBarCount() {
		return barCount;
	}

	public int getSpacing() {
		return spacing;
	}

	public BarsDrawable setBarCount(int barCount) {
		this.barCount = barCount;

		return this;
	}

	public BarsDrawable setColors(int bgColor, int color) {
		this.bgColor = bgColor;
		this.color = color;

		return this;
	}

	public BarsDrawable setSpacing(int spacing) {
		this.spacing = spacing;

		return this;
	}
}
