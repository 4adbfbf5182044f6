/*
 * Carries a location-availability value onto the UI thread. There it calls onGpsEnabled or
 * onGpsDisabled, and fragment.super() binds this inner-class instance to that fragment.
 */
package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;

class GpsAvailabilityRunnable extends BaseFragment.SafeRunnable {

    final NavigationFragment fragment;
    final Boolean available;

    GpsAvailabilityRunnable(NavigationFragment fragment, Boolean available) {
        fragment.super();
        this.fragment = fragment;
        this.available = available;
    }

    @Override
    public void safeRun() {
        if (available) {
            fragment.onGpsEnabled();
        } else {
            fragment.onGpsDisabled();
        }
    }
}
