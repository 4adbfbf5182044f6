/*
 * Shows the opening screen of bike setup with no toolbar title and no up arrow. The title fades in
 * after an offset. After a fixed delay the bike slides off to the right and the title fades out,
 * and the end of the slide tells the listener that the intro is complete. onBackPressed always
 * returns true.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;

public class SetupBikeIntroFragment extends AbstractSetupGuideFragment {

    /**
     * Milliseconds passed to runDelayed before the bike starts to leave.
     */
    private static final int INTRO_SHOW_DURATION = 2000;
    private static final int ANIMATION_START_OFFSET = 500;

    @BindView(R.id.setup_bike_intro_bike)
    View containerBike;

    @BindView(R.id.setup_bike_intro_title)
    View textViewTitle;

    /**
     * The listener is called from the slide's end action, so the next step begins only once the
     * bike is off screen.
     */
    private void animateForward() {
        containerBike.animate().translationX(getBikeTranslationAmount(containerBike, AnimationUtil.SlideDirection.RIGHT)).withEndAction(new Runnable() {
            @Override
            public void run() {
                setupGuideScreenListener.onBikeIntroCompleted();
            }
        }).start();

        AnimationUtil.toggleFadeInVertical(textViewTitle, false);
    }

    public static SetupBikeIntroFragment newInstance() {
        return new SetupBikeIntroFragment();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done after the activity exists, because it changes the host activity's toolbar.
        setToolbarTitle("");
        baseActivity.setHomeAsUp(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnimationUtil.toggleFadeInVertical(textViewTitle, true, ANIMATION_START_OFFSET);

        UiThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable is not cancelled, so it checks the bound field, which
                // unbind sets to null, before animating.
                if (containerBike != null) {
                    animateForward();
                }
            }
        }, INTRO_SHOW_DURATION);
    }

    @Override protected int getLayoutID() {
        return R.layout.fragment_setup_bike_intro;
    }
}
