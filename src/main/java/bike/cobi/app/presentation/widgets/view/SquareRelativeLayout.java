/*
 * Keeps a RelativeLayout square through SquareLayoutHelper. onMeasure swaps in the specs the
 * helper returns before the normal measure, and onLayout hands the bounds to the helper after the
 * normal layout. Each constructor creates its own helper instead of chaining to another
 * constructor.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bike.cobi.app.presentation.utils.SquareLayoutHelper;

public class SquareRelativeLayout extends RelativeLayout {

  private SquareLayoutHelper squareLayoutHelper;

  public SquareRelativeLayout(Context context) {
    super(context);

    squareLayoutHelper = new SquareLayoutHelper();
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    squareLayoutHelper = new SquareLayoutHelper();
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    squareLayoutHelper = new SquareLayoutHelper();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    squareLayoutHelper.layoutSquare(this, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Index 0 is the width spec and index 1 the height spec, and both are passed on to the normal
    // measure.
    int[] measure = squareLayoutHelper.measureSquare(this, widthMeasureSpec, heightMeasureSpec);

    super.onMeasure(measure[0], measure[1]);
  }
}
