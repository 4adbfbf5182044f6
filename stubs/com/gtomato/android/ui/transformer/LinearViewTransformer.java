// Stand-in for gtomato CarouselView's linear transformer (com.gtomato.android.ui, not served here): scales and spaces
// the carousel's items by their distance from the centre, counted in item widths.
package com.gtomato.android.ui.transformer;

import android.view.View;

import com.gtomato.android.ui.manager.CarouselLayoutManager;

public class LinearViewTransformer {

    private float scaleXFactor = 1f;
    private float scaleYFactor = 1f;
    private float minScaleX = 0f;
    private float minScaleY = 0f;
    private boolean scaleLargestAtCenter;
    private float offsetXPercent = 1f;

    /** Called when the transformer is set on a carousel; subclasses set their factors here. */
    public void onAttach(CarouselLayoutManager layoutManager) {
    }

    public void setScaleXFactor(float scaleXFactor) {
        this.scaleXFactor = scaleXFactor;
    }

    public void setScaleYFactor(float scaleYFactor) {
        this.scaleYFactor = scaleYFactor;
    }

    public void setMinScaleX(float minScaleX) {
        this.minScaleX = minScaleX;
    }

    public void setMinScaleY(float minScaleY) {
        this.minScaleY = minScaleY;
    }

    /** With true the centred item gets the full factor and the others shrink towards the minimum scale. */
    public void setScaleLargestAtCenter(boolean scaleLargestAtCenter) {
        this.scaleLargestAtCenter = scaleLargestAtCenter;
    }

    /** The distance between two items' centres, in item widths (1 = side by side). */
    public void setOffsetXPercent(float offsetXPercent) {
        this.offsetXPercent = offsetXPercent;
    }

    /**
     * Places one item.
     *
     * @param position the item's distance from the centre in item widths, negative to the left
     */
    public void transform(View view, float position) {
        float nearness = scaleLargestAtCenter ? Math.max(0f, 1f - Math.abs(position)) : 1f;
        view.setScaleX(Math.max(minScaleX, minScaleX + (scaleXFactor - minScaleX) * nearness));
        view.setScaleY(Math.max(minScaleY, minScaleY + (scaleYFactor - minScaleY) * nearness));
        view.setTranslationX(position * view.getWidth() * (offsetXPercent - 1f));
    }
}
