/*
 * Settings screen that lists the current error codes for each bike component and ends with a link
 * to an explanation page. While the screen is resumed, a listener on the error code service
 * rebuilds the lists through onSettingsUpdated whenever an error is added, acknowledged or
 * resolved. The same listener leaves the screen once the error level drops to NONE.
 * onSettingsUpdated calls updateErrorListForChannel for eight channels, each of which creates,
 * refills or removes one list, and then puts the dealer link back. All of this writes into
 * preferenceScreen, which onPreparePreferenceScreen must set first.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.CobiListPreference;
import bike.cobi.app.presentation.settings.preferences.CobiPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.services.peripherals.AbstractCOBIErrorCodesListener;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.ErrorLevel;
import bike.cobi.domain.services.peripherals.ICOBIErrorCodesListener;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.MotorController;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.ThumbController;
import bike.cobi.domain.spec.protocol.Transmission;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Diagnostics screen of bike.
 */
public class DiagnosticsSettingsScreen extends AbstractSettingsScreen {

    @Inject
    IErrorCodeService errorCodeService;
    @Inject
    PeripheralBookmarkingService bookmarkingService;
    @Inject
    IConnectivityPlugin connectivityPlugin;
    @Inject
    COBIHubSettingsService hubSettingsService;
    /**
     * Kept so onPreferenceClicked can recognise the link row by identity, and so the row can be
     * removed before it is re-added.
     */
    private Preference explanationLinkPreference;
    /**
     * Each list field is null while its channel has no errors; otherwise it holds the preference
     * currently shown on the screen.
     */
    private CobiListPreference<ErrorCodeStream> motorErrorList;
    private CobiListPreference<ErrorCodeStream> motorControllerErrorList;
    private CobiListPreference<ErrorCodeStream> batteryErrorList;
    private CobiListPreference<ErrorCodeStream> frontLightErrorList;
    private CobiListPreference<ErrorCodeStream> rearLightErrorList;
    private CobiListPreference<ErrorCodeStream> transmissionErrorList;
    private CobiListPreference<ErrorCodeStream> thumbControllerErrorList;
    private CobiListPreference<ErrorCodeStream> hubErrorList;
    private PreferenceScreen preferenceScreen;

    /**
     * Every change except the error level rebuilds the whole screen rather than patching the one
     * affected list.
     */
    private ICOBIErrorCodesListener errorCodesListener = new AbstractCOBIErrorCodesListener() {
        @Override
        public void onNewError(Channel channel, ErrorCodeStream error) {
            DiagnosticsSettingsScreen.this.onSettingsUpdated();
        }

        @Override
        public void onErrorLevelChanged(@NotNull ErrorLevel errorLevel) {
            // With no errors left there is nothing to show, so the listener is detached and the
            // screen backs out. The back press goes through runOnUiThread, so it runs on the UI
            // thread whichever thread calls this.
            if (errorLevel == ErrorLevel.NONE) {
                errorCodeService.removeListener(errorCodesListener);
                activity.runOnUiThread(() -> DiagnosticsSettingsScreen.this.activity.onBackPressed());
            }
        }

        @Override
        public void onErrorAcknowledged(Channel channel, ErrorCodeStream error) {
            DiagnosticsSettingsScreen.this.onSettingsUpdated();
        }

        @Override
        public void onErrorResolved(Channel channel, ErrorCodeStream error) {
            DiagnosticsSettingsScreen.this.onSettingsUpdated();
        }
    };

    /**
     * Creates and initializes a new instance of the {@link DiagnosticsSettingsScreen} class.
     *
     * @param activity activity this screen belongs to
     */
    public DiagnosticsSettingsScreen(SettingsActivity activity) {
        super(activity);
    }

    private void createDealerLinkPreference() {
        String title = activity.getString(R.string.errors_contact_dealer_button_text);
        String explanationPageUrl = activity.getString(R.string.error_codes_explanation_button_text);

        // The summary shows the explanation text with one URLSpan covering the whole string,
        // pointing at the same URL that onPreferenceClicked opens.
        SpannableString summary = new SpannableString(explanationPageUrl);
        summary.setSpan(new URLSpan(
                activity.getString(R.string.error_codes_explanation_button_url)
        ), 0, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The returned preference replaces the field, so an old instance no longer matches in
        // onPreferenceClicked.
        explanationLinkPreference = addPreferenceToScreen(preferenceScreen, new ActionPreference(activity, this), title, false);
        explanationLinkPreference.setSummary(summary);
    }

    private CobiListPreference<ErrorCodeStream> createErrorList(List<ErrorCodeStream> errors, @StringRes int screenTitle) {
        return addPreferenceToScreen(
                preferenceScreen,
                new CobiListPreference<ErrorCodeStream>(activity, errors) {
                    @Override
                    protected void createPreference(int position, ErrorCodeStream error) {
                        // One specific code is shown with a fixed incompatibility text resource
                        // instead of its raw code; every other error row is titled with its
                        // errorCode.
                        if ("44A".equals(error.errorCode)) {
                            DiagnosticsSettingsScreen.this.addPreferenceToScreen(this,
                                    new CobiPreference(DiagnosticsSettingsScreen.this.activity, DiagnosticsSettingsScreen.this),
                                    R.string.error_pre_my_19_incompatibility_text, false);
                        } else {
                            DiagnosticsSettingsScreen.this.addPreferenceToScreen(this,
                                    new CobiPreference(DiagnosticsSettingsScreen.this.activity, DiagnosticsSettingsScreen.this),
                                    error.errorCode, false);
                        }
                    }
                },
                screenTitle
        );
    }

    private CobiListPreference<ErrorCodeStream> updateErrorListForChannel(Channel channel, CobiListPreference<ErrorCodeStream> list, @StringRes int resourceId) {
        // getErrors returns pairs, and only the first element of each pair, the ErrorCodeStream,
        // is kept.
        List<ErrorCodeStream> errors = CollectionsKt.map(errorCodeService.getErrors(channel), Pair::getFirst);

        // There are four outcomes. An existing list with errors is refilled, and an existing list
        // with no errors is removed and null is returned so the caller clears its field. A missing
        // list with errors is created and filled, and a missing list with no errors stays null.
        // For example, the motor going from two errors to zero drops the motor section, and a
        // later single error builds it anew.
        if (list != null) {
            if (errors.size() > 0) {
                list.setList(errors);
            } else {
                preferenceScreen.removePreference(list);
                list = null;
            }
        } else if (errors.size() > 0) {
            list = createErrorList(errors, resourceId);
            list.setList(errors);
        }

        return list;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume, so the screen reacts to error changes only while it is in the
        // foreground.
        errorCodeService.removeListener(errorCodesListener);
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        // The explanation URL is opened in an external viewer through ACTION_VIEW; super still
        // runs for every click, including this one.
        if (preference == explanationLinkPreference) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.error_codes_explanation_button_url)));
            activity.startActivity(intent);
        }

        super.onPreferenceClicked(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {
        // This must be set before onSettingsUpdated runs, since every list and link change goes
        // through it.
        preferenceScreen = screen;

        setToolbarTitle(R.string.settings_bike_diagnostics_title);
    }

    @Override
    public void onResume() {
        super.onResume();

        errorCodeService.addListener(errorCodesListener);
    }

    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();

        // Each call's result is written back to its field, so a removed list becomes null and a
        // newly created one is remembered.
        motorErrorList = updateErrorListForChannel(Motor.channel(), motorErrorList, R.string.settings_bike_diagnostics_section_motor);
        motorControllerErrorList = updateErrorListForChannel(MotorController.channel(), motorControllerErrorList, R.string.settings_bike_diagnostics_section_motorcontroller);
        batteryErrorList = updateErrorListForChannel(Battery.channel(), batteryErrorList, R.string.settings_bike_diagnostics_section_battery);
        frontLightErrorList = updateErrorListForChannel(FrontLight.channel(), frontLightErrorList, R.string.settings_bike_diagnostics_section_frontlight);
        rearLightErrorList = updateErrorListForChannel(RearLight.channel(), rearLightErrorList, R.string.settings_bike_diagnostics_section_rearlight);
        thumbControllerErrorList = updateErrorListForChannel(ThumbController.channel(), thumbControllerErrorList, R.string.settings_bike_diagnostics_section_thumbcontroller);
        transmissionErrorList = updateErrorListForChannel(Transmission.channel(), transmissionErrorList, R.string.settings_bike_diagnostics_section_transmission);
        hubErrorList = updateErrorListForChannel(Hub.channel(), hubErrorList, R.string.settings_bike_diagnostics_section_hub);

        // Re-create the dealer link so it stays the last entry on the screen
        if (explanationLinkPreference != null) {
            preferenceScreen.removePreference(explanationLinkPreference);
        }
        createDealerLinkPreference();
    }
}
