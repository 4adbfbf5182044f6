/*
 * Supplies one onboarding page to OnboardingFragment: fixed title, content, link label and
 * background image resources for the thumb controller, the cobiTarmac text color, and a link URL
 * read from a string resource, which the base class preloads and opens on a tap. The icon stays at
 * the base default of none.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import bike.cobi.app.R;

public class OnboardingThumbControllerFragment extends OnboardingFragment{

    @Override
    protected @StringRes int getContentResId() {
        return R.string.splashscreen_item4_content;
    }

    @Override
    protected @StringRes int getLinkResId() {
        return R.string.splashscreen_item4_detail_action;
    }

    @Override
    protected @StringRes int getTitleResId() {
        return R.string.splashscreen_item4_title;
    }

    @Override
    protected @DrawableRes int getImageResId() {
        return R.drawable.onboarding_thumb_controller;
    }

    @Nullable
    @Override
    protected String getLinkUrl() {
        return getString(R.string.splashscreen_item4_detail_action_link);
    }

    @Override
    protected int getTextColorId() {
        return R.color.cobiTarmac;
    }
}
