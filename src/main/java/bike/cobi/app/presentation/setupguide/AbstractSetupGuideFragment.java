/*
 * Base for setup-guide screens whose host activity must implement SetupGuideScreenListener.
 * onAttach casts the context to that listener, which then supplies the current bike index and
 * whether screens animate when they change. When the views are created, the optional bike image is
 * set from the selected bike type, and a subclass may run an entry animation. On the first back
 * press, a subclass that starts an exit animation consumes the event, and a delayed runnable sends
 * back to the activity once the exit duration has passed.
 */
package bike.cobi.app.presentation.setupguide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.fragment.CustomTabFragment;
import bike.cobi.domain.entities.hub.BikeType;

import butterknife.BindView;

public abstract class AbstractSetupGuideFragment extends CustomTabFragment {

    /**
     * Delay handed to runOnUIThread before the back press is sent to the activity; subclasses can
     * change it through getExitAnimationDuration.
     */
    private static final int EXIT_ANIMATION_DURATION = 300;

    /**
     * Optional, so layouts without this view leave it null, which onViewCreated checks before
     * setting the image.
     */
    @BindView(R.id.layout_bike_with_shadow_bike) @Nullable ImageView imageBike;

    /**
     * Set in onAttach; every method that reads it assumes the fragment is already attached.
     */
    protected SetupGuideScreenListener setupGuideScreenListener;
    /**
     * Set once an exit animation has started from the back button and never cleared, so later back
     * presses skip the animation branch.
     */
    private boolean exitAnimationHandled;

    /**
     * Hook that does nothing by default; onViewCreated calls it only when shouldAnimateEntry is
     * true.
     */
    protected void animateEntry() {
    }

    /**
     * Return true only if an exit animation was started, which delays the back press; the default
     * false lets back proceed at once.
     */
    protected boolean animateExit() {
        return false;
    }

    /**
     * Pixel distance to slide a view: TOP puts its top at the top margin, RIGHT moves it half its
     * width plus the centre margin, LEFT moves it minus half the bike width minus that margin, and
     * BOTTOM puts its bottom above the bottom margin, the button and the button margin. With a
     * 1000 px root, margins 40 and 24, a 56 px button and a view bottom at 600, BOTTOM gives
     * 1000-40-56-24-600 = 280.
     */
    protected float getBikeTranslationAmount(View view, AnimationUtil.SlideDirection slideDirection) {
        switch (slideDirection) {
            case TOP:
                return getResources().getDimensionPixelSize(R.dimen.setup_guide_bike_margin_top) - view.getTop();
            case RIGHT:
                return view.getWidth() / 2 + ViewUtil.getDimensionPixelSize(R.dimen.setup_guide_bike_margin_from_center);
            case BOTTOM:
                // Before the fragment has a root view there is nothing to measure against, so no
                // translation is applied.
                return getView() == null ?
                        0 :
                        getView().getHeight() - getResources().getDimensionPixelSize(R.dimen.setup_guide_bike_margin_bottom) - getResources().getDimensionPixelSize(R.dimen.cobi_button_height) - getResources().getDimensionPixelSize(R.dimen.setup_guide_button_margin_bottom) - view.getBottom();
            case LEFT:
                return -ViewUtil.getDimensionPixelSize(R.dimen.setup_guide_bike_width) / 2 - ViewUtil.getDimensionPixelSize(R.dimen.setup_guide_bike_margin_from_center);
            default:
                return 0;
        }
    }

    protected int getExitAnimationDuration() {
        return EXIT_ANIMATION_DURATION;
    }

    protected int getSelectedBikeImage() {
        // The listener's value is used as an ordinal into BikeType; an index outside the enum
        // throws ArrayIndexOutOfBoundsException.
        return EnumResUtil.getSetupBikeIconDrawable(BikeType.values()[setupGuideScreenListener.getCurrentBike()]);
    }

    protected void initListener(Context context) {
        try {
            setupGuideScreenListener = (SetupGuideScreenListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the context's name, so a host that lacks the listener fails at attach
            // time rather than later.
            throw new ClassCastException(context.toString() + " must implement SetupGuideScreenListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initListener(context);
    }

    @Override
    public boolean onBackPressed() {
        if (shouldAnimateEntry() && !exitAnimationHandled) //to be triggered once by the back button.
        {
            // The press is consumed only when a subclass really animates; otherwise super handles
            // it immediately.
            if (animateExit()) {
                startExitCounter();
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    protected boolean themingDisabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (imageBike != null) {
            imageBike.setImageResource(getSelectedBikeImage());
        }
        if (shouldAnimateEntry()) {
            animateEntry();
        }
    }

    protected boolean shouldAnimateEntry() {
        return setupGuideScreenListener.shouldAnimateViewsOnScreenChange();
    }

    protected void startExitCounter() {
        // The flag is set before scheduling, so if the delayed activity back press reaches
        // onBackPressed again, it goes straight to super.
        exitAnimationHandled = true;
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                getActivity().onBackPressed();
            }
        }, getExitAnimationDuration());
    }
}
