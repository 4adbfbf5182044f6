/*
 * Builds a circular background drawable from four appearance values plus a theme color type, and
 * installs it as the view background. The values come from constructor arguments, from layout
 * attributes, or from a style resource through setStyle. Each of these paths ends in
 * invalidateBackground, which creates a new ThemedShapedDrawable from the current fields. The
 * plain setters only store a value, so a caller must call invalidateBackground afterwards for the
 * change to show.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable.ThemeColorType;

/**
 * A square layout whose background is a circle, either stroked with {@code strokeWidth} or filled if {@code fill}
 * is set, drawn in {@code color} or in the theme color if {@code themed} is set.
 */
@SuppressWarnings("ALL") public class CircledRelativeLayout extends SquareRelativeLayout {

    private boolean themed;
    private boolean fill;
    private int color;
    private int strokeWidth;
    /**
     * No attribute or style sets this field, so it stays BASE unless setThemeColorType changes it,
     * and setStyle leaves it as it is.
     */
    private ThemeColorType themeColorType = ThemeColorType.BASE;

    public CircledRelativeLayout(Context context) {
        this(context, null);
    }

    public CircledRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Programmatic path: it skips attribute parsing, so no resource defaults apply and the given
     * values are used unchanged.
     */
    public CircledRelativeLayout(Context context, boolean themed, boolean fill, int color, int strokeWidth) {
        super(context);
        this.themed = themed;
        this.fill = fill;
        this.color = color;
        this.strokeWidth = strokeWidth;
        invalidateBackground();
    }

    public CircledRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
        invalidateBackground();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledRelativeLayout);
        applyStyleArray(getContext(), a);
    }

    /**
     * Used by both the attribute path and the style path. Any attribute missing from the array
     * falls back to unthemed, unfilled, white and the stroke width dimension resource, so applying
     * a style overwrites all four fields, not only the ones it sets. The array is recycled here
     * and must not be used after this call.
     */
    private void applyStyleArray(Context context, TypedArray a) {
        themed = a.getBoolean(R.styleable.CircledRelativeLayout_crlThemedColor, false);
        fill = a.getBoolean(R.styleable.CircledRelativeLayout_crlFill, false);
        color = a.getColor(R.styleable.CircledRelativeLayout_crlColor, ContextCompat.getColor(context, R.color.cobiWhite));
        strokeWidth = a.getDimensionPixelSize(R.styleable.CircledRelativeLayout_crlStrokeWidth,
                getResources().getDimensionPixelSize(R.dimen.circled_relative_layout_stroke_width));
        a.recycle();
    }

    /**
     * Creates a new drawable on every call instead of changing the current one, so this call is
     * what applies any changes made through the setters.
     */
    public void invalidateBackground() {
        setBackground(new ThemedShapedDrawable.Builder()
                .setThemed(themed)
                .setFill(fill)
                .setColor(color)
                .setStrokeWidth(strokeWidth)
                .setThemeColorType(themeColorType)
                .build());
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Reads the attributes from a style resource instead of a layout and rebuilds the background
     * at once, unlike the single-value setters.
     */
    @SuppressWarnings("unused") public void setStyle(@StyleRes int themeOverlay) {
        TypedArray a = getContext().obtainStyledAttributes(themeOverlay, R.styleable.CircledRelativeLayout);
        applyStyleArray(getContext(), a);
        invalidateBackground();
    }

    public void setThemeColorType(ThemeColorType themeColorType) {
        this.themeColorType = themeColorType;
    }

    public void setThemed(boolean themed) {
        this.themed = themed;
    }
}
