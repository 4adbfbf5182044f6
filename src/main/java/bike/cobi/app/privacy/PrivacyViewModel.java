/*
 * Passes privacy toggle changes straight to the injected PrivacySettingsStore and reads the stored
 * analytics and crash-reporting values to seed the initial state.
 */
package bike.cobi.app.privacy;

import bike.cobi.domain.privacy.PrivacySettingsStore;

import javax.inject.Inject;

public class PrivacyViewModel {

    private final PrivacySettingsStore privacySettingsStore;

    @Inject
    public PrivacyViewModel(PrivacySettingsStore privacySettingsStore) {
        this.privacySettingsStore = privacySettingsStore;
    }

    public boolean dispatchChangeOfAnalyticsEnabled(boolean newValue) {
        privacySettingsStore.setAnalyticsEnabled(newValue);
        // Always returns true, whatever the store does with the value.
        return true;
    }

    public boolean dispatchChangeOfCrashReportingEnabled(boolean newValue) {
        privacySettingsStore.setCrashReportingEnabled(newValue);
        return true;
    }

    /**
     * Returns the store's boxed Boolean unchanged, so a null from the store reaches the caller.
     */
    public Boolean getInitialValueOfAnalyticsEnabled() {
        return privacySettingsStore.getAnalyticsEnabled();
    }

    public Boolean getInitialValueOfCrashReportingEnabled() {
        return privacySettingsStore.getCrashReportingEnabled();
    }
}
