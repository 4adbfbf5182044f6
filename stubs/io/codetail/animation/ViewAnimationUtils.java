// Stand-in for CircularReveal (io.codetail.animation, not served here): the circular reveal of a view, handed on to
// the framework's android.view.ViewAnimationUtils.
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    /** A reveal (or, with endRadius below startRadius, a hide) of view as a circle around (centerX, centerY). */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
