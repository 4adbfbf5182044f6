/*
 * Runs the step where the phone is attached to the bike. In portrait, animateEntry fades in the
 * title and lifts the dotted line by its own height. It then turns the phone to rotation 0 after a
 * delay, slides the line back down, and only then shows the attached-phone view. In landscape,
 * onViewCreated hides all four views and later calls onBikeAttached on the setup listener, and
 * shouldAnimateEntry reports false. The four views are filled in by the binding class, so they
 * exist only between binding and unbind.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;

import butterknife.BindView;

public class SetupBikeAttachFragment extends AbstractSetupGuideFragment {

    /**
     * Start delay in milliseconds before the phone rotation starts, as passed to
     * ViewPropertyAnimator.setStartDelay.
     */
    private static final int ANIMATION_START_DELAY = 1000;
    /**
     * Delay handed to runOnUIThread before the landscape path moves on to the next step.
     */
    private static final int PROCEED_AFTER_LANDSCAPE_DELAY =  1000;

    @BindView(R.id.setup_bike_attach_title)
    View textViewTitle;

    @BindView(R.id.setup_bike_attach_dotted_line)
    View viewDottedLine;

    @BindView(R.id.setup_bike_attach_phone_landscape)
    View viewPhone;

    @BindView(R.id.setup_bike_attach_phone_attached)
    View viewPhoneAttached;

    public static SetupBikeAttachFragment newInstance() {
        return new SetupBikeAttachFragment();
    }

    @Override
    protected void animateEntry() {
        AnimationUtil.toggleFadeInVertical(textViewTitle, true);

        ViewUtil.runOnViewMeasured(viewDottedLine, new Runnable() {
            @Override public void run() {
                viewDottedLine.setTranslationY(-viewDottedLine.getHeight());
            }
        });

        // The three steps are chained through end actions, so the attached-phone view appears only
        // after both the rotation and the slide have finished.
        viewPhone.animate()
                .rotation(0)
                .setStartDelay(ANIMATION_START_DELAY)
                .withEndAction(new Runnable() {
                    @Override public void run() {
                        viewDottedLine.animate()
                            .translationY(0)
                            .withEndAction(new Runnable() {
                                @Override public void run() {
                                    viewPhoneAttached.setVisibility(View.VISIBLE);
                                }
                            })
                            .start();
                    }
                }).start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Check if we are in landscape. If yes, there is nothing we need to show the user.
        if (!ActivityUtil.isPortrait(getActivity())) {
            viewDottedLine.setVisibility(View.GONE);
            viewPhone.setVisibility(View.GONE);
            viewPhoneAttached.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.GONE);

            // The listener call is deferred rather than made inside onViewCreated, so the hidden
            // screen stays up for the delay before the guide continues.
            runOnUIThread(new BaseFragment.SafeRunnable() {
                @Override public void safeRun() {
                    setupGuideScreenListener.onBikeAttached();
                }
            }, PROCEED_AFTER_LANDSCAPE_DELAY);
        }
    }

    /**
     * Entry animation is allowed only in portrait, which is the only orientation that keeps these
     * views visible.
     */
    @Override
    protected boolean shouldAnimateEntry() {
        return ActivityUtil.isPortrait(getActivity());
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_bike;
    }

    /**
     * This layout must contain all four ids bound above, or binding fails.
     */
    @Override protected int getLayoutID() {
        return R.layout.fragment_setup_bike_attach;
    }
}
