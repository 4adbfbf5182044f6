/*
 * Compound view that inflates a layout with an arc, icons, a value text and a unit text, binds
 * them with ButterKnife, and forwards arc properties to the inner SegmentedArcView. Construction
 * inflates and binds first, then applies SegmentedArcView styled attributes to the bound arc and
 * builds its segments. setEnabled switches between an active look with the top icon and gaps
 * between segments, and a disabled look with the background circle, no gaps and empty texts.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.domain.utils.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FitnessArcView extends SquarePercentRelativeLayout {

    @BindView(R.id.fitness_icon_top)
    ImageView imageViewIconTop;
    @BindView(R.id.fitness_icon_center)
    ImageView imageViewIconCenter;
    @BindView(R.id.fitness_background)
    CircledPercentRelativeLayout background;
    @BindView(R.id.fitness_rate)
    TextView textViewValue;
    @BindView(R.id.fitness_unit)
    TextView textViewUnit;
    @BindView(R.id.fitness_arcview)
    SegmentedArcView segmentedArcView;

    private static final String TAG = "FitnessArcView";

    private static final int SPACE_DEGREE_BETWEEN_SEGMENTS_ACTIVE = 3;
    private static final int SPACE_DEGREE_BETWEEN_SEGMENTS_INACTIVE = 0;
    private static final float ICON_MARGIN_TOP_RATIO_TO_PARENT = -0.05f;

    public FitnessArcView(Context context) {
        this(context, null);
    }

    public FitnessArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before applyAttr, since applyAttr uses segmentedArcView, which only
        // ButterKnife.bind in init assigns.
        init();
        applyAttr(context, attrs);
    }

    private void applyAttr(Context context, AttributeSet attrs) {
        // Reads the SegmentedArcView styleable from this view's own attributes, so arc styling is
        // written on the FitnessArcView's XML tag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedArcView);
        segmentedArcView.applyStyledAttr(a);
        segmentedArcView.initSegments();
    }

    /**
     * One segment per color in array order, each built with 1 as its second argument.
     */
    private List<SegmentedArcView.Segment> getSegmentListForColors(int[] colorList) {
        List<SegmentedArcView.Segment> segments;
        segments = new ArrayList<>();
        for (int color : colorList) {
            segments.add(new SegmentedArcView.Segment(color, 1));
        }
        return segments;
    }

    private void init() {
        inflate(getContext(), R.layout.layout_fitness_arc, this);
        // Fills the @BindView fields from the inflated children; the casts that follow need the
        // rate and unit views in the layout to be PercentTextView instances.
        ButterKnife.bind(this);

        ((PercentTextView) textViewValue).ignoreMinTextSize();
        ((PercentTextView) textViewUnit).ignoreMinTextSize();
    }

    public float getArcPadding() {
        return this.segmentedArcView.getArcPadding();
    }

    public float getProgress() {
        return this.segmentedArcView.getProgress();
    }

    public int getSelectedSegment() {
        return this.segmentedArcView.getSelectedSegment();
    }

    public float getStrokeWidth() {
        return this.segmentedArcView.getStrokeWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Moves the top icon up by 5% of the view height, e.g. -10 px for a height of 200, and
        // recomputes this whenever the size changes.
        imageViewIconTop.setTranslationY(ICON_MARGIN_TOP_RATIO_TO_PARENT * h);
    }

    public void setColorDisabled(@ColorInt int colorDisabled) {
        this.segmentedArcView.setColorDisabled(colorDisabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returns early when the state is unchanged, so visibility, spacing and text are not reset
        // again.
        if (enabled == isEnabled()) {
            return;
        }

        super.setEnabled(enabled);
        segmentedArcView.setEnabled(enabled);

        if (enabled) {
            imageViewIconTop.setVisibility(View.VISIBLE);
            background.setVisibility(View.INVISIBLE);
            segmentedArcView.setSpaceDegreeBetweenSegments(SPACE_DEGREE_BETWEEN_SEGMENTS_ACTIVE);
        } else {
            imageViewIconTop.setVisibility(View.INVISIBLE);
            background.setVisibility(View.VISIBLE);
            segmentedArcView.setSpaceDegreeBetweenSegments(SPACE_DEGREE_BETWEEN_SEGMENTS_INACTIVE);
            // Clearing through updateText only touches views whose text is not already empty.
            updateText("", "");
            segmentedArcView.invalidate();
        }
    }

    public void setIconTop(Bitmap icon) {
        imageViewIconTop.setImageBitmap(icon);
    }

    public void setProgress(float progress) {
        this.segmentedArcView.setProgress(progress);
    }

    public void setSegmentColors(int[] colorList) {
        setSegmentList(getSegmentListForColors(colorList));
    }

    public void setSegmentList(List<SegmentedArcView.Segment> segmentList) {
        this.segmentedArcView.setSegmentList(segmentList);
    }

    public void setSelectedSegment(int selectedSegment) {
        this.segmentedArcView.setSelectedSegment(selectedSegment);
    }

    public void setTextColor(@ColorInt int color) {
        textViewValue.setTextColor(color);
        textViewUnit.setTextColor(color);
    }

    public void updateText(String fitnessValue, String fitnessUnitText) {
        // Each text is set only when TextUtils.equals reports a difference, so repeated identical
        // values skip setText.
        if(!TextUtils.equals(fitnessValue, textViewValue.getText())) {
            textViewValue.setText(fitnessValue);
        }
        if(!TextUtils.equals(fitnessUnitText, textViewUnit.getText())) {
            textViewUnit.setText(fitnessUnitText);
        }
    }
}
