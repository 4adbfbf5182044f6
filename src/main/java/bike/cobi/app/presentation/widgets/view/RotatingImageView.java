/*
 * Holds two rotation animations loaded from resources and plays them on itself.
 * rotateForwardAndBackwards plays one of them. toggleRotation starts the other with an infinite
 * repeat count, or lets it end by setting that count to zero. Both methods do nothing while the
 * view is not visible. An animation counts as ongoing when it has started but not ended.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import bike.cobi.app.R;

/**
 * RotatingImageView which can turn in a 360 degree rotation or been rotating forward and backwards.
 */
public class RotatingImageView extends AppCompatImageView {

    private Animation animRotationInfinite;
    private Animation animRotationForwardAndBackwards;

    public RotatingImageView(Context context) {
        super(context);
        init(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        animRotationInfinite = AnimationUtils.loadAnimation(context.getApplicationContext(),
                R.anim.rotate_infinite);
        animRotationForwardAndBackwards = AnimationUtils.loadAnimation(context.getApplicationContext(),
                R.anim.rotate_forward_and_backwards);
    }

    private boolean isAnimationOngoing(Animation animation) {
        return animation.hasStarted() && !animation.hasEnded();
    }

    /**
     * Rotates the ImageView forwards and backwards.
     */
    public void rotateForwardAndBackwards() {
        if (isAnimationOngoing(animRotationForwardAndBackwards) || getVisibility() != View.VISIBLE) {
            return;
        }
        // clearAnimation removes whatever is running, including the looping rotation, before the
        // swing starts.
        clearAnimation();
        startAnimation(animRotationForwardAndBackwards);
    }

    /**
     * Toggles on/off the animation for the ImageView which rotates infinitely.
     *
     * @param toggle
     */
    public void toggleRotation(boolean toggle) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (!toggle) {
            // With a repeat count of 0, the current cycle finishes and the animation ends instead
            // of stopping abruptly. A stop request made while the view is hidden is dropped, so
            // the infinite repeat count stays set.
            animRotationInfinite.setRepeatCount(0);
        } else {
            // Returning here keeps a running loop from restarting at its start angle.
            if (isAnimationOngoing(animRotationInfinite)) {
                return;
            } else {
                animRotationInfinite.setRepeatCount(Animation.INFINITE);
                if (isAnimationOngoing(animRotationForwardAndBackwards)) {
                    getRotation();
                }
                // startAnimation replaces any swing animation that is still running on this view.
                startAnimation(animRotationInfinite);
            }
        }
    }
}
