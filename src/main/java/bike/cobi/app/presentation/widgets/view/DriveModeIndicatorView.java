/*
 * Builds a segmented indicator whose first segment is a trapezoid and the rest parallelograms,
 * filled with fillColor up to and including selectedSegment and emptyColor after it.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import bike.cobi.app.presentation.widgets.drawable.AbstractPolygonDrawable;
import bike.cobi.app.presentation.widgets.drawable.ParallelogramDrawable;
import bike.cobi.app.presentation.widgets.drawable.TrapezoidDrawable;

public class DriveModeIndicatorView extends AbstractIndicatorView {

    public DriveModeIndicatorView(Context context) {
        super(context);
    }

    public DriveModeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AbstractPolygonDrawable getSegmentDrawable(int segment) {
        int color = segment <= selectedSegment ? fillColor : emptyColor;
        if (segment == 0) {
            return new TrapezoidDrawable(color, getSegmentWidth(), getSegmentHeight(), diagonalPartWidth);
        }
        return new ParallelogramDrawable(color, getSegmentWidth(), getSegmentHeight(), diagonalPartWidth);
    }

    @Override
    protected void updateSegmentColors(int selectedSegment) {
        for (int i = 0; i < numberOfSegments; i++) {
            int color = i <= selectedSegment ? fillColor : emptyColor;

            // Recolors the existing child drawables in place instead of creating new ones;
            // selectedSegment 1 fills segments 0 and 1.
            getChildDrawable(i).changeColor(color);
        }
    }
}
