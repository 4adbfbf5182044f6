/*
 * Measures the view as a square. The helper turns the incoming width and height specs into a pair
 * of specs, and those are passed to the standard View measurement.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bike.cobi.app.presentation.utils.SquareLayoutHelper;

/**
 * This view will always measure itself as a square,
 * based on its measurement spec.
 */
public class SquareView extends View {

	/**
	 * Each view owns its own helper instance.
	 */
	private SquareLayoutHelper squareLayoutHelper = new SquareLayoutHelper();

	public SquareView(Context context) {
		super(context);
	}

	public SquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The returned array holds the width spec at index 0 and the height spec at index 1. Both
		// are handed to super, so the measured size comes from the helper's specs and not from the
		// originals.
		int[] squareSize = squareLayoutHelper.measureSquare(this, widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(squareSize[0], squareSize[1]);
	}
}
