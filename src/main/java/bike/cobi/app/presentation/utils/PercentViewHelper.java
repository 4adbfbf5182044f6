/*
 * Reads padding attributes given as fractions and turns them into pixel paddings against a given
 * width and height. A uniform padding fraction overrides all four side fractions. Sides without a
 * fraction keep the view's current padding. setViewPadding reports whether anything changed, so
 * the caller knows whether to measure again.
 */
package bike.cobi.app.presentation.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import bike.cobi.app.R;

/**
 * Applies paddings given as fractions of the view size.
 */
public class PercentViewHelper {

    /**
     * -1 marks an attribute that was not given, so a fraction equal to exactly -1 cannot be told
     * apart from an absent one.
     */
    private static final float UNSPECIFIED = -1;
    /**
     * A base and parent base of 1 make getFraction return the raw fraction for both % and %p
     * values, e.g. "25%" gives 0.25.
     */
    private static final int BASE_VALUE = 1;
    private static final int PARENT_BASE_VALUE = BASE_VALUE;

    private final float percentPadding;
    private final float percentPaddingLeft;
    private final float percentPaddingRight;
    private final float percentPaddingTop;
    private final float percentPaddingBottom;

    public PercentViewHelper(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentViewHelper);
        percentPadding = a.getFraction(R.styleable.PercentViewHelper_android_padding, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        percentPaddingRight = a.getFraction(R.styleable.PercentViewHelper_android_paddingRight, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        percentPaddingLeft = a.getFraction(R.styleable.PercentViewHelper_android_paddingLeft, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        percentPaddingTop = a.getFraction(R.styleable.PercentViewHelper_android_paddingTop, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        percentPaddingBottom = a.getFraction(R.styleable.PercentViewHelper_android_paddingBottom, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        // Recycling returns the TypedArray to the framework, so it must come after every read.
        a.recycle();
    }

    public boolean isParametrized() {
        return percentPadding != UNSPECIFIED || percentPaddingLeft != UNSPECIFIED ||
                percentPaddingRight != UNSPECIFIED || percentPaddingTop != UNSPECIFIED ||
                percentPaddingBottom != UNSPECIFIED;
    }

    public boolean setViewPadding(View view, int width, int height) {
        int left, right, top, bottom;

        if (percentPadding != UNSPECIFIED) {
            // Horizontal sides scale with width and vertical ones with height, and the cast
            // truncates. Example: 0.15 on width 200 gives 30, and on height 90 gives 13 from 13.5.
            left = (int) (width * percentPadding);
            right = (int) (width * percentPadding);
            top = (int) (height * percentPadding);
            bottom = (int) (height * percentPadding);
        } else {
            left = percentPaddingLeft != UNSPECIFIED ? (int) (width * percentPaddingLeft) : view.getPaddingLeft();
            right = percentPaddingRight != UNSPECIFIED ? (int) (width * percentPaddingRight) : view.getPaddingRight();
            top = percentPaddingTop != UNSPECIFIED ? (int) (height * percentPaddingTop) : view.getPaddingTop();
            bottom = percentPaddingBottom != UNSPECIFIED ? (int) (height * percentPaddingBottom) : view.getPaddingBottom();
        }

        // setPadding runs only when some side differs, which avoids a needless layout request;
        // true tells the caller to re-measure.
        boolean needsReMeasure = view.getPaddingLeft() != left || view.getPaddingTop() != top ||
                view.getPaddingRight() != right || view.getPaddingBottom() != bottom;

        if (needsReMeasure) {
            view.setPadding(left, top, right, bottom);
        }

        return needsReMeasure;
    }
}
