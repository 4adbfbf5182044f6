/*
 * Declares the remote calls for hub activation and release, firmware update checks and downloads,
 * account and consent, themes, OEM profiles and diagnostics upload. Results come back either as
 * RxJava Singles or through a NetworkCallback. The update check and the download exist in both
 * forms, each with a different result type.
 */
package bike.cobi.domain.plugins;

import bike.cobi.domain.APIHubIdentifier;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.entities.hub.HubActivationResponse;
import bike.cobi.domain.entities.hub.HubReleaseResponse;
import bike.cobi.domain.entities.hub.UpdateCheckResponse;
import bike.cobi.domain.entities.hub.UpdateDownloadResponse;
import bike.cobi.domain.entities.profile.Account;
import bike.cobi.domain.entities.profile.FireBaseConfig;
import bike.cobi.domain.entities.theming.OemProfile;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface IMyCobiPlugin {

    /**
     * Consent keys kept as constants so that callers share the same strings.
     */
    String KEY_API_CONSENT_LEGAL_DISCLAIMER = "SAFETY_AWARENESS";
    String KEY_API_CONSENT_PERSONAL_DATA = "PERSONAL_DATA";

    /**
     * Passed to both checkForFirmwareUpdate overloads to choose the testing or the released
     * branch.
     */
    enum FirmwareBranch {
        TESTING,
        RELEASED
    }

    Single<HubActivationResponse> checkHubAvailability(@NotNull APIHubIdentifier hubIdentifier);

    void getFireBaseConfig(NetworkCallback<FireBaseConfig> callback);
    void getActivatedHubs(NetworkCallback<List<PeripheralIdentifier>> callback);
    Single<HubActivationResponse> activateHub(@NotNull APIHubIdentifier hubIdentifier);

    Single<HubActivationResponse> deactivateHub(@NotNull APIHubIdentifier hubIdentifier);

    Single<HubReleaseResponse> releaseHub(@NotNull APIHubIdentifier apiHubIdentifier);

    void checkForFirmwareUpdate(
            @NotNull final APIHubIdentifier hubIdentifier,
            @NotNull String hardwareId,
            @NotNull String currentVersion,
            @NotNull FirmwareBranch firmwareBranch,
            NetworkCallback<AvailableFirmware> callback);
    /**
     * The Single form returns an UpdateCheckResponse, whereas the callback form above delivers an
     * AvailableFirmware.
     */
    Single<UpdateCheckResponse> checkForFirmwareUpdate(
            @NotNull final APIHubIdentifier hubIdentifier,
            @NotNull String hardwareId,
            @NotNull String currentVersion,
            @NotNull FirmwareBranch firmwareBranch);
    Single<UpdateDownloadResponse> getFirmwareUpdate(AvailableFirmware update);
    /**
     * The callback form delivers raw firmware bytes, whereas the Single form above yields an
     * UpdateDownloadResponse.
     */
    void getFirmwareUpdate(AvailableFirmware update, NetworkCallback<byte[]> callback);

    void getAccount(NetworkCallback<Account> callback);

    /**
     * Single<Unit> carries no data, so success or error is the only outcome.
     */
    Single<Unit> changeUserConsent(String tag, Boolean consent);

    /**
     * The ids arrive as a Set, so duplicates are already collapsed.
     */
    Single<List<ThemeBundle>> getThemeBundles(Set<String> ids);
    Single<ThemeBundle> getLogoForThemeBundle(ThemeBundle bundle);
    Single<Theme> getLogoForTheme(Theme theme);
    Single<OemProfile> getOemProfile(String oemId);

    void uploadDiagnosticsFile(File file, NetworkCallback<String> callback);
}
