/*
 * An indicator made of parallelogram drawables whose first and last segments are clipped on their
 * outer side. Segments up to selectedSegment use fillColor, and the others use emptyColor.
 * initAttributes injects ThemeService, then sets the sizes, the segment count of ten and the
 * colors, and registers for theme changes, which replace fillColor. updateSegmentColors recolors
 * only the drawables between the old selection and a new one.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.widgets.drawable.AbstractPolygonDrawable;
import bike.cobi.app.presentation.widgets.drawable.ParallelogramDrawable;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

/**
 * Implementation of AbstractIndicatorView. Used to indicate the currently used performance mode.
 */
public class PerformanceIndicatorView extends AbstractIndicatorView implements IThemeListener {


    private static final int DEFAULT_NUMBER_OF_SEGMENTS = 10;

    private float clipWidth;

    @Inject
    ThemeService themeService;

    public PerformanceIndicatorView(Context context) {
        super(context, null);
    }

    public PerformanceIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the drive-mode diagonal width by the ratio of performance height to drive-mode
     * height; e.g. 20 px with heights 30 and 40 gives 15 px. The float cast keeps that ratio from
     * truncating to 0.
     */
    public int getDiagonalPartWidth() {
        return (int) (getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_diagonal_part_width) *
                ((float) getResources().getDimensionPixelOffset(R.dimen.indicator_performance_height) /
                        getResources().getDimensionPixelOffset(R.dimen.indicator_drivemode_height)));
    }

    @Override
    protected AbstractPolygonDrawable getSegmentDrawable(int segment) {
        // With ten segments, segment 0 is clipped on the left, segment 9 on the right, and 1 to 8
        // are plain parallelograms.
        int color = ((segment <= selectedSegment) ? fillColor : emptyColor);
        if (segment == 0) {
            return new ParallelogramDrawable(color, getSegmentWidth(), getSegmentHeight(), diagonalPartWidth,
                    clipWidth, ParallelogramDrawable.ClipType.LEFT);
        } else if (segment == (this.numberOfSegments - 1)) {
            return new ParallelogramDrawable(color, getSegmentWidth(), getSegmentHeight(), diagonalPartWidth,
                    clipWidth, ParallelogramDrawable.ClipType.RIGHT);
        }
        return new ParallelogramDrawable(color, getSegmentWidth(), getSegmentHeight(), diagonalPartWidth);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);


        // Injection has to come before the addThemeListener call below, which uses themeService.
        InjectionManager.injectModules(this);
        clipWidth = context.getResources().getDimensionPixelOffset(R.dimen.indicator_performance_clip_width);
        diagonalPartWidth = getDiagonalPartWidth();
        numberOfSegments = DEFAULT_NUMBER_OF_SEGMENTS;
        fillColor = ContextCompat.getColor(context, R.color.cobiSurf);
        emptyColor = ContextCompat.getColor(context, R.color.cobiTarmacLight);


        if (!isInEditMode()) {
            themeService.addThemeListener(this);
        }
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> themes) {
        // no need to implement this method
    }

    @Override
    public void onActiveThemeChanged(Theme activeTheme) {
        // Only the stored color changes; drawables that already have a color keep it until they
        // are recolored or rebuilt.
        fillColor = activeTheme.getBaseColor();
    }

    /**
     * When the selection grows, segments are filled from the old index (or 0 if it is negative)
     * through segment; e.g. 2 to 5 fills 2 to 5. When it shrinks, segments are emptied from the
     * old index down to segment + 1; e.g. 6 to 3 empties 6, 5 and 4. Equal values change nothing,
     * and selectedSegment itself is not updated here.
     */
    @Override
    protected void updateSegmentColors(int segment) {
        int i;
        if (this.selectedSegment < segment) {
            i = this.selectedSegment < 0 ? 0 : this.selectedSegment;
            while (i <= segment) {
                getChildDrawable(i).changeColor(this.fillColor);
                i++;
            }
            return;
        }
        i = this.selectedSegment;
        while (i > segment) {
            getChildDrawable(i).changeColor(this.emptyColor);
            i--;
        }
    }


}
