/*
 * Draws a progress ring with a gap centered at the top. A full-length background arc is drawn in
 * emptyProgressColor, then a foreground arc in the base color whose sweep is proportional to
 * progress from 0 to 100. setProgress either stores the value and redraws, or runs a linear
 * ValueAnimator from the current value. In that case this view is the update listener and writes
 * each frame's value into progress. BOUNDS, ARC_PAINT, the padding, stroke width and gap size are
 * inherited and scaled by scaleFactor.
 */
package bike.cobi.app.presentation.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

/**
 * This view is displaying a percentage progress bar in a arc style.
 */
public class PercentageArcView extends AbstractArcView implements ValueAnimator.AnimatorUpdateListener {

    private static final int TOP_POINT_DEGREE = -90;

    private static final int FULL_DEGREE = 360;

    private static final long ANIMATION_DURATION_MAX = 1000;

    private static final long ANIMATION_DURATION_MIN = 200;

    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    private float progress;
    private int emptyProgressColor;
    /**
     * Holds the most recent animator; each animated setProgress replaces it after removing the old
     * one's update listeners.
     */
    private ValueAnimator progressAnimator;

    public PercentageArcView(Context context) {
        super(context);
        progress = 0;
        applyDefaultStyle();
    }

    public PercentageArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyDefaultStyle() {
        emptyProgressColor = ViewUtil.getColor(R.color.cobiTarmac);
    }

    /**
     * Recycles the array it receives, so callers must not read that array afterwards.
     */
    private void applyStyleArray(TypedArray a) {
        emptyProgressColor = a.getColor(R.styleable.PercentageArcView_emptyProgressColor, ContextCompat.getColor(getContext(), R.color.cobiTarmac));
        a.recycle();
    }

    /**
     * Grows linearly with the distance to travel, so a full 0 to 100 change takes
     * ANIMATION_DURATION_MAX, with ANIMATION_DURATION_MIN as the floor; e.g. 20 to 70 gives 500
     * ms, and 40 to 45 gives 50, raised to 200 ms.
     */
    private long getAnimationDurationForProgress(float newProgress) {
        return Math.max((long) (Math.abs(progress - newProgress) / 100 * ANIMATION_DURATION_MAX),
                ANIMATION_DURATION_MIN);
    }

    @Override
    protected void applyAttr(Context context, AttributeSet attrs) {
        super.applyAttr(context, attrs);
        applyStyleArray(context.obtainStyledAttributes(attrs, R.styleable.PercentageArcView));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        BOUNDS.set(0, 0, getWidth(), getHeight());
        ARC_PAINT.setStrokeWidth(getStrokeWidth());
        // Insets the oval by twice the arc padding on every side; e.g. a padding of 4 leaves an 8
        // px margin.
        final float diff = getArcPadding() * 2;
        BOUNDS.set(diff, diff, getWidth() - diff, getHeight() - diff);
        drawArc(canvas);
    }

    /**
     * Both arcs start at getMinDegree, and Canvas angles run clockwise from three o'clock, so -90
     * is the top. With a gap of 20 the start is -70 and the full sweep is 320, and progress 50
     * sweeps 160.
     */
    protected void drawArc(@NonNull Canvas canvas) {
        ARC_PAINT.setColor(emptyProgressColor);
        canvas.drawArc(BOUNDS, getMinDegree(), getMaxDegree(), false, ARC_PAINT);
        ARC_PAINT.setColor(getBaseColor());
        canvas.drawArc(BOUNDS, getMinDegree(), getMaxDegree() / 100f * progress, false, ARC_PAINT);
    }

    /**
     * @return the padding for the arc
     */
    public float getArcPadding() {
        return ARC_PADDING_IN_PX * scaleFactor;
    }

    protected int getMaxDegree() {
        return FULL_DEGREE - (2 * getSpaceDegree());
    }

    protected int getMinDegree() {
        return (getSpaceDegree() + TOP_POINT_DEGREE);
    }

    /**
     * @return percentage progress which is drawn
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Returns the width of the stroke which is used to draw the arc progress
     *
     * @return the stroke width
     */
    public float getStrokeWidth() {
        return STROKE_WIDTH_IN_PX * scaleFactor;
    }

    /**
     * Updates the progress on Animation frames
     *
     * @param animation
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.progress = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * Set percentage progress to be drawn.
     *
     * @param progress new progress
     */
    public void setProgress(float progress) {
        setProgress(progress, true);
    }

    /**
     * Set percentage progress to be drawn without animation.
     *
     * @param progress new progress
     */
    public void setProgressWithoutAnimation(float progress) {
        setProgress(progress, false);
    }

    @Override
    public void setStyle(int styleRes) {
        super.setStyle(styleRes);
        applyStyleArray(getContext().obtainStyledAttributes(styleRes, R.styleable.PercentageArcView));
        invalidate();
    }

    /**
     * Set percentage progress to be drawn.
     *
     * @param progress new progress
     * @param animate  animate progress
     */
    public void setProgress(float progress, boolean animate) {
        if (progress < 0 || progress > 100) {
            return;
        }
        // Removing the listeners stops the previous animator from writing into progress, without
        // cancelling it.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        // A target of 0 is applied at once even when animate is true, so a reset is never
        // animated.
        if (!animate || progress == 0) {
            this.progress = progress;
            postInvalidate();
            return;
        }
        // Starting from this.progress lets an interrupted animation carry on from the value
        // currently drawn.
        progressAnimator = ValueAnimator.ofFloat(this.progress, progress);
        progressAnimator.setDuration(getAnimationDurationForProgress(progress));
        progressAnimator.setInterpolator(ANIMATION_INTERPOLATOR);
        progressAnimator.addUpdateListener(this);
        progressAnimator.start();
    }

}
