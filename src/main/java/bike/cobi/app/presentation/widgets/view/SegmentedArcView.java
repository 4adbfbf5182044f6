/*
 * Draws an arc of colored segments, with an inset progress arc drawn first when the view is
 * enabled and progress is above zero. Segment sweeps are proportional to their weights, after the
 * gaps are subtracted from the parent's maximum sweep, and they start at its minimum degree. Only
 * the selected segment shows its own color; the others use the unselected color, and all of them
 * use the disabled color when the view is disabled or progress is zero. Segments come either from
 * a list passed in code or, in XML, from a color array in which each color gets equal weight.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import bike.cobi.app.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentedArcView extends PercentageArcView {

  private static final int DEFAULT_COLOR_DISABLED_RES_ID = R.color.fitnessSegmentUnselected;
  private static final int DEFAULT_COLOR_PROGRESS_RES_ID = R.color.cobiTarmac;
  private static final int DEFAULT_COLOR_UNSELECTED_RES_ID = R.color.fitnessSegmentUnselected;
  private static final int DEFAULT_SEGMENT_COLORS_RES_ID = R.array.fitness_arc_heart_rate_colors;

  public static final int DEFAULT_SPACE_DEGREE_BETWEEN_SEGMENTS = 3;
  /**
   * No segment is highlighted for this value, nor for any index outside the list.
   */
  public static final int SEGMENT_INDEX_UNSELECTED = -1;

  public static class Segment {

    @ColorInt
    private int color;
    private int weight;

    public Segment(@ColorInt int color, int weight) {
      this.color = color;
      this.weight = weight;
    }

    @ColorInt
    public int getColor() {
      return color;
    }

    public int getWeight() {
      return weight;
    }

    public void setColor(@ColorInt int color) {
      this.color = color;
    }

    public void setWeight(int weight) {
      this.weight = weight;
    }
  }

  /**
   * Field initializers run after the parent constructor returns, so these defaults are in place
   * before applyAttr overrides them in the XML constructor.
   */
  private int progressArcPadding =
      getContext().getResources().getDimensionPixelSize(R.dimen.fitness_arc_progress_padding);
  private int progressArcStrokeWidth = getContext().getResources()
      .getDimensionPixelSize(R.dimen.fitness_arc_progress_stroke_width);
  /**
   * Never changed after construction; getBaseColor returns it.
   */
  private int colorProgress = ContextCompat.getColor(getContext(), DEFAULT_COLOR_PROGRESS_RES_ID);
  private int colorDisabled = ContextCompat.getColor(getContext(), DEFAULT_COLOR_DISABLED_RES_ID);
  private int colorUnselected =
      ContextCompat.getColor(getContext(), DEFAULT_COLOR_UNSELECTED_RES_ID);
  private int[] segmentColors = getResources().getIntArray(DEFAULT_SEGMENT_COLORS_RES_ID);
  private int selectedSegment = SEGMENT_INDEX_UNSELECTED;
  private int spaceDegreeBetweenSegments = DEFAULT_SPACE_DEGREE_BETWEEN_SEGMENTS;
  private List<Segment> segmentList;

  /**
   * Takes the list as given. The XML segment colors are not turned into segments here.
   */
  public SegmentedArcView(Context context, List<Segment> segmentList) {
    super(context);

    this.segmentList = segmentList;
  }

  public SegmentedArcView(Context context, AttributeSet attrs) {
    super(context, attrs);

    applyAttr(context, attrs);
    initSegments();
  }

  /**
   * Gaps fall only between segments, so n segments lose n - 1 gaps. If getMaxDegree returned 270,
   * four segments of weight 1 with 3-degree gaps would get (270 - 9) / 4 = 65.25 degrees each. A
   * total weight of zero divides by zero and yields NaN or infinity.
   */
  private float getSegmentDegreeAmount(int segmentWeight) {
    float totalAvailableDegree =
        getMaxDegree() - spaceDegreeBetweenSegments * (segmentList.size() - 1);

    float degreePerWeight = ((float) segmentWeight / getTotalWeight());

    return totalAvailableDegree * degreePerWeight;
  }

  private int getTotalWeight() {
    int totalWeight = 0;

    for (Segment segment : segmentList) {
      totalWeight += segment.weight;
    }

    return totalWeight;
  }

  @Override
  protected void applyAttr(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedArcView);
    applyStyledAttr(a);
  }

  /**
   * Recycles the array, so it must be a fresh one. The segment color array is loaded only here,
   * and initSegments must run afterwards to turn it into segments.
   */
  public void applyStyledAttr(TypedArray a) {
    colorDisabled = a.getColor(R.styleable.SegmentedArcView_segmentColorDisabled,
        ContextCompat.getColor(getContext(), DEFAULT_COLOR_DISABLED_RES_ID));
    colorUnselected = a.getColor(R.styleable.SegmentedArcView_segmentColorUnselected,
        ContextCompat.getColor(getContext(), DEFAULT_COLOR_UNSELECTED_RES_ID));
    segmentColors =
        getResources().getIntArray(a.getResourceId(R.styleable.SegmentedArcView_segmentColors,
            DEFAULT_SEGMENT_COLORS_RES_ID));

    a.recycle();
  }

  @Override
  protected void drawArc(@NonNull Canvas canvas) {
    // BOUNDS and ARC_PAINT are shared with the parent, so they are shrunk for the progress arc and
    // restored right after, before the segments are drawn. Padding and stroke width are scaled by
    // scaleFactor.
    if (isEnabled() && getProgress() > 0) {
      float left = BOUNDS.left;
      float top = BOUNDS.top;
      float right = BOUNDS.right;
      float bottom = BOUNDS.bottom;
      float strokeWidth = ARC_PAINT.getStrokeWidth();

      BOUNDS.set(left + progressArcPadding * scaleFactor, top + progressArcPadding * scaleFactor,
          right - progressArcPadding * scaleFactor, bottom - progressArcPadding * scaleFactor);
      ARC_PAINT.setStrokeWidth(progressArcStrokeWidth * scaleFactor);

      super.drawArc(canvas);

      BOUNDS.set(left, top, right, bottom);
      ARC_PAINT.setStrokeWidth(strokeWidth);
    }

    float currentDegree = getMinDegree();

    for (int i = 0; i < segmentList.size(); i++) {
      int segmentColor;

      if (isEnabled() && getProgress() > 0) {
        boolean isSelectedSegment = selectedSegment == i;

        segmentColor = isSelectedSegment ? segmentList.get(i).getColor() : colorUnselected;
      } else {
        segmentColor = colorDisabled;
      }

      float segmentSweepAmount = getSegmentDegreeAmount(segmentList.get(i).weight);
      float halfOfSegmentAmount = segmentSweepAmount / 2;
      ARC_PAINT.setColor(segmentColor);

      // Only the outer ends get a round cap. The first segment's first half uses whatever cap the
      // paint had, then the cap switches to BUTT for the middle segments. The last segment
      // switches to ROUND for its second half, leaving the paint round for the next draw. With a
      // single segment only this branch runs, and BUTT stays set.
      if (i == 0) {
        canvas.drawArc(BOUNDS, currentDegree, halfOfSegmentAmount, false, ARC_PAINT);
        ARC_PAINT.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(BOUNDS, currentDegree + halfOfSegmentAmount, halfOfSegmentAmount, false,
            ARC_PAINT);
      } else if (i == segmentList.size() - 1) {
        canvas.drawArc(BOUNDS, currentDegree, halfOfSegmentAmount, false, ARC_PAINT);
        ARC_PAINT.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(BOUNDS, currentDegree + halfOfSegmentAmount, halfOfSegmentAmount, false,
            ARC_PAINT);
      } else {
        canvas.drawArc(BOUNDS, currentDegree, segmentSweepAmount, false, ARC_PAINT);
      }

      // Each step moves past the segment plus one gap, so the gap added after the final segment is
      // never drawn.
      currentDegree += segmentSweepAmount + spaceDegreeBetweenSegments;
    }
  }

  @Override
  protected int getBaseColor() {
    return colorProgress;
  }

  public int getSelectedSegment() {
    return selectedSegment;
  }

  /**
   * Equal weights of 1 split the arc evenly among the colors. This replaces any list that was set
   * before.
   */
  public void initSegments() {
    segmentList = new ArrayList<>();
    for (int segmentColor : segmentColors) {
      segmentList.add(new Segment(segmentColor, 1));
    }
  }

  /**
   * No redraw is requested; the color applies on the next draw.
   */
  public void setColorDisabled(@ColorInt int disabledColor) {
    this.colorDisabled = disabledColor;
  }

  public void setColorUnselected(int unselectedColor) {
    this.colorUnselected = unselectedColor;
  }

  /**
   * postInvalidate allows this to be called from any thread.
   */
  public void setSegmentList(List<Segment> segments) {
    this.segmentList = segments;

    postInvalidate();
  }

  public void setSelectedSegment(int selectedSegment) {
    if (this.selectedSegment == selectedSegment) {
      return;
    }

    this.selectedSegment = selectedSegment;

    postInvalidate();
  }

  public void setSpaceDegreeBetweenSegments(int spaceDegreeBetweenSegments) {
    if (this.spaceDegreeBetweenSegments == spaceDegreeBetweenSegments) {
      return;
    }

    this.spaceDegreeBetweenSegments = spaceDegreeBetweenSegments;

    // Unlike the other setters, this uses invalidate, so it must be called on the UI thread.
    invalidate();
  }
}
