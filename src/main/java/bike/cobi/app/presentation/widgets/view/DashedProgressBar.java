/*
 * Draws a horizontal row of dashCount rounded dashes and fills them from left to right by a
 * progress value from 0 to 100. The dash endpoints are kept in a flat coordinates array, which
 * initCoordinates rebuilds when the geometry changes. onSizeChanged and a post-measure callback
 * recompute dashLength so that the dashes fill the measured width. setProgress animates from the
 * current value to the new one, and each frame stores the value and redraws the empty dashes, the
 * full dashes and one partly filled dash.
 */
package bike.cobi.app.presentation.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

public class DashedProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final long ANIMATION_DURATION = 200L;
    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    /**
     * Each dash is one line of four floats (startX, startY, stopX, stopY), the layout that
     * canvas.drawLines reads.
     */
    private static final int COORDINATES_PER_LINE = 4;
    private static final int DEFAULT_DASH_COUNT = 1;

    private static final float MAX_PROGRESS = 100F;
    private static final float MIN_PROGRESS = 0F;

    private int dashCount = DEFAULT_DASH_COUNT;
    private float[] coordinates;
    private float progress;
    private int emptyColor;
    private int fillColor;
    /**
     * Also used as the stroke width; with round caps, each dash reaches half this value beyond
     * both of its endpoints.
     */
    private int dashThickness;
    private int dashLength;
    private int dashGap;

    private ValueAnimator progressAnimator;
    private Paint paint;

    public DashedProgressBar(Context context) {
        this(context, null);
    }

    public DashedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedProgressBar(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultValues(context, attrs);
        init();
    }

    /**
     * Vertical center of the stroke: a dash of thickness 8 under a top padding of 4 is drawn at y
     * = 8.
     */
    private float getLineCenterY() {
        return getPaddingTop() + (dashThickness / 2);
    }

    private int getLinePaddingEnd() {
        return getPaddingEnd() + dashGap;
    }

    /**
     * Both line paddings add one dashGap to the view padding; getTargetWidth, initCoordinates and
     * updateDashLength all use these values.
     */
    private int getLinePaddingStart() {
        return getPaddingStart() + dashGap;
    }

    private int getTargetHeight() {
        return dashThickness + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Width for wrap_content: dashCount dashes, dashCount - 1 gaps between them, and the two line
     * paddings. For example, 4 dashes of 30 with a gap of 10 and no view padding give 120 + 30 +
     * 20 = 170.
     */
    private int getTargetWidth() {
        return (dashLength * dashCount)
                + (dashGap * (dashCount - 1))
                + getLinePaddingStart()
                + getLinePaddingEnd();
    }

    private void init() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dashThickness);
        // getWidth() is zero before layout, so the dash length is only recomputed once the view
        // has been measured.
        ViewUtil.runOnViewMeasured(this, new Runnable() {
            @Override
            public void run() {
                updateDashLength(getWidth());
            }
        });
    }

    private void initCoordinates() {
        coordinates = new float[dashCount * COORDINATES_PER_LINE];
        for (int dash = 0; dash < dashCount; dash++) {
            // Dash n starts one line padding plus n steps of dash-and-gap from the left. With
            // length 30, gap 10 and no view padding, dash 2 spans x = 90 to 120.
            coordinates[dash * COORDINATES_PER_LINE] = getLinePaddingStart()
                    + (dash * (dashLength + dashGap));
            coordinates[dash * COORDINATES_PER_LINE + 1] = getLineCenterY();
            coordinates[dash * COORDINATES_PER_LINE + 2] = coordinates[dash * COORDINATES_PER_LINE]
                    + dashLength;
            coordinates[dash * COORDINATES_PER_LINE + 3] = getLineCenterY();
        }
    }

    private void setDefaultValues(Context context,
                                  AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashedProgressBar);
        // The geometry always comes from dimension resources; only the fill color is read from the
        // layout attributes.
        dashLength = getResources().getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_length);
        dashThickness = getResources().getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_thickness);
        dashGap = getResources().getDimensionPixelSize(R.dimen.setup_guide_progress_bar_dash_gap);
        emptyColor = ContextCompat.getColor(context, R.color.cobiWhite);
        fillColor = array.getColor(R.styleable.DashedProgressBar_dpbFillColor, ContextCompat.getColor(context, R.color.cobiTarmac));
        array.recycle();
    }

    private void updateDashLength(int viewWidth) {
        // Splits the width between the line paddings into dashCount equal dash-plus-gap steps,
        // adding one gap because the last dash has none after it; integer division rounds down.
        // For example, width 200, gap 10, no view padding and 4 dashes give (200 - 20 + 10) / 4 -
        // 10 = 47 - 10 = 37.
        dashLength = ((viewWidth - getLinePaddingEnd() - getLinePaddingStart()) + dashGap)
                / dashCount - dashGap;
        initCoordinates();
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Number of whole dashes covered by progress, rounded down; 4 dashes at 60 give 2.
        int numberOfFilledDashes = (int) (dashCount * progress / MAX_PROGRESS);

        // Draw background
        paint.setColor(emptyColor);
        // Paints the dashes from index numberOfFilledDashes to the end in the empty color first,
        // so the full and partial dashes drawn afterwards cover them.
        canvas.drawLines(coordinates, numberOfFilledDashes * COORDINATES_PER_LINE,
                (dashCount - numberOfFilledDashes) * COORDINATES_PER_LINE, paint);

        // Draw filled dashes
        paint.setColor(fillColor);
        canvas.drawLines(coordinates, 0, numberOfFilledDashes * COORDINATES_PER_LINE, paint);

        float progressStep = MAX_PROGRESS / dashCount;

        // Draw the partially filled dash
        if (numberOfFilledDashes < dashCount && progress % progressStep != 0) {
            float progress = this.progress % progressStep;
            float fraction = progress / progressStep;
            // Same start x that initCoordinates gives this dash.
            float startX = (numberOfFilledDashes * (dashLength + dashGap)) + getLinePaddingStart();
            float stopX = startX + fraction * dashLength;
            canvas.drawLine(startX, getLineCenterY(), stopX, getLineCenterY(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A wrap_content width uses the computed target width only when the width mode is
        // UNSPECIFIED, while a wrap_content height always uses the thickness plus the vertical
        // padding. The layout params must be set before measuring, because they are read here.
        super.onMeasure(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                        && widthMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(getTargetWidth(), MeasureSpec.EXACTLY)
                        : widthMeasureSpec,
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? MeasureSpec.makeMeasureSpec(getTargetHeight(), MeasureSpec.EXACTLY)
                        : heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateDashLength(width);
    }

    /**
     * Changing the count, gap or length rebuilds the coordinates, but dashLength is not recomputed
     * from the width until the next size change.
     */
    public void setDashCount(int dashCount) {
        this.dashCount = dashCount;
        initCoordinates();
        invalidate();
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
        initCoordinates();
        invalidate();
    }

    public void setDashLength(int dashLength) {
        this.dashLength = dashLength;
        initCoordinates();
        invalidate();
    }

    public void setDashThickness(int dashThickness) {
        this.dashThickness = dashThickness;
        paint.setStrokeWidth(dashThickness);
        invalidate();
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    /**
     * Values outside 0..100 are dropped. A running animation is ended first, which sets progress
     * to its target, so the new animation starts from that value.
     */
    public void setProgress(float progress) {
        if (progress < MIN_PROGRESS || progress > MAX_PROGRESS) {
            return;
        }

        if (progressAnimator != null) {
            progressAnimator.end();
        }
        // A new animator is created on each call and runs linearly for 200 ms.
        progressAnimator = ValueAnimator.ofFloat(this.progress, progress);
        progressAnimator.setInterpolator(ANIMATION_INTERPOLATOR);
        progressAnimator.setDuration(ANIMATION_DURATION);
        progressAnimator.addUpdateListener(this);
        progressAnimator.start();
    }
}
