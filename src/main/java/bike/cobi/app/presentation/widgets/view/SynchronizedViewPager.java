package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Syncs two view pager and sync the own touch events with a given view pager, considering
 * a sync diff ratio. The touch events are received whenever a finger is on the screen.
 * <p>
 * Example:
 * If ratioDiff is set to 0.5 and SyncedPager was moved a pixel by finger, another view pager would be
 * moved by 0.5px, when swiping a finger on SyncedPager.
 */
public class SynchronizedViewPager extends ViewPager {

	private ViewPager syncedViewPager;
	private float syncDiffRatio = 0; // Ratio of syncedViewPager move diff to this ViewPager.
	/**
	 * Mirrors a page selection on this pager onto the synced pager with a smooth scroll.
	 */
	private OnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if (syncedViewPager != null) {
				syncedViewPager.setCurrentItem(getCurrentItem(), true);
			}
		}
	};

	private OnTouchListener touchListener = new OnTouchListener() {
		private float startX;
		private MotionEvent syncedEvent;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				startX = event.getX();
				// The down event is forwarded unchanged and its x becomes the anchor for the
				// scaled moves that follow.
				syncedEvent = event;
			} else {
				// Only the horizontal travel is scaled, e.g. a 100px swipe with ratio 0.5 moves
				// the synced pager 50px from the same start x.
				float diffX = (event.getX() - startX) * getSyncDiffRatio();
				// A copy is made so that setLocation does not change the event this pager still
				// handles.
				syncedEvent = MotionEvent.obtain(event);
				syncedEvent.setLocation(startX + diffX, event.getY());
			}

			if (syncedViewPager != null) {
				syncedViewPager.onTouchEvent(syncedEvent);
			}
			if (syncedEvent != event) {
				syncedEvent.recycle();
			}

			// Returning false lets this pager process the original event as well.
			return false;
		}
	};

	public SynchronizedViewPager(Context context) {
		super(context);
	}

	public SynchronizedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A ratio of 0 means it has not been set, so it is derived from the widths, e.g. 540 / 1080 =
	 * 0.5. This needs sync() to have been called.
	 */
	public float getSyncDiffRatio() {
		if (this.syncDiffRatio == 0) {
			this.syncDiffRatio = (float) syncedViewPager.getWidth() / getWidth();
		}

		return syncDiffRatio;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Both listeners are registered only while attached and are removed again on detach.
		addOnPageChangeListener(pageChangeListener);
		setOnTouchListener(touchListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeOnPageChangeListener(pageChangeListener);
		setOnTouchListener(null);

		super.onDetachedFromWindow();
	}

	public void setSyncDiffRatio(float syncDiffRatio) {
		this.syncDiffRatio = syncDiffRatio;
	}

	public void sync(ViewPager otherViewPager) {
		this.syncedViewPager = otherViewPager;
	}

}
