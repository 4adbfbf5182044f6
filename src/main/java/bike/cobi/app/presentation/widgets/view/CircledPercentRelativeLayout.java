/*
 * Gives the layout a circular outline or filled background drawn by a ThemedShapedDrawable. The
 * XML constructors read the look from two styleables, while the programmatic constructor takes it
 * as arguments. When the view is attached, the background is built once the parent has been
 * measured. The stroke width comes either from a fraction of the parent's smaller side or from a
 * fixed pixel value.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;

public class CircledPercentRelativeLayout extends SquarePercentRelativeLayout {
    private static final int BASE_VALUE = 1;
    private static final int PARENT_BASE_VALUE = 1;
    private static final int DEFAULT_STROKE_WIDTH_DP = 2;
    /**
     * Default passed to getFraction when the percent attribute is absent; being negative, it makes
     * getStrokeWidth fall back to the fixed strokeWidth.
     */
    private static final float UNSPECIFIED = -1f;

    private boolean fill;
    private boolean themed;
    private int strokeWidth;
    /**
     * Stays 0 when built through the programmatic constructor, so only an XML attribute can switch
     * to a relative stroke.
     */
    private float percentStrokeWidth;
    private int color;

    public CircledPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public CircledPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircledPercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        applyPercentAttributes(context, attrs);
    }

    public CircledPercentRelativeLayout(Context context, boolean themed, boolean fill, int color, int strokeWidth) {
        super(context);
        this.themed = themed;
        this.fill = fill;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledRelativeLayout);
        themed = a.getBoolean(R.styleable.CircledRelativeLayout_crlThemedColor, false);
        fill = a.getBoolean(R.styleable.CircledRelativeLayout_crlFill, false);
        color = a.getColor(R.styleable.CircledRelativeLayout_crlColor, ViewUtil.getColor(R.color.cobiWhite));
        strokeWidth = a.getDimensionPixelSize(R.styleable.CircledRelativeLayout_crlStrokeWidth, DensityUtil.dpToPx(DEFAULT_STROKE_WIDTH_DP));
        a.recycle();
    }

    private void applyPercentAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledPercentRelativeLayout);
        // With base and parent base both 1, "5%" and "5%p" both yield 0.05.
        percentStrokeWidth = a.getFraction(R.styleable.CircledPercentRelativeLayout_crlPercentStrokeWidth, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        a.recycle();
    }

    private int getStrokeWidth(int measuredSpecSize) {
        // Example: a 0.05 fraction with 200 as the smaller parent side gives a stroke of (int)
        // 10.0, which is 10 px.
        return percentStrokeWidth > 0 ? (int) (measuredSpecSize * percentStrokeWidth) : strokeWidth;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent's width and height are read inside the callback, since they are only
        // meaningful once the parent has been measured.
        ViewUtil.runOnViewMeasured((View) getParent(), new Runnable() {
            @Override public void run() {
                setBackground(new ThemedShapedDrawable.Builder()
                        .setThemed(themed)
                        .setFill(fill)
                        .setColor(color)
                        .setStrokeWidth(getStrokeWidth(Math.min(((View) getParent()).getWidth(), ((View) getParent())
                                .getHeight())))
                        .build());
            }
        });
    }
}
