/*
 * Abstract base for onboarding pages: subclasses supply resource ids and a link URL, and
 * onViewCreated pushes them into views that the binding class has already filled in. The same URL
 * goes to CustomTabFragment for preloading through getUrlToPreload, and launchUrl opens it when
 * the link is tapped. The link and the icon are only touched when their ids differ from -1, which
 * works as a "none" value.
 */
package bike.cobi.app.presentation.prelogin;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.CustomTabFragment;
import bike.cobi.domain.utils.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

public abstract class OnboardingFragment extends CustomTabFragment {

    @BindView(R.id.onboarding_background)
    ImageView imageViewBackground;

    @BindView(R.id.onboarding_title)
    TextView textViewTitle;

    @BindView(R.id.onboarding_content)
    TextView textViewContent;

    @BindView(R.id.onboarding_link)
    TextView textViewLink;

    @BindView(R.id.onboarding_icon)
    ImageView imageViewIcon;

    @ColorInt
    protected abstract int getTextColorId();

    @DrawableRes
    protected abstract int getImageResId();

    @StringRes
    protected abstract int getTitleResId();

    @StringRes
    protected abstract int getContentResId();

    @StringRes
    protected abstract int getLinkResId();

    @Nullable
    protected abstract String getLinkUrl();

    /**
     * Returns the -1 value that onViewCreated checks, so pages that don't override this leave the
     * icon view untouched.
     */
    @DrawableRes
    protected int getIconResId(){
        return -1;
    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_onboarding;
    }

    @Override
    protected String getUrlToPreload() {
        return getLinkUrl();
    }

    @OnClick(R.id.onboarding_link)
    void onLinkClicked() {
        // A null or empty URL makes the tap do nothing; getLinkUrl is evaluated twice, once for
        // the check and once for the launch.
        if (!TextUtils.isEmpty(getLinkUrl())) {
            launchUrl(getLinkUrl());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageViewBackground.setImageResource(getImageResId());
        textViewTitle.setText(getTitleResId());
        textViewContent.setText(getContentResId());

        // getTextColorId yields a color resource id that ContextCompat resolves against the
        // activity into the actual color value.
        textViewTitle.setTextColor(ContextCompat.getColor(getActivity(), getTextColorId()));
        textViewContent.setTextColor(ContextCompat.getColor(getActivity(), getTextColorId()));

        // A subclass returning -1 gets no change to the link view here, neither visibility nor
        // text.
        if (getLinkResId() != -1) {
            textViewLink.setVisibility(View.VISIBLE);
            textViewLink.setText(getLinkResId());
        }

        if (getIconResId() != -1) {
            imageViewIcon.setVisibility(View.VISIBLE);
            imageViewIcon.setImageResource(getIconResId());
        }
    }
}
