/*
 * Screen that walks the user through calibrating an automatic transmission and mirrors the
 * calibration service's progress. onCreate closes the screen when no hub is connected. Otherwise
 * it styles the toolbar and background, shows a manufacturer logo for one transmission interface,
 * registers a listener and picks the first state. Service callbacks drive setState, which rewrites
 * the text, icon and button on the UI thread; the action button then reads the stored state to
 * decide whether to start calibration or close. The listener is detached when the screen closes
 * itself or is destroyed, and each onStop resets the transmission mode.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import butterknife.BindView;

import javax.inject.Inject;

public class TransmissionCalibrationActivity extends LoggedInActivity {

    private enum State {
        STATE_START, STATE_CALIBRATING, STATE_FINISHED, STATE_FAILED
    }

    @BindView(R.id.background)
    View background;

    @BindView(R.id.tv_explanation)
    TextView explanation;

    @BindView(R.id.iv_graphic)
    ImageView icon;

    @BindView(R.id.btn_action)
    RoundedCobiButton button;

    @BindView(R.id.iv_manufacturer_logo)
    ImageView manufacturerLogo;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    @Inject
    IAutomaticTransmissionService transmissionService;

    /**
     * Holds the last state applied on the UI thread; the button click handler branches on it.
     */
    private State state;

    private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            // Losing the transmission closes the screen; becoming available again needs no action
            // here.
            if (!available) {
                onFinished();
            }
        }

        @Override
        public void onCalibrationStarted() {
            setState(State.STATE_CALIBRATING);
        }

        @Override
        public void onCalibrationFinished() {
            setState(State.STATE_FINISHED);
        }

        @Override
        public void onInitializationCompleted() {

        }

        @Override
        public void onCalibrationNeeded() {

        }

        @Override
        public void onCalibrationFailed() {
            setState(State.STATE_FAILED);
        }

        @Override
        public void onSettingsUpdated() {

        }
    };

    /**
     * The listener is detached before finishing so callbacks stop reaching setState on a closing
     * activity.
     */
    private void onFinished() {
        transmissionService.removeListener(transmissionListener);
        finish();
    }

    private void setState(State state) {
        // The update is routed through runOnUiThread so service callbacks can call setState from
        // any thread. Calls from onCreate, which is already on the UI thread, run the body
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TransmissionCalibrationActivity.this.state = state;
                // The defaults are the STATE_START look, and each case overrides only what
                // differs. For example, STATE_FAILED swaps in the fail icon, the fail text and a
                // try-again label while keeping the button visible. STATE_CALIBRATING hides the
                // button but keeps the cadence image.
                int button_visibility = View.VISIBLE;
                int explanation_text = R.string.bike_settings_transmission_calibration_initial_instruction;
                int button_text = R.string.bike_settings_transmission_calibration_start_button;
                int icon_resource = R.drawable.ic_transmission_calibration_cadence;

                switch(state){
                    case STATE_CALIBRATING:
                        button_visibility = View.INVISIBLE;
                        explanation_text = R.string.bike_settings_transmission_calibration_progress_instruction;
                        break;
                    case STATE_FAILED:
                        icon_resource = R.drawable.ic_transmission_calibration_fail;
                        explanation_text = R.string.bike_settings_transmission_calibration_fail;
                        button_text = R.string.bike_settings_transmission_calibration_try_again_button;
                        break;
                    case STATE_FINISHED:
                        icon_resource = R.drawable.ic_transmission_calibration_success;
                        explanation_text = R.string.bike_settings_transmission_calibration_success;
                        button_text = R.string.bike_settings_transmission_calibration_finish_button;
                        break;
                    case STATE_START:
                    default:
                        break;
                }
                explanation.setText(explanation_text);
                icon.setImageResource(icon_resource);
                button.setText(button_text);
                button.setVisibility(button_visibility);
            }
        });
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        return IntelligenceMode.DISABLED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a connected hub the screen closes at once and skips all of the setup below,
        // which also reads that hub.
        if (bookmarkingService.getConnectedCOBIHub() == null) {
            onFinished();
            return;
        }

        setHomeAsUp(true);

        ActivityUtil.setToolbarTheme(this, toolbar, null, Config.DEFAULT_THEME);

        setToolbarTitle(R.string.bike_settings_transmission_type_configuration_calibration);

        background.setBackgroundColor(Config.DEFAULT_THEME.getBaseColor());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // START and FAILED both begin a calibration run and FINISHED closes the screen.
                // CALIBRATING does nothing, since the button is hidden in that state.
                switch(state) {
                    case STATE_START:
                    case STATE_FAILED:
                        transmissionService.startCalibration();
                        break;
                    case STATE_FINISHED:
                        onFinished();
                        break;
                    default:
                }
            }
        });

        // Only the NUVINCI_HSYNC interface shows a logo, drawn at 0.9 alpha; for every other
        // interface the logo view is left as the layout defines it.
        switch (hubSettingsService.getTransmissionInterfaceId(bookmarkingService.getConnectedCOBIHub()
                .getPeripheralIdentifier())) {
            case NUVINCI_HSYNC:
                SvgAsset.getSvgAsset(SvgId.NUVINCI_LOGO).getBitmap(false, SvgAsset.ScaleMode.DP,
                        manufacturerLogo);
                manufacturerLogo.setAlpha(0.9f);
            default:
                break;
        }

        // The listener is registered before the first setState, so progress reported from here on
        // updates the screen.
        transmissionService.addListener(transmissionListener);

        // Reopening the screen while the hub is still calibrating resumes at the progress view
        // instead of the start view.
        if(transmissionService.isInCalibrationMode()) {
            setState(State.STATE_CALIBRATING);
        }else{
            setState(State.STATE_START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false keeps any options menu from showing on this screen.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each time the screen stops, the transmission is set back to the default mode from the
        // app's infrastructure Config, not the domain Config used for theming.
        transmissionService.setTransmissionMode(bike.cobi.app.infrastructure.Config.DEFAULT_TRANSMISSION_MODE);
    }

    @Override
    protected void onDestroy() {
        transmissionService.removeListener(transmissionListener);
        super.onDestroy();
    }

    @Override
    protected boolean onUpPressed() {
        // The toolbar up arrow behaves like the back key; returning true marks the press as
        // handled.
        onBackPressed();
        return true;
    }


    @Override
    protected boolean isToolbarElevated() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_transmission_calibration;
    }

}
