package bike.cobi.app.presentation.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import bike.cobi.app.R;
import bike.cobi.lib.logger.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers for view animations. Most of them run through the view's shared property
 * animator, so a new call on the same property replaces one already running. End actions given
 * with withEndAction run only when the animation ends without being canceled.
 */
public class AnimationUtil {

    private static final String TAG = "AnimationUtil";

    public static final float ALPHA_OPAQUE = 1.0f;

    /**
     * To run an animation infinite amount of times, pass in the count argument of
     * {@link #runAnimationWithCount(View, Animation, int)} with this value.
     */
    public static final int INFINITE = -1;

    public enum SlideDirection {
        LEFT, TOP, RIGHT, BOTTOM;

        /**
         * TOP and LEFT move toward negative translation, so offsets are multiplied by -1 for them.
         */
        public boolean isTopOrLeft() {
            return (this == TOP || this == LEFT);
        }

        public boolean isVertical() {
            return (this == TOP || this == BOTTOM);
        }
    }

    /**
     * Used by the fadeIn, fadeOut and toggleFadeIn overloads. The slide helpers hard-code the
     * same 300 ms.
     */
    private static final int DEFAULT_VIEW_PROPERTY_ANIMATION_DURATION = 300;

    /**
     * Animate the background color of this {@link GradientDrawable} from {@code from} to {@code to} with the default duration.
     *
     * @param drawable the drawable to animate
     * @param from     the start color
     * @param to       the end color
     */
    public static void animateColor(GradientDrawable drawable, int from, int to) {
        animateColor(drawable, from, to, ViewUtil.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * Gradually animate the opacity (alpha) of a View to a target level.
     *
     * @param view        the view to animate
     * @param targetAlpha the desired alpha value (range 0 - 1)
     */
    public static void animateOpacity(View view, float targetAlpha) {
        // The animator is only configured here; the view's property animator starts it on the next
        // frame without start(). Visibility is left as it is, so fading to 0 keeps the view
        // VISIBLE.
        view.animate().alpha(targetAlpha).setDuration(300);
    }

    public static int getDefaultAniDuration() {
        return 800;
    }

    /**
     * Fade a {@link View} in or out with no delay and a duration of 300ms.
     * <p/>
     * <p>Sets its visibility to {@link View#VISIBLE} before starting the fade in. A fade out only
     * starts if the view is currently visible.</p>
     *
     * @param view                   the {@link View} to fade in or out
     * @param fadeIn                 true if the view should fade in, false if it should fade out
     * @param endActionRunnableInWhenVisible a {@link Runnable} to execute after the animation was finished
     */
    public static void toggleFadeIn(View view,
                                    boolean fadeIn,
                                    @Nullable Runnable endActionRunnableInWhenVisible) {
        if (fadeIn) {
            fadeIn(view, 0, DEFAULT_VIEW_PROPERTY_ANIMATION_DURATION, endActionRunnableInWhenVisible);
        } else {
            // The runnable replaces the INVISIBLE end action that fadeOut would use by default.
            // With null, the faded-out view stays VISIBLE at alpha 0.
            fadeOut(view, 0, DEFAULT_VIEW_PROPERTY_ANIMATION_DURATION, endActionRunnableInWhenVisible);
        }
    }

    public static void toggleFadeIn(View view, boolean fadeIn) {
        toggleFadeIn(view, fadeIn, null);
    }

    /**
     * Fade in or out a view with a delay of 0 and a duration of 300ms via a fade into the view from the bottom.
     *
     * @param view    the view to fade in or out
     * @param fadeIn  true if the view should fade in, false if it should fade out
     */
    public static void toggleFadeInVertical(View view, boolean fadeIn) {
        toggleFadeInVertical(view, fadeIn, false);
    }

    /**
     * Fade in or out a view with a delay of 0 and a duration of 300ms via a fade into the view from the bottom.
     * @param view    the view to fade in or out
     * @param fadeIn  true if the view should fade in, false if it should fade out
     * @param gone    true, if the view should be gone after the animation
     */
    public static void toggleFadeInVertical(View view, boolean fadeIn, boolean gone) {
        toggleFadeInWithDirection(view, fadeIn, gone, 0, SlideDirection.BOTTOM);
    }

    /**
     * Fade in or out a view with a duration of 300ms via a fade into the view from the bottom.
     *
     * @param view       the view to fade in or out
     * @param fadeIn     true if the view should fade in, false if it should fade out
     * @param startDelay the delay in ms before the animation is executed (via {@link android.view.ViewPropertyAnimator#setStartDelay(long)})
     */
    public static void toggleFadeInVertical(View view, boolean fadeIn, long startDelay) {
        toggleFadeInWithDirection(view, fadeIn, startDelay, SlideDirection.BOTTOM);
    }

    /**
     * Fade in or out a view with a duration of 300ms via a fade into the view from the given direction.
     *
     * @param v            the view to fade in or out
     * @param fadeIn       true if the view should fade in, false if it should fade out
     * @param startDelay   the delay in ms before the animation is executed (via {@link android.view.ViewPropertyAnimator#setStartDelay(long)})
     * @param slideDir the direction from which to fade in (top, right, bottom, left)
     */
    public static void toggleFadeInWithDirection(View v,
                                                 boolean fadeIn,
                                                 long startDelay,
                                                 SlideDirection slideDir) {
        toggleFadeInWithDirection(v, fadeIn, false, startDelay, slideDir);
    }

    /**
     * Fade in or out a view with a duration of 300ms via a fade into the view from the given direction.
     *
     * @param v              the view to fade in or out
     * @param fadeIn         true if the view should fade in, false if it should fade out
     * @param goneWhenHidden true if the view should be gone instead of invisible after fading out
     * @param startDelay     the delay in ms before the animation is executed (via {@link android.view.ViewPropertyAnimator#setStartDelay(long)})
     * @param slideDir the direction from which to fade in (top, right, bottom, left)
     */
    public static void toggleFadeInWithDirection(View v,
                                                 boolean fadeIn,
                                                 boolean goneWhenHidden,
                                                 long startDelay,
                                                 SlideDirection slideDir) {
        // The distance is a fixed dimension, not the screen-derived slide amount, so the view only
        // shifts a short way. It is signed here and passed as hiddenTranslation, which
        // slideAnimation prefers over the builder's slide amount. For example, 40px with TOP gives
        // -40. Only a dimension of 0 falls back to the screen-derived amount.
        float slideAmount = ViewUtil.getDimensionPixelSize(R.dimen.setup_guide_vertical_animate_distance);
        slideAmount = (slideDir.isTopOrLeft() ? -1 : 1) * slideAmount;

        new SlideAnimationBuilder(v, fadeIn, slideDir)
                .setAnimateAlpha(true)
                .setAnimateFromOut(true)
                .setHiddenTranslation(slideAmount)
                .setGoneWhenHidden(goneWhenHidden)
                .setStartDelay(startDelay)
                .animate();
    }

    /**
     * Animate the background color of this.
     *
     * @param drawable the drawable to animate
     * @param from     the start color
     * @param to       the end color
     * @param duration the duration in ms of the animation
     */
    public static void animateColor(final GradientDrawable drawable, int from, int to,
                                    int duration) {
        animateColor(drawable, from, to, duration, null);
    }

    /**
     * Animate the background color of this.
     *
     * @param drawable the drawable to animate
     * @param from     the start color
     * @param to       the end color
     * @param duration the duration in ms of the animation
     * @param listener additional listener that will be attached to the animation
     */
    public static void animateColor(final GradientDrawable drawable, int from, int to,
                                    int duration, Animator.AnimatorListener listener) {
        // ArgbEvaluator blends each channel separately, so the alpha of the colors is animated
        // too.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The evaluator yields boxed Integer colors, and the drawable is recolored on
                // every frame.
                drawable.setColor((Integer) animator.getAnimatedValue());
            }
        });
        if(listener != null) {
            colorAnimation.addListener(listener);
        }
        colorAnimation.start();
    }

    /**
     * Plays the view animation count times in a row by restarting it from its end callback. A
     * count of 0 returns at once. Negative counts such as INFINITE move further from 0 with each
     * decrement, so they never reach it and repeat indefinitely. The listener set here replaces
     * any listener already on the animation.
     */
    public static void runAnimationWithCount(final View view, final Animation animation, final int count) {
        if(count == 0) {
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation1) {
                Log.v(TAG, "runAnimationWithCount > end");
                // The callback hands back the same animation object, so each round reinstalls the
                // listener with one fewer run left.
                AnimationUtil.runAnimationWithCount(view, animation1, count-1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Log.v(TAG, "runAnimationWithCount > start count: "+ count);
        view.startAnimation(animation);
    }

    /**
     * Fade in the {@link View} {@code targetView} without delay. Sets the views visibility to {@link android.view.View#VISIBLE}
     *
     * @param targetView    the view to fade in
     */
    public static void fadeIn(final View targetView) {
        fadeIn(targetView, 0);
    }

    /**
     * Fade out the {@link View} {@code targetView} without delay. On end of the animation it will set the visibility to {@link android.view.View#INVISIBLE}.
     *
     * @param targetView    the view to fade out
     */
    public static void fadeOut(final View targetView) {
        fadeOut(targetView, 0);
    }

    /**
     * Fade in the {@link View} {@code targetView}. Sets the views visibility to {@link android.view.View#VISIBLE}
     *
     * @param targetView    the view to fade in
     * @param startDelay the start delay
     */
    public static void fadeIn(final View targetView, final int startDelay) {
        fadeIn(targetView, startDelay, DEFAULT_VIEW_PROPERTY_ANIMATION_DURATION);
    }

    /**
     * Fade in the {@link View} {@code targetView}. Sets the views visibility to {@link android.view.View#VISIBLE}
     *
     * @param targetView    the view to fade in
     * @param startDelay the start delay
     */
    public static void fadeIn(final View targetView, final int startDelay, final int animationDuration) {
        fadeIn(targetView, startDelay, animationDuration, null);
    }

    /**
     * Fade out the {@link View} {@code targetView}. On end of the animation it will set the visibility to {@link android.view.View#INVISIBLE}.
     *
     * @param targetView    the view to fade out
     * @param startDelay the start delay
     */
    public static void fadeOut(final View targetView, final int startDelay) {
        fadeOut(targetView, startDelay, DEFAULT_VIEW_PROPERTY_ANIMATION_DURATION);
    }

    /**
     * Fade out the {@link View} {@code targetView}. On end of the animation it will set the visibility to {@link android.view.View#INVISIBLE}.
     *
     * @param targetView    the view to fade out
     * @param startDelay the start delay
     */
    public static void fadeOut(final View targetView, final int startDelay, final int animationDuration) {
        fadeOut(targetView, startDelay, animationDuration, getEndActionInvisible(targetView));
    }

    private static Runnable getEndActionInvisible(final View targetView) {
        return new Runnable() {
            @Override
            public void run() {
                targetView.setVisibility(View.INVISIBLE);
            }
        };
    }

    private static Runnable getEndActionGone(final View targetView) {
        return new Runnable() {
            @Override
            public void run() {
                targetView.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Fade in the {@link View} {@code targetView}. Sets the views visibility to {@link android.view.View#VISIBLE}
     * <p/>
     * Will run a given end action after the fade in.
     *
     * @param targetView    the view to fade in
     * @param startDelay the start delay before the fade in
     * @param animationDuration the time the fade in will take
     * @param endActionRunnableInWhenVisible end action that will be run, after the fade in
     */
    public static void fadeIn(final View targetView, final int startDelay, final int animationDuration, @Nullable Runnable endActionRunnableInWhenVisible) {
        fadeIn(targetView, startDelay, animationDuration, ALPHA_OPAQUE, endActionRunnableInWhenVisible);

    }

    /**
     * Fade out the {@link View} {@code targetView}, if it is visible.
     * <p/>
     * Will run a given end action after this fade out.
     *
     * @param targetView    the view to fade out
     * @param startDelay the start delay before the fade out
     * @param animationDuration the time the fade out will take
     * @param endActionRunnable end action that will be run, after the fade out
     */
    public static void fadeOut(final View targetView, final int startDelay, final int animationDuration, @Nullable Runnable endActionRunnable) {
        // Only a VISIBLE view is faded. Otherwise nothing starts and the end action never runs,
        // which also stops any chain, such as blink, that waits for it.
        if (targetView.getVisibility() == View.VISIBLE) {
            targetView.animate()
                    .alpha(0)
                    .setStartDelay(startDelay)
                    .setDuration(animationDuration)
                    .withEndAction(endActionRunnable)
                    .start();
        }
    }

    /**
     * Fade in the {@link View} {@code targetView}. Sets the views visibility to {@link android.view.View#VISIBLE}
     * <p/>
     * Will run a given end action after this fade in.
     *
     * @param targetView    the view to fade in
     * @param startDelay the start delay before the fade in
     * @param animationDuration the time the fade in will take
     * @param maxAlpha the alpha value this should fade in to
     * @param endActionRunnable end action that will be run, after the fade in
     */
    public static void fadeIn(final View targetView, final int startDelay, final int animationDuration, final float maxAlpha, @Nullable Runnable endActionRunnable) {
        // Alpha is reset before the view is made visible so no frame shows the old opacity. This
        // also means fading in an already visible view restarts it from fully transparent.
        targetView.setAlpha(0);
        targetView.setVisibility(View.VISIBLE);

        targetView.animate()
                .alpha(maxAlpha)
                .setStartDelay(startDelay)
                .setDuration(animationDuration)
                .withEndAction(endActionRunnable)
                .start();
    }

    /**
     * Create a listener that will run one action and ignore other events.
     * @param onEndAction the action to run when the animation ends, may be null
     */
    public static Animator.AnimatorListener createAnimatorListener(final Runnable onEndAction) {
        // Animator delivers onAnimationEnd after a cancel as well, so the action also runs when
        // the animation is canceled.
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(onEndAction != null){
                    onEndAction.run();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
                // do nothing
            }
        };
    }

    /**
     * Animate a horizontal rebound of a view.
     * Show a bounce back with given bounce back duration and amount.
     *
     * @param viewToAnimate view that will bounce back
     * @param animDuration the time the bounce back will take
     * @param amount the amount of pixel by how much the view will bounce back
     */
    public static void horizontalReboundAnimation(final View viewToAnimate, final long animDuration , final float amount){
        // Three chained stages, each started from the previous one's end action. For example,
        // amount 40 and duration 200 go to -40 in 200 ms, then to +20 in 200 ms, then to 0 in 100
        // ms. The first stage starts from the current translation, and canceling a stage stops the
        // ones after it.
        viewToAnimate.animate()
                .setDuration(animDuration)
                .translationX(-amount)
                .withEndAction(new Runnable() {
                    public void run() {
                        viewToAnimate.animate()
                                .translationX(amount/2f)
                                .setDuration(animDuration)
                                .withEndAction(new Runnable() {
                                    public void run() {
                                        viewToAnimate.animate()
                                                .translationX(0)
                                                .setDuration((long) (animDuration/ 2f))
                                                .start();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Repeatedly blink the {@code view} as long as {@code shouldBlink} holds true.
     *
     * @param fadeDuration the time the fade in and fade out will each take
     * @param blinkCount   the number of blinks of one series
     * @param onDuration   the time the view will be shown
     * @param offDuration  the time the view will be hidden
     * @param offset       the delay before the first blink of each series
     * @param shouldBlink  an atomic boolean which value can be set to false if the animation should stop. An exposed
     *                     instance should use a {@link WeakReference} to set this to false, if necessary.
     */
    public static void infiniteSerialBlink(final View view,
                                           final int fadeDuration,
                                           final int blinkCount,
                                           final int onDuration,
                                           final int offDuration,
                                           final int offset,
                                           final WeakReference<AtomicBoolean> shouldBlink) {
        // The flag is checked once per series, so clearing the reference or setting the flag to
        // false stops the chain only after the current series ends. fadeDuration is used for both
        // the fade in and the fade out. A negative blinkCount never finishes a series, so the flag
        // is then never checked again.
        if (shouldBlink != null && shouldBlink.get() != null && shouldBlink.get().get()) {
            blink(view, blinkCount, fadeDuration, fadeDuration, onDuration, offDuration, offset, ALPHA_OPAQUE, new Runnable() {
                @Override
                public void run() {
                    infiniteSerialBlink(view, fadeDuration, blinkCount, onDuration, offDuration, offset, shouldBlink);
                }
            });
        }
    }

    /**
     * Start a slide animation on the given view.
     *
     * @param view the view to slide
     * @param visible true to slide in, false to slide out
     * @param slideDirection the direction to slide to or from
     */
    public static void slideAnimation(View view, boolean visible, SlideDirection slideDirection){
        slideAnimation(view, getSlideAmount(view, slideDirection), visible, slideDirection);
    }

    /**
     * Start a slide animation on the given view. The slide offset will be passed as absolute value!
     *
     * @param view          the view to slide
     * @param slideAmount   the slide offset
     * @param animateIn     true to animate in, false to animate out
     * @param slideDirection the direction to slide to or from
     */
    public static void slideAnimation(View view, float slideAmount, boolean animateIn, SlideDirection slideDirection) {
        // Defaults are no alpha, 300 ms, INVISIBLE when hidden, no delay, and hiddenTranslation 0
        // so the offset is derived from slideAmount.
        slideAnimation(view, slideAmount, animateIn, false, slideDirection, false, 300L, false, 0L, 0, null);
    }

    /**
     * Start a slide animation on the given view. The slide offset will be passed as absolute value!
     *
     * @param view                  the view to slide
     * @param slideAmount           the slide offset
     * @param animateIn             true to animate in, false to animate out
     * @param gone                  true if the view should be gone instead of invisible after sliding out
     * @param slideDirection        the direction to slide to or from
     * @param animateAlpha          true to fade the view along with the slide
     * @param duration              the animation duration in ms
     * @param animateFromOut        true to move the view to its hidden position before sliding in
     * @param startDelay            the delay in ms before the animation starts
     * @param hiddenTranslation     the translation of the hidden view, 0 to derive it from the slide offset
     */
    private static void slideAnimation(View view,
                                       float slideAmount,
                                       boolean animateIn,
                                       boolean gone,
                                       SlideDirection slideDirection,
                                       boolean animateAlpha,
                                       long duration,
                                       boolean animateFromOut,
                                       long startDelay,
                                       float hiddenTranslation,
                                       ViewPropertyAnimatorListener listener) {
        // A hiddenTranslation of 0 means the offset is derived: the absolute slide amount gets the
        // sign of the direction, e.g. LEFT with 200 gives -200. An explicit hidden offset of 0
        // therefore cannot be requested.
        if (hiddenTranslation == 0) {
            hiddenTranslation = (slideDirection.isTopOrLeft() ? -1 : 1) * slideAmount;
        }
        // Only when showing: the view jumps to its hidden offset first, so it slides in from there
        // rather than from its current translation.
        if (animateFromOut && animateIn) {
            if (slideDirection.isVertical()) {
                view.setTranslationY(hiddenTranslation);
            } else {
                view.setTranslationX(hiddenTranslation);
            }
        }
        // A hidden view is made visible to slide in. Hiding a view that is not VISIBLE returns
        // here, so neither the end action nor the listener runs.
        if (view.getVisibility() != View.VISIBLE) {
            // only animate out from a visible view.
            if (animateIn) {
                view.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        }

        // Set up the animation and set an end action, if you want to set the view to gone.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view)
                .setInterpolator(animateIn ? new DecelerateInterpolator() : new AccelerateInterpolator())
                .setDuration(duration);
        // Always set, because the view's animator keeps its last start delay; 0 clears a delay
        // left by an earlier call.
        animator.setStartDelay(startDelay);
        // Hiding ends in INVISIBLE or GONE. Showing leaves the visibility as set above.
        if (!animateIn) {
            animator.withEndAction(gone ? getEndActionGone(view) : getEndActionInvisible(view));
        }

        // Fade in or out, if you want to.
        if (animateAlpha) {
            // The start alpha is forced first, so a half-faded view jumps to 0 or 1 before
            // animating.
            view.setAlpha(animateIn ? 0 : 1);
            animator.alpha(animateIn ? 1 : 0);
        }

        // Animate the translation in or out.
        float translation = animateIn ? 0 : hiddenTranslation;

        if (listener != null) {
            animator.setListener(listener);
        }

        startTranslateAnimation(animator, translation, slideDirection.isVertical());
    }

    /**
     * Returns the unsigned distance that moves the view to the screen edge in the given direction;
     * callers apply the sign. For example, on a 1080px wide screen a view with left 100 needs 980
     * to leave to the RIGHT, and a view with right 500 needs 500 to leave to the LEFT.
     */
    public static float getSlideAmount(View view, SlideDirection slideDirection) {
        float ret;
        switch (slideDirection) {
            case RIGHT:
                ret = ViewUtil.getScreenWidth() - view.getLeft();
                break;
            case LEFT:
                ret = view.getRight();
                break;
            case BOTTOM:
                ret = ViewUtil.getScreenHeight() - view.getTop();
                break;
            case TOP:
                ret = view.getBottom();
                break;
            // Reached only if a constant is added to SlideDirection.
            default:
                ret = slideDirection.isVertical() ? view.getHeight() : view.getWidth();
                break;
        }
        return ret;
    }

    /**
     * Start a translate animation via the ViewPropertyAnimatorCompat on the given axis.
     *
     * @param animator the ViewPropertyAnimatorCompat to use for the animation
     * @param translation the translation to apply to the view
     * @param vertical true for y-axis, false for x-axis
     */
    private static void startTranslateAnimation(ViewPropertyAnimatorCompat animator, float translation, boolean vertical) {
        if (vertical) {
            animator.translationY(translation);
        } else {
            animator.translationX(translation);
        }
        animator.start();
    }

    /**
     * Start a translate animation on the given view. The distance will be passed as absolute value!
     *
     * @param view                the view to translate
     * @param distance            the translation to apply
     * @param gravityBottom       true to decelerate, false to accelerate
     * @param vertical            true for y-axis, false for x-axis
     */
    public static void translateAnimation(View view, float distance, boolean gravityBottom, boolean vertical) {
        // gravityBottom only picks the easing. The distance is the final translation, not an
        // offset from the current one. Duration and start delay are whatever the view's animator
        // already holds.
        final Interpolator interpolator = gravityBottom ? new DecelerateInterpolator() : new AccelerateInterpolator();
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.setInterpolator(interpolator);
        startTranslateAnimation(animator, distance, vertical);
    }

    public static void translateAnimationDiagonal(View view,
                                                  boolean in,
                                                  SlideDirection baseDirectionA,
                                                  SlideDirection baseDirectionB,
                                                  @Nullable ViewPropertyAnimatorCompat cachedAnimator) {
        // One direction must be vertical and the other horizontal; their order does not matter.
        if (baseDirectionA.isVertical() == baseDirectionB.isVertical()){
            throw new RuntimeException("Slide directions should be on different axis!");
        }

        final SlideDirection directionX;
        final SlideDirection directionY;
        if (baseDirectionA.isVertical()) {
            directionY = baseDirectionA;
            directionX = baseDirectionB;
        } else {
            directionX = baseDirectionA;
            directionY = baseDirectionB;
        }

        // Offsets are truncated to whole pixels and signed toward TOP or LEFT. For example, TOP
        // with bottom 250 gives -250.
        int xTranslation = (int) (AnimationUtil.getSlideAmount(view, directionX) * (directionX.isTopOrLeft() ? -1 : 1));
        int yTranslation = (int) (AnimationUtil.getSlideAmount(view, directionY) * (directionY.isTopOrLeft() ? -1 : 1));

        // Showing places the view off screen and makes it visible before it animates back to 0.
        // Hiding animates out but leaves the visibility unchanged.
        if (in) {
            view.setTranslationX(xTranslation);
            view.setTranslationY(yTranslation);
            view.setVisibility(View.VISIBLE);
        }
        float posX = in ? 0 : xTranslation;
        float posY = in ? 0 : yTranslation;
        // A cached animator is used as it is, so it must be the one for this view. Its duration,
        // interpolator and delay also carry over.
        final ViewPropertyAnimatorCompat animator = cachedAnimator == null ? ViewCompat.animate(view) : cachedAnimator;

        animator.translationX(posX)
                .translationY(posY)
                .start();
    }

    /**
     * Move the center of the view onto the center of the given target area.
     *
     * @param view              the view to move
     * @param viewWidth         the width of the target area
     * @param viewHeight        the height of the target area
     * @param targetCoordinates the screen coordinates of the target area
     * @param animate           true to animate the translation
     */
    public static void translateViewToLocation(final View view, float viewWidth, float viewHeight, @Size(2) int[] targetCoordinates, boolean animate) {
        int oldCoords[] = new int[2];
        view.getLocationOnScreen(oldCoords);

        // getLocationOnScreen includes the current translation and scale, so adding the scaled
        // half size gives the on-screen center. Adding back the translation makes the result an
        // absolute translation. For example, a target at x 500 with width 200 has center 600. A
        // view at x 100 with width 100, scale 1 and translation 20 has center 150. That gives 600
        // - 150 + 20 = 470.
        float delta_x = targetCoordinates[0] + viewWidth/2f - (oldCoords[0] + view.getWidth() * view.getScaleX()/2f) + view.getTranslationX();
        float delta_y = targetCoordinates[1] + viewHeight/2f - (oldCoords[1] + view.getHeight() * view.getScaleY()/2f) + view.getTranslationY();

        if (animate) {
            view.animate().translationY(delta_y)
                    .translationX(delta_x)
                    .start();
        } else {
            view.setTranslationX(delta_x);
            view.setTranslationY(delta_y);
        }
    }

    public static void translateViewToView(final View view, final View targetView, final boolean animate) {
        // The target's scaled size is passed, so a scaled target is matched by its visible size.
        translateViewToLocation(view, targetView.getWidth() * targetView.getScaleX(), targetView.getHeight() * targetView.getScaleY(),
                ViewUtil.getViewCoordinates(targetView), animate);
    }

    /**
     * Scale the view up until it covers the whole screen, or back down to its normal size.
     *
     * @param view         the view to scale
     * @param duration     the animation duration in ms
     * @param toFullscreen true to scale up to fullscreen, false to scale back to normal size
     * @param endAction    runnable to execute, after the animation
     */
    public static void toggleScalingToFullscreen(View view, int duration, boolean toFullscreen, @Nullable Runnable endAction) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int spaceLeft = location[0];
        int spaceTop = location[1];
        int spaceRight = ViewUtil.getScreenWidth() - (location[0] + view.getWidth());
        int spaceBottom = ViewUtil.getScreenHeight() - (location[1] + view.getHeight());
        int spaceHorizontal = spaceRight + spaceLeft;
        int spaceVertical = spaceBottom + spaceTop;

        // This is the scale at which the view spans the whole screen on each axis. For example, a
        // 400px wide view at x 100 on a 1080px screen has 100 free on the left and 580 on the
        // right: 680 / 400 + 1 = 2.7, and 400 × 2.7 = 1080. A zero width or height makes this
        // division infinite or NaN.
        float fullscreenScaleX = (float) spaceHorizontal / view.getWidth() + 1f;
        float fullscreenScaleY = (float) spaceVertical / view.getHeight() + 1f;

        float startScaleX = toFullscreen ? 1f : fullscreenScaleX;
        float startScaleY = toFullscreen ? 1f : fullscreenScaleY;

        // Growing always restarts from scale 1. Shrinking first jumps to the full-screen scale
        // unless the view is already exactly there, so it always shrinks from full screen.
        if (toFullscreen || view.getScaleX() != startScaleX || view.getScaleY() != startScaleY) {
            // Place the pivot so that the view grows proportionally into the free space on each side.
            view.setPivotX(spaceHorizontal != 0 ? view.getWidth() * (spaceLeft / (float) spaceHorizontal) : view.getWidth() / 2f);
            // The pivot sits at the near side's share of the free space. With the numbers above,
            // pivotX = 400 × 100 / 680 ≈ 58.8, so the left edge reaches 0 just as the right edge
            // reaches 1080. With no free space the pivot is the center.
            view.setPivotY(spaceVertical != 0 ? view.getHeight() * (spaceTop / (float) spaceVertical) : view.getHeight() / 2f);
            view.setScaleX(startScaleX);
            view.setScaleY(startScaleY);
        }

        if (toFullscreen) {
            view.animate()
                    .scaleX(fullscreenScaleX)
                    .scaleY(fullscreenScaleY)
                    .setDuration(duration)
                    .withEndAction(endAction)
                    .start();
        } else {
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
                    .withEndAction(endAction)
                    .start();
        }
    }

    /**
     * Scales and moves the view so it covers the target rectangle, centered on it.
     */
    private static void scaleToTargetHeightAndLocation(View view,
                                                       float targetWidth,
                                                       float targetHeight,
                                                       @Size(2) int[] targetCoordinates,
                                                       int duration,
                                                       int delay,
                                                       @Nullable Runnable endAction) {
        int[] oldCoordinates = ViewUtil.getViewCoordinates(view);
        float viewWidth = view.getWidth() * view.getScaleX();
        float viewHeight = view.getHeight() * view.getScaleY();

        float deltaX = targetCoordinates[0] + targetWidth / 2f
                - (oldCoordinates[0] + viewWidth / 2f)
                + view.getTranslationX();
        float deltaY = targetCoordinates[1] + targetHeight / 2f
                - (oldCoordinates[1] + viewHeight / 2f)
                + view.getTranslationY();

        // Factors are taken against the unscaled size. For example, a 100px wide view and a 250px
        // target give 2.5 whatever the current scale is.
        float scaleX = targetWidth / view.getWidth();
        float scaleY = targetHeight / view.getHeight();

        // Without a duration the values are applied at once. The delay and end action are then not
        // used, so the end action never runs.
        if (duration <= 0) {
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
            view.setTranslationX(deltaX);
            view.setTranslationY(deltaY);
        } else {
            view.animate()
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .translationX(deltaX)
                    .translationY(deltaY)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(endAction)
                    .start();
        }
    }

    /**
     * Runs amount blinks: fade in after startOffset, hold for onDuration, then fade out; each
     * later blink waits offDuration. For example, amount 2 with 100 ms fades, 200 on, 300 off and
     * offset 0 runs the end action after 1100 ms. A negative amount never reaches 0, so the end
     * action never runs. The chain also stops if the view is no longer VISIBLE when a fade out is
     * due.
     */
    private static void blink(final View view,
                              final int amount,
                              final int fadeInDuration,
                              final int fadeOutDuration,
                              final int onDuration,
                              final int offDuration,
                              final int startOffset,
                              final float maxOpacity,
                              @Nullable final Runnable endAction) {
        // No blinks left ends the chain and runs the end action at once, also when first called
        // with 0.
        if (amount == 0) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }

        fadeIn(view, startOffset, fadeInDuration, maxOpacity, new Runnable() {
            @Override
            public void run() {
                fadeOut(view, onDuration, fadeOutDuration, new Runnable() {
                    @Override
                    public void run() {
                        // following blinks start after the off duration
                        blink(view, amount - 1, fadeInDuration, fadeOutDuration, onDuration, offDuration, offDuration, maxOpacity, endAction);
                    }
                });
            }
        });
    }

    /**
     * Fade in all children of the given ViewGroup.
     *
     * @param rootView   the root view of which all children will fade in
     * @param startDelay the start delay before the fade in
     * @param endAction  runnable to execute, after the fade in
     */
    public static void fadeInChildren(ViewGroup rootView, int startDelay, int animationDuration, @Nullable Runnable endAction) {
        // Every child gets the same end action, so it runs once per child.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            fadeIn(rootView.getChildAt(i), startDelay, animationDuration, endAction);
        }
    }

    /**
     * Fade out all children of the given ViewGroup.
     *
     * @param rootView   the root view of which all children will fade out
     * @param startDelay the start delay before the fade out
     * @param endAction  runnable to execute, after the fade out
     */
    public static void fadeOutChildren(ViewGroup rootView, int startDelay, int animationDuration, @Nullable Runnable endAction) {
        // Only visible children fade. Each one runs the end action and stays VISIBLE at alpha 0.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            fadeOut(rootView.getChildAt(i), startDelay, animationDuration, endAction);
        }
    }

    /**
     * Scales and translates a view to the exact coordinates and dimensions of the targetview specified by the arguments.
     */
    public static class ScaleAndTranslateAnimationBuilder {
        private final View view;
        private final float targetWidth;
        private final float targetHeight;
        @Size(2)
        private final int[] targetCoordinates;
        /**
         * The duration is 0 by default, which applies the change instantly and skips the end
         * action.
         */
        private int duration;
        private int startOffset;
        private Runnable endAction;

        /**
         * The target's scaled size and coordinates are read now; later changes to the target are
         * not followed.
         */
        public ScaleAndTranslateAnimationBuilder(View v, View targetView) {
            this(v, targetView.getWidth() * targetView.getScaleX(), targetView.getHeight() * targetView.getScaleY(), ViewUtil.getViewCoordinates(targetView));
        }

        public ScaleAndTranslateAnimationBuilder(View v,
                         float targetWidth,
                         float targetHeight,
                         @Size(2) int[] targetCoordinates) {
            view                = v;
            this.targetWidth    = targetWidth;
            this.targetHeight   = targetHeight;
            this.targetCoordinates = targetCoordinates;
        }

        public ScaleAndTranslateAnimationBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public ScaleAndTranslateAnimationBuilder setEndAction(Runnable endAction) {
            this.endAction = endAction;
            return this;
        }

        public ScaleAndTranslateAnimationBuilder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public void start() {
            scaleToTargetHeightAndLocation(view, targetWidth, targetHeight, targetCoordinates, duration, startOffset, endAction);
        }
    }

    /**
     * The slide amount is measured from the view's layout in the constructor. A view not yet laid
     * out gives amounts from zero positions, e.g. 0 for LEFT.
     */
    public static class SlideAnimationBuilder {
        private final View view;
        private final boolean show;
        private final SlideDirection slideDirection;

        private ViewPropertyAnimatorListener animationListener;
        private boolean goneWhenHidden;
        private boolean animateAlpha;
        private long duration;
        private float slideAmount;
        private boolean animateFromOut;
        private long startDelay;
        /**
         * 0 by default, which means the hidden offset is derived from slideAmount and the
         * direction.
         */
        private float hiddenTranslation;

        public SlideAnimationBuilder(View view, boolean show, SlideDirection slideDirection) {
            this.view = view;
            this.show = show;
            this.slideDirection = slideDirection;
            slideAmount = AnimationUtil.getSlideAmount(view, slideDirection);
            duration = 300L;
        }

        public SlideAnimationBuilder setAnimateAlpha(boolean animateAlpha) {
            this.animateAlpha = animateAlpha;
            return this;
        }

        public SlideAnimationBuilder setAnimateFromOut(boolean animateFromOut) {
            this.animateFromOut = animateFromOut;
            return this;
        }

        public SlideAnimationBuilder setAnimationListener(ViewPropertyAnimatorListener animationListener) {
            this.animationListener = animationListener;
            return this;
        }

        public SlideAnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public SlideAnimationBuilder setGoneWhenHidden(boolean goneWhenHidden) {
            this.goneWhenHidden = goneWhenHidden;
            return this;
        }

        public SlideAnimationBuilder setHiddenTranslation(float hiddenTranslation) {
            this.hiddenTranslation = hiddenTranslation;
            return this;
        }

        public SlideAnimationBuilder setSlideAmount(float slideAmount) {
            this.slideAmount = slideAmount;
            return this;
        }

        public SlideAnimationBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public void animate() {
            AnimationUtil.slideAnimation(
                    view,
                    slideAmount,
                    show,
                    goneWhenHidden,
                    slideDirection,
                    animateAlpha,
                    duration,
                    animateFromOut,
                    startDelay,
                    hiddenTranslation,
                    animationListener);
        }
    }

    /**
     * Without setAmount it blinks forever (INFINITE), so the end action never runs.
     */
    public static class BlinkAnimationBuilder {
        private final View view;
        private int amount;
        private int fadeInDuration;
        private int fadeOutDuration;
        private int startOffset;
        private int onDuration;
        private int offDuration;
        private Runnable endAction;
        private float maxAlpha;

        public BlinkAnimationBuilder(View view) {
            this.view = view;
            amount = INFINITE;
            // All durations default to the platform short time, except the off time, which uses
            // the medium time.
            fadeInDuration = ViewUtil.getResources().getInteger(android.R.integer.config_shortAnimTime);
            fadeOutDuration = ViewUtil.getResources().getInteger(android.R.integer.config_shortAnimTime);
            onDuration = ViewUtil.getResources().getInteger(android.R.integer.config_shortAnimTime);
            offDuration = ViewUtil.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            maxAlpha = ALPHA_OPAQUE;
        }

        public BlinkAnimationBuilder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public BlinkAnimationBuilder setEndAction(Runnable endAction) {
            this.endAction = endAction;
            return this;
        }

        public BlinkAnimationBuilder setFadeInDuration(int fadeInDuration) {
            this.fadeInDuration = fadeInDuration;
            return this;
        }

        public BlinkAnimationBuilder setFadeOutDuration(int fadeOutDuration) {
            this.fadeOutDuration = fadeOutDuration;
            return this;
        }

        public BlinkAnimationBuilder setMaxAlpha(@FloatRange(from = 0.0, to = 1.0) float maxAlpha) {
            this.maxAlpha = maxAlpha;
            return this;
        }

        public BlinkAnimationBuilder setOffDuration(int offDuration) {
            this.offDuration = offDuration;
            return this;
        }

        public BlinkAnimationBuilder setOnDuration(int onDuration) {
            this.onDuration = onDuration;
            return this;
        }

        public BlinkAnimationBuilder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public void start() {
            AnimationUtil.blink(
                    view,
                    amount,
                    fadeInDuration,
                    fadeOutDuration,
                    onDuration,
                    offDuration,
                    startOffset,
                    maxAlpha,
                    endAction);
        }
    }

}
