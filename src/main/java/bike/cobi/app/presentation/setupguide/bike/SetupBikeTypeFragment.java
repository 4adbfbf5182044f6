/*
 * Lets the user pick a bike type by swiping two pagers, an icon pager and a background pager, kept
 * in step through SynchronizedViewPager. There is one page per BikeType constant, in declaration
 * order. The starting page is the listener's getCurrentBike index. The chosen page index goes to
 * onBikeTypeCompleted on select; on back it goes to onCurrentBikeChanged. Entry scales the
 * background up from BIKE_BACKGROUND_SCALE_MIN and fades it in. Exit reverses this, fades the
 * controls and slides the icon pager left. When animated transitions are on, completion waits for
 * the background fade to end.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewPropertyAnimator;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.widgets.adapter.ImagePagerAdapter;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.SynchronizedViewPager;
import bike.cobi.domain.entities.hub.BikeType;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.PageIndicatorView;

public class SetupBikeTypeFragment extends AbstractSetupGuideFragment
{

	// CONSTANTS ===========================================================

	private static final float BIKE_BACKGROUND_SCALE_MIN = 0.8f;


	// MEMBERS =============================================================

	@BindView (R.id.setup_bike_type_background_container) View            	containerBackground;

	@BindView(R.id.setup_bike_type_background_pager)      ViewPager       	viewPagerBackground;
	@BindView(R.id.setup_bike_type_icon_pager)            SynchronizedViewPager    viewPagerIcon;
	@BindView(R.id.setup_bike_type_pager_indicator)       PageIndicatorView pageIndicator;
  @BindView(R.id.setup_bike_type_select)                RoundedCobiButton	buttonSelect;
	@BindView(R.id.setup_bike_type_title)                 View            	textViewTitle;


	// METHODS =============================================================

	private int getCurrentBikeTypeIndex()
	{
		// Index into BikeType.values(), kept by the listener so the choice persists when this
		// screen is recreated.
		return setupGuideScreenListener.getCurrentBike();
	}

	public static SetupBikeTypeFragment newInstance()
	{
		return new SetupBikeTypeFragment();
	}

	private void setAdapters()
	{
		// Both arrays run in parallel to BikeType.values(), so page i in either pager is the
		// constant at index i; for example the third constant is page 2.
		int[] bikeImages = new int[BikeType.values().length];
		int[] bikeBackgroundImages = new int[BikeType.values().length];

		for (int i = 0; i < BikeType.values().length; i++)
		{
			bikeImages[i] = EnumResUtil.getSetupBikeIconDrawable(BikeType.values()[i]);
			bikeBackgroundImages[i] = EnumResUtil.getSetupBikeBackgroundDrawable(BikeType.values()[i]);
		}

		ImagePagerAdapter bikeAdapter = new ImagePagerAdapter(getActivity(), bikeImages, R.layout.layout_setup_bike_icon, R.id.layout_bike_with_shadow_bike);
		ImagePagerAdapter backgroundAdapter = new ImagePagerAdapter(getActivity(), bikeBackgroundImages, R.layout.layout_setup_bike_background, R.id.setup_bike_type_background);
		backgroundAdapter.setForceSameWidth(true);

		viewPagerIcon.setAdapter(bikeAdapter);
		viewPagerBackground.setAdapter(backgroundAdapter);

		// Retains up to two pages on each side of the current one in each pager.
		viewPagerIcon.setOffscreenPageLimit(2);
		viewPagerBackground.setOffscreenPageLimit(2);

		// Both pagers and the indicator start on the same stored index, so icon, background and
		// dot agree from the first frame.
		viewPagerIcon.setCurrentItem(getCurrentBikeTypeIndex());
		viewPagerBackground.setCurrentItem(getCurrentBikeTypeIndex());

		pageIndicator.setSelected(getCurrentBikeTypeIndex());
	}


	// OVERRIDDEN METHODS ==================================================

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_setup_bike_type;
	}

	@Override
	protected int getToolbarTitleResId()
	{
		return R.string.title_activity_setupguide_bike;
	}

	@Override
	protected void animateEntry()
	{
		// Starting scale is set immediately before animating to 1, so the background visibly grows
		// from 80 %.
		viewPagerBackground.setScaleX(BIKE_BACKGROUND_SCALE_MIN);
		viewPagerBackground.setScaleY(BIKE_BACKGROUND_SCALE_MIN);

		viewPagerBackground.animate()
		                   .scaleX(1f)
		                   .scaleY(1f)
		                   .start();

		// Alpha is forced to 0 first so the fade to 1 always starts from invisible.
		containerBackground.setAlpha(0f);
		containerBackground.animate()
		                   .alpha(1)
		                   .start();

		AnimationUtil.toggleFadeInVertical(buttonSelect, true);
		AnimationUtil.toggleFadeInVertical(textViewTitle, true);
	}

	@Override
	protected boolean animateExit()
	{
		// No end action is attached on this path, so onBikeTypeCompleted is not called.
		animateExit(false);
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Shows the up arrow in the activity's toolbar for this step.
		baseActivity.setHomeAsUp(true);
	}

	@Override
	public boolean onBackPressed()
	{
		// If the base class consumed back, nothing else happens.
		if (super.onBackPressed())
		{
			return true;
		}

		// Otherwise the page on screen is stored via onCurrentBikeChanged, so reopening the step
		// lands on it, and false lets back proceed.
		setupGuideScreenListener.onCurrentBikeChanged(viewPagerIcon.getCurrentItem());
		return false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The pagers are synchronized before adapters and starting pages are set.
		viewPagerIcon.sync(viewPagerBackground);
		setAdapters();
	}


	// EVENTS ==============================================================

	@OnClick(R.id.setup_bike_type_select)
	void onSelectClicked()
	{
		if (setupGuideScreenListener.shouldAnimateViewsOnScreenChange())
		{
			// Animate to the next screen
			animateExit(true);
		}
		else
		{
			// The page index reported is the icon pager's, which matches BikeType.values() order.
			setupGuideScreenListener.onBikeTypeCompleted(viewPagerIcon.getCurrentItem());
		}
	}


	// UTIL METHODS ========================================================

	private void animateExit(boolean delayEnabled)
	{
		// Shrinks back to the BIKE_BACKGROUND_SCALE_MIN used on entry.
		viewPagerBackground.animate().scaleX(BIKE_BACKGROUND_SCALE_MIN)
		                   .scaleY(BIKE_BACKGROUND_SCALE_MIN)
		                   .start();

		// The background container's fade is the animation whose end triggers completion; the
		// scale and slide are not waited on.
		ViewPropertyAnimator animator = containerBackground.animate().alpha(0f);

		if(delayEnabled)
			animator.withEndAction(new Runnable() {
				@Override
				public void run()
				{
					setupGuideScreenListener.onBikeTypeCompleted(viewPagerIcon.getCurrentItem());
				}
			});
		animator.start();


		AnimationUtil.toggleFadeInVertical(buttonSelect, false);
		AnimationUtil.toggleFadeInVertical(textViewTitle, false);

		// The icon pager slides left by getBikeTranslationAmount at the same time as the fades.
		viewPagerIcon.animate().translationX(getBikeTranslationAmount(viewPagerIcon, AnimationUtil.SlideDirection.LEFT)).start();
	}
}
