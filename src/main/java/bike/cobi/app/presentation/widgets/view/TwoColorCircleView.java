/*
 * Paints the background as two stacked halves of one shape drawable, the upper half in one color
 * and the lower half in another. Colors come from constructor arguments or XML style attributes,
 * and init builds the layered background from whichever pair is current. changeColors stores a new
 * pair and rebuilds the background, and the getters report the stored pair.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;

public class TwoColorCircleView extends View {

    /**
     * ClipDrawable levels run from 0 to 10000, so 5000 keeps exactly half of each layer visible.
     */
    private static final int CLIP_LEVEL = 5000;

    private int colorTop, colorBottom;

    /**
     * Takes the bottom color before the top one, which is the reverse of the changeColors argument
     * order.
     */
    public TwoColorCircleView(Context context, int colorBottom, int colorTop) {
        super(context);
        this.colorTop = colorTop;
        this.colorBottom = colorBottom;
        init();
    }

    public TwoColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttr(context, attrs);
        init();
    }

    private void applyStyleAttr(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TwoColorCircleView);

        // Either color attribute that is left unset falls back to its own color resource.
        this.colorTop = styledAttributes.getColor(R.styleable.TwoColorCircleView_circleTopColor, ContextCompat.getColor(context, R.color.cobiSurf));
        this.colorBottom = styledAttributes.getColor(R.styleable.TwoColorCircleView_circleBottomColor, ContextCompat.getColor(context, R.color.cobiSurfDark));
        styledAttributes.recycle();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Gravity TOP with vertical clipping keeps the upper half at CLIP_LEVEL, and the bottom
        // layer mirrors it with Gravity BOTTOM, so the two halves meet in the middle.
        ClipDrawable clipTop = new ClipDrawable(new ThemedShapedDrawable.Builder().setThemed(false).setColor(colorTop).build(), Gravity.TOP, ClipDrawable.VERTICAL);
        clipTop.setLevel(CLIP_LEVEL);

        ClipDrawable clipBottom = new ClipDrawable(new ThemedShapedDrawable.Builder().setThemed(false).setColor(colorBottom).build(), Gravity.BOTTOM, ClipDrawable.VERTICAL);
        clipBottom.setLevel(CLIP_LEVEL);

        LayerDrawable backgroundDrawable = new LayerDrawable(new Drawable[] { clipTop, clipBottom });

        setBackground(backgroundDrawable);
    }


    public void changeColors(int colorTop, int colorBottom) {
        this.colorTop = colorTop;
        this.colorBottom = colorBottom;
        init();
    }

    public int getColorBottom() {
        return this.colorBottom;
    }

    public int getColorTop() {
        return this.colorTop;
    }
}
