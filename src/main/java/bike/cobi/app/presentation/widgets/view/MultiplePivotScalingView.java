/*
 * Scales two child views, top and bottom, each about its own pivot and by its own strength, from a
 * single transition value passed through setScaleX and setScaleY. Pivot ratios and scale factors
 * come from XML fractions. The children are bound in onFinishInflate, and the pivots are turned
 * into pixels from each child's size once it has been measured. The public setters and the scale
 * overrides touch the children directly, so they need inflation to have finished.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MultiplePivotScalingView extends LinearLayout {

    private static final float DEFAULT_PIVOT = 0.5f;
    private static final float DEFAULT_SCALE = 1.0f;
    /**
     * With a base and parent base of 1, getFraction returns the fraction itself: "50%" and "50%p"
     * both give 0.5.
     */
    private static final int BASE_VALUE = 1;
    private static final int PARENT_BASE_VALUE = BASE_VALUE;

    private float topPivotXRatio;
    private float topPivotYRatio;

    private float bottomPivotXRatio;
    private float bottomPivotYRatio;

    private float scaleFactorTop;
    private float scaleFactorBottom;

    @BindView(R.id.scale_layout_top)
    View scaleLayoutTop;

    @BindView(R.id.scale_layout_bottom)
    View scaleLayoutBottom;

    public MultiplePivotScalingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiplePivotScalingView);

        // A missing attribute gives a centered pivot and a scale factor of 1.
        topPivotXRatio = typedArray.getFraction(R.styleable.MultiplePivotScalingView_pivotXTop, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_PIVOT);
        topPivotYRatio = typedArray.getFraction(R.styleable.MultiplePivotScalingView_pivotYTop, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_PIVOT);

        bottomPivotXRatio = typedArray.getFraction(R.styleable.MultiplePivotScalingView_pivotXBottom, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_PIVOT);
        bottomPivotYRatio = typedArray.getFraction(R.styleable.MultiplePivotScalingView_pivotYBottom, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_PIVOT);

        scaleFactorTop = typedArray.getFraction(R.styleable.MultiplePivotScalingView_scaleFactorTop, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_SCALE);
        scaleFactorBottom = typedArray.getFraction(R.styleable.MultiplePivotScalingView_scaleFactorBottom, BASE_VALUE, PARENT_BASE_VALUE, DEFAULT_SCALE);

        typedArray.recycle();
    }

    private void init() {
        ButterKnife.bind(this);

        // Width and height are 0 until layout, so the pivots are set once the child has been
        // measured. The runnables read the ratio fields when they run, so a setter called earlier
        // still takes effect.
        ViewUtil.runOnViewMeasured(scaleLayoutTop, new Runnable() {
            @Override
            public void run() {
                scaleLayoutTop.setPivotX(topPivotXRatio * scaleLayoutTop.getWidth());
                scaleLayoutTop.setPivotY(topPivotYRatio * scaleLayoutTop.getHeight());
            }
        });
        ViewUtil.runOnViewMeasured(scaleLayoutBottom, new Runnable() {
            @Override
            public void run() {
                scaleLayoutBottom.setPivotX(bottomPivotXRatio * scaleLayoutBottom.getWidth());
                scaleLayoutBottom.setPivotY(bottomPivotYRatio * scaleLayoutBottom.getHeight());
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void setBottomPivotXRatio(float bottomPivotXRatio) {
        this.bottomPivotXRatio = bottomPivotXRatio;
        // Applies the new ratio right away, at the child's current width.
        scaleLayoutBottom.setPivotX(bottomPivotXRatio * scaleLayoutBottom.getWidth());
    }

    public void setBottomPivotYRatio(float bottomPivotYRatio) {
        this.bottomPivotYRatio = bottomPivotYRatio;
        scaleLayoutBottom.setPivotY(bottomPivotYRatio * scaleLayoutBottom.getHeight());
    }

    @Override
    public void setScaleX(float transitionValue) {
        float scaleFactorAnimation = DEFAULT_SCALE - transitionValue;
        scaleLayoutTop.setScaleX(DEFAULT_SCALE - (scaleFactorTop * scaleFactorAnimation));
        scaleLayoutBottom.setScaleX(DEFAULT_SCALE - (scaleFactorAnimation * scaleFactorBottom));
    }

    @Override
    public void setScaleY(float transitionValue) {
        // Applies the same mapping on the vertical axis.
        float scaleFactorAnimation = DEFAULT_SCALE - transitionValue;
        scaleLayoutTop.setScaleY(DEFAULT_SCALE - (scaleFactorTop * scaleFactorAnimation));
        scaleLayoutBottom.setScaleY(DEFAULT_SCALE - (scaleFactorAnimation * scaleFactorBottom));
    }

    public void setTopPivotXRatio(float topPivotXRatio) {
        this.topPivotXRatio = topPivotXRatio;
        scaleLayoutTop.setPivotX(topPivotXRatio * scaleLayoutTop.getWidth());
    }

    public void setTopPivotYRatio(float topPivotYRatio) {
        this.topPivotYRatio = topPivotYRatio;
        scaleLayoutTop.setPivotY(topPivotYRatio * scaleLayoutTop.getHeight());
    }
}
