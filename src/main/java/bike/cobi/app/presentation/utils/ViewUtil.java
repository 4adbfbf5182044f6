/*
 * Helpers for Android views: dp conversion, resource lookup through the application instance, view
 * coordinates, visibility and text changes handed to the UI thread, and deferring work until views
 * are measured or laid out. The deferral methods share one pattern. If the view already qualifies,
 * they run the task at once. Otherwise they make sure the view is not GONE so layout will size it,
 * register a view-tree listener that removes itself once the condition holds, and post the task to
 * the view's queue. Several methods go through UiThreadUtil so callers on other threads can use
 * them.
 */
package bike.cobi.app.presentation.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.CobiApplication;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class ViewUtil {

	private static final String TAG = ViewUtil.class.getSimpleName();

	public static float dpToPixels(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// densityDpi / 160 is the dp-to-pixel scale, so 10 dp on a 480 dpi screen gives 10 * 3 =
		// 30. System resources are used, so no application context is needed.
		return Math.round(dp * (displayMetrics.densityDpi / 160f));
	}

	private static void ensureNotGone(View view) {
		if (view.getVisibility() == View.GONE) {
			// A GONE view is skipped by layout and never gets a size, so the listeners waiting on
			// it would never fire. INVISIBLE keeps it hidden but lets it be measured.
			setVisibilityUiThread(view, false, false);
		}
	}

	public static View[] getChildren(ViewGroup viewGroup) {
		View[] children = new View[ viewGroup.getChildCount() ];
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			children[i] = viewGroup.getChildAt(i);
		}
		return children;
	}

	@ColorInt
	public static int getColor(@ColorRes int id) {
		return ContextCompat.getColor(CobiApplication.getInstance().getApplicationContext(), id);
	}

	public static int getDimensionPixelSize(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	public static Drawable getDrawable(@DrawableRes int id) {
		return ContextCompat.getDrawable(CobiApplication.getInstance().getApplicationContext(), id);
	}

	public static Rect getLocationOnScreen(View view) {
		Rect rect = new Rect();
		int[] location = new int[ 2 ];
		// The bounds are relative to the window: the top-left comes from getLocationInWindow, and
		// the bottom-right adds the view's current width and height.
		view.getLocationInWindow(location);
		rect.left = location[0];
		rect.top = location[1];
		rect.right = location[0] + view.getWidth();
		rect.bottom = location[1] + view.getHeight();
		return rect;
	}

	public static int[] getRealViewCoordinates(View view) {
		int[] coordinates = getViewCoordinates(view);

		float scale = view.getScaleX();
		float pivotX = view.getPivotX();
		float width = view.getWidth();

		// Subtracting the translation gives the point where the view sits without translationX/Y
		// applied; the result is truncated to int.
		coordinates[0] = (int) ( coordinates[0] - view.getTranslationX());
		coordinates[1] = (int) ( coordinates[1] - view.getTranslationY());

		return coordinates;
	}

	@Deprecated
	public static Resources getResources() {
		return CobiApplication.getInstance().getResources();
	}

	public static int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public static String getString(@StringRes int id) {
		return CobiApplication.getInstance().getApplicationContext().getString(id);
	}

	public static String getString(@StringRes int id, Object... args) {
		return CobiApplication.getInstance().getApplicationContext().getString(id, args);
	}

	public static int[] getViewCoordinates(View view) {
		int[] coordinates = new int[ 2 ];
		view.getLocationOnScreen(coordinates);
		return coordinates;
	}

	public static boolean hasRelativeLayoutParamsRule(View view, int verb) {
		boolean hasRule = false;
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
			int[] rules = ( (RelativeLayout.LayoutParams) layoutParams ).getRules();
			// verb is an index into the rules array, and a verb past its end counts as no rule.
			// Only rules stored as RelativeLayout.TRUE match, so anchor rules that hold a
			// sibling's view id read as false.
			if (rules.length > verb) {
				hasRule = rules[verb] == RelativeLayout.TRUE;
			}
		}
		return hasRule;
	}

	public static boolean isAllViewsMeasured(Collection<View> views) {
		for (View view : views) {
			// Null entries are ignored, so an empty or all-null collection counts as measured.
			if (view != null && !isViewMeasured(view)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isViewLaidOut(View view) {
		return isViewMeasured(view) && view.isLaidOut();
	}

	public static boolean isViewMeasured(View view) {
		// Either dimension above zero is enough, so a view 0 wide and 5 high counts as measured.
		return view.getHeight() > 0 || view.getWidth() > 0;
	}

	public static void runOnAllViewsMeasured(Runnable runnable, Collection<View> views) {
		if (isAllViewsMeasured(views)) {
			// On this path the runnable runs synchronously on the caller's thread; on the deferred
			// path it is posted to a view's queue instead.
			runnable.run();
		} else {
			// One flag is shared by every listener, so the runnable is posted at most once even
			// when several listeners find the whole collection measured.
			final AtomicBoolean isCalled = new AtomicBoolean(false);
			for (final View view : views) {
				if (view == null) {
					continue;
				}
				ensureNotGone(view);
				view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (isViewMeasured(view)) {
							// Each listener detaches as soon as its own view has a size, even
							// while other views are pending. The check against the whole
							// collection falls to whichever listener fires after the others are
							// sized.
							view.getViewTreeObserver().removeOnPreDrawListener(this);
							if (!isCalled.get() && isAllViewsMeasured(views)) {
								isCalled.set(true);
								view.post(runnable);
							}
						}
						// Returning true lets the current draw pass go ahead.
						return true;
					}
				});
			}
		}
	}

	public static void runOnAllViewsMeasured(Runnable runnable, View... views) {
		// Arrays.asList wraps the varargs array as a fixed-size list backed by it.
		runOnAllViewsMeasured(runnable, Arrays.asList(views));
	}

	public static void runOnViewLaidOut(final View view, final Runnable runnable) {
		if (isViewLaidOut(view)) {
			runnable.run();
		} else {
			ensureNotGone(view);
			view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Both a nonzero size and isLaidOut are required, and the listener stays
					// registered across global layout passes until both hold.
					if (isViewLaidOut(view)) {
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						view.post(runnable);
					}
				}
			});
		}
	}

	public static void runOnViewMeasured(@NonNull final View view, final Runnable runnable) {
		if (isViewMeasured(view)) {
			runnable.run();
		} else {
			ensureNotGone(view);
			view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					if (isViewMeasured(view)) {
						view.getViewTreeObserver().removeOnPreDrawListener(this);
						view.post(runnable);
					}
					return true;
				}
			});
		}
	}

	public static void setTextUiThread(final TextView textView, final CharSequence text) {
		// The comparison runs on the calling thread; if the text is already equal, nothing is
		// scheduled.
		if (!textView.getText().equals(text)) {
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					textView.setText(text);
				}
			});
		}
	}

	public static void setVisibility(View view, boolean isVisible) {
		setVisibility(view, isVisible, true);
	}

	public static void setVisibility(View view, boolean isVisible, boolean isGoneAsAlternative) {
		if (!isVisible) {
			// Animations are cleared only when hiding; showing leaves them untouched.
			view.clearAnimation();
		}
		// isGoneAsAlternative chooses GONE, which frees the layout space, over INVISIBLE, which
		// keeps it. The two-argument overload defaults to GONE.
		view.setVisibility(isVisible ? View.VISIBLE : (isGoneAsAlternative ? View.GONE : View.INVISIBLE));
	}

	public static void setVisibilityUiThread(final View view, final boolean isVisible) {
		setVisibilityUiThread(view, isVisible, true);
	}

	public static void setVisibilityUiThread(final View view, final boolean isVisible, final boolean isGoneAsAlternative) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null check happens only when the task runs on the UI thread.
				if (view != null) {
					setVisibility(view, isVisible, isGoneAsAlternative);
				}
			}
		});
	}

	public static void simulateSwipe(final View view, final AnimationUtil.SlideDirection slideDirection) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.v(TAG, "simulateSwipe direction: " + slideDirection.name());

				boolean isVertical = slideDirection.isVertical();
				int[] coordinates = new int[ 2 ];
				float steps = 10;
				// coordinates is never filled, so x and y start at 0 and every point is relative
				// to the view's top-left corner.
				float x = coordinates[0];
				float y = coordinates[1];
				float stepX = 0;
				float stepY = 0;

				if (isVertical) {
					// The moving axis advances a tenth of the view per step while the other axis
					// stays at the centre. For a view 200 pixels high swiping vertically, stepY is
					// 20.
					stepY = ( view.getHeight() / steps );
					x += view.getWidth() / 2;
				} else {
					stepX = view.getWidth() / steps;
					y += view.getHeight() / 2;
				}

				// Top or left directions start from the far edge and step backwards. For that
				// 200-pixel view, y runs 180, 160 and so on down to 20 instead of 20 up to 180.
				if (slideDirection.isTopOrLeft()) {
					if (isVertical) {
						y += view.getHeight();
					} else {
						x += view.getWidth();
					}
					stepY *= -1;
					stepX *= -1;
				}

				long downTime = SystemClock.uptimeMillis();

				// There are nine events for i = 1 to 9: DOWN at 1, UP at 9, MOVE in between. Each
				// gets synthetic times 100 ms apart and is dispatched straight to the view, all
				// within this single UI-thread task.
				for (int i = 1; i < steps; i++) {

					int action = MotionEvent.ACTION_MOVE;
					if (i == 1) {
						action = MotionEvent.ACTION_DOWN;
					} else if (i == steps - 1) {
						action = MotionEvent.ACTION_UP;
					}

					MotionEvent motionEvent = MotionEvent.obtain(
							downTime + (long) ( i * 100 ),
							downTime + (long) ( ( i + 1 ) * 100 ),
							action,
							x + ( stepX * i ),
							y + ( stepY * i ),
							0);
					view.dispatchTouchEvent(motionEvent);
				}
			}
		});
	}

}
