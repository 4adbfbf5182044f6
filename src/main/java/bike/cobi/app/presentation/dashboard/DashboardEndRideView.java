/*
 * Ends a ride only after the stop button is held for the full length of a circular reveal, and
 * pauses it on a plain click of the pause button. A touch-down starts a 300 ms reveal of
 * viewCircularRevealBg centered on the button. If that animation ends uncanceled, onStopRide goes
 * to the listeners; lifting or cancelling the touch first cancels it and hides the background.
 * stopAnimCanceled links the touch handler and the animator callbacks. Listeners sit in a
 * WeakListenerSet.
 */
package bike.cobi.app.presentation.dashboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import bike.cobi.app.R;
import bike.cobi.domain.entities.WeakListenerSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.rongi.rotate_layout.layout.RotateLayout;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

/**
 * This layout shows a stop button that starts a circular reveal while held and stops the ride once
 * the reveal completes, and a button to pause the ride.
 */
public class DashboardEndRideView extends RotateLayout implements SupportAnimator.AnimatorListener {

    public interface EndRideListener {
        void onStopRide();
        void onPauseRide();
    }

    /**
     * Hold time in milliseconds needed to stop the ride.
     */
    private static final int REVEAL_ANIM_DURATION = 300;

    private SupportAnimator circularRevealAnimator;

    @BindView(R.id.end_ride_root)
    View viewRoot;

    @BindView(R.id.endRideStopBtn)
    ImageButton viewFlag;

    @BindView(R.id.end_ride_stop_circular_reveal)
    View viewCircularRevealBg;
    /**
     * Set on release or cancel and reset when a new reveal starts; onAnimationEnd notifies only
     * while it is still false.
     */
    private boolean stopAnimCanceled;

    private final WeakListenerSet<EndRideListener> listeners = new WeakListenerSet<>();

    public DashboardEndRideView(Context context) {
        super(context);
        init();
    }

    public DashboardEndRideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardEndRideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addListener(EndRideListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EndRideListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns true only for ACTION_DOWN, which keeps the following UP and CANCEL events coming to
     * this button.
     */
    @OnTouch(R.id.endRideStopBtn)
    boolean onTouchStop(View v, MotionEvent ev) {
        boolean consumed = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // When getAngle() is 90, the x center is mirrored as getHeight() minus the offset:
                // height 400 and offset 100 give 300. The radius reaches from the root's top-left
                // corner to the button center.
                int coordi[] = getFlagCenterCoordinates();

                // reveal animation
                circularRevealAnimator = ViewAnimationUtils.createCircularReveal(
                                viewCircularRevealBg,
                                getAngle() == 90 ? getHeight() - coordi[0] : coordi[0],
                                coordi[1],
                                0,
                                getTargetRadius());
                circularRevealAnimator.setInterpolator(new DecelerateInterpolator());
                circularRevealAnimator.setDuration(REVEAL_ANIM_DURATION);
                circularRevealAnimator.addListener(this);
                circularRevealAnimator.start();

                consumed = true;

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is set before cancel, so an end callback that follows the cancel is not
                // taken as a completed hold.
                stopAnimCanceled = true;
                circularRevealAnimator.cancel();
                circularRevealAnimator = null;

                break;
        }

        return consumed;
    }

    @Override
    public void onAnimationStart() {
        // Each new hold starts uncanceled.
        stopAnimCanceled = false;
        viewCircularRevealBg.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd() {
        if (!stopAnimCanceled) {
            notifyStop();
        }
    }

    @Override
    public void onAnimationCancel() {
        // Hiding on cancel resets the view; after a completed reveal the background stays visible.
        stopAnimCanceled = true;
        viewCircularRevealBg.setVisibility(GONE);
    }

    @Override
    public void onAnimationRepeat() {

    }

    @OnClick(R.id.end_ride_button_pause)
    void onClickPause() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<EndRideListener>() {
            @Override
            public void call(EndRideListener listener) {
                listener.onPauseRide();
            }
        });
    }

    private void notifyStop() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<EndRideListener>() {
            @Override
            public void call(EndRideListener listener) {
                listener.onStopRide();
            }
        });
    }

    private void init() {
        // Inflates the layout into this view before binding, so the bound ids exist; every
        // constructor runs this.
        ViewGroup.inflate(getContext(), R.layout.layout_end_ride, this);
        ButterKnife.bind(this);
    }

    private int[] getFlagCenterCoordinates() {
        int[] coordi = new int[2];
        coordi[0] = getRelativeLeft(viewFlag) + viewFlag.getWidth() / 2;
        coordi[1] = getRelativeTop(viewFlag) + viewFlag.getHeight() / 2;
        return coordi;
    }

    private int getRelativeLeft(View v) {
        // Adds getLeft values up the parent chain until the parent is viewRoot: a left of 20
        // inside a container at 50 gives 70. v must lie below viewRoot, since each parent is cast
        // to View.
        if (v.getParent() == viewRoot) {
            return v.getLeft();
        }
        else {
            return v.getLeft() + getRelativeLeft((View) v.getParent());
        }
    }
    private int getRelativeTop(View v) {
        if (v.getParent() == viewRoot) {
            return v.getTop();
        }
        else {
            return v.getTop() + getRelativeTop((View) v.getParent());
        }
    }

    private float getTargetRadius() {
        int[] flagCoordinates = getFlagCenterCoordinates();
        // Distance from the root's origin to the button center, e.g. center (30, 40) gives 50; it
        // uses the unmirrored center.
        return (float)Math.hypot(flagCoordinates[0], flagCoordinates[1]);
    }
}
