/*
 * Shows a looping frame animation as the background, tinted with one color, and starts or stops it
 * to follow the view's visibility and window attachment. The drawable and color come from layout
 * attributes or from the setters. The animation object is built only on attach or on a setter
 * call, each time through onLoaderChanged, which replaces the background and then updates whether
 * the animation runs.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;

public class CobiLoader extends ImageView {

    private AnimationDrawable cobiLoaderAnimation;

    /**
     * Field initializers run after the ImageView constructor has returned, so getContext() is
     * already available here; applyStyleAttr then overwrites this value.
     */
    @ColorInt
    private int colorLoader = ContextCompat.getColor(getContext(), R.color.cobiDarkGray);

    @DrawableRes
    private int drawableLoader = R.drawable.cobi_loader;

    public CobiLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttr(context, attrs);
    }

    private void onLoaderChanged() {
        setBackgroundResource(drawableLoader);
        // The resource must be an animation drawable, because the background is cast to
        // AnimationDrawable.
        cobiLoaderAnimation = (AnimationDrawable) getBackground();
        // SRC_ATOP keeps each frame's alpha and replaces its color, so every frame takes the color
        // of colorLoader.
        cobiLoaderAnimation.setColorFilter(colorLoader, PorterDuff.Mode.SRC_ATOP);
        updateAnimation();
    }

    private void updateAnimation() {
        // Only this view's own visibility is checked; any value other than VISIBLE stops the
        // animation.
        if (getVisibility() == View.VISIBLE && cobiLoaderAnimation != null) {
            cobiLoaderAnimation.start();
        } else {
            if (cobiLoaderAnimation != null) {
                cobiLoaderAnimation.stop();
            }
        }
    }

    protected void applyStyleAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CobiLoader);
        colorLoader = a.getColor(R.styleable.CobiLoader_cobiLoaderColor, ContextCompat.getColor(context, R.color.cobiDarkGray));
        drawableLoader = a.getResourceId(R.styleable.CobiLoader_cobiLoaderDrawable, R.drawable.cobi_loader);
        a.recycle();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onLoaderChanged();
    }

    /**
     * Stops the animation while the view is detached; onAttachedToWindow rebuilds and restarts it.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cobiLoaderAnimation != null) {
            cobiLoaderAnimation.stop();
        }
    }

    @Override protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    public void setColorLoader(@ColorInt int colorLoader) {
        this.colorLoader = colorLoader;
        onLoaderChanged();
    }

    public void setDrawableLoader(@DrawableRes int drawableLoader) {
        this.drawableLoader = drawableLoader;
        onLoaderChanged();
    }
}
