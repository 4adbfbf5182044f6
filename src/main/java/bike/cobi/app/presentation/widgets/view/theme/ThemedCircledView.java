/*
 * Square view whose only visual is a ThemedShapedDrawable background, built from five fields:
 * themed, fill, color, strokeWidth and themeColorType. The XML constructors read these from the
 * CircledRelativeLayout styleable, with these defaults: not themed, no fill, cobiWhite and a 2 dp
 * stroke. Each constructor builds the background once. The setters only store values, so callers
 * must call invalidateBackground afterwards to see a change.
 */
package bike.cobi.app.presentation.widgets.view.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.view.SquareView;

public class ThemedCircledView extends SquareView {

  private static final int DEFAULT_STROKE_WIDTH_DP = 2;

  private boolean themed;
  private boolean fill;
  private int color;
  private int strokeWidth;
  /**
   * Only the setter changes this; no constructor or XML attribute sets it, so it starts as BASE.
   */
  private ThemedShapedDrawable.ThemeColorType themeColorType = ThemedShapedDrawable.ThemeColorType.BASE;

  /**
   * The code-only constructor keeps the field defaults: themed and fill false, colour 0 and stroke
   * width 0.
   */
  public ThemedCircledView(Context context) {
    super(context);
    invalidateBackground();
  }

  public ThemedCircledView(Context context, boolean themed, boolean fill, int color, int strokeWidth) {
    super(context);

    this.themed = themed;
    this.fill = fill;
    this.color = color;
    this.strokeWidth = strokeWidth;

    invalidateBackground();
  }

  public ThemedCircledView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(context, attrs);
    invalidateBackground();
  }

  public ThemedCircledView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyAttributes(context, attrs);
    invalidateBackground();
  }

  private void applyAttributes(Context context, AttributeSet attributeSet) {
    // This reuses the CircledRelativeLayout attribute set, so layout XML uses the same crl*
    // attributes as that layout.
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircledRelativeLayout);

    this.themed = typedArray.getBoolean(R.styleable.CircledRelativeLayout_crlThemedColor, false);
    this.fill = typedArray.getBoolean(R.styleable.CircledRelativeLayout_crlFill, false);
    this.color = typedArray.getColor(R.styleable.CircledRelativeLayout_crlColor, ContextCompat.getColor(context, R.color.cobiWhite));
    // A missing stroke width falls back to 2 dp, converted to pixels by DensityUtil; a value given
    // in XML is already in pixels.
    this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircledRelativeLayout_crlStrokeWidth, DensityUtil.dpToPx(DEFAULT_STROKE_WIDTH_DP));

    // The TypedArray is recycled once all four values have been copied into fields.
    typedArray.recycle();
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  /**
   * A new drawable is built and set on every call, reflecting the field values at that moment.
   */
  public void invalidateBackground() {
    setBackground(
      new ThemedShapedDrawable.Builder()
        .setThemed(themed)
        .setFill(fill)
        .setColor(color)
        .setStrokeWidth(strokeWidth)
        .setThemeColorType(themeColorType)
        .build());
  }

  /**
   * This and the other setters do not redraw; call invalidateBackground once after changing one or
   * more of them.
   */
  public void setColor(int color) {
    this.color = color;
  }

  public void setFill(boolean fill) {
    this.fill = fill;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public void setThemeColorType(ThemedShapedDrawable.ThemeColorType themeColorType) {
    this.themeColorType = themeColorType;
  }

  public void setThemed(boolean themed) {
    this.themed = themed;
  }
}
