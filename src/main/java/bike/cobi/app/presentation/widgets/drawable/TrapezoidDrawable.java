/*
 * Supplies trapezoid corner points to the parallelogram drawing, narrowing the bottom edge equally
 * on both sides.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.support.annotation.ColorInt;

public class TrapezoidDrawable extends ParallelogramDrawable {

	public TrapezoidDrawable(@ColorInt int color, float width, float height, float widthOfDiagonal) {
		super(color, width, height, widthOfDiagonal);
	}

	@Override
	protected float[][] getCoordinates() {
		// Corners run top-left, top-right, bottom-right, bottom-left. For example, width 100 and
		// diagonal 20 give a bottom edge from x 20 to 80.
		return new float[][]{
				{0, 0},
				{width, 0},
				{width - widthOfDiagonal, height},
				{widthOfDiagonal, height}
		};
	}
}
