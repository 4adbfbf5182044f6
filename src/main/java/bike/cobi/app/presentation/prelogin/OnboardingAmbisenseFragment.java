/*
 * Intro page that gives the shared onboarding page base its title, body text, image, text colour,
 * and a detail link whose label and address come from string resources.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.Nullable;

import bike.cobi.app.R;

public class OnboardingAmbisenseFragment extends OnboardingFragment {

    @Override
    protected int getContentResId() {
        return R.string.splashscreen_item5_content;
    }

    @Override
    protected int getImageResId() {
        return R.drawable.onboarding_ambisense;
    }

    @Override
    protected int getLinkResId() {
        return R.string.splashscreen_item5_detail_action;
    }

    @Override
    @Nullable
    protected String getLinkUrl() {
        // Resolved with getString, so it needs the fragment to be attached to a context when it is
        // called.
        return getString(R.string.splashscreen_item5_detail_action_link);
    }

    @Override
    protected int getTextColorId() {
        return R.color.cobiWhite;
    }

    @Override
    protected int getTitleResId() {
        return R.string.splashscreen_item5_title;
    }
}
