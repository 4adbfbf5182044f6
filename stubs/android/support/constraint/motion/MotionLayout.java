// Stand-in for MotionLayout (ConstraintLayout 2.0, not served here; the served constraint-layout 1.1.3 has none): a
// ConstraintLayout that keeps a current state id and moves between states at once, telling its TransitionListener.
// It does not read a motion scene and does not animate.
package android.support.constraint.motion;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class MotionLayout extends ConstraintLayout {

    /** Told of each transition: started, its progress (at once 1) and completed. */
    public interface TransitionListener {
        void onTransitionStarted(MotionLayout motionLayout, int startId, int endId);

        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);

        void onTransitionCompleted(MotionLayout motionLayout, int currentId);

        void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress);
    }

    private int currentState = -1;
    private int beginState = -1;
    private int endState = -1;
    private TransitionListener transitionListener;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The state the layout rests in, -1 before the first transition. */
    public int getCurrentState() {
        return currentState;
    }

    /** Replaces the listener set before. */
    public void setTransitionListener(TransitionListener listener) {
        transitionListener = listener;
    }

    /** Sets the transition that {@link #transitionToEnd()} runs; the layout rests in its begin state. */
    public void setTransition(int beginId, int endId) {
        beginState = beginId;
        endState = endId;
        currentState = beginId;
    }

    public void transitionToEnd() {
        transition(beginState, endState);
    }

    public void transitionToState(int id) {
        transition(currentState, id);
    }

    private void transition(int from, int to) {
        TransitionListener listener = transitionListener;
        if (listener != null) {
            listener.onTransitionStarted(this, from, to);
        }
        currentState = to;
        if (listener != null) {
            listener.onTransitionChange(this, from, to, 1f);
            listener.onTransitionCompleted(this, to);
        }
    }
}
