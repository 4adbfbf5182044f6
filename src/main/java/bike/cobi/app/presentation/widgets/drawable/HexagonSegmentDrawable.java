package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import bike.cobi.app.presentation.utils.DensityUtil;

/**
 * A drawable that draws a segment of a hexagon, or the full hexagon.
 */
public class HexagonSegmentDrawable extends AbstractDrawable implements ThemeableDrawable<HexagonSegmentDrawable> {
    public static final float TOP_BOTTOM_ROTATION = 17;
    public static final float LEFT_RIGHT_ROTATION = 43;
    /**
     * Passing exactly this value to setRotation restores the segment's default rotation.
     */
    public static final float UNSPECIFIED_ROTATION = -360;

    private static final float CORNER_RADIUS = 14f;
    /**
     * Relative to the bounds: centered horizontally, slightly above the vertical middle.
     */
    private static final PointF DEFAULT_PIVOT = new PointF(0.5f, 0.45f);

    /**
     * Factor applied to the radius passed to the constructor
     */
    private static final float DEFAULT_RADIUS_RATIO_TO_SCREEN_WIDTH = 7f / 8f;
    public final Segment segment;
    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap bitmapUpperLeft;
    private Path path;
    private Integer pixelRadius;
    private PointF pivot;
    private RectF innerPolygonBounds;
    /**
     * the applied absolute rotation in degrees (clockwise) -  {@link #UNSPECIFIED_ROTATION} is a special case and
     * causes {@link Segment}-based default rotation to be applied instead, see {@link #setBounds(int, int, int, int)}
     */
    private float rotation = UNSPECIFIED_ROTATION;

    private Rect clip = new Rect();

    /**
     * Creates a drawable for the specified hexagonal segment of the hexagon.
     *
     * @param segment
     *     segment that will be rendered using the drawable
     * @param innerRadiusPx
     *     base radius for all segments, scaled by {@link #DEFAULT_RADIUS_RATIO_TO_SCREEN_WIDTH}.
     *     generally, when using multiple segments for one hexagon their geometric center should
     *     be based on the same radius - even if the whole hexagon is not drawn
     */
    public HexagonSegmentDrawable(Segment segment, int innerRadiusPx) {
        super();
        this.segment = segment;
        // Example: innerRadiusPx 200 gives a radius of 175, truncated.
        setRadius((int) (innerRadiusPx * DEFAULT_RADIUS_RATIO_TO_SCREEN_WIDTH));

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(DensityUtil.ipToPx(CORNER_RADIUS)));
        setColor(0xffffffff);
        setPivot(DEFAULT_PIVOT);
    }

    @Override
    public void draw(Canvas canvas) {
        // path stays null until the first setBounds, so nothing is drawn before that.
        if (path == null) {
            return;
        }

        // only draw the upper left part
        canvas.drawBitmap(bitmapUpperLeft, 0, 0, paint);

        // FULL is drawn by mirroring the UPPER_LEFT to create UPPER_RIGHT etc.
        if (segment == Segment.FULL) {
            // upper right: mirror to X
            canvas.save();
            canvas.translate(bitmapWidth, 0);
            // Translating by w and then mirroring about the bitmap center maps x to 2w − x. The
            // quarter therefore lands mirrored in [w, 2w].
            canvas.scale(-1.0f, 1.0f, bitmapWidth / 2.f, bitmapHeight / 2.f);
            canvas.drawBitmap(bitmapUpperLeft, 0, 0, paint);
            canvas.restore();
            // lower right: mirror to X and Y
            canvas.save();
            canvas.translate(bitmapWidth, bitmapHeight);
            canvas.scale(-1.0f, -1.0f, bitmapWidth / 2.f, bitmapHeight / 2.f);
            canvas.drawBitmap(bitmapUpperLeft, 0, 0, paint);
            canvas.restore();
            // lower left: mirror to Y
            canvas.save();
            canvas.translate(0, bitmapHeight);
            canvas.scale(1.0f, -1.0f, bitmapWidth / 2.f, bitmapHeight / 2.f);
            canvas.drawBitmap(bitmapUpperLeft, 0, 0, paint);
            canvas.restore();
        }
    }

    public int getColor() {
        return paint.getColor();
    }

    public RectF getInnerBounds() {
        return innerPolygonBounds;
    }

    public PointF getPivot() {
        return pivot;
    }

    /**
     * @return radius of this drawable's hexagon shape
     */
    public int getRadius() {
        return pixelRadius;
    }

    @Override
    public void setBounds(Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Path and bitmap are rebuilt on every bounds change. Radius, pivot and rotation set
        // afterwards apply only from the next call.
        super.setBounds(left, top, right, bottom);

        Rect bounds = new Rect(left, top, right, bottom);
        clip.set(left, top, right, bottom);

        bitmapWidth = bounds.width();
        bitmapHeight = bounds.height();

        float defaultRotation;

        switch (segment) {
            case BOTTOM:
            case TOP:
                defaultRotation = TOP_BOTTOM_ROTATION;
                break;
            case RIGHT:
            case LEFT:
                defaultRotation = LEFT_RIGHT_ROTATION;
                break;
            case FULL:
                // only draw upper left part and mirror it for other segments, so draw at quarter size
                bitmapWidth = bounds.width() / 2;
                bitmapHeight = bounds.height() / 2;

            default:
                defaultRotation = 0;
                break;
        }

        float appliedRotation = (rotation != UNSPECIFIED_ROTATION) ? rotation : defaultRotation;

        path = Shapes.createPoligon(0.0f, 0.0f, pixelRadius, 6);

        // first, rotate path by specified angle
        Matrix mx = new Matrix();
        // Rotating before translating turns the shape about the origin it was built at.
        mx.setRotate(appliedRotation);
        path.transform(mx);

        innerPolygonBounds = new RectF();

        // take inner vertices into account, so they are located nicely in view
        path.computeBounds(innerPolygonBounds, true);

        // place path nicely, with its outermost point closest to the edge
        // and the center as close as possible to the pivot
        mx.reset();

        switch (segment) {
            case TOP:
                // flat side down
                mx.setTranslate(bounds.left + bounds.width() * pivot.x, bounds.top - innerPolygonBounds.top);
                break;
            case BOTTOM:
                // flat side up
                mx.setTranslate(bounds.left + bounds.width() * pivot.x, bounds.bottom - innerPolygonBounds.bottom);
                break;
            case LEFT:
                // flat side to right
                mx.setTranslate(bounds.left - innerPolygonBounds.left, bounds.top + bounds.height() * pivot.y);
                break;
            case RIGHT:
                // flat side to left
                mx.setTranslate(bounds.right - innerPolygonBounds.right, bounds.top + bounds.height() * pivot.y);
                break;
            case FULL:
            default:
                // FULL ignores bounds.left and bounds.top and puts the center at pivot of the full size.
                // The half-size bitmap keeps only the part left of and above its edges.
                mx.setTranslate(bounds.width() * pivot.x, bounds.height() * pivot.y);
                break;
        }

        path.transform(mx);

        // createBitmap rejects a zero width or height, so bounds must be non-empty, and at least
        // 2x2 for FULL.
        bitmapUpperLeft = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmapUpperLeft);
        canvas.drawPath(path, paint);
    }

    @Override
    public HexagonSegmentDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Set the pivot for the center of the rendered path. The point specified coordinates are interpreted relative to
     * the drawables bounds. Defaults to {@link #DEFAULT_PIVOT}.
     *
     * @param pivot a point with x coordinate between 0 (left bound) and 1 (right bound), and an y coordinate between 0
     *     (top bound) and 1 (bottom bound)
     * @return this drawable
     */
    public HexagonSegmentDrawable setPivot(PointF pivot) {
        this.pivot = pivot;
        return this;
    }

    public HexagonSegmentDrawable setRadius(int pixelRadius) {
        this.pixelRadius = pixelRadius;
        return this;
    }

    public HexagonSegmentDrawable setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public enum Segment {
        FULL,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
