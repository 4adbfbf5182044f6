/*
 * Shows fitness arc views in a horizontal carousel that can be paired with a second carousel, so
 * that touches, flings, scrolls and data updates are passed on to it. Each public update method
 * first forwards to the synced carousel. Then, once an adapter is set, it finds the child whose
 * tag is a view holder for the given ArcType and lets the adapter update that holder. Children
 * keep full alpha and scale and slide between the left edge and width minus child width. The base
 * class cannot move the center view on its own; it moves only through scrollToNewRotation and
 * scrollToClosest.
 */
package bike.cobi.app.presentation.modules.fitness.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bike.cobi.app.presentation.modules.fitness.ArcType;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.CarouselView;

public class FitnessCarouselView extends CarouselView {

    /**
     * Returned by getScrollSpeedMultiplier for the base class's scroll handling.
     */
    private static final float SCROLL_SPEED_MULTIPLIER = 0.4f;
    /**
     * Passed as the size argument to the base setAdapter.
     */
    private static final int DEFAULT_SIZE = 3;

    /**
     * When null, draw paints without clipping.
     */
    private Path clipPath;
    /**
     * Null means nothing is mirrored; every forwarding method checks it first. The link goes one
     * way only, from this view to the other.
     */
    private FitnessCarouselView syncedCarouselView;

    public FitnessCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for any child whose tag is not a FitnessViewHolder, including a null tag, so
     * unrelated children are skipped.
     */
    private boolean childHasArc(View child, ArcType arcType) {
        Object tag = child.getTag();
        return tag instanceof FitnessCarouselAdapter.FitnessViewHolder
                && arcType.equals(((FitnessCarouselAdapter.FitnessViewHolder) tag).getArcType());
    }

    /**
     * Requires every child's tag to be a FitnessViewHolder; a child with a null tag yields a null
     * entry in the array.
     */
    private FitnessCarouselAdapter.FitnessViewHolder[] getViewHolders() {
        FitnessCarouselAdapter.FitnessViewHolder[] viewHolders =
                new FitnessCarouselAdapter.FitnessViewHolder[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            viewHolders[i] = (FitnessCarouselAdapter.FitnessViewHolder) getChildAt(i).getTag();
        }
        return viewHolders;
    }

    /**
     * adapter is the base-class field, so the update methods change nothing locally until
     * setAdapter has run.
     */
    private boolean initialized() {
        return adapter != null;
    }

    /**
     * Rounds to the nearest item; for example, rotation 2.6 plus 1 gives 3.6, which scrolls to
     * item 4. It calls super.updateCenterView directly because this class's override does nothing.
     */
    private void scrollToNewRotation(float newRotation) {
        int deviationIndex = Math.round(newRotation);
        super.scrollToItem(deviationIndex);
        super.updateCenterView(deviationIndex);
    }

    /**
     * The same event goes to the synced carousel first so both react to one gesture; only this
     * view's result is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (syncedCarouselView != null) {
            syncedCarouselView.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is applied before super.draw, so the background and all children are clipped.
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    protected float getChildAlpha(float percentage) {
        // A constant 1 turns off fading by distance from the center.
        return 1.0f;
    }

    @Override
    protected float getChildScaleAmount(float percentage) {
        return 1.0f;
    }

    @Override
    protected float getMaxTranslation(View view) {
        // Together with getMinTranslation this keeps a child within 0 to width minus child width.
        return getWidth() - view.getWidth();
    }

    @Override
    protected float getMinTranslation(View view) {
        return 0;
    }

    /**
     * Positive percentages scale the gap from the center position to the maximum, negative ones
     * the gap from the minimum to the center. For example, with width 300 and child width 100, the
     * maximum is 200; if getCenterViewX gives 100, then 0.5 yields 50 and -0.5 yields -50.
     * distanceBetweenViews is ignored.
     */
    @Override
    protected float getTranslationFromCenterX(View view, float percentage, float distanceBetweenViews) {
        return percentage > 0
                ? percentage * (getMaxTranslation(view) - getCenterViewX(view))
                : percentage * (getCenterViewX(view) - getMinTranslation(view));
    }

    /**
     * Returns the holder of the first matching child, or null when no child shows that arc.
     */
    public FitnessCarouselAdapter.FitnessViewHolder getViewHolderForArcType(ArcType arcType) {
        for (View child : ViewUtil.getChildren(this)) {
            if (childHasArc(child, arcType)) {
                return (FitnessCarouselAdapter.FitnessViewHolder) child.getTag();
            }
        }

        return null;
    }

    /**
     * Does not call super, so this view does no fling of its own but still consumes the event.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (syncedCarouselView != null) {
            syncedCarouselView.onFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void scrollToClosest() {
        super.scrollToClosest();
        if (getViewIndexForRotation(Math.round(rotation)) == centerViewIndex) {
            return;
        }
        super.updateCenterView(Math.round(rotation));
    }

    @Override
    public void scrollToItem(int item) {
        if (syncedCarouselView != null) {
            syncedCarouselView.scrollToItem(item);
        }
        super.scrollToItem(item);
    }

    @Override
    public void scrollToItem(int item, boolean smoothScroll) {
        if (syncedCarouselView != null) {
            syncedCarouselView.scrollToItem(item, smoothScroll);
        }
        super.scrollToItem(item, smoothScroll);
    }

    @Override
    protected float getScrollSpeedMultiplier() {
        return SCROLL_SPEED_MULTIPLIER;
    }

    @Override
    protected boolean shouldChangeAlpha() {
        return false;
    }

    @Override
    protected void setEdgeViewAlpha(View view) {
    }

    /**
     * Left empty so base-class code cannot change the center view; this class calls
     * super.updateCenterView itself when needed.
     */
    @Override
    protected void updateCenterView(int newCenterViewIndex) {
        // view controlled
    }

    /**
     * Moves one step forward, the synced carousel first.
     */
    public void scrollToNext() {
        if (syncedCarouselView != null) {
            syncedCarouselView.scrollToNext();
        }
        scrollToNewRotation(rotation + 1.0f);
    }

    public void scrollToPrevious() {
        if (syncedCarouselView != null) {
            syncedCarouselView.scrollToPrevious();
        }
        scrollToNewRotation(rotation - 1.0f);
    }

    @Override
    public FitnessCarouselAdapter getAdapter() {
        return (FitnessCarouselAdapter) adapter;
    }

    public void setAdapter(FitnessCarouselAdapter adapter) {
        super.setAdapter(adapter, DEFAULT_SIZE);
    }

    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    public void setSyncedCarousel(FitnessCarouselView syncedCarouselView) {
        this.syncedCarouselView = syncedCarouselView;
    }

    /**
     * The update is forwarded even before this view has an adapter, and it is silently dropped
     * when no child carries the given arc. The other per-arc update methods below follow the same
     * steps.
     */
    public void updateAverage(String average, ArcType arcType) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateAverage(average, arcType);
        }
        if (initialized()) {
            FitnessCarouselAdapter.FitnessViewHolder viewHolder = getViewHolderForArcType(arcType);
            if (viewHolder != null) {
                getAdapter().updateAverage(viewHolder, average);
            }
        }
    }

    public void updateConnectivity(boolean hasBluetooth, ArcType arcType) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateConnectivity(hasBluetooth, arcType);
        }
        if (initialized()) {
            FitnessCarouselAdapter.FitnessViewHolder viewHolder = getViewHolderForArcType(arcType);
            if (viewHolder != null) {
                getAdapter().updateConnectivity(viewHolder, hasBluetooth);
            }
        }
    }

    public void updateHasData(boolean hasData, ArcType arcType) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateHasData(hasData, arcType);
        }
        if (initialized()) {
            FitnessCarouselAdapter.FitnessViewHolder viewHolder = getViewHolderForArcType(arcType);
            if (viewHolder != null) {
                getAdapter().updateHasData(viewHolder, hasData);
            }
        }
    }

    /**
     * Unlike the per-arc updates, this applies to every child's holder.
     */
    public void updateShowDetailedView(boolean showDetailed) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateShowDetailedView(showDetailed);
        }
        if (initialized()) {
            for (FitnessCarouselAdapter.FitnessViewHolder viewHolder : getViewHolders()) {
                getAdapter().updateShowDetailedView(viewHolder, showDetailed);
            }
        }
    }

    public void updateValue(String value, ArcType arcType) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateValue(value, arcType);
        }
        if (initialized()) {
            FitnessCarouselAdapter.FitnessViewHolder viewHolder = getViewHolderForArcType(arcType);
            if (viewHolder != null) {
                getAdapter().updateValue(viewHolder, value);
            }
        }
    }

    public void updateZone(int zone, ArcType arcType) {
        if (syncedCarouselView != null) {
            syncedCarouselView.updateZone(zone, arcType);
        }
        if (initialized()) {
            FitnessCarouselAdapter.FitnessViewHolder viewHolder = getViewHolderForArcType(arcType);
            if (viewHolder != null) {
                getAdapter().updateZone(viewHolder, zone);
            }
        }
    }
}
