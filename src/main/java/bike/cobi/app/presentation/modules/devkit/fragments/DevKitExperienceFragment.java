package bike.cobi.app.presentation.modules.devkit.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.DashboardFragment;
import bike.cobi.app.presentation.modules.ModuleDisplayMode;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.domain.services.devkit.data.DevKitContext;

import butterknife.BindView;

/**
 * Drives the on-ride DevKit experience view and defaults to the ON_RIDE context. On start it hides
 * the clock, then slides it in or out from the top whenever the view model's clock visibility
 * changes. It closes itself by asking the parent dashboard to toggle experience mode.
 */
public class DevKitExperienceFragment extends DevKitIntegratedFragment {

    @BindView(R.id.experience_clock_layout) View clockView;

    @Override protected DevKitContext getDefaultContext() {
        return DevKitContext.ON_RIDE;
    }

    @Override protected void forceClose() {
        // Acts only when the fragment is attached, shown in experience mode and the child of a
        // DashboardFragment; otherwise nothing happens.
        if (isAdded() && getModuleDisplayMode() == ModuleDisplayMode.EXPERIENCE) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DashboardFragment) {
                ((DashboardFragment) parentFragment).toggleExperienceMode();
            }
        }
    }

    @Override public void onStart() {
        super.onStart();
        // The clock starts hidden, and the observer below shows it when the current value says so.
        clockView.setVisibility(View.GONE);

        // Removing earlier observers keeps repeated onStart calls from registering the callback
        // twice.
        viewModel.getClockVisible().removeObservers(this);
        viewModel.getClockVisible().observe(this, this::animateClock);
    }

    private void animateClock(boolean show) {
        AnimationUtil.slideAnimation(clockView, show, AnimationUtil.SlideDirection.TOP);
    }
}
