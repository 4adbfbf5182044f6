/*
 * Animates a column of bars with a brightness wave moving down and wrapping around: each draw
 * advances a 0 to 1 position by elapsed time times speed, blends each bar between the theme's base
 * and accent colours by its distance from that position, then invalidates itself to draw again.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.utils.ColorUtil;

import java.util.List;

import javax.inject.Inject;

public class BarsIndicatorDrawable extends BarsDrawable implements IThemeListener {

	@Inject
	ThemeService themeService;

	private Rect clip = null;
	private int background;
	private float speed = 0.7f;
	private float position = 0.0f;
	private long lastDraw = 0;

	public BarsIndicatorDrawable() {
		super();
		InjectionManager.injectModules(this);
		themeService.addThemeListener(this);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Spacing is added so that, after each bar's bottom is shortened by spacing, the last bar
		// still ends at the bounds' bottom.
		int height = bounds.height() + spacing;

		if (clip != null) {
			canvas.save();
			canvas.clipRect(clip.left, clip.top, bounds.width() - clip.right, height - clip.bottom);
		}

		if (alpha < 255 && background != 0) {
			canvas.drawColor(background, PorterDuff.Mode.SRC);
		}

		if (alpha <= 0) {
			if (clip != null) {
				canvas.restore();
			}
			return;
		}

		long now = SystemClock.elapsedRealtime();

		// The first draw only records the time. With speed 0.7, 100 ms between frames advances
		// position by 0.07.
		if (lastDraw != 0) {
			setPosition(this.position + (now - lastDraw) * speed / 1000.0f);
		}

		lastDraw = now;

		for (int i = 0; i < barCount; ++i) {
			// With 9 bars and position 0.5, bar 4 gets delta 0 and bar 0 delta 1; folding wraps
			// the wave, so position 0.9 gives bar 0 1.8, folded to 0.2.
			float delta = Math.abs(position - 1.0f * i / (barCount - 1)) * 2;

			if (delta > 1) {
				delta = 2 - delta;
			}

			paint.setColor(ColorUtil.mix(bgColor, color, delta));
			paint.setAlpha(alpha);
			canvas.drawRect(bounds.left, bounds.top + (height * i) / barCount, bounds.right, bounds.top +
				(height *
				 (i + 1)) / barCount - spacing, paint);
		}

		if (clip != null) {
			canvas.restore();
		}

		invalidateSelf();
	}

	public float getSpeed() {
		return speed;
	}

	@Override
	public void onAvailableThemesChanged(List<ThemeBundle> themes) {
	}

	@Override
	public void onActiveThemeChanged(Theme theme) {
		setColors(theme.getBaseColor(), theme.getAccentColor());
		invalidateSelf();
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public void setClipPadding(int left, int top, int right, int bottom) {
		if (clip == null) {
			clip = new Rect();
		}

		clip.set(left, top, right, bottom);
	}

	public void setPosition(float value) {
		// Java's % keeps the dividend's sign, so -0.25 stays -0.25 and is shifted to 0.75.
		position = value % 1.0f;

		if (position < 0) {
			position += 1;
		}
	}

	public BarsIndicatorDrawable setSpeed(float speed) {
		this.speed = speed;

		return this;
	}
}
