/*
 * Helps a view stay square. measureSquare picks measure specs that give both sides the smaller
 * size, and can apply percent paddings. layoutSquare shrinks a RelativeLayout's bounds to a square
 * anchored at the top and at the left or right edge.
 */
package bike.cobi.app.presentation.utils;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

public class SquareLayoutHelper {

    public void layoutSquare(RelativeLayout gridView, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Equal sides need no change. Example: bounds 0,0,300,200 become a 200 square at 0,0 to
        // 200,200, or at 100,0 to 300,200 when right-aligned.
        if (width != height) {
            int dimens = Math.min(width, height);
            // Gravity is compared for equality, so combined gravities such as RIGHT |
            // CENTER_VERTICAL do not count as right-aligned here.
            boolean isRightAligned = ViewUtil.hasRelativeLayoutParamsRule(gridView, RelativeLayout.ALIGN_PARENT_END)
                    || ViewUtil.hasRelativeLayoutParamsRule(gridView, RelativeLayout.ALIGN_PARENT_RIGHT)
                    || gridView.getGravity() == Gravity.RIGHT
                    || gridView.getGravity() == Gravity.END;
            if (isRightAligned) {
                gridView.layout(r - dimens, t, r, t + dimens);
            } else {
                gridView.layout(l, t, l + dimens, t + dimens);
            }
        }
    }

    public int[] measureSquare(View view, int widthMeasureSpec, int heightMeasureSpec) {
        return measureSquare(view, widthMeasureSpec, heightMeasureSpec, null);
    }

    public int[] measureSquare(View view, int widthMeasureSpec, int heightMeasureSpec, @Nullable PercentViewHelper percentViewHelper) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int[] spec = new int[2];

        // use the smaller non-zero dimension for both sides
        if (widthSize > 0 && widthSize < heightSize) {
            // The whole spec is copied, so its mode moves along with its size.
            spec[0] = widthMeasureSpec;
            spec[1] = widthMeasureSpec; //quadratic
        } else if (heightSize > 0 && heightSize < widthSize) {
            spec[0] = heightMeasureSpec; //quadratic
            spec[1] = heightMeasureSpec;
        } else {
            // Equal sizes, or a zero size on the smaller side, keep both specs. Example: width 0
            // with height 500 returns the originals.
            spec[0] = widthMeasureSpec;
            spec[1] = heightMeasureSpec;
        }

        int widthMode = MeasureSpec.getMode(spec[0]);
        int heightMode = MeasureSpec.getMode(spec[1]);
        // Padding is applied only when both chosen specs are EXACTLY. Its base is the smaller of
        // the original sizes, which is 0 if either side was 0.
        if (percentViewHelper != null && percentViewHelper.isParametrized() && widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            int dimens = Math.min(widthSize, heightSize);
            percentViewHelper.setViewPadding(view, dimens, dimens);
        }
        return spec;
    }
}
