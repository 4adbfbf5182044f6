/*
 * Base fragment for the hub setup tutorial. It animates optional bound views between a normal hub
 * layout and a tutorial layout, where the hub container grows and moves beside a pointing hand,
 * the hub fades, a timer appears and an info text slides in. Subclasses call toggleTutorial, which
 * records the new state and runs onToggleTutorial once every present tutorial view has been
 * measured, so the sizes and positions used for the animation targets are real. Any bound view may
 * be missing, so each step checks its view for null and skips it. Subclasses supply the timer
 * seconds and may switch off the hub scaling or fading.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.utils.CollectionUtil;

import butterknife.BindView;

import java.util.ArrayList;

public abstract class AbstractHubTutorialFragment extends BaseFragment {

    //<editor-fold desc="Constants">
    protected static final int TUTORIAL_ANIMATION_DURATION = 500;
    /**
     * Factor applied both to the container's width and height and to the button's right and top
     * edges when the enlarged hub's target is computed; at 1.68 a 100 px wide container becomes
     * 168 px.
     */
    private static final float TUTORIAL_HUB_SCALE = 1.68f;
    /**
     * Hub opacity while the tutorial shows; hiding restores full opacity.
     */
    private static final float TUTORIAL_HUB_ALPHA = 0.1f;
    //</editor-fold>

    //<editor-fold desc="Bound Views">
    @Nullable @BindView(R.id.setup_guide_hub) protected View viewHub;
    @Nullable @BindView(R.id.setup_guide_hub_shadow) protected View viewHubShadow;
    @Nullable @BindView(R.id.setup_guide_hub_button) protected View viewHubButton;
    @Nullable @BindView(R.id.setup_guide_hub_container) protected View viewHubContainer;
    @Nullable @BindView(R.id.setup_guide_tutorial_info) protected TextView textViewTutorialInfo;
    @Nullable @BindView(R.id.setup_guide_tutorial_timer) protected View viewTimer;
    @Nullable @BindView(R.id.tutorial_timer_value_seconds) protected TextView textViewTimerValueSeconds;
    @Nullable @BindView(R.id.setup_guide_tutorial_hand_pointing_hub) protected ImageView viewHandPointingHub;
    @Nullable @BindView(R.id.setup_guide_tutorial_hand_with_phone) protected View viewHandHoldingPhone;
    //</editor-fold>

    //<editor-fold desc="Member Variables">
    private boolean showTutorial;
    //</editor-fold>

    //<editor-fold desc="Abstract">
    protected abstract int getTutorialTimerSeconds();
    //</editor-fold>

    //<editor-fold desc="Optional Preferences">
    protected boolean shouldScaleAndTranslateHub() {
        // On by default; a subclass returns false to leave the hub container at its normal size
        // and place.
        return true;
    }

    protected boolean shouldAnimateAlpha() {
        // On by default; false keeps the hub fully opaque in both states.
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="Listener">
    @CallSuper
    protected void onToggleTutorial(final boolean show) {
        // ignore requests that no longer match the current tutorial state
        if (show != showTutorial) {
            return;
        }

        // Showing waits one animation duration before the hand moves in. Hiding starts at once,
        // and only in that case an end action makes the hand invisible after it has moved out.
        if (viewHandPointingHub != null) {
            Runnable endAction = show ? null : new Runnable() {
                @Override
                public void run() {
                    viewHandPointingHub.setVisibility(View.INVISIBLE);
                }
            };
            ViewPropertyAnimatorCompat animationBuilder = ViewCompat.animate(viewHandPointingHub)
                    .setDuration(TUTORIAL_ANIMATION_DURATION)
                    .setStartDelay(show ? TUTORIAL_ANIMATION_DURATION : 0)
                    .withEndAction(endAction);
            AnimationUtil.translateAnimationDiagonal(viewHandPointingHub, show, AnimationUtil.SlideDirection.LEFT, AnimationUtil.SlideDirection.BOTTOM, animationBuilder);
        }

        // On show the container is resized to 1.68 times its measured size and moved to the
        // computed target. On hide it returns to zero translation and unit scale after a 250 ms
        // delay, so it starts after the hand, which has no delay when hiding.
        if (viewHubContainer != null && shouldScaleAndTranslateHub()) {
            if (show) {
                new AnimationUtil.ScaleAndTranslateAnimationBuilder(viewHubContainer, viewHubContainer.getWidth() * TUTORIAL_HUB_SCALE, viewHubContainer.getHeight() * TUTORIAL_HUB_SCALE, getHubTargetLocationTutorial())
                        .setDuration(TUTORIAL_ANIMATION_DURATION)
                        .start();
            } else {
                viewHubContainer.animate()
                        .translationX(0f)
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(TUTORIAL_ANIMATION_DURATION)
                        .setStartDelay(250)
                        .start();
            }
        }
        // The hub fades to 0.1 at once on show and back to 1 after 250 ms on hide, matching the
        // container's hide delay.
        if (viewHub != null && shouldAnimateAlpha()) {
            viewHub.animate()
                    .alpha(show ? TUTORIAL_HUB_ALPHA : 1f)
                    .setDuration(TUTORIAL_ANIMATION_DURATION)
                    .setStartDelay(show ? 0 : 250)
                    .start();
        }


        // The timer and the hub shadow swap: the timer fades in while the shadow fades out, and
        // the reverse happens on hide.
        if (show) {
            if (viewTimer != null) {
                AnimationUtil.fadeIn(viewTimer, TUTORIAL_ANIMATION_DURATION);
            }
            if (viewHubShadow != null) {
                AnimationUtil.fadeOut(viewHubShadow);
            }
        } else {
            if (viewTimer != null) {
                AnimationUtil.fadeOut(viewTimer);
            }
            if (viewHubShadow != null) {
                AnimationUtil.fadeIn(viewHubShadow, TUTORIAL_ANIMATION_DURATION);
            }
        }

        toggleTutorialInfo(show);
    }
    //</editor-fold>

    //<editor-fold desc="Tutorial Location / View Retrieval">
    private int[] getHubTargetLocationTutorial() {
        // Without the hand or the button there is nothing to align to, so the hub gets a zero
        // target.
        if (viewHub == null || viewHandPointingHub == null || viewHubButton == null) {
            return new int[]{0,0};
        }

        // This cast assumes the hand's layout params carry margins; any other params type would
        // throw ClassCastException.
        int marginBottom = ((ViewGroup.MarginLayoutParams) viewHandPointingHub.getLayoutParams()).bottomMargin;
        int[] handLoc = ViewUtil.getRealViewCoordinates(viewHandPointingHub);

        // Example: a hand 300 wide and a button right edge of 100 give 300 - 168 = 132; a hand top
        // y of 900, a bottom margin of 20 and a button top of 50 give 900 - 20 - 84 = 796. The
        // button edges are scaled by 1.68 to match the enlarged container.
        int tutorialX = (int) (viewHandPointingHub.getWidth() - viewHubButton.getRight() * TUTORIAL_HUB_SCALE);
        int tutorialY = (int) (handLoc[1] - marginBottom - viewHubButton.getTop() * TUTORIAL_HUB_SCALE);

        return new int[]{tutorialX, tutorialY};
    }

    /**
     * Holds only the views that are present; toggleTutorial waits until each of them is measured.
     * Subclasses may override this to add their own views.
     */
    protected ArrayList<View> getTutorialViews() {
        ArrayList<View> viewList = new ArrayList();
        CollectionUtil.addIfNotNull(viewList, viewHandPointingHub);
        CollectionUtil.addIfNotNull(viewList, viewHandHoldingPhone);
        CollectionUtil.addIfNotNull(viewList, viewHubContainer);
        CollectionUtil.addIfNotNull(viewList, viewHub);
        CollectionUtil.addIfNotNull(viewList, viewHubShadow);
        CollectionUtil.addIfNotNull(viewList, viewTimer);
        CollectionUtil.addIfNotNull(viewList, textViewTutorialInfo);
        return viewList;
    }
    //</editor-fold>

    //<editor-fold desc="Framework">
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // show the tutorial duration in the timer
        if (textViewTimerValueSeconds != null) {
            // Shows the subclass's tutorial length once the views exist; nothing here counts it
            // down.
            textViewTimerValueSeconds.setText(String.valueOf(getTutorialTimerSeconds()));
        }
    }
    //</editor-fold>

    //<editor-fold desc="Helper Methods">
    protected boolean isTutorialVisible() {
        return showTutorial;
    }

    /**
     * Moves the phone-holding hand in from the left after one duration on show, and out at once on
     * hide. toggleTutorial does not call this, so subclasses choose when to run it.
     */
    protected void togglePhone(final boolean show) {
        if (viewHandHoldingPhone == null) {
            return;
        }

        new AnimationUtil.SlideAnimationBuilder(viewHandHoldingPhone, show, AnimationUtil.SlideDirection.LEFT)
                .setAnimateFromOut(true)
                .setStartDelay(show ? TUTORIAL_ANIMATION_DURATION : 0)
                .setDuration(TUTORIAL_ANIMATION_DURATION)
                .animate();
    }

    protected final void toggleTutorial(final boolean show) {
        // A repeated call with the same state does nothing, so running animations are not
        // restarted.
        if (showTutorial == show) {
            return;
        }

        // The flag is set before the deferred run, so onToggleTutorial can drop a call that a
        // later, opposite toggle has made stale.
        showTutorial = show;

        // The animation targets use view widths, heights and positions, which stay zero until
        // layout has measured the views.
        ViewUtil.runOnAllViewsMeasured(new Runnable() {
            @Override
            public void run() {
                onToggleTutorial(show);
            }
        }, getTutorialViews());
    }

    protected void toggleTutorialInfo(boolean show) {
        if (textViewTutorialInfo != null) {
            // Showing waits TUTORIAL_ANIMATION_DURATION. Hiding starts at once.
            AnimationUtil.toggleFadeInVertical(textViewTutorialInfo, show, show ? TUTORIAL_ANIMATION_DURATION : 0L);
        }
    }
    //</editor-fold>
}
