// Stand-in for CircularReveal's SupportAnimator (io.codetail.animation, not served here): wraps the framework's circular
// reveal Animator and tells its listeners in the library's argument-less form.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Wraps one framework circular-reveal Animator made at construction; timing, interpolator,
 * listeners, start and cancel go straight to it.
 */
public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final View view;
    private final int centerX;
    private final int centerY;
    private final float startRadius;
    private final float endRadius;
    private final Animator animator;
    private Interpolator interpolator;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        // The framework method exists from API 21 on; the library itself also draws the reveal on
        // older Android, which this stub does not.
        this.animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    /** A new animator that runs the same circle the other way, with this one's interpolator and duration. */
    public SupportAnimator reverse() {
        SupportAnimator reversed = new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
        reversed.setInterpolator(interpolator);
        reversed.setDuration(getDuration());
        return reversed;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        animator.setInterpolator(interpolator);
    }

    public long getDuration() {
        return animator.getDuration();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void addListener(AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
