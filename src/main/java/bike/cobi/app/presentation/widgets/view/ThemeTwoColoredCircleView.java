/*
 * Inflates a layout holding a two-color circle and binds it to a field. The circle's top color is
 * painted with a theme's base color and its bottom color with the theme's accent color. Callers
 * can also set the two colors directly.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.domain.entities.theming.Theme;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Two color circle view which use base and accent color defined in the theme.
 */
public class ThemeTwoColoredCircleView extends CircledRelativeLayout {

	@BindView(R.id.theme_color_circle_view)
	TwoColorCircleView twoColorCircleView;

	private Theme theme;

	public ThemeTwoColoredCircleView(Context context) {
		super(context);

		init();
	}

	public ThemeTwoColoredCircleView(Context context, Theme theme) {
		super(context);

		// init must run first: setTheme writes to twoColorCircleView, which is only bound inside
		// init.
		init();
        setTheme(theme);

	}

	public ThemeTwoColoredCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		inflate(getContext(), R.layout.layout_theme_two_colored_circle, this);
		ButterKnife.bind(this);
	}

	public void changeColors(int colorTop, int colorBottom) {
		twoColorCircleView.changeColors(colorTop, colorBottom);
	}

	public int getColorBase() {
		// The top color is the one setTheme fills with the theme's base color.
		return twoColorCircleView.getColorTop();
	}

	public int getColorDark() {
		// The bottom color is the one setTheme fills with the theme's accent color.
		return twoColorCircleView.getColorBottom();
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		// The check compares references. Passing the same Theme instance again repaints nothing,
		// even if changeColors has set other colors since.
		if (this.theme != theme) {
			this.theme = theme;
			twoColorCircleView.changeColors(theme.getBaseColor(), theme.getAccentColor());
		}
	}

}
