package bike.cobi.app.presentation.widgets.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.domain.utils.MathUtil;

/**
 * A class in charge of showing an infinite carousel for some items that can be rotated horizontally and vertically.
 * When the centered view is clicked the carousel can be configured to be in selection mode. The selection mode
 * ends when a touch is released on the carousel.
 */
public class CarouselView extends ViewGroup implements GestureDetector.OnGestureListener,
    View.OnClickListener {
    private static final int DEFAULT_SIZE = 5;
    private static final int SCROLLER_FACTOR = 100;
    /**
     * Increase the acceleration for the flings. A greater value increases the speed.
     */
    private static final int FLING_SPEED_MULTIPLIER = 2;
    /**
     * Do not accelerate if the acceleration is low (prevents flings to only slide)
     */
    private static final int MIN_FLING_DURATION = 300;
    /**
     * The amount of scaling applied to the views on swipe.
     */
    private static final float MIN_SCALE_AMOUNT = 0.65f;
    /**
     * Relative X pivot point location.
     */
    private static final float PIVOT_X_FACTOR = .5f;
    /**
     * Relative Y pivot point location.
     */
    private static final float PIVOT_Y_FACTOR = .5f;
    private static final float SCROLL_SPEED_MULTIPLIER = 1f;
    private static final int AUTO_SCROLL_DURATION = 400;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    protected CarouselAdapter adapter;
    protected int centerViewIndex = -1;
    /**
     * The rotation is relative to the view index and represents the position on the ring view model.
     */
    protected float rotation = 0;
    /**
     * The rotation for each view. Used to determine the item index behind the view.
     */
    private int[] viewRotations;
    private boolean horizontal = true;
    private float downY;
    private float downX;
    private boolean dragging;
    private boolean edgeViewsHidden;
    /**
     * {@link CarouselView} centered item listener.
     */
    private ItemSelectionListener itemSelectionListener;
    /**
     * True while the carousel is in selection mode, false as a default.
     */
    private boolean selected;
    /**
     * Enables entering the selection mode when the centered item is clicked.
     */
    private boolean selectable;
    /**
     * The property animator used for providing smooth animations on selected items.
     */
    private ObjectAnimator selectionModeProgressAnimator = ObjectAnimator.ofFloat(this,
        "selectionModeProgress", 0);
    /**
     * The selection mode animation progress.
     */
    private float selectionModeProgress = 0;
    private Runnable scrolled = new Runnable() {
        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            boolean handled = scroller.computeScrollOffset();
            if (handled) {
                int scrollerOffset = horizontal ? scroller.getCurrX() : scroller.getCurrY();
                // Rotation is kept in the scroller as an int of rotation × 100, so it moves in
                // steps of 0.01 item: 237 → 2.37.
                rotation = scrollerOffset / (float) SCROLLER_FACTOR;
                setViewPositions();
                // The runnable reposts itself each frame until the scroller finishes. A
                // forceFinished call, as in onDown, stops it at the isFinished check.
                postOnAnimation(scrolled);
            }
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        scroller = new Scroller(context);
        // Higher friction than the platform default so flings stop sooner.
        scroller.setFriction(0.05f);
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
    }

    private void bindViewHolderToAdapter(View view, int index) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
        adapter.bindViewHolder(viewHolder, index);
    }

    /**
     * Get the nearest item to the center of this {@link CarouselView} to produce a
     * selection on that item.
     *
     * @return An integer representing the item number in the carousel adapter
     */
    private int getCenterItemIndex() {
        int size = adapter.getItemCount();
        // Float % keeps the sign of rotation, so size is added before rounding. Rounding can then
        // reach size, which the last % folds back: size 4, rotation −0.6 → 3.4 → 3; rotation 3.6 →
        // 7.6 → 8 → 0. getItemCount() must be positive, since an integer % 0 throws
        // ArithmeticException.
        return (Math.round(((rotation % size) + size)) % size);
    }

    /**
     * Get the translation applied to the edge view located at the edge (one before or after last).
     * The edge views are placed outside of the window to prevent drawing of them instead of
     * hidden behind a view group to save processing power.
     *
     * @param view    The edge view to translate
     * @param swipeUp IF the carousel is swiped upwards or to the left. Determines the increment
     *                amount for the translation.
     * @return The translation based on the swipe direction and the specified orientation of
     * the carousel. Returns the min/max distance.
     */
    private float getEdgeViewTranslation(View view, boolean swipeUp) {
        return swipeUp ? getMaxTranslation(view)
                       : getMinTranslation(view);
    }

    /**
     * Get the item index for a rotation index. The rotation index is relative to the items that can
     * be greater than the amount of items, but the item index is in the range 0 - getItemCount()
     *
     * @param rotationIndex The rotation index in the range
     * @return The item index based in the size of the items that must be shown
     */
    private int getItemIndexForRotation(float rotationIndex) {
        int size = adapter.getItemCount();
        // Java % keeps the dividend's sign, so negative rotations are shifted into range: −1 with
        // 5 items → 4, −7 → 3.
        int position = Math.round(rotationIndex) % size;
        if (position < 0) {
            position = size + position;
        }
        return position;
    }

    /**
     * Binds the item at the specified absolute index. The absolute index is clamped to fit within
     * the adapter return values. The absolute index is an index of list of items that move
     * infinitely on swipe. This index is then clamped based on the getItemCount() method of
     * the adapter to provide a meaningful item content.
     *
     * @param rotationIndex The index of item in an infinite list of items
     * @return the view that contains the content for the specified absolute index.
     */
    private View getViewForItemAndBind(int rotationIndex) {
        int viewIndex = getViewIndexForRotation(rotationIndex);
        int itemIndex = getItemIndexForRotation(rotationIndex);

        View view = getChildAt(viewIndex);
        // Each view remembers the rotation it shows, so it is rebound only when it wraps to a new
        // rotation, not on every frame. The Integer.MIN_VALUE set in setAdapter forces the first
        // bind.
        if (viewRotations[viewIndex] != rotationIndex) {
            viewRotations[viewIndex] = rotationIndex;
            bindViewHolderToAdapter(view, itemIndex);
        }
        // The view for the rounded rotation is the centre view. The centre is only updated when
        // that view index changes, so the listener fires once per new centre view.
        if (rotationIndex == Math.round(rotation)) {
            if (centerViewIndex != viewIndex) {
                updateCenterView(rotationIndex);
            }
        }
        return view;
    }

    /**
     * Checks if the children are set to wrap the content.
     *
     * @return True if any of the children uses wrap content
     */
    private boolean isChildWrapContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if ((horizontal
                && getChildAt(i).getLayoutParams().width == LayoutParams.WRAP_CONTENT)
                || (!horizontal
                    && getChildAt(i).getLayoutParams().height == LayoutParams.WRAP_CONTENT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stack the views on top of each other, i.e. place them with the same coordinates,
     * with a scale to match a view placed in three dimensional space and rotated horizontally
     * or vertically based on the orientation.
     *
     * @param view        The view to place at the specified progress
     * @param rotationPos The rotation in the range (-1, 1)
     */
    private void setViewPosition(View view, float rotationPos) {
        float scaleAmount = getChildScaleAmount(rotationPos);
        view.setTranslationX(
            getCenterViewX(view) + getTranslationFromCenterX(view, rotationPos, scaleAmount));
        view.setTranslationY(getCenterViewY(view)
                             + getTranslationFromCenterY(rotationPos));
        view.setScaleX(scaleAmount);
        view.setScaleY(scaleAmount);
        if (shouldChangeAlpha()) {
            view.setAlpha(getChildAlpha(rotationPos));
        }
    }

    /**
     * Show or hide the edge view depending on the previous visibility of the view.
     * The edge view is respectively the endmost top/left or bottom/right depending on the swipe
     * direction that needs to be translated on the screen on swipe and the last view in the
     * opposite direction of the swipe that needs to be moved out of the screen on swipe and
     * returned on swipe in the opposite direction.
     *
     * @param view      The edge view
     * @param swipingUp Based on the swipe direction (left/up)
     */
    private void toggleEdgeView(final View view, boolean swipingUp) {
        float hiddenTranslation = getOutOfWindowTranslation(view, swipingUp);
        float translation = edgeViewsHidden ? hiddenTranslation
                                            : getEdgeViewTranslation(view, swipingUp);
        if (!edgeViewsHidden) {
            if (horizontal) {
                view.setTranslationX(hiddenTranslation);
            } else {
                view.setTranslationY(hiddenTranslation);
            }
        }
        // Alpha follows position only while edge views are hidden, so it is reset before the view
        // slides back in.
        setEdgeViewAlpha(view);
        AnimationUtil.translateAnimation(view, translation, !edgeViewsHidden, !horizontal);
    }

    private void updateCenteredViewHolder(View view, boolean isCentered) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
        adapter.onUpdateCenterViewHolder(viewHolder, isCentered);
    }

    public CarouselAdapter getAdapter() {
        return adapter;
    }

    /**
     * Get the x coordinate required to position the specified view in the center of this CarouselView.
     * @param centerChild The view that will be placed in the center
     * @return The x coordinate for specified view.
     */
    protected float getCenterViewX(View centerChild) {
        return (getWidth() - centerChild.getWidth()) / 2f;
    }

    /**
     * Get the y coordinate required to position the specified view in the center of this CarouselView.
     * @param centerChild The view that will be placed in the center
     * @return The y coordinate for specified view.
     */
    protected float getCenterViewY(View centerChild) {
        return (getHeight() - centerChild.getHeight()) / 2f;
    }

    /**
     * Get the child alpha based on its relative position from center.
     * @param relativePos Position in the range {-1, 1} where 0 is the center,
     *                    negative values are respectively left/up of center and
     *                    positive values are right/down of the center.
     * @return The alpha value from {0, 1} 0 being completely transparent (hidden),
     *         1 being completely visible item
     */
    protected float getChildAlpha(float relativePos) {
        // For 5 views the fade interval starts at 0.8, so only positions near the ends fade.
        float alphaInterval = 1 - (1f / getSize());
        return 1 - MathUtil.getFractionValueForInterval(Math.abs(relativePos), alphaInterval, 1f);
    }

    /**
     * Return the X pivot point of the specified child. The pivot point is used for scaling
     * of the child.
     *
     * @param view The child that is being scaled depending on the relative
     *             position to the center of the {@link CarouselView}
     * @return The pivot point X coordinate for the specified view.
     */
    protected float getChildPivotX(View view) {
        return view.getWidth() * PIVOT_X_FACTOR;
    }

    /**
     * Return the Y pivot point of the specified child. The pivot point is used for scaling
     * of the child.
     * @param view The child that is being scaled depending on the relative
     *             position to the center of the {@link CarouselView}
     * @return The pivot point Y coordinate for the specified view.
     */
    protected float getChildPivotY(View view) {
        return view.getHeight() * PIVOT_Y_FACTOR;
    }

    /**
     * Children further from the center are scaled down to a minimum of MIN_SCALE_AMOUNT.
     *
     * @param viewPos The position of a view in the visibility range of {-1.0, 1.0}
     * @return The scale of the view at the specified position
     */
    protected float getChildScaleAmount(float viewPos) {
        // The scale follows 1 − |pos| but never drops below 0.65: pos 0.2 → 0.8, while pos 0.5
        // gives 0.65. It only shrinks for |pos| < 0.35.
        return Math.max(1 - Math.abs(viewPos), MIN_SCALE_AMOUNT);
    }

    /**
     * Get the maximum offset that the view can be transferred for the carousel to be infinite.
     *
     * @param view The view that will be transferred
     * @return The maximum translation for the infinite carousel
     */
    protected float getMaxTranslation(View view) {
        // For a 1000 px width and a 200 px child, min is −100 and max is 900: half the child hangs
        // past each edge.
        return horizontal ? (getWidth() + getMinTranslation(view)) :
               (getHeight() + getMinTranslation(view));
    }

    /**
     * Get the minimum offset that the view can be transferred for the carousel to be infinite.
     *
     * @param view The view that will be transferred
     * @return The minimum translation for the infinite carousel
     */
    protected float getMinTranslation(final View view) {
        return -(horizontal ? view.getWidth() : view.getHeight()) / 2f;
    }

    /**
     * Get the translation that places the view out of the window.
     * @param view The child to move out of view
     * @param up IF true the view will be moved past the far edge (right/bottom) based on the
     *           orientation, false to move it before the near edge (left/top).
     * @return The translation
     */
    protected float getOutOfWindowTranslation(View view, boolean up) {
        // Width 1000 and child 200 give 1000 past the far edge, or −200 before the near edge, so
        // the child is fully out of view.
        return horizontal ? (up ? getWidth() : -view.getWidth()) :
               (up ? getHeight() : -view.getHeight());

    }

    public boolean getSelectionMode() {
        return selected;
    }

    public float getSelectionModeProgress() {
        return selectionModeProgress;
    }

    /**
     * Get the number of views created for the carousel.
     *
     * @return The number of views, 0 if no adapter was set
     */
    protected int getSize() {
        return viewRotations == null ? 0 :
               viewRotations.length;
    }

    /**
     * Get the translation of the view based on the specified orientation.
     * @param view The view for which the translation is fetched
     * @return The translation value on the x or y axis based on the specified orientation
     */
    protected float getTranslation(View view) {
        return horizontal ? view.getTranslationX() : view.getTranslationY();
    }

    /**
     * Gets the stacked translation X amount per item in relation to the center of the
     * {@link CarouselView}.
     *
     * @param view The view for which the translation is being calculated
     * @param rotationPos The value indicating the position (from -1 to 1) of the view
     *                                    in the {@link CarouselView}.
     * @param scale The scale that is applied to the view to avoid mis-calculations
     * @return The translation as the stack effect depending on the orientation.
     */
    protected float getTranslationFromCenterX(View view, float rotationPos, final float scale) {
        float viewWidth = view.getWidth() * scale;
        float revealWidth = (view.getWidth() - viewWidth) / 2f;
        /*
        The layout width is the available space on the screen.
        The views are LTR aligned, but this alignment is centered by the carousel when setting the positions.
        Therefore we only give the available space for as much as we want to translate the views.
        */
        float availableSpace = (getWidth() - view.getWidth() - (getSize() - 2) * viewWidth)
                               / (getSize() - 1);
        // getSize() / 2 is integer division, so size 5 gives 2. rotationPos 0.5 becomes slot 1.0.
        float translationPos = rotationPos * (getSize() / 2);
        float scaledViewWidth = viewWidth + availableSpace;
        float translationFromCenter;
        if (translationPos > 0) {
            // add the margin for the center view, since the layout sizes ignore the transformations
            availableSpace += view.getWidth();
            if (translationPos > 1) {
                translationFromCenter = availableSpace + (translationPos - 1) * scaledViewWidth;
            } else {
                translationFromCenter = availableSpace * translationPos;
            }
        } else {
            translationFromCenter = translationPos * scaledViewWidth;
        }
        // Scaling about the centre pivot pulls each side in by revealWidth, so it is subtracted to
        // place the visible edge. In the example slot 1 ends at 302.5 − 35 = 267.5, and slot −1 at
        // −232.5 − 35 = −267.5. Both leave a visible 102.5 px gap next to the centre view.
        return horizontal ? (translationFromCenter - revealWidth) : 0;
    }

    /**
     * Gets the stacked translation Y amount per item in relation to the center of the
     * {@link CarouselView}.
     *
     * @param rotationPos The value indicating the position (from -1 to 1) of the view
     * @return The translation as the stack effect depending on the orientation.
     */
    protected float getTranslationFromCenterY(float rotationPos) {
        if (!horizontal) {
            // pos 1 moves the view by half the height.
            return rotationPos * getHeight() / 2;
        }
        return 0;
    }

    /**
     * Get the child index from a rotation. The rotation is unbounded,
     * therefore the view index must be clamped to the available views.
     * @param rotationIndex The index matching to an infinite list of items
     * @return The view index for it to represent the specified absolute position. Since the view
     * count is smaller than the item count, the relative view for any absolute position is calculated.
     */
    protected int getViewIndexForRotation(int rotationIndex) {
        // This maps onto the views instead of the items. With 5 views, rotation 7 → 2 and −7 → 3,
        // so neighbouring rotations always land on different views.
        int position = rotationIndex % getSize();
        if (position < 0) {
            position = getSize() + position;
        }
        return position;
    }

    public boolean isEdgeViewsHidden() {
        return edgeViewsHidden;
    }

    /**
     * When the center view is clicked, either puts the carousel in a selection mode or gives
     * selection callback to {@link #itemSelectionListener}.
     * When any other view is clicked, will scroll to that view.
     * @param v child view clicked
     */
    @Override public void onClick(View v) {
        // Clicks on the centre view only count once the selection animation is back near 0.
        if (v == getChildAt(centerViewIndex) && selectionModeProgress < 0.01f) {
            if (selectable) {
                setSelectionMode(true);
            } else if (itemSelectionListener != null) {
                itemSelectionListener.selected(getCenterItemIndex());
            }
        } else {
            for (int index = 0; index < getSize(); index++) {
                if (v == getChildAt(index)) {
                    // This scrolls to the rotation the view shows, not its item index, so the
                    // carousel takes the short way round the ring.
                    scrollToItem(viewRotations[index]);
                }
            }
        }
    }

    @Override public void onLongPress(MotionEvent e) {

    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
        // do not scroll on flings if in selection mode
        if (selected) {
            return false;
        }
        // no matter what the actual screen coordinates are (swiping up or down determines only the
        // direction) increase the acceleration of the flings for them to better match the swipes
        int scaledVelocity = SCROLLER_FACTOR * getSize() * FLING_SPEED_MULTIPLIER;
        int startX = (int) (rotation * (float) SCROLLER_FACTOR);
        // X and Y carry the same rotation, so either axis of the scroller can be read by
        // orientation.
        int startY = startX;
        int maxX = Integer.MAX_VALUE;
        int maxY = Integer.MAX_VALUE;
        int minX = Integer.MIN_VALUE;
        int minY = Integer.MIN_VALUE;
        // Scroller units are rotation × SCROLLER_FACTOR, so the pixel velocity is turned into a
        // share of the width and scaled by the view count. For example, −2000 px/s on a 1000 px
        // wide view with 5 views gives −2 × 1000, so the target is 2000 units/s, or 20 items/s.
        // The sign is flipped because a leftward swipe has a negative velocity but increases
        // rotation, the same as in onScroll.
        int targetX = (int) (-velocityX / getWidth() * scaledVelocity);
        int targetY = (int) (-velocityY / getHeight() * scaledVelocity);
        scroller.fling(startX, startY, targetX, targetY, minX, maxX, minY, maxY);
        int roundedRotation = Math.round(rotation);
        int targetRotation = Math.round((horizontal ? scroller.getFinalX()
                                                   : scroller.getFinalY()) / (float) SCROLLER_FACTOR);
        // This fling would come back to the current item within 300 ms, so it is treated as a
        // release and snapped to the nearest item.
        if (targetRotation == roundedRotation
            && scroller.getDuration() < MIN_FLING_DURATION) {
            /*
            Emulate a slide by scrolling to the closest item on a fast accelerated fling.
            This is a case for flings that are below the minimum accelerated scrolling speed.
             */
            scrollToClosest();
        } else {
            // The fling keeps its curve but its end is moved to a whole item.
            scrollToTarget(targetRotation);
        }

        return false;
    }

    @Override public boolean onDown(MotionEvent e) {
        // Stops any running scroll so a touch holds the carousel where it is. Returning true lets
        // the detector report the scroll and fling that follow.
        scroller.forceFinished(true);
        return true;
    }

    @Override public void onShowPress(MotionEvent e) {

    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * ACTION_DOWN goes to the children, so it is fed to the gesture detector here, or scrolls and
     * flings would have no start. Once movement passes the touch slop on either axis the gesture
     * is taken from the children, which then get no click.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            gestureDetector.onTouchEvent(ev);
        }
        if (!dragging) {
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(ev.getX() - downX) > touchSlop
                || Math.abs(ev.getY() - downY) > touchSlop) {
                dragging = true;
            }
            // A release that never became a drag ends selection mode, as the class describes.
            if (ev.getAction() == MotionEvent.ACTION_UP && selected) {
                setSelectionMode(false);
            }
        }
        return dragging;
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child sits at 0,0 with its measured size; all placement is done with
            // translation and scale in setViewPositions.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            // The pivots depend on the measured size, so they are set after layout.
            child.setPivotX(getChildPivotX(child));
            child.setPivotY(getChildPivotY(child));
        }
        setViewPositions();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean childWrapContent = isChildWrapContent();
        if (childWrapContent) {
            // With any child wrapping along the scroll axis, children are measured unconstrained
            // and the cross axis is fixed to the largest child.
            measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // make sure the children wrap content and do not allow the {@link CarouselView} to interfere, i.e.
            // squash the measure of the children
            int maxHeight = 0;
            int maxWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
                maxWidth = Math.max(maxWidth, getChildAt(i).getMeasuredWidth());
            }
            if (horizontal) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (getChildCount() > 0) {
                // Only the first child's params decide this for all children. 0 is an UNSPECIFIED
                // spec of size 0, so children with fixed sizes still get them from their layout
                // params.
                measureChildren(
                    getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT
                    ? widthMeasureSpec
                    : 0,
                    getChildAt(0).getLayoutParams().height == LayoutParams.MATCH_PARENT
                    ? heightMeasureSpec
                    : 0);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
        // scrolling is disabled when in selection mode (since the behaviour is ambiguous)
        if (selected) {
            return false;
        }
        // A drag across the full width or height moves getSize() items. For example, 200 px of a
        // 1000 px width with 5 views moves rotation by 1.0.
        rotation += (horizontal ? distanceX / getWidth()
                                : distanceY / getHeight()) * getSize() * getScrollSpeedMultiplier();
        setViewPositions();
        return true;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector runs first so a fling can start the scroller before this check. An UP with
        // no running scroll snaps to the nearest item.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()
            && !selected) {
            scrollToClosest();
        }
        return true;
    }

    /**
     * Scroll the carousel by the specified number of items.
     * @param offset A positive value to scroll forward and negative to scroll backward.
     */
    public void scrollBy(int offset) {
        int targetRotation = Math.round(rotation + offset);
        // Rounded so the scroll always ends on a whole item.
        scrollToItem(targetRotation);
    }

    protected void scrollToClosest() {
        scroller.forceFinished(true);
        // The end set here is replaced right away by the nearest whole item. For example, rotation
        // 2.37 animates from 237 to 200 over AUTO_SCROLL_DURATION.
        scroller.startScroll((int) (rotation * (float) SCROLLER_FACTOR),
            (int) (rotation * (float) SCROLLER_FACTOR), SCROLLER_FACTOR, SCROLLER_FACTOR,
            AUTO_SCROLL_DURATION);
        scroller.setFinalX(Math.round(rotation) * SCROLLER_FACTOR);
        scroller.setFinalY(Math.round(rotation) * SCROLLER_FACTOR);
        postOnAnimation(scrolled);
    }

    /**
     * Scrolls to the specified item animating each item until the selected item is reached.
     * @param targetRotation The index of the target item
     */
    public void scrollToItem(int targetRotation) {
        scrollToItem(targetRotation, true);
    }

    /**
     * This does not start the scroller, only moves its end. It must follow a fling or startScroll;
     * if the scroller is already finished the posted runnable returns at once.
     */
    protected void scrollToTarget(int targetRotation) {
        scroller.setFinalX(targetRotation * SCROLLER_FACTOR);
        scroller.setFinalY(targetRotation * SCROLLER_FACTOR);
        postOnAnimation(scrolled);
    }

    /**
     * Set the carousel adapter that stores and supplies the data. The carousel view uses a default
     * of {@link #DEFAULT_SIZE} for pre-loading of the views.
     * @param adapter The adapter providing the data
     */
    public void setAdapter(CarouselAdapter adapter) {
        setAdapter(adapter, DEFAULT_SIZE);
    }

    /**
     * Hidden edge views need to be alpha 1 on show so they appear smoothly on the carousel.
     * @param edgeView The view that is an edge view - i.e. top-most (left-most for horizontal) or
     *                 end-most (right-most for horizontal) view.
     */
    protected void setEdgeViewAlpha(View edgeView) {
        edgeView.setAlpha(1);
    }

    /**
     * Set if the edge views (placed at max and min translation positions)
     * should be animated offscreen.
     * @param hidden If true the edge views are move out of the carousel view, else to their
     *               original positions.
     */
    public void setEdgeViewsHidden(boolean hidden) {
        setEdgeViewsHidden(hidden, true);
    }

    /**
     * Only stores the flag; layout and scrolling pick it up on their next pass.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Set the itemSelectionListener which is notified on a new item being centered and
     * on that item being selected.
     * @param itemSelectionListener
     */
    public void setItemSelectionListener(
        ItemSelectionListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

    /**
     * Sets whether this carousel is selectable.
     *
     * @param selectable if true, clicking the centered item starts the selection mode.
     *                   If false, the selection mode is never set, and the
     *                   {@link ItemSelectionListener} is immediately notified if there
     *                   is one set.
     *                   In the event of this changing from true to false,
     *                   the selection mode is left.
     */
    public void setSelectable(boolean selectable) {
        if (selectable != this.selectable) {
            this.selectable = selectable;
            // Turning selection off while in selection mode leaves it and notifies deselected().
            if (!selectable) {
                setSelectionMode(false);
            }
        }
    }

    /**
     * Set the carousel in selection mode. In selection mode swiping is not allowed and the
     * {@link ItemSelectionListener} is notified of the {@link ItemSelectionListener#selected} event.
     *
     * @param selected True to enter the selection mode. If the
     *                 carousel is in selection mode pass False to
     *                 notify the {@link ItemSelectionListener} and leave it.
     */
    public void setSelectionMode(boolean selected) {
        if (this.selected != selected) {
            if (itemSelectionListener != null) {
                if (selected) {
                    itemSelectionListener.selected(getCenterItemIndex());
                } else {
                    itemSelectionListener.deselected();
                }
            }
            // Cancelling first lets a quick toggle reverse from the current progress. With only
            // one value given, the animator starts from getSelectionModeProgress().
            selectionModeProgressAnimator.cancel();
            selectionModeProgressAnimator.setFloatValues(selected ? 1 : 0);
            selectionModeProgressAnimator.setDuration(AUTO_SCROLL_DURATION);
            selectionModeProgressAnimator.start();
            // The listener has already been told before the state is stored, so it still sees the
            // old value through getSelectionMode().
            this.selected = selected;
        }
    }

    public void setSelectionModeProgress(float progress) {
        this.selectionModeProgress = progress;
        // snap to the nearest item
        rotation = Math.round(rotation);
        setViewPositions();
    }

    /**
     * Lay out the child views based on their relative distance from the center item.
     * Each visible view is bound to a new view data.
     */
    protected void setViewPositions() {
        if (getSize() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        int halfSize = getSize() / 2;
        float lefMostPosition = rotation - halfSize;
        int firstItem = Math.round(lefMostPosition);
        int lastItem = Math.round(rotation + halfSize);
        // This visits 2 × (getSize() / 2) + 1 rotations; for DEFAULT_SIZE 5 that is rotations
        // −2..2 around round(rotation), one per view. Positions are relative, for example rotation
        // 0.3, i = 2 gives (2 − 0.3) / 2 = 0.85.
        for (int i = firstItem; i <= lastItem; i++) {
            View view = getViewForItemAndBind(i);
            setViewPosition(view, (i - rotation) / (float) halfSize);
        }
    }

    /**
     * The alpha is used for smooth placement of the views into and out of screen.
     * @return True if the view alpha should follow the position of the views.
     */
    protected boolean shouldChangeAlpha() {
        return edgeViewsHidden;
    }

    /**
     * Write {@link #centerViewIndex}, the adapter's center item index, and centeredViewHolder if changed.
     * @param rotation the rotation to center
     */
    protected void updateCenterView(int rotation) {
        int newCenterViewIndex = getViewIndexForRotation(rotation);

        int newCenterItemIndex = getItemIndexForRotation(rotation);
        // call listener
        if (itemSelectionListener != null) {
            // The listener is told before the centre state changes.
            itemSelectionListener.onItemCentered(newCenterItemIndex);
        }

        // reset the old/new centered view holder and set the center view index
        int oldCenterItemIndex = adapter.centerItemIndex;
        int oldCenterViewIndex = this.centerViewIndex;
        adapter.centerItemIndex = newCenterItemIndex;
        this.centerViewIndex = newCenterViewIndex;
        // Both start at −1, so the first centring has no previous holder to clear.
        if (oldCenterViewIndex >= 0 && oldCenterItemIndex >= 0) {
            updateCenteredViewHolder(getChildAt(oldCenterViewIndex), false);
        }
        updateCenteredViewHolder(getChildAt(newCenterViewIndex), true);
    }

    /**
     * Scrolls to the specified item.
     *
     * @param targetRotation The index of the target item
     * @param smooth If true, the carousel scrolls at the regular speed, else it jumps to the
     *               item instantly.
     */
    public void scrollToItem(int targetRotation, boolean smooth) {
        scroller.forceFinished(true);
        scroller.startScroll((int) (rotation * (float) SCROLLER_FACTOR),
            (int) (rotation * (float) SCROLLER_FACTOR), SCROLLER_FACTOR, SCROLLER_FACTOR,
            smooth ? AUTO_SCROLL_DURATION
                : 0);
        scrollToTarget(targetRotation);
    }

    /**
     * Set the carousel adapter that stores and supplies the data.
     * @param adapter The adapter providing the data
     * @param size The number of views created for the carousel.
     */
    public void setAdapter(CarouselAdapter adapter, int size) {
        this.adapter = adapter;
        centerViewIndex = -1;
        viewRotations = new int[size];
        removeAllViews();
        for (int i = 0; i < size; i++) {
            // One holder per view, not per item. The holder is stored as the tag so binding can
            // find it from the view.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(this);
            viewRotations[i] = Integer.MIN_VALUE;
            addView(viewHolder.itemView);
        }
        requestLayout();
    }

    /**
     * @param edgeViewsHidden if the edge views should get hidden out of screen
     * @param animated if true the edge views are animated off/onscreen,
     *                 otherwise only the state is stored.
     */
    public void setEdgeViewsHidden(boolean edgeViewsHidden, boolean animated) {
        if (this.edgeViewsHidden == edgeViewsHidden) {
            return;
        } else {
            this.edgeViewsHidden = edgeViewsHidden;
        }
        if (!animated) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Views resting at or beyond the min or max translation are the edge views. Those at
            // the far edge leave past the far side.
            float dragY = getTranslation(child);
            boolean topBoundary = dragY <= getMinTranslation(child);
            boolean bottomBoundary = dragY >= getMaxTranslation(child);
            if (child != null && (topBoundary || bottomBoundary)) {
                toggleEdgeView(child, bottomBoundary);
            }
        }
    }

    protected float getScrollSpeedMultiplier() {
        return SCROLL_SPEED_MULTIPLIER;
    }

    /**
     * Listener for item selection
     */
    public interface ItemSelectionListener {
        void deselected();

        void selected(int position);

        void onItemCentered(int position);
    }

    /**
     * Provides notification on states of the {@link CarouselView} that provide
     * access to the view holders.
     */
    public static abstract class CarouselAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        protected int centerItemIndex = -1;

        /**
         * Triggered when the item at index is already bound and is centered.
         * The carousel keeps the view in memory and only updates its content on visibility.
         * Use this method to change any state for the specific item only when it is centered.
         * Try to avoid calling {@link Adapter#notifyDataSetChanged} from this method.
         *
         * @param viewHolder the view holder being changed
         * @param selected   if the view holder is selected
         */
        protected abstract void onUpdateCenterViewHolder(RecyclerView.ViewHolder viewHolder, boolean selected);
    }
}
