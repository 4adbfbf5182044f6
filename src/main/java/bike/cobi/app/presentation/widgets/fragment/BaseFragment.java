/*
 * Base fragment that injects shared services on create and binds optional toolbar, toolbar title,
 * tab layout and content container views from its layout. Unless a subclass disables theming, it
 * keeps the toolbar themed while resumed. Hiding the toolbar and tab layout is driven by two
 * progress values, from 0 (shown) to 1 (hidden), which ObjectAnimators change through @Keep
 * setters. Each change calls updateLayout, which moves the bars and pads the container using
 * heights measured after the view is created. runOnUIThread tracks the work it posts in a shared
 * list, so onPause can cancel whatever is still pending.
 */
package bike.cobi.app.presentation.widgets.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.activity.BaseActivity;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.style.StyleActivityUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.rx.SchedulerFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("deprecation") /* Using deprecated SafeRunnable in this particular Fragment */
public abstract class BaseFragment extends Fragment implements IThemeListener, ICanPressBack, ICanPressUp {

	/**
	 * Holds subscriptions tied to the current view: it is replaced in each onViewCreated and
	 * disposed in onDestroyView.
	 */
	protected CompositeDisposable viewSubscriptions;

	protected BaseActivity baseActivity;
	protected BaseFragment parentFragment;

	protected View rootView;
	@Nullable
	@BindView(R.id.toolbar)
	protected Toolbar fragmentToolbar;
	@Nullable
	@BindView(R.id.toolbar_title)
	protected TextView fragmentToolbarTitle;
	@Nullable
	@BindView(R.id.toolbar_tablayout)
	protected TabLayout fragmentTabLayout;
	@Nullable
	@BindView(R.id.container_below_toolbar)
	protected View containerBelowToolbar;

	private int initialToolbarHeight;
	private int initialTabLayoutHeight;
	private int initialContainerTopPadding;
	/**
	 * The toolbar starts at 0 (fully shown) and the tab layout at 1 (fully hidden).
	 */
	private float toolbarVisibilityProgress = 0;
	private float tabLayoutVisibilityProgress = 1;
	private final ObjectAnimator toolbarVisibilityProgressAnimator = ObjectAnimator.ofFloat(this, "toolbarVisibilityProgress", 0);
	private final ObjectAnimator tabLayoutVisibilityProgressAnimator = ObjectAnimator.ofFloat(this, "tabLayoutVisibilityProgress", 1);

	/**
	 * Lists posted runnables that have not run yet. All access synchronizes on the list itself,
	 * because SafeRunnable.run removes entries from whichever thread runs it.
	 */
	private final ArrayList<SafeRunnable> uiThreadRunnableList = new ArrayList<>();

	@Inject
	protected ThemeService themeService;
	@Inject
	protected IAnalyticsService analyticsService;
	@Inject
	protected SchedulerFactory schedulerFactory;

	@LayoutRes
	protected abstract int getLayoutID();

	@StringRes
	protected int getToolbarTitleResId() {
		// -1 means there is no static title, and onActivityCreated then sets none.
		return -1;
	}

	protected boolean isToolbarElevated() {
		return true;
	}

	protected boolean themingDisabled() {
		return false;
	}

    // region Animated Properties

	public void animateTabLayout(final boolean show) {
		if (fragmentTabLayout == null) {
			return;
		}

		SafeRunnable runnable = new SafeRunnable() {
			@Override
			public void safeRun() {
				// Showing animates from the current progress to 0 with a decelerating curve;
				// hiding animates to 1 with an accelerating curve.
				tabLayoutVisibilityProgressAnimator.setFloatValues(tabLayoutVisibilityProgress, show ? 0 : 1);
				tabLayoutVisibilityProgressAnimator.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
				tabLayoutVisibilityProgressAnimator.start();
			}
		};

		// The animation starts right away and is started again through ViewUtil.runOnViewMeasured,
		// when updateLayout can work with measured heights. The second start picks up from
		// whatever progress was already reached.
		runOnUIThread(runnable);
		ViewUtil.runOnViewMeasured(fragmentTabLayout, runnable);
	}

	public void animateToolbar(final boolean show) {
		if (fragmentToolbar == null) {
			return;
		}

		SafeRunnable runnable = new SafeRunnable() {
			@Override
			public void safeRun() {
				toolbarVisibilityProgressAnimator.setFloatValues(toolbarVisibilityProgress, show ? 0 : 1);
				toolbarVisibilityProgressAnimator.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
				toolbarVisibilityProgressAnimator.start();
			}
		};

		runOnUIThread(runnable);
		ViewUtil.runOnViewMeasured(fragmentToolbar, runnable);
	}

	@Keep
	public float getTabLayoutVisibilityProgress() {
		return tabLayoutVisibilityProgress;
	}

	@Keep
	public void setTabLayoutVisibilityProgress(float tabLayoutVisibilityProgress) {
		this.tabLayoutVisibilityProgress = tabLayoutVisibilityProgress;
		updateLayout();
	}

	@Keep
	public float getToolbarVisibilityProgress() {
		return toolbarVisibilityProgress;
	}

	@Keep
	public void setToolbarVisibilityProgress(float toolbarVisibilityProgress) {
		this.toolbarVisibilityProgress = toolbarVisibilityProgress;
		updateLayout();
	}

	public int getToolbarElevation() {
		return getResources().getDimensionPixelSize(R.dimen.default_elevation);
	}
	
	public boolean isToolbarFullyHidden() {
		// Fully hidden means moved up by the measured height plus the elevation, which is exactly
		// what updateLayout sets at progress 1. The exact float compare treats values in
		// mid-animation as neither hidden nor shown.
		return fragmentToolbar != null && fragmentToolbar.getTranslationY() == -initialToolbarHeight - getToolbarElevation();
	}

	public boolean isToolbarFullyShown() {
		return fragmentToolbar != null && fragmentToolbar.getTranslationY() == 0;
	}

	// endregion

	// region ICanPressBack

	@Override
	public boolean onBackPressed() {
		Log.d(getClassTag(), "onBackPressed");
		return false;
	}

	// endregion


	// region ICanPressUp

	@Override
	public boolean onUpPressed() {
		Log.d(getClassTag(), "onUpPressed");
		return false;
	}

	// endregion


	// region Lifecycle

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		Log.v(getClassTag(), "onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		if (fragmentToolbar != null) {
			// Elevation is removed only when a subclass opts out; otherwise the layout's own
			// elevation stays.
			if (!isToolbarElevated()) {
				fragmentToolbar.setElevation(0);
			}
			setupToolbar();
		}

		// Set static toolbar title if one is defined.
		if (getToolbarTitleResId() != -1) {
			setToolbarTitle(getToolbarTitleResId());
		}
	}

	@Override
	public void onAttach(Context context) {
		Log.v(getClassTag(), "onAttach");
		super.onAttach(context);

		// Both references stay null when the host or parent is not of these types, and onDetach
		// clears them again.
		if (context instanceof BaseActivity) {
			baseActivity = (BaseActivity) context;
		}
		if (getParentFragment() instanceof BaseFragment) {
			parentFragment = (BaseFragment) getParentFragment();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The services are injected here, so they are null before onCreate. onResume and onPause
		// depend on themeService being set by then.
		InjectionManager.injectModules(this);
	}


	@Override
	public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.v(getClassTag(), "onCreateView");
		rootView = inflater.inflate(getLayoutID(), container, false);
		// This hook runs before ButterKnife binds, so the @BindView fields are still null inside
		// onViewInflated.
		onViewInflated(inflater,rootView);
		ButterKnife.bind(this, rootView);
		setHasOptionsMenu(true);
		return rootView;
	}

	protected void onViewInflated(LayoutInflater inflater, View rootView) {

	}

	@Override
	public void onDestroy() {
		Log.v(getClassTag(), "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.v(getClassTag(), "onDestroyView");
		super.onDestroyView();
		if (viewSubscriptions != null) {
			viewSubscriptions.dispose();
		}

		// The measured sizes are reset so that a recreated view is measured again instead of being
		// animated with old heights.
		initialToolbarHeight = 0;
		initialTabLayoutHeight = 0;
		initialContainerTopPadding = 0;
	}

	@Override
	public void onDetach() {
		Log.v(getClassTag(), "onDetach");
		super.onDetach();
		baseActivity = null;
		parentFragment = null;
	}

	@Override
	public void onPause() {
		Log.v(getClassTag(), "onPause");
		// Cancel any callbacks on the UIThread.
		synchronized (uiThreadRunnableList) {
			// Pending callbacks are cancelled before the pause is passed on. Runnables already
			// running still check isAdded themselves.
			for (Runnable runnable : uiThreadRunnableList) {
				UiThreadUtil.cancelCallback(runnable);
			}
			uiThreadRunnableList.clear();
		}
		super.onPause();

		if (!themingDisabled()) {
			themeService.removeThemeListener(this);
		}
	}

	@Override
	public void onResume() {
		Log.v(getClassTag(), "onResume");
		super.onResume();

		// Adding here and removing in onPause means theme callbacks arrive only while the fragment
		// is resumed.
		if (!themingDisabled()) {
			themeService.addThemeListener(this);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Log.v(getClassTag(), "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		// Any leftover composite is disposed before it is replaced.
		if (viewSubscriptions != null) {
			viewSubscriptions.dispose();
		}
		viewSubscriptions = new CompositeDisposable();

		// The top padding is read before updateLayout changes it, and serves as the base to which
		// the combined bar height is added.
		initialContainerTopPadding = containerBelowToolbar != null ? containerBelowToolbar.getPaddingTop() : 0;
		SafeRunnable runnable = new SafeRunnable() {
			@Override
			public void safeRun() {
				// Heights are valid only after layout. The runnable runs now and again once
				// rootView is measured, and the second run overwrites any zeros read from a view
				// that was not yet measured.
				initialToolbarHeight = fragmentToolbar != null ? fragmentToolbar.getHeight() : 0;
				initialTabLayoutHeight = 0;
				if (fragmentTabLayout != null) {
					initialTabLayoutHeight = fragmentTabLayout.getHeight();
				}
			}
		};

		// Calculate the initial toolbar and tab layout height for use in animations.
		runOnUIThread(runnable);
		ViewUtil.runOnViewMeasured(rootView, runnable);
	}

	// endregion

	protected void cancelUIThreadTask(SafeRunnable runnable) {
		// Cancels a runnable posted via runOnUIThread and stops tracking it.
		UiThreadUtil.cancelCallback(runnable);
		synchronized (uiThreadRunnableList) {
			uiThreadRunnableList.remove(runnable);
		}
	}

	@Nullable
	protected Toolbar getActivityToolbar() {
		if (isAdded() && getActivity() instanceof BaseActivity) {
			return ((BaseActivity) getActivity()).getToolbar();
		}
		return null;
	}

	public String getClassTag() {
		return this.getClass().getSimpleName();
	}

	/** Update the layout of the fragment, so that the toolbar, toolbar tabs, and container remain the correct sizes. */
	protected void updateLayout() {
		// Skipped when the fragment is not added, for example when an animator update arrives
		// after it is detached.
		if (!isAdded()) {
			return;
		}

		float combinedHeight = 0, toolbarY = 0, tabsY = 0;
		if (fragmentToolbar != null) {
			// Example: a toolbar of height 56 at progress 0.5 gets toolbarY -28 and adds 28 to
			// combinedHeight. A tab layout of 48 at progress 1 adds 0 and sits at -28 - 48 = -76,
			// just under the shifted toolbar, and the container top padding grows by 28.
			toolbarY = -initialToolbarHeight * toolbarVisibilityProgress;
			combinedHeight += initialToolbarHeight + toolbarY;
			// When fully hidden, also move the toolbar up by its elevation so its shadow is out of view.
			fragmentToolbar.setTranslationY(toolbarY - (toolbarVisibilityProgress == 1 ? getToolbarElevation() : 0));
		}
		if (fragmentTabLayout != null) {
			tabsY = -initialTabLayoutHeight * tabLayoutVisibilityProgress;
			combinedHeight += initialTabLayoutHeight + tabsY;
			fragmentTabLayout.setTranslationY(toolbarY + tabsY);
		}

		if (containerBelowToolbar != null) {
			// Keep the layout padding equal to the initial padding plus the combined height of the visible components.
			containerBelowToolbar.setPadding(containerBelowToolbar.getPaddingLeft(), initialContainerTopPadding + Math.round(combinedHeight), containerBelowToolbar.getPaddingRight(),
					containerBelowToolbar.getPaddingBottom());
		}
	}

	@Override
	public void onAvailableThemesChanged(List<ThemeBundle> availableThemes) {
	}

	@Override
	public void onActiveThemeChanged(Theme theme) {
		// The theme argument is not used; the active theme is fetched again from the service.
		ActivityUtil.setToolbarTheme((AppCompatActivity) getActivity(), fragmentToolbar, fragmentTabLayout, themeService.getActiveThemeSync());
	}

	protected void runOnUIThread(SafeRunnable runnable) {
		runOnUIThread(runnable, 0);
	}

	protected void runOnUIThread(SafeRunnable runnable, long delay) {
		if (!isAdded()) {
			return;
		}

		// Runs inline only on the UI thread with no delay. Otherwise the runnable is tracked and
		// posted, and SafeRunnable.run removes it from the list when it executes. When the
		// fragment is not added, the runnable is dropped without running.
		if (UiThreadUtil.isThisUIThread() && delay == 0) {
			runnable.safeRun();
		} else {
			synchronized (uiThreadRunnableList) {
				uiThreadRunnableList.add(runnable);
				if (delay > 0) {
					UiThreadUtil.runDelayed(runnable, delay);
				} else {
					UiThreadUtil.runOnUiThread(runnable);
				}
			}
		}
	}

	protected void setToolbarTitle(@StringRes int titleId) {
		// Falls back to the activity's title when the layout has no toolbar_title view, which
		// requires baseActivity to be set.
		if (fragmentToolbarTitle != null) {
			fragmentToolbarTitle.setText(titleId);
		} else {
			baseActivity.setToolbarTitle(titleId);
		}
	}

	protected void setToolbarTitle(String title) {
		// Uses the same fallback as the resource-id overload.
		if (fragmentToolbarTitle != null) {
			fragmentToolbarTitle.setText(title);
		} else {
			baseActivity.setToolbarTitle(title);
		}
	}

	/** Run all of the needed setup for displaying a Toolbar, including setting the ActionBar, changing the display options, and applying the proper style/theme. */
	protected void setupToolbar() {
		// Set the ActionBar
		StyleActivityUtil.setupToolbar(baseActivity, fragmentToolbar);

		// Hide the overall "activity title" inside of the ActionBar, so that we can use our own TextView title.
		baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Deprecated
	public abstract class SafeRunnable implements Runnable {
		@Override
		public final void run() {
			// Runs safeRun only while the fragment is added, then stops tracking itself whether or
			// not safeRun ran.
			if (BaseFragment.this.isAdded()) {
				safeRun();
			}
			// Keep track of runnables so that we can cancel all of them when the fragment gets paused.
			synchronized (uiThreadRunnableList) {
				uiThreadRunnableList.remove(this);
			}
		}

		/** Called from run() only while the Fragment is added. */
		@Deprecated
		public abstract void safeRun();
	}
}
