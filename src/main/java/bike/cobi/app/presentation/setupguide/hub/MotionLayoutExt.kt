/*
 * Adds an extension that runs a callback whenever a MotionLayout transition completes, and ignores
 * start, progress and trigger events.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.support.constraint.motion.MotionLayout

inline fun MotionLayout.endTransitionWith(crossinline action: () -> Unit) {
    // This sets the layout's transition listener, so calling the extension again keeps only the
    // latest action.
    setTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // Runs on every completed transition, not just the first one.
            action.invoke()
        }

        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    })
}
