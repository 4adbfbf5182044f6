/*
 * Draws a rotating compass dial: a ring, a direction arc at the top, a colored needle bitmap and
 * four bearing initials, all turned together by the current degree. setDegree animates degree
 * toward the negated heading through a ValueAnimator. Each animation update normalizes the value
 * and requests a redraw. The needle bitmap is rendered asynchronously from an SVG whose two key
 * colors are replaced with theme colors, and it is rebuilt on size and theme changes. Until it
 * arrives, only the superclass drawing appears.
 */
package bike.cobi.app.presentation.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.ColorUtil;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.utils.MathUtil;

import java.util.HashMap;

public class CompassView extends AbstractArcView implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = CompassView.class.getSimpleName();

    private static final long ANIMATION_DURATION = 500L;
    private static final Interpolator ANIMATION_INTERPOLATOR = new DecelerateInterpolator();

    private final int MIN_DEGREE = -90;
    private final int MAX_DEGREE = 360;
    private final float HALF_PI = (float) (Math.PI / 2.0);

    private final Paint BITMAP_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint TEXT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private final int DIRECTION_STROKE_WIDTH_IN_PX = DensityUtil.dpToPx(11f);
    private final int TEXTSIZE_IN_PX = DensityUtil.dpToPx(18f);
    private final int DEGREE_LABEL_CENTER_DISTANCE_PX = DensityUtil.dpToPx(45f);
    /**
     * Half the difference between the direction stroke and the ring stroke. Insetting the ring by
     * this amount puts the ring's inner edge on the same radius as the direction arc's inner edge.
     */
    private final int STROKE_DELTA_PX = (DIRECTION_STROKE_WIDTH_IN_PX / 2) - (STROKE_WIDTH_IN_PX / 2);

    private Bitmap compassNeedleBmp;
    private Point compassNeedlePosition;
    private Rect initialBounds = new Rect();
    private float degree = 0f;
    /**
     * Distance from the center to each bearing initial, scaled with the view in onSizeChanged.
     */
    private float initialsDistance = 0f;
    private final ValueAnimator degreesAnimator;
    private final String[] degreeInitialsArray;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TEXT_PAINT.setTypeface(ResourcesCompat.getFont(context, R.font.unisansregular));
        TEXT_PAINT.setTextAlign(Paint.Align.CENTER);
        TEXT_PAINT.setColor(getResources().getColor(R.color.cobiTarmac));
        degreeInitialsArray = getResources().getStringArray(R.array.navigation_bearing_initials);
        // Created once here and restarted with new values by each setDegree call.
        degreesAnimator = new ValueAnimator();
        degreesAnimator.setInterpolator(ANIMATION_INTERPOLATOR);
        degreesAnimator.setDuration(ANIMATION_DURATION);
        degreesAnimator.addUpdateListener(this);
        spaceDegree = 0;
    }

    private long getAnimationDuration(float degree) {
        return (long) (Math.abs(degree) / MAX_DEGREE * ANIMATION_DURATION);
    }

    private void updateBitmap() {
        SvgAsset svgAsset = SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_COMPASS);
        if (theme != null) {
            HashMap<String, String> colors = new HashMap<>();
            // Replaces two fixed colors in the SVG with the theme's base and accent colors. When
            // there is no theme, fixed resource colors are used instead.
            colors.put("#E6007E", ColorUtil.argbToRgbHexString(getBaseColor()));
            colors.put("#B10061", ColorUtil.argbToRgbHexString(getAccentColor()));
            svgAsset.replaceColors(colors);
        } else {
            HashMap<String, String> colors = new HashMap<>();
            colors.put("#E6007E", ColorUtil.argbToRgbHexString(getResources().getColor(R.color.cobiTarmacAccent)));
            colors.put("#B10061", ColorUtil.argbToRgbHexString(getResources().getColor(R.color.cobiTarmac)));
            svgAsset.replaceColors(colors);
        }
        // The dp-converted width divided by the raw width, times scaleFactor. For example, a width
        // of 100 that converts to 300 pixels gives 3 times scaleFactor.
        float bitmapScaleFactor = (float) DensityUtil.dpToPx(svgAsset.getOriginalPixelSize().getWidth()) / svgAsset.getOriginalPixelSize().getWidth() * scaleFactor;
        svgAsset.getBitmap(true, bitmapScaleFactor, new WaitForObjectCallback<Bitmap>() {
            @Override
            public void finished(Bitmap bitmap) {
                compassNeedleBmp = bitmap;
                // Centers the bitmap using the view size at the time of the callback; draw skips
                // the dial until this position exists.
                compassNeedlePosition = new Point(getWidth() / 2 - compassNeedleBmp.getWidth() / 2, getHeight() / 2 - compassNeedleBmp.getHeight() / 2);
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        if (compassNeedleBmp != null && compassNeedlePosition != null) {
            canvas.save();
            // Everything after this rotates with the dial about the view center until the final
            // restore.
            canvas.rotate(degree, getWidth() / 2, getHeight() / 2);

            BOUNDS.set(0, 0, getWidth(), getHeight());
            ARC_PAINT.setStrokeWidth(STROKE_WIDTH_IN_PX * scaleFactor);
            // The ring is inset by the extra stroke delta, so its inner edge meets the inner edge
            // of the thicker direction arc drawn next.
            float padding = ARC_PADDING_IN_PX * 2 + (STROKE_DELTA_PX * scaleFactor);
            BOUNDS.set(padding, padding, getWidth() - padding, getHeight() - padding);
            ARC_PAINT.setColor(getResources().getColor(R.color.cobiTarmacAccent));
            canvas.drawArc(BOUNDS, 0, 360, false, ARC_PAINT);

            ARC_PAINT.setStrokeWidth(DIRECTION_STROKE_WIDTH_IN_PX * scaleFactor);
            ARC_PAINT.setColor(getBaseColor());
            padding -= STROKE_DELTA_PX * scaleFactor;
            BOUNDS.set(padding, padding, getWidth() - padding, getHeight() - padding);
            // Starts at -90, the top, minus half the span, so the arc is centered on the top of
            // the rotated dial.
            canvas.drawArc(BOUNDS, -90 - getSpaceDegree() / 2, getSpaceDegree(), false, ARC_PAINT);

            canvas.drawBitmap(compassNeedleBmp, compassNeedlePosition.x, compassNeedlePosition.y, BITMAP_PAINT);

            canvas.translate(getWidth() / 2, getHeight() / 2);

            for (int i = 0; i < degreeInitialsArray.length; i++) {
                int saveCount = canvas.save();
                TEXT_PAINT.setColor(i == 0 ? getBaseColor() : getResources().getColor(R.color.cobiTarmac));
                TEXT_PAINT.getTextBounds(degreeInitialsArray[i], 0, degreeInitialsArray[i].length(), initialBounds);
                // For i = 0..3, sine and cosine of i quarter turns give (0, d), (d, 0), (0, -d)
                // and (-d, 0). With y negated in the next line, the labels sit at top, right,
                // bottom and left, and only the first one takes the base color.
                PointF target = new PointF((float) Math.sin(i * HALF_PI) * initialsDistance, (float) Math.cos(i * HALF_PI) * initialsDistance);
                canvas.translate(target.x, -target.y);
                // Moving down by half the text height shifts the baseline so the glyphs are
                // centered vertically on the target point.
                canvas.translate(0, initialBounds.height() / 2);
                // Counter-rotating around the text's vertical center keeps each initial upright
                // while the dial turns.
                canvas.rotate(-degree, 0, -initialBounds.height() / 2);
                canvas.drawText(degreeInitialsArray[i], 0, 0, TEXT_PAINT);
                canvas.restoreToCount(saveCount);
            }
            canvas.restore();
        }
    }

    public float getDegree() {
        return degree;
    }

    @Override
    public void onActiveThemeChanged(Theme activeTheme) {
        super.onActiveThemeChanged(activeTheme);
        updateBitmap();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame stores the normalized value, so getDegree returns that value rather than the
        // raw animated one.
        degree = MathUtil.normalizeRotation((float) animation.getAnimatedValue());
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TEXT_PAINT.setTextSize(TEXTSIZE_IN_PX * scaleFactor);
        initialsDistance = DEGREE_LABEL_CENTER_DISTANCE_PX * scaleFactor;
        updateBitmap();
    }

    public void setDegree(@FloatRange(from = 0, to = 360) float degree) {
        // Values outside 0..360 are ignored without notice.
        if (degree < 0 || degree > 360) {
            return;
        }

        // The target is the negated heading, so the dial turns opposite to it. The step from the
        // current degree goes through MathUtil.wrap with bounds -180 and 180 before it is added.
        float deltaDegrees = MathUtil.wrap(-degree - this.degree, -180f, 180f);
        degreesAnimator.setFloatValues(this.degree, this.degree + deltaDegrees);
        degreesAnimator.start();
    }
}
