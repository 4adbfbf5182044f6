/*
 * Specializes the base navigation fragment for the wheel layout: it supplies its own layout, skips
 * the map view, and shows two-line status messages whose first line is tinted with the theme's
 * base color. When GPS is lost, it hides the advisor image and shows the advisor arc at zero
 * progress, plus a no-location image and a "not available" message. When GPS returns, it hides
 * that image and clears the text before the base handling runs. On view creation it binds the
 * compass and destination-details view models to the data-binding layout, and on resume it starts
 * navigation if the service reports it is not running.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.databinding.FragmentNavigationWheelBinding;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.stringutils.Strings;

import butterknife.BindView;

import javax.inject.Inject;

public class NavigationWheelFragment extends NavigationFragment {

    @BindView(R.id.wheel_loading_icon)
    CobiLoader reroutingLoader;

    @BindView(R.id.iv_nolocation_img)
    CircularImageView iv_noLocation_img;

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Each span is built once and cached, so its tint keeps the baseColor in effect at that first
     * build; later theme changes do not recolor it.
     */
    private Spannable newRouteSpan;
    private Spannable notAvailSpan;

    /**
     * Set only in onActiveThemeChanged; until then it is 0, which as an ARGB color int is fully
     * transparent.
     */
    private int baseColor;

    FragmentNavigationWheelBinding viewBinding;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_navigation_wheel;
    }

    @Override
    protected boolean ignoreMapViewIfExists() {
        return true;
    }

    @Override
    protected void setReroutingText() {
        if (newRouteSpan == null) {
            String calculating = getString(R.string.rerouting_calculating);
            newRouteSpan = new SpannableString(calculating + "\n" + getString(R.string.rerouting_new_route));
            // The span covers only the first line: if the calculating string has 11 characters,
            // indices 0 to 10 are tinted and the newline and second line keep the default color.
            newRouteSpan.setSpan(new ForegroundColorSpan(baseColor), 0, calculating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        streetNameTextView.setText(newRouteSpan);
        navigationDistanceTextView.setText(getString(R.string.navigation_empty_distance));
    }

    @Override
    protected void setStreetName(int distanceToManeuver, String streetName) {
        // An empty name leaves the previous street text in place, and distanceToManeuver is not
        // used by this override.
        if (!Strings.isEmpty(streetName)) {
            streetNameTextView.setText(streetName);
        }
    }

    private void setLocationNotAvailableText() {
        // getString needs an attached fragment, so a detached fragment skips all of these text
        // updates.
        if (getActivity() != null) {
            String navigation = getString(R.string.navigation);
            String notAvail = getString(R.string.navigation_not_available);
            if (notAvailSpan == null) {
                notAvailSpan = new SpannableString(navigation + "\n" + notAvail);
                notAvailSpan.setSpan(new ForegroundColorSpan(baseColor), 0, navigation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            streetNameTextView.setText(notAvailSpan);
            // Clears the other text fields so only the two-line message remains visible.
            atDestinationTextView.setText("");
            navigationDistanceTextView.setText("");
            navigationUnitTextView.setText("");
        }
    }

    /**
     * Shows the static navigation assets (advisor arc plus no location image)
     * together with the location not available text.
     */
    protected void showLocationNotAvailable() {
        ViewUtil.setVisibility(advisorImageView, false);
        ViewUtil.setVisibility(advisorArc, true);
        ViewUtil.setVisibility(iv_noLocation_img, true);

        // Zero progress shows the arc as a static, empty indicator beside the no-location image.
        advisorArc.setProgress(0f);
        setLocationNotAvailableText();
    }

    @Override
    protected void onGpsEnabled() {
        ViewUtil.setVisibility(iv_noLocation_img, false);
        streetNameTextView.setText(""); // reset possible location not available text.
        super.onGpsEnabled();
    }

    @Override
    protected void onGpsDisabled() {
        super.onGpsDisabled();
        // Runs after the base handling, so these visibility and text settings are the ones applied
        // last.
        showLocationNotAvailable();
    }

    @Override
    protected void onDestinationReachedFinished() {
        super.onDestinationReachedFinished();

        streetNameTextView.setText("");
        // When the destination text view exists, the street name is re-anchored below the arc
        // container wrapper and the destination text is hidden.
        if (atDestinationTextView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)streetNameTextView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.arc_container_wrapper);
            streetNameTextView.setLayoutParams(params);
            atDestinationTextView.setVisibility(View.GONE);
        }

        // The advisor stays visible only while the service still has a current route.
        setAdvisorVisibility(navigationService.getCurrentRoute() != null);
    }

    @Override
    public void onActiveThemeChanged(Theme newTheme) {
        super.onActiveThemeChanged(newTheme);
        baseColor = newTheme.getBaseColor();
    }

    @Override
    protected void toggleReroutingLoader(boolean show) {
        ViewUtil.setVisibility(reroutingLoader, show);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps each resume from restarting a navigation that is already running.
        if (!navigationService.isNavigationRunning()) {
            navigationService.startNavigation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models come from the same factory and are scoped to this fragment, so they are
        // retained across configuration changes.
        CompassViewModel compassViewModel = ViewModelProviders.of(this, viewModelFactory).get(CompassViewModel.class);
        DestinationDetailsViewModel destinationDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(DestinationDetailsViewModel.class);

        viewBinding = FragmentNavigationWheelBinding.bind(view);
        // The lifecycle owner lets the binding observe lifecycle-aware data from the view models
        // and update views only while this fragment is active.
        viewBinding.setLifecycleOwner(this);
        viewBinding.setCompassViewModel(compassViewModel);
        viewBinding.setDestinationDetailsViewModel(destinationDetailsViewModel);
    }
}
