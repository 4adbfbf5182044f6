/*
 * A BitmapDrawable whose initial bitmap is rendered synchronously, and cached, from an SvgAsset at
 * the given scale mode. Fill and stroke changes are forwarded to the shared asset and set a flag.
 * The next draw then regenerates the asset's bitmap with the current settings and clears the flag.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;

public class SvgDrawable extends BitmapDrawable {

    private SvgAsset svg;
    private SvgAsset.ScaleMode scaleMode;
    private boolean invalidated = false;
    /**
     * Holds the last target colour that animateFill recorded for each element id, not the colour
     * currently shown.
     */
    private HashMap<String, Integer> fills = new HashMap<>();
    private HashMap<String, ValueAnimator> fillAnimators = new HashMap<>();


    public SvgDrawable(Resources res, SvgAsset svg, SvgAsset.ScaleMode scaleMode ) {
        super(res,svg.getBitmapSync(true, scaleMode));

        this.svg = svg;
        this.scaleMode = scaleMode;
    }

    /**
     * The first call for an id sets the colour at once, and a repeated target is ignored.
     * Otherwise the colour fades over 500 ms with ArgbEvaluator, and each step writes the
     * interpolated colour to the asset and invalidates. Each id keeps one animator.
     */
    public void animateFill(final  String id, int color){
        Integer fillColor = fills.get(id);

        if(fillColor == null){
            svg.setFill(id, color);
            fills.put(id, color);
            invalidate();
        }else{
            if(color == fillColor){
                return;
            }

            ValueAnimator fillAnimator = fillAnimators.get(id);
            if(fillAnimator == null){
                fillAnimator = ValueAnimator.ofInt(fillColor, color);
                fillAnimators.put(id, fillAnimator);
                fillAnimator.setDuration(500);
                fillAnimator.setEvaluator(new ArgbEvaluator());
                fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        svg.setFill(id,(int) animation.getAnimatedValue());
                        invalidate();
                    }
                });

            }else{
                // Retargets the existing animator from its current value, so an interrupted fade
                // continues without jumping.
                fillAnimator.setIntValues((int)fillAnimator.getAnimatedValue(), color);
            }

            fillAnimator.start();
            fills.put(id, color);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // The asset is regenerated only once per invalidation, however many draws happen in
        // between.
        if(invalidated){
            svg.getBitmapSync(true,scaleMode);
            invalidated = false;
        }
        super.draw(canvas);
    }

    public void invalidate(){
        this.invalidated = true;
        this.invalidateSelf();
    }

    public void setFill(String id, int color) {
        svg.setFill(id, color);
        invalidate();
    }

    public void setStroke(String id, int color){
        svg.setStroke(id, color);
        invalidate();
    }
}
