/*
 * A PercentRelativeLayout that, whenever both measure specs are EXACTLY, passes itself and the
 * exact width and height to a PercentViewHelper built from its XML attributes. It does this only
 * when the helper reports itself parametrized, and before the normal percent measuring runs.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import bike.cobi.app.presentation.utils.PercentViewHelper;

public class PaddingPercentRelativeLayout extends PercentRelativeLayout {

    private PercentViewHelper percentViewHelper;

    public PaddingPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public PaddingPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        percentViewHelper = new PercentViewHelper(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs give no final size, so the helper is skipped for them;
        // e.g. width EXACTLY 300 with height AT_MOST 200 goes straight to super.onMeasure.
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY &&
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (percentViewHelper.isParametrized()) {
                percentViewHelper.setViewPadding(this, MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec));
            }
        }

        // The helper is called first, so whatever it changes on this view is already in place when
        // this pass measures the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
