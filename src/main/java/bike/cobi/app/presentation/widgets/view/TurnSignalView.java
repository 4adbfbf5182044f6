/*
 * Animates a row of bars as a turn signal. A repeating one-second animator counts frames 0 to 25.
 * Each update whose frame is below the child count starts a single fade-in and fade-out blink on
 * that child, with brighter bars further along. Start and stop run on the UI thread. A left signal
 * moves the view to the parent's left and rotates it 180 degrees. The update listener is attached
 * only while the view is in a window.
 */
package bike.cobi.app.presentation.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

public class TurnSignalView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

	public static final String TURN_LEFT = "left";
	public static final String TURN_RIGHT = "right";
	public static final String NONE = "none";

	private static final int FRAME_PER_SECOND = 25;
	private static final int TOTAL_ANIM_DURATION_MILLIS = 1000;
	private static final int MILLIS_IN_SECOND = 1000;
	/**
	 * 1000 / 25 gives 40 ms per frame.
	 */
	private static final int FRAME_MILLIS = MILLIS_IN_SECOND / FRAME_PER_SECOND;

	/**
	 * 3 frames, or 120 ms, to fade a bar in.
	 */
	private static final int ANIM_DURATION_SHOW = 3 * FRAME_MILLIS;
	private static final int ANIM_DURATION_HIDE = ANIM_DURATION_SHOW;
	/**
	 * The last bar fades out over 880 ms instead of 120 ms.
	 */
	private static final int ANIM_DURATION_HIDE_LAST_BAR = 880;

	/**
	 * A bar's peak alpha is 0.2 plus 0.1 per index. For example, index 3 peaks at 0.5.
	 */
	private static final float ALPHA_FIRST_BAR = 0.2f;
	private static final float ALPHA_DIFF_PER_BAR = 0.1f;

	private ValueAnimator frameAnimator;

	public TurnSignalView(Context context) {
		super(context);

		init();
	}

	public TurnSignalView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TurnSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		inflate(getContext(), R.layout.layout_turn_signal, this);
		// Values 0 to 25 spread over 1000 ms and repeat until cancelled, so bar n starts about
		// 40·n ms into each cycle.
		frameAnimator = ValueAnimator.ofInt(0, FRAME_PER_SECOND);
		frameAnimator.setRepeatCount(ValueAnimator.INFINITE);
		frameAnimator.setDuration(TOTAL_ANIM_DURATION_MILLIS);
	}

	private float getChildMaxAlpha(int childIndex) {
		return ALPHA_FIRST_BAR + childIndex * ALPHA_DIFF_PER_BAR;
	}

	private int getChildHideDuration(int childIndex) {
		boolean isLastChild = childIndex == getChildCount() - 1;
		return isLastChild ? ANIM_DURATION_HIDE_LAST_BAR : ANIM_DURATION_HIDE;
	}

	private int getChildOffDuration(int childIndex) {
		// For example, a middle bar waits 120 + 1000 + 120 = 1240 ms and the last bar waits 880 +
		// 1000 + 120 = 2000 ms.
		return getChildHideDuration(childIndex) + TOTAL_ANIM_DURATION_MILLIS + ANIM_DURATION_SHOW;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int frame = (Integer) animation.getAnimatedValue();
		// Frames at or past the number of bars start nothing, which leaves a pause before the
		// cycle repeats.
		if (frame < getChildCount()) {
			final View childView = getChildAt(frame);
			new AnimationUtil.BlinkAnimationBuilder(childView)
					.setAmount(1)
					.setFadeInDuration(ANIM_DURATION_SHOW)
					.setFadeOutDuration(getChildHideDuration(frame))
					.setOnDuration(0)
					.setOffDuration(getChildOffDuration(frame))
					.setMaxAlpha(getChildMaxAlpha(frame))
					.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Before attachment the animator can run, but no bar animates.
		frameAnimator.addUpdateListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		frameAnimator.removeUpdateListener(this);
	}

	public void setTurnSignal(@NonNull String side) {
		// Any value other than the three constants is ignored.
		switch (side) {
			case TURN_LEFT:
				startTurnSignal(true);
				break;
			case TURN_RIGHT:
				startTurnSignal(false);
				break;
			case NONE:
				stopTurnSignal();
				break;
		}
	}

	public void startTurnSignal(boolean leftSide) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//set alignment based on side of view
				ViewGroup.LayoutParams params = getLayoutParams();
				// Alignment changes only if the parent is a RelativeLayout. The opposite rule is
				// removed first so the two do not conflict.
				if (params instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
					relParams.removeRule(leftSide ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
					relParams.addRule(leftSide ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				setLayoutParams(params);

				//show View
				setVisibility(View.VISIBLE);
				//rotate view by 180 degrees for the left side
				setRotation(leftSide ? 180 : 0);

				frameAnimator.start();
			}
		});


	}

	public void stopTurnSignal() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cancelling stops new blinks. The view is then hidden with GONE.
				frameAnimator.cancel();
				setVisibility(View.GONE);
			}
		});
	}
}
