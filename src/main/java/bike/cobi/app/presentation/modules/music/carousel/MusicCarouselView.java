/*
 * Specialises the shared carousel for a music player. Each child view carries a
 * MusicCarouselAdapter.MusicViewHolder in its tag, and the public setters forward playback state
 * to the adapter for the center child's holder. Children fade and shrink linearly with their
 * rotation distance from the center. When a drag ends, scrollToClosest snaps the carousel and
 * tells the adapter the drag is over. If the snap lands on a different child, it also asks the
 * adapter for the previous or next song. The overrides of scrollToItem and updateCenterView block
 * outside repositioning, so this class's own moves call the super versions directly.
 */
package bike.cobi.app.presentation.modules.music.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.lib.logger.Log;

public class MusicCarouselView extends CarouselView {

    /**
     * Size passed to CarouselView.setAdapter whenever an adapter is set through this class.
     */
    private static final int DEFAULT_SIZE = 3;
    /**
     * Alpha a child reaches one full step from center while edge views are shown; edge views are
     * also fixed at this value.
     */
    private static final float MIN_ALPHA = 0.4f;
    /**
     * Scale a child reaches one full step from center.
     */
    private static final float MIN_SCALE_AMOUNT = 0.77f;
    private static final float SCROLL_SPEED_MULTIPLIER = 0.4f;

    public MusicCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float getArcWidth(View viewCarousel) {
        return this.getAdapter().getArcWidth((MusicCarouselAdapter.MusicViewHolder) viewCarousel.getTag());
    }

    /**
     * Reads the holder from the tag of the child at centerViewIndex; the public setters guard this
     * call with initialized().
     */
    private MusicCarouselAdapter.MusicViewHolder getCenterViewHolder() {
        return ((MusicCarouselAdapter.MusicViewHolder) getChildAt(this.centerViewIndex).getTag());
    }

    /**
     * True only when an adapter is set and a center child index exists.
     */
    private boolean initialized() {
        if (this.adapter == null || this.centerViewIndex < 0) {
            return false;
        }
        return true;
    }

    /**
     * Rounds to the nearest whole item, then calls the super methods directly, because this
     * class's scrollToItem is empty and its updateCenterView is gated. Example: rotation 2.6 plus
     * 1 gives 3.6, which becomes item 4.
     */
    private void scrollToNewRotation(float newRotation) {
        newRotation = Math.round(newRotation);

        super.scrollToItem((int) newRotation);
        super.updateCenterView((int) newRotation);
    }

    @Override
    protected float getChildAlpha(float rotationDiff) {
        float minAlpha;

        if (isEdgeViewsHidden()) {
            minAlpha = 0;
        } else {
            minAlpha = MIN_ALPHA;
        }

        float diff = 1 - minAlpha;

        return 1 - (Math.abs(rotationDiff) * diff);
    }

    @Override
    protected float getChildScaleAmount(float rotationDiff) {
        float difference = 1 - MIN_SCALE_AMOUNT;
        return 1 - (Math.abs(rotationDiff) * difference);
    }

    @Override
    protected float getTranslationFromCenterX(View viewCarousel, float rotationRatio, float rotationDiff) {
        float maxValue;
        float minValue;

        if (rotationRatio > 0) {
            maxValue = getMaxTranslation(viewCarousel);
            minValue = getCenterViewX(viewCarousel);
        } else {
            maxValue = getCenterViewX(viewCarousel);
            minValue = getMinTranslation(viewCarousel);
        }

        return (rotationRatio * (maxValue - minValue));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean boolInterceptTouchEvent = super.onInterceptTouchEvent(ev);

        if(boolInterceptTouchEvent)
            this.getAdapter().onDraggingChanged(this.getCenterViewHolder(), true);

        return boolInterceptTouchEvent;
    }

    @Override
    protected void scrollToClosest() {
        super.scrollToClosest();
        this.getAdapter().onDraggingChanged(this.getCenterViewHolder(), false);

        // Compares the child for the rounded rotation with the current center; if they match, no
        // song change follows.
        if(this.getViewIndexForRotation(Math.round(this.rotation)) != centerViewIndex) {

            int oldCenterIndex = centerViewIndex;

            // Calls the super method, since the override does nothing once the adapter is
            // initialized.
            super.updateCenterView(Math.round(this.rotation));

            // An old index of -1 means there was no center, so no song change follows. The else
            // pairs with the inner if. A move one index down, or old + size - 1 (size 3: from 0 to
            // 2, wrapping), means previous; any other move (for example from 2 to 0) means next.
            if(centerViewIndex != oldCenterIndex && oldCenterIndex != -1)
                if ((centerViewIndex == oldCenterIndex - 1) || (centerViewIndex == oldCenterIndex + this.getSize() - 1)) {
                    Log.d(MusicCarouselView.class.getSimpleName(), "previous song");
                    this.getAdapter().previous();
                } else {
                    Log.d(MusicCarouselView.class.getSimpleName(), "next song");
                    this.getAdapter().next();
                }
        }
    }

    @Override
    protected float getScrollSpeedMultiplier() {
        return SCROLL_SPEED_MULTIPLIER;
    }

    @Override
    protected void setEdgeViewAlpha(View viewCarousel) {
        viewCarousel.setAlpha(MIN_ALPHA);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	return true;
    }

    @Override
    public void scrollToItem(int viewNumber) {

    }

    @Override
    protected boolean shouldChangeAlpha() {
        return true;
    }

    @Override
    protected void updateCenterView(int viewNumber) {
        if(!this.getAdapter().isInitialized())
            super.updateCenterView(viewNumber);
    }

    @Override
    public MusicCarouselAdapter getAdapter() {
        return (MusicCarouselAdapter) this.adapter;
    }

    public void setAdapter(MusicCarouselAdapter adapter) {
        super.setAdapter(adapter, DEFAULT_SIZE);
    }

    /**
     * Like the other setters below, does nothing before initialized() and touches only the center
     * holder.
     */
    public void setAlbumCover(Drawable drawDrawable, boolean bBlur) {
        if(this.initialized()){
            this.getAdapter().setAlbumCover(this.getCenterViewHolder(), drawDrawable, bBlur);
        }
    }

    public void setProgress(boolean bPlaying, int progress, String timeLeft, String timeUnit) {
        if(this.initialized()) {
            this.getAdapter().setProgress(this.getCenterViewHolder(), bPlaying, progress, timeLeft, timeUnit);
        }
    }

    public void setSongInfo(String title, String interpret) {
        if(this.initialized()) {
            this.getAdapter().setSongInfo(this.getCenterViewHolder(), title, interpret);
        }
    }

    public void updateButtonPlay(boolean bEnabled, boolean bVisible, boolean bImmediately) {
        if(this.initialized()) {
            this.getAdapter().updateButtonPlay(this.getCenterViewHolder(), bEnabled, bVisible, bImmediately);
        }
    }

    public void updateButtonPreviousNext(boolean bEnabled) {
        if(this.initialized()) {
            this.getAdapter().updateButtonPreviousNext(this.getCenterViewHolder(), bEnabled);
        }
    }

    /**
     * Unlike the other setters, applies to every child's holder, not just the center one.
     */
    public void updateCoverSize(boolean bShrink, boolean bImmediately) {
        if(this.initialized()) {
            for (int i=0; i<getChildCount(); i++) {
                View v = getChildAt(i);
                this.getAdapter().updateCoverSize((MusicCarouselAdapter.MusicViewHolder) v.getTag(), bShrink, bImmediately);
            }
        }
    }

    /**
     * Moves one item forward from the current rotation, rounded to a whole item.
     */
    public void scrollToNext() {
        this.scrollToNewRotation(this.rotation + 1);
    }

    public void scrollToPrevious() {
        this.scrollToNewRotation(this.rotation - 1);
    }
}
