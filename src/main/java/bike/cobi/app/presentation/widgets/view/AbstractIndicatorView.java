/*
 * Base for a row or a column of ImageView segments whose drawables subclasses supply per position,
 * plus a selected segment that subclasses color through updateSegmentColors. Segments are built
 * only after the view is first measured, because their sizes come from the view's width or height,
 * the segment count and the gap. Later size changes reapply drawables and layout params to the
 * existing children. Changing the segment count rescales the selected index and rebuilds every
 * child.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.AbstractPolygonDrawable;
import bike.cobi.lib.logger.Log;

public abstract class AbstractIndicatorView extends FrameLayout {

    /**
     * With fewer segments than this, init and onSizeChanged do nothing.
     */
    private static final int MINIMUM_NUMBER_OF_SEGMENTS = 1;
    protected int diagonalPartWidth;
    protected int emptyColor;
    protected int fillColor;
    protected int gapBetweenSegments;
    private  boolean isViewInflated;
    protected int numberOfSegments;
    /**
     * -1 means no segment is selected; setNumberOfSegments rescales only values of 0 or more.
     */
    protected int selectedSegment = -1;
    protected boolean vertical;

    public AbstractIndicatorView(Context context) {
        this(context, null);
    }

    public AbstractIndicatorView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initializeAfterInflated(context);
    }

    protected abstract AbstractPolygonDrawable getSegmentDrawable(int position);

    private int getGapBetweenViews(){
        // Example: an 8 px gap with a 3 px diagonal part gives 5 px. A diagonal part wider than
        // the gap gives a negative value, so neighbouring views overlap.
        return gapBetweenSegments-diagonalPartWidth;
    }


    protected int getSegmentHeight() {
        if (vertical) {
            // Example: height 100, 4 segments, spacing 4 gives (100 - 12) / 4 = 22 px; integer
            // division drops any remainder. numberOfSegments must be at least 1 here.
            return (getHeight() - (numberOfSegments - 1) * getGapBetweenViews()) / numberOfSegments;
        } else {
            return getHeight();
        }
    }

    protected int getSegmentWidth() {
        if (vertical) {
            return getWidth();
        } else {
            return (getWidth() - (numberOfSegments - 1) * getGapBetweenViews()) / numberOfSegments;
        }
    }

    protected AbstractPolygonDrawable getChildDrawable(int index) {
        return (AbstractPolygonDrawable) ((ImageView) getChildAt(index)).getDrawable();
    }

    public int getNumberOfSegments() {
        return numberOfSegments;
    }

    private FrameLayout.LayoutParams getLayoutParamsForSegment(int position) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSegmentWidth(), getSegmentHeight());
        if (vertical) {
            // Vertical segments stack upward, with position 0 at the bottom. Example: 4 segments
            // of 22 px with spacing 4 put position 0 at a top margin of 3 * 26 = 78.
            layoutParams.topMargin = (numberOfSegments - 1 - position) * (getSegmentHeight() +getGapBetweenViews());
        }
        else if(position>0){
            // Horizontal segments run from the start edge; position 0 needs no margin.
            layoutParams.setMarginStart(position * (getSegmentWidth() + getGapBetweenViews()));
        }
        return layoutParams;
    }

    protected ImageView getSegmentImageView(Context context, int position) {
        // Out-of-range positions give null, which init skips.
        if(position>=numberOfSegments){
            Log.e(getClass().getSimpleName(), "Segment doesn't exist");
            return null;
        }
        ImageView imageView = new ImageView(context);
        setDrawableAndLayout(imageView, position);
        return imageView;
    }

    private void init(Context context) {
        if (numberOfSegments < MINIMUM_NUMBER_OF_SEGMENTS) {
            return;
        }
        // Clearing first keeps old segments from staying when the count changes.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        for (int position = 0; position < numberOfSegments; position++) {
            ImageView imageView = getSegmentImageView(context, position);
            if(imageView!=null){
                addView(imageView);
            }
        }
    }

    private void initializeAfterInflated(final Context context) {
        // Once the first measure pass has run, later calls rebuild at once.
        if (isViewInflated) {
            init(context);
        } else {
            // Before the first measure getWidth and getHeight are 0, so segments built now would
            // all get zero size.
            ViewUtil.runOnViewMeasured(this, new Runnable() {
                @Override
                public void run() {
                    isViewInflated = true;
                    init(context);
                }
            });
        }
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AbstractIndicatorView);
        vertical = attributes.getBoolean(R.styleable.AbstractIndicatorView_vertical, false);
        fillColor = attributes.getColor(R.styleable.AbstractIndicatorView_fillColor, Color.TRANSPARENT);
        emptyColor = attributes.getColor(R.styleable.AbstractIndicatorView_emptyColor, Color.TRANSPARENT);
        diagonalPartWidth = attributes.getDimensionPixelSize(R.styleable.AbstractIndicatorView_diagonalPartWidth, 0);
        // The default gap comes from a dimension resource.
        gapBetweenSegments = attributes.getDimensionPixelSize(R.styleable.AbstractIndicatorView_gapBetweenIndicatorSegments,
                getResources().getDimensionPixelOffset(R.dimen.indicator_gap_between_segments));
        attributes.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips when no segments exist yet, since init sizes them when it builds them, and when
        // the size did not change.
        if (getChildCount() == 0 || numberOfSegments < MINIMUM_NUMBER_OF_SEGMENTS || (w == oldw && h == oldh))
            return;
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        for (int position = 0; position < getChildCount(); position++) {
            ImageView imageView = (ImageView) getChildAt(position);
            // Asks getSegmentDrawable again for each position, not only the layout params.
            setDrawableAndLayout(imageView, position);
        }
    }

    private void setDrawableAndLayout(ImageView imageView, int position) {
        imageView.setImageDrawable(getSegmentDrawable(position));
        imageView.setLayoutParams(getLayoutParamsForSegment(position));
    }

    /**
     * Only stores the value; existing segments keep their layout until they are rebuilt or
     * resized.
     */
    public void setDiagonalPartWidth(@Dimension int diagonalPartWidth) {
        this.diagonalPartWidth = diagonalPartWidth;
    }

    /**
     * Only stores the color; nothing is redrawn here.
     */
    public void setEmptyColor(@ColorInt int emptyColor) {
        this.emptyColor = emptyColor;
    }

    public void setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
    }

    protected abstract void updateSegmentColors(int value);

    public void setNumberOfSegments(int numberOfSegments) {
        if (this.numberOfSegments == numberOfSegments) {
            return;
        }
        if (selectedSegment >= 0) {
            // Keeps the selection at the same relative place. Example: segment 3 of 5 becomes 10 /
            // 5 * 3 = 6 of 10; going from 5 to 3 segments gives 1.8, truncated to 1.
            selectedSegment =(int) ((float)numberOfSegments/(float)this.numberOfSegments*selectedSegment);
        }
        this.numberOfSegments = numberOfSegments;
        // Rebuilds every segment, immediately or after the first measure.
        initializeAfterInflated(getContext());
    }

    public void setSelectedSegment(int selectedSegment) {
        // Rejects an unchanged value or one past the last segment; negative values pass this
        // check.
        if (this.selectedSegment == selectedSegment || selectedSegment >= numberOfSegments) {
            return;
        }
        // Before the first measure the value is only stored. Otherwise updateSegmentColors runs
        // while the field still holds the previous selection, so a subclass can compare the old
        // and new values.
        if (isViewInflated) {
            updateSegmentColors(selectedSegment);
        }
        this.selectedSegment = selectedSegment;
    }

}
