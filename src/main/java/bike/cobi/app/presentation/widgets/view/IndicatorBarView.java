/*
 * Builds a vertical stack of two segmented bars in code: a performance bar on top and a drive-mode
 * bar below it, shifted sideways so their slanted ends follow one slope. init creates both
 * children. Callers then set segment counts with setMaxPerformance and setDriveModeCount, each of
 * which also hides its bar when the count is not positive. They pick segments with setPerformance
 * and setSelectedDriveMode. The performance value is kept in a field, so setShowFullPerformance
 * can move the bar to the last segment and back to the stored value without losing it.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

public class IndicatorBarView extends LinearLayout {
    private DriveModeIndicatorView driveModeIndicatorView;
    private PerformanceIndicatorView performanceIndicatorView;

    /**
     * Last value given to setPerformance. It is kept even while full performance is shown, so it
     * can be restored later.
     */
    private int performance;

    /**
     * When true, setPerformance only stores its value, and the bar stays on the last segment.
     */
    private boolean showFullPerformance;

    /**
     * Every constructor ends in init, so both child bars exist before any setter is called.
     */
    public IndicatorBarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Determines the horizontal shift amount of performance view and drivemode view,
     * each are placed on opposite sides designed as diagonal parts
     *
     * @return the horizontal shift in pixels
     */
    private int getHorizontalShiftBetweenBars() {
        final int diagonalWidth = getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_diagonal_part_width);
        final int height = getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_height);

        final int distance = getResources().getDimensionPixelOffset(R.dimen.indicator_margin_between_bars);

        // The ratio is the diagonal's horizontal run per pixel of height. Multiplying the vertical
        // gap by it gives how far the lower bar must move to continue the same slope. Example: a
        // 12 px diagonal, 24 px height and 6 px gap give 0.5 * 6 = 3 px. The cast truncates, so
        // 3.9 would become 3.
        final float alphaAngle = (float) diagonalWidth / (float) height;
        return (int) (distance * alphaAngle);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        final LinearLayout.LayoutParams performanceLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.indicator_performance_height));
        performanceIndicatorView = new PerformanceIndicatorView(context);
        performanceIndicatorView.setLayoutParams(performanceLayoutParams);
        performanceIndicatorView.setClipToPadding(false);
        performanceIndicatorView.setClipChildren(false);
        addView(performanceIndicatorView);

        final LayoutParams driveModeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_height));

        // Define the margins of the drive-mode indicator view, depending on the size of the
        // performance indicator view
        driveModeLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.indicator_margin_between_bars);
        // The start margin clears the performance bar's clip width and the end margin clears its
        // diagonal part. Each adds the same diagonal shift, so the drive-mode bar sits inside the
        // slanted edges above it.
        driveModeLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.indicator_performance_clip_width) + getHorizontalShiftBetweenBars());
        // This reads from performanceIndicatorView, so that view has to be created before this
        // line.
        driveModeLayoutParams.setMarginEnd(performanceIndicatorView.getDiagonalPartWidth() + getHorizontalShiftBetweenBars());

        driveModeIndicatorView = new DriveModeIndicatorView(context);
        driveModeIndicatorView.setFillColor(ContextCompat.getColor(context, R.color.cobiWhite));
        driveModeIndicatorView.setEmptyColor(ContextCompat.getColor(context, R.color.cobiTarmacLight));
        // Uses the same dimension as getHorizontalShiftBetweenBars, so the drawn slope and the
        // computed shift agree.
        driveModeIndicatorView.setDiagonalPartWidth(context.getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_diagonal_part_width));

        driveModeIndicatorView.setLayoutParams(driveModeLayoutParams);
        driveModeIndicatorView.setClipToPadding(false);
        driveModeIndicatorView.setClipChildren(false);
        addView(driveModeIndicatorView);
    }

    /**
     * Updates the current performance
     *
     * @param performance The current performance value
     */
    private void updatePerformanceBar(int performance) {
        // Performance counts from 1 while segments are indexed from 0. Performance 3 selects
        // segment 2, and a maximum of 5 selects segment 4, the last one.
        performanceIndicatorView.setSelectedSegment(performance - 1);
    }

    public int getMaxPerformance() {
        return performanceIndicatorView.getNumberOfSegments();
    }

    public void setDriveModeCount(int numDriveModes) {
        // A count of zero or less hides the bar, but the count is still passed on to it.
        ViewUtil.setVisibility(driveModeIndicatorView, numDriveModes > 0);
        driveModeIndicatorView.setNumberOfSegments(numDriveModes);
    }

    public void setMaxPerformance(int maxPerformanceValue) {
        ViewUtil.setVisibility(performanceIndicatorView, maxPerformanceValue > 0);
        performanceIndicatorView.setNumberOfSegments(maxPerformanceValue);
    }

    public void setPerformance(int performance) {
        this.performance = performance;

        // While full performance is shown, only the stored value changes. The bar catches up when
        // setShowFullPerformance(false) is called.
        if (!showFullPerformance) {
            updatePerformanceBar(performance);
        }
    }

    public void setSelectedDriveMode(int selectedDriveModeIndex) {
        driveModeIndicatorView.setSelectedSegment(selectedDriveModeIndex);
    }

    public void setShowFullPerformance(boolean showFullPerformance) {
        this.showFullPerformance = showFullPerformance;

        if (showFullPerformance) {
            // Passing the segment count makes updatePerformanceBar select the last segment.
            updatePerformanceBar(getMaxPerformance());
        } else {
            updatePerformanceBar(performance);
        }
    }

    public IndicatorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IndicatorBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
