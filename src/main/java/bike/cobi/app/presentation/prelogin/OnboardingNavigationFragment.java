/*
 * Supplies one onboarding page to OnboardingFragment: fixed title, content, link label and
 * background image resources, the cobiTarmac text color, and a link URL read from a string
 * resource, which the base class both preloads and opens on a tap. It keeps the base default of no
 * icon.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import bike.cobi.app.R;

public class OnboardingNavigationFragment extends OnboardingFragment {

    @Override
    protected @StringRes int getContentResId() {
        return R.string.splashscreen_item2_content;
    }

    @Override
    protected @StringRes int getLinkResId() {
        return R.string.splashscreen_item2_detail_action;
    }

    @Override
    protected @StringRes int getTitleResId() {
        return R.string.splashscreen_item2_title;
    }

    @Override
    protected @DrawableRes int getImageResId() {
        return R.drawable.onboarding_navigation;
    }

    @Nullable
    @Override
    protected String getLinkUrl() {
        return getString(R.string.splashscreen_item2_detail_action_link);
    }

    @Override
    protected int getTextColorId() {
        return R.color.cobiTarmac;
    }
}
