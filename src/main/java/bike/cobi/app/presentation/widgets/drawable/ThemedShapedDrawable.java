/*
 * Builds shape drawables whose color is either fixed when they are built or taken from the active
 * theme, and which can be clipped by insets. The Builder collects shape, fill-or-stroke mode,
 * color, stroke width, size and which theme color to use, then calls the private constructor. A
 * themed drawable gets its ThemeService injected and registers itself as a listener. After that,
 * each onActiveThemeChanged call applies the chosen theme color as the fill or the stroke.
 * setClipPadding stores insets that draw turns into a canvas clip.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

/** Shape drawable whose fill or stroke color follows the active theme. */
public class ThemedShapedDrawable extends GradientDrawable implements IThemeListener {
	/**
	 * Used only in stroke mode, both when a fixed color is set and when a theme color arrives.
	 */
	private final int strokeWidth;
	private final boolean fill;

	@Inject
	ThemeService themeService;
	private ThemeColorType themeColorType = ThemeColorType.BASE;
	/**
	 * Holds insets from each edge, not a rectangle: right and bottom are subtracted from the
	 * bounds size. Null means the drawable is drawn unclipped.
	 */
	private Rect clip = null;

	public enum ThemeColorType {
		BASE,
		ACCENT,
		BACKGROUND
	}

	@Override
	public void draw(Canvas canvas) {
		if (clip != null) {
			canvas.save();
			// Example: bounds 100x40 with clip (4, 2, 4, 2) keep drawing inside x 4..96 and y
			// 2..38. The save/restore pair stops the clip from affecting later drawing on the same
			// canvas.
			canvas.clipRect(clip.left, clip.top, getBounds().width() - clip.right, getBounds().height() - clip.bottom);
		}
		super.draw(canvas);
		if (clip != null) {
			canvas.restore();
		}
	}

	@Override
	public void onActiveThemeChanged(Theme theme) {
		int color;
		switch (this.themeColorType) {
			case BACKGROUND:
				color = theme.getBackgroundColor();
				break;
			case ACCENT:
				color = theme.getAccentColor();
				break;
			case BASE:
			default:
				color = theme.getBaseColor();
				break;
		}
		// Fill mode replaces the solid color. Stroke mode redraws the outline with the stored
		// width and leaves the fill unchanged.
		if (fill) {
			setColor(color);
		} else {
			setStroke(strokeWidth, color);
		}
	}

	@Override
	public void onAvailableThemesChanged(List<ThemeBundle> availableThemes) {
		// Nothing to do here.
	}

	public void setClipPadding(int left, int top, int right, int bottom) {
		// The Rect is created on first use and reused after that; nothing sets it back to null.
		if (clip == null) {
			clip = new Rect();
		}
		clip.set(left, top, right, bottom);
	}

	private ThemedShapedDrawable(boolean themed, boolean fill, int color, int strokeWidth, ThemeColorType themeColorType, int shape) {
		this.strokeWidth = strokeWidth;
		this.fill = fill;
		this.themeColorType = themeColorType;
		setShape(shape);

		// themeService is non-null only after injection, so injection must come before
		// addThemeListener. In this branch the color argument is not used; the color comes from
		// the theme callback instead.
		if (themed) {
			InjectionManager.injectModules(this);
			themeService.addThemeListener(this);
		} else {
			if (fill) {
				setColor(color);
			} else {
				setStroke(strokeWidth, color);
			}
		}
	}

	public static class Builder {
		private int shape = GradientDrawable.OVAL;
		private int color = Color.TRANSPARENT;
		private int width = -1;
		private int height = -1;
		private int strokeWidth = 0;
		private boolean fill = true;
		/**
		 * The defaults give a themed, filled oval in the base theme color. The color field matters
		 * only when themed is false.
		 */
		private boolean themed = true;
		private ThemeColorType themeColorType = ThemeColorType.BASE;

		public ThemedShapedDrawable build() {
			ThemedShapedDrawable drawable = new ThemedShapedDrawable(this.themed, this.fill, this.color, this.strokeWidth, this.themeColorType, this.shape);
			// Size is applied only when both dimensions are positive, so the default -1 leaves the
			// drawable's size unset.
			if (this.width > 0 && this.height > 0)
				drawable.setSize(this.width, this.height);
			return drawable;
		}

		public Builder setColor(@ColorInt int color) {
			this.color = color;
			return this;
		}

		public Builder setFill(boolean fill) {
			this.fill = fill;
			return this;
		}

		public Builder setShape(int shape) {
			this.shape = shape;
			return this;
		}

		public Builder setSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder setStrokeWidth(int strokeWidth) {
			this.strokeWidth = strokeWidth;
			return this;
		}

		public Builder setThemeColorType(ThemeColorType themeColorType) {
			this.themeColorType = themeColorType;
			return this;
		}

		public Builder setThemed(boolean themed) {
			this.themed = themed;
			return this;
		}
	}
}
