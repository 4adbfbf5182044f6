/*
 * Keeps a relative layout with percent-based child sizing square. Measurement passes the incoming
 * specs and a PercentViewHelper built from the XML attributes to SquareLayoutHelper, and the specs
 * it returns replace them for the normal measure. After the normal layout, the same helper's
 * layoutSquare receives the bounds.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import bike.cobi.app.presentation.utils.PercentViewHelper;
import bike.cobi.app.presentation.utils.SquareLayoutHelper;

public class SquarePercentRelativeLayout extends PercentRelativeLayout {

  private SquareLayoutHelper squareLayoutHelper;
  private PercentViewHelper percentViewHelper;

  public SquarePercentRelativeLayout(Context context) {
    this(context, null);
  }

  public SquarePercentRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SquarePercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    squareLayoutHelper = new SquareLayoutHelper();
    percentViewHelper = new PercentViewHelper(context, attrs);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    squareLayoutHelper.layoutSquare(this, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The helper returns a two-element array: the new width spec followed by the new height spec.
    int[] measure = squareLayoutHelper.measureSquare(this, widthMeasureSpec, heightMeasureSpec, percentViewHelper);

    super.onMeasure(measure[0], measure[1]);
  }
}
