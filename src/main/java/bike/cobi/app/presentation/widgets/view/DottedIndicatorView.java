/*
 * Draws columns of round dots, each column with its own dot count and top offset, and shades every
 * dot through the shared paint's alpha, either statically from level or by a repeating animation.
 * Attributes or resource defaults set the geometry at construction; onMeasure sizes the view from
 * it and may trim dots when space is short, and onDraw places and shades each dot. A Runnable
 * re-posts itself on the UI thread every updateInterval ms to step animatingLine and redraw. It
 * stops when the view is not visible or animation is off; onVisibilityChanged and setAnimateDots
 * restart it, and onDetachedFromWindow cancels it.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

public class DottedIndicatorView extends View {

    public enum AnimationType {
        RANDOM,
        ALL_BLINK,
        SEQUENTIAL_HORIZONTAL,
        SEQUENTIAL_VERTICAL,
        FILL_HORIZONTAL,
        FILL_VERTICAL
    }

    private final int[] DEFAULT_DOTS_IN_COLUMNS = getResources().getIntArray(R.array.setup_guide_hub_connection_dots);
    private final int[] DEFAULT_MARGINS_RATIOS = getResources().getIntArray(R.array.setup_guide_hub_connection_margin_ratios);
    private final int DEFAULT_DOT_SPACE = getResources().getDimensionPixelSize(R.dimen.setup_guide_connection_dot_space);
    private final int DEFAULT_DOT_RADIUS = getResources().getDimensionPixelSize(R.dimen.setup_guide_connection_dot_radius);
    /**
     * Alpha levels 255, 50 and 0; getMaxAlpha and getMinAlpha pick 255/50 when opaque is true and
     * 50/0 when it is false.
     */
    private static final int NO_ALPHA = 255;
    private static final int ALPHA_SEMI_TRANSPARENT = 50;
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int DEFAULT_UPDATE_INTERVAL = 100;

    private int dotSpace;
    private int dotRadius;
    private int dotColor;

    private boolean dotsColored;
    private boolean animateDots;
    private Runnable dotAnimator;
    private Paint paint;

    /**
     * While not animating, the number of lit dots counted up from the bottom of each column when
     * fillVertical is set, otherwise the number of lit columns from the left.
     */
    private int level;

    /**
     * Per-column dot counts; marginTopRatios needs at least as many entries, because both are
     * indexed by column. onMeasure may lower these counts in place.
     */
    private int[] dotsInColumns;
    private int[] marginTopRatios;

    private boolean fillVertical;
    private int updateInterval = DEFAULT_UPDATE_INTERVAL;
    private AnimationType animationType = AnimationType.RANDOM;
    private int animatingLine;
    private boolean backwards;
    private boolean opaque;

    public DottedIndicatorView(Context context) {
        this(context, null);
    }

    public DottedIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dotsColored = false;
        applyAttributes(context, attrs);
        init();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DottedIndicatorView);
        this.animateDots = a.getBoolean(R.styleable.DottedIndicatorView_dotsAnimated, false);
        this.fillVertical = a.getBoolean(R.styleable.DottedIndicatorView_dotsFillVertical, true);
        this.level = a.getInteger(R.styleable.DottedIndicatorView_dotsLevel, 0);
        this.dotSpace = a.getDimensionPixelSize(R.styleable.DottedIndicatorView_dotSpace, DEFAULT_DOT_SPACE);
        this.dotRadius = a.getDimensionPixelSize(R.styleable.DottedIndicatorView_dotRadius, DEFAULT_DOT_RADIUS);
        this.dotColor = a.getColor(R.styleable.DottedIndicatorView_dotColor, ContextCompat.getColor(context, R.color.cobiWhite));
        int dotsInColumnsId = a.getResourceId(R.styleable.DottedIndicatorView_dotsInColumns, 0);
        int marginTopRatiosId = a.getResourceId(R.styleable.DottedIndicatorView_dotsMarginTopRatios, 0);

        if (dotsInColumnsId != 0) {
            dotsInColumns = getResources().getIntArray(dotsInColumnsId);
        } else {
            dotsInColumns = DEFAULT_DOTS_IN_COLUMNS;
        }
        if (marginTopRatiosId != 0) {
            marginTopRatios = getResources().getIntArray(marginTopRatiosId);
        } else {
            // Custom dot counts without ratios get a zero-filled array of the same length, so
            // every column starts at the top and the ratios always match the column count.
            if (dotsInColumnsId != 0) {
                marginTopRatios = new int[dotsInColumns.length];
            } else {
                marginTopRatios = DEFAULT_MARGINS_RATIOS;
            }
        }
        a.recycle();
    }

    /**
     * Centre-to-centre distance of neighbouring dots, e.g. radius 4 and space 6 give 14.
     */
    private int getDotDifference() {
        return dotSpace + 2 * dotRadius;
    }

    private int getLongestColumnSize() {
        int largestLine = 0;
        for (int dot : dotsInColumns) {
            largestLine = Math.max(largestLine, dot);
        }
        return largestLine;
    }

    private int getMaxAlpha() {
        return opaque ? NO_ALPHA : ALPHA_SEMI_TRANSPARENT;
    }

    private int getMinAlpha() {
        return opaque ? ALPHA_SEMI_TRANSPARENT : ALPHA_TRANSPARENT;
    }

    /**
     * Ranges from 50 to 254, since Math.random() stays below 1 and the cast truncates.
     */
    private int getRandomAlpha() {
        return (int) (ALPHA_SEMI_TRANSPARENT + Math.random() * (NO_ALPHA - ALPHA_SEMI_TRANSPARENT));
    }

    private int getTargetHeight() {
        int maxTargetHeight = 0;
        for (int i = 0; i < dotsInColumns.length; i++) {
            // Height from the top of a column's first dot to the bottom of its last: radius 4,
            // space 6, ratio 1 and 3 dots give 8 + 6 + 14 * 2 = 42.
            int itemHeight = 2 * dotRadius + marginTopRatios[i] * dotSpace + getDotDifference() * (dotsInColumns[i] - 1);
            if (itemHeight > maxTargetHeight) {
                maxTargetHeight = itemHeight;
            }
        }
        return maxTargetHeight + getPaddingTop() + getPaddingBottom();
    }

    private void init() {
        this.paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        // Each run steps animatingLine, redraws and posts itself again; returning while the view
        // is not visible ends the loop until onVisibilityChanged restarts it.
        dotAnimator = new Runnable() {
            @Override
            public void run() {
                if (getVisibility() != VISIBLE) {
                    return;
                }

                if (animateDots) {
                    // RANDOM and ALL_BLINK keep lineCount 1, so animatingLine stays 0 for them.
                    int lineCount = 1;

                    switch (animationType) {
                        case FILL_VERTICAL:
                        case SEQUENTIAL_VERTICAL:
                            lineCount = getLongestColumnSize();
                            break;
                        case SEQUENTIAL_HORIZONTAL:
                        case FILL_HORIZONTAL:
                            lineCount = dotsInColumns.length;
                            break;
                    }

                    // wrap around in both directions
                    animatingLine = ((animatingLine + (backwards ? -1 : 1)) % lineCount + lineCount) % lineCount;
                    // Stepping backwards from 0 with lineCount 4 gives (-1 % 4 + 4) % 4 = 3;
                    // adding lineCount before the second modulo lifts Java's negative remainder
                    // into range.
                    invalidate();
                    UiThreadUtil.runDelayed(this, updateInterval);
                }
            }
        };
        // Runs once at construction, so animation enabled by an attribute starts at once; with
        // animation off it only returns.
        dotAnimator.run();
    }

    public int getLevel() {
        return level;
    }

    public boolean isAnimating() {
        return animateDots;
    }

    @Override
    protected void onDetachedFromWindow() {
        UiThreadUtil.cancelCallback(dotAnimator);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ALL_BLINK flips the paint's alpha between the two levels on every draw, and the paint
        // keeps it between frames, so each animator tick shows the other phase.
        if (animateDots && this.animationType == AnimationType.ALL_BLINK) {
            paint.setAlpha(paint.getAlpha() == getMinAlpha() ? getMaxAlpha() : getMinAlpha());
        }

        for (int i = 0; i < dotsInColumns.length; i++) {
            // Columns step right by getDotDifference from the start padding, and the first centre
            // sits one radius in.
            final int x = getPaddingStart() + dotRadius + (getDotDifference() * i);
            final int marginTop = getPaddingTop() + dotRadius + marginTopRatios[i] * dotSpace;

            // Horizontal animations set alpha once per column; RANDOM and the vertical types set
            // it per dot below, and ALL_BLINK keeps the alpha chosen above.
            if (animateDots) {
                switch (animationType) {
                    case SEQUENTIAL_HORIZONTAL:
                        paint.setAlpha(animatingLine == i ? getMaxAlpha() : getMinAlpha());
                        break;
                    case FILL_HORIZONTAL:
                        paint.setAlpha(animatingLine >= i ? getMaxAlpha() : getMinAlpha());
                        break;
                }
            }

            for (int j = 0; j < dotsInColumns[i]; j++) {
                final int y = marginTop + getDotDifference() * j;

                if (animateDots) {
                    switch (animationType) {
                        case RANDOM:
                            paint.setAlpha(getRandomAlpha());
                            break;
                        case SEQUENTIAL_VERTICAL:
                            paint.setAlpha(animatingLine == j ? getMaxAlpha() : getMinAlpha());
                            break;
                        case FILL_VERTICAL:
                            paint.setAlpha(animatingLine >= j ? getMaxAlpha() : getMinAlpha());
                            break;
                    }
                } else {
                    // dotsColored lights every dot at full alpha, ignoring level and opaque.
                    if (dotsColored) {
                        paint.setAlpha(NO_ALPHA);
                    } else {
                        if (fillVertical) {
                            // Counts from the column bottom: with 5 dots and level 2, j = 3 and 4
                            // give 2 and 1, both at most 2, so the bottom two dots are lit.
                            paint.setAlpha(dotsInColumns[i] - j <= level ? getMaxAlpha() : getMinAlpha());
                        } else {
                            paint.setAlpha(i < level ? getMaxAlpha() : getMinAlpha());
                        }
                    }
                }

                canvas.drawCircle(x, y, dotRadius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode;
        int heightSize;
        int heightMode;

        // Keeps the parent's mode but sets the size to one dot diameter plus one dot step for each
        // further column, plus padding.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSize = dotRadius * 2 + (dotsInColumns.length - 1) * getDotDifference() + getPaddingStart() + getPaddingEnd();
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        }

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSize = getTargetHeight();
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            final int targetHeight = getTargetHeight();

            if (MeasureSpec.getSize(heightMeasureSpec) < targetHeight) {
                // not enough room: drop dots from every column until they fit
                final float difference = (float) (targetHeight - MeasureSpec.getSize(heightMeasureSpec));
                // Example: target 42 px and 30 px available give a difference of 12, and 12 / 14 =
                // 0.86, rounded up to one dot removed from each column.
                final float and = difference / getDotDifference();
                final int dotRemovalCount = (int) Math.ceil(and);
                for (int i = 0; i < dotsInColumns.length; i++) {
                    // Changes the array in place, so an array given to setDotsInColumns or loaded
                    // from resources keeps the reduced counts for later measures and draws.
                    dotsInColumns[i] -= dotRemovalCount;
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            } else {
                heightSize = targetHeight;
                heightMode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Cancelling first keeps a second loop from running beside one already posted.
        if (visibility == VISIBLE && animateDots) {
            UiThreadUtil.cancelCallback(dotAnimator);
            dotAnimator.run();
        }
    }

    public void setAnimateDots(boolean animateDots) {
        setAnimateDots(animateDots, AnimationType.RANDOM);
    }

    public void setAnimateDots(boolean animateDots, AnimationType animationType) {
        setAnimateDots(animateDots, animationType, DEFAULT_UPDATE_INTERVAL);
    }

    public void setAnimateDots(boolean animateDots, AnimationType animationType, int updateInterval) {
        setAnimateDots(animateDots, animationType, updateInterval, false, true);
    }

    /**
     * The style values always apply; the loop starts or stops only when animateDots changes, and a
     * stop takes effect at the next tick, which sees animateDots false and does not post again.
     */
    public void setAnimateDots(boolean animateDots, AnimationType animationType, int updateInterval, boolean backwards, boolean opaque) {
        this.animationType = animationType;
        this.updateInterval = updateInterval;
        this.backwards = backwards;
        this.opaque = opaque;
        if (this.animateDots != animateDots) {
            this.animateDots = animateDots;
            if (animateDots) {
                UiThreadUtil.cancelCallback(dotAnimator);
                dotAnimator.run();
            } else {
                invalidate();
            }
        }

        // Backwards runs start at the last line: the last column for SEQUENTIAL_HORIZONTAL,
        // otherwise the last row of the longest column; forwards runs start at 0. This overrides
        // the step taken by the run() call above.
        if (backwards) {
            if (animationType == AnimationType.SEQUENTIAL_HORIZONTAL) {
                animatingLine = dotsInColumns.length - 1;
            } else {
                animatingLine = getLongestColumnSize() - 1;
            }
        } else {
            animatingLine = 0;
        }
    }

    public void setDotsColored(boolean dotsColored) {
        this.dotsColored = dotsColored;
        invalidate();
    }

    /**
     * Only redraws; the measured size is recomputed only on a later layout pass. Each column needs
     * an entry in marginTopRatios.
     */
    public void setDotsInColumns(int[] dotsInColumns) {
        this.dotsInColumns = dotsInColumns;
        invalidate();
    }

    public void setLevel(int level) {
        if (this.level == level) {
            return;
        }
        this.level = level;
        invalidate();
    }

    public void setMarginTopRatios(int[] marginTopRatios) {
        this.marginTopRatios = marginTopRatios;
        invalidate();
    }

    public void setOpaque(boolean opaque) {
        if (this.opaque == opaque) {
            return;
        }
        this.opaque = opaque;
        invalidate();
    }
}
