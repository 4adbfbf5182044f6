/*
 * Intro page that supplies a title, body text, image and text colour, but no icon resource and no
 * detail link.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.Nullable;

import bike.cobi.app.R;

public class OnboardingAppFragment extends OnboardingFragment {

    @Override
    protected int getContentResId() {
        return R.string.splashscreen_item1_content;
    }

    @Override
    protected int getIconResId() {
        // Returns -1 where other pages give a resource id, and the link label below does the same.
        return -1;
    }

    @Override
    protected int getImageResId() {
        return R.drawable.onboarding_app;
    }

    @Override
    protected int getLinkResId() {
        return -1;
    }

    @Override
    @Nullable
    protected String getLinkUrl() {
        // A null address means this page has no link to open.
        return null;
    }

    @Override
    protected int getTextColorId() {
        return R.color.cobiTarmac;
    }

    @Override
    protected int getTitleResId() {
        return R.string.splashscreen_item1_title;
    }
}
