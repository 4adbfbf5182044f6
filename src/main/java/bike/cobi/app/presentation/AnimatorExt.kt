/*
 * Restarts the animator whenever it ends until it is cancelled, giving an endless loop.
 */
package bike.cobi.app.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

fun Animator.playInLoop() {
    val listener = object : AnimatorListenerAdapter() {
        var canceled: Boolean = false

        // cancel() also fires onAnimationEnd, and this flag keeps that end from restarting the
        // animator.
        override fun onAnimationCancel(animation: Animator?) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!canceled) {
                animation.start()
            }
        }
    }
    addListener(listener)
    start()
}
