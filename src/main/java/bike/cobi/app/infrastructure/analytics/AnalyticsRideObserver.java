/*
 * Watches ride-related hub and front-light properties through AppGateway and turns them into
 * analytics events and user properties. The eco-mode and front-light observers keep the latest
 * config in fields. When the lifecycle observer sees a ride stop, logRideEnded reads the last
 * trip's figures from the intelligence service and adds the cached configs and the voice
 * preference. Orange alarms and automatic high beam are logged as they arrive.
 */
package bike.cobi.app.infrastructure.analytics;

import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.AlarmPhase;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;

import java.text.DecimalFormat;

public class AnalyticsRideObserver extends BaseAnalyticsObserver {
    /**
     * Gives at most one decimal place and drops a trailing zero, so 12.34 becomes "12.3" and 5.0
     * becomes "5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    private IIntelligenceService intelligenceService;

    private IPreferencesService preferencesService;

    private PropertyObserver<AlarmPhase> alarmPhasePropertyObserver = alarmPhase -> {
        if (alarmPhase == AlarmPhase.ORANGE) {
            analyticsService.logEvent("alarm_orange_triggered");
        }
    };

    /**
     * Holds the previous lifecycle value, null until the first update, so the observer can tell a
     * change out of RIDING from any other non-riding value.
     */
    private RideLifecycleState rideLifecycleState;
    private PropertyObserver<RideLifecycleState> lifecycleStatePropertyObserver = new PropertyObserver<RideLifecycleState>() {
        @Override
        public void onValue(RideLifecycleState value) {
            // Every RIDING value logs a start, even a repeated one, while an end is logged only
            // when the previous value was RIDING.
            if (value == RideLifecycleState.RIDING) {
                analyticsService.logEvent("ride_started");
            } else {
                if (rideLifecycleState == RideLifecycleState.RIDING) {
                    logRideEnded();
                }
            }

            // Updated after the comparison, so the check above sees the prior state.
            rideLifecycleState = value;
        }
    };

    private FrontLightConfig frontLightConfig;
    private PropertyObserver<FrontLightConfig> frontLightConfigPropertyObserver = new PropertyObserver<FrontLightConfig>() {
        @Override
        public void onValue(FrontLightConfig value) {
            frontLightConfig = value;
            // Only an automatic switch to high beam is counted; manual high beam logs nothing.
            if (frontLightConfig.automatic && frontLightConfig.mode == FrontLightMode.HIGH_BEAM) {
                analyticsService.logEvent("highbeam_tc_trigged");
            }
        }
    };
    private EcoModeConfig ecoModeConfig;
    private PropertyObserver<EcoModeConfig> ecoModeConfigPropertyObserver = new PropertyObserver<EcoModeConfig>() {
        @Override
        public void onValue(EcoModeConfig value) {
            ecoModeConfig = value;
        }
    };

    public AnalyticsRideObserver(IAnalyticsService analyticsService, IIntelligenceService intelligenceService, IPreferencesService preferencesService) {
        super(analyticsService);
        this.intelligenceService = intelligenceService;

        this.preferencesService = preferencesService;

        AppGateway.addObserver(Hub.ecoModeConfig, ecoModeConfigPropertyObserver);
        AppGateway.addObserver(FrontLight.lightConfig, frontLightConfigPropertyObserver);
        AppGateway.addObserver(Hub.rideLifecycleState, lifecycleStatePropertyObserver);
        AppGateway.addObserver(Hub.alarmPhase, alarmPhasePropertyObserver);
    }

    private LightState getLightState(FrontLightConfig frontLightConfig) {
        // Automatic mode wins over the configured mode, and any mode other than the three listed
        // maps to OFF.
        if (frontLightConfig.automatic) {
            return LightState.AUTO;
        } else {
            switch (frontLightConfig.mode) {
                case DAYTIME:
                    return LightState.DAYTIME;
                case LOW_BEAM:
                    return LightState.LOW_BEAM;
                case HIGH_BEAM:
                    return LightState.HIGH_BEAM;
                default:
                    return LightState.OFF;
            }
        }
    }

    private void logRideEnded() {
        // Milliseconds become whole minutes, rounded half up, so 150000 ms gives 2.5 and then "3".
        String duration = String.valueOf(Math.round(intelligenceService.getLastTripData().getRidingDuration() / 60000.0));
        // Track distance is divided by 1000 and formatted, so 12345 gives "12.3".
        String distance = decimalFormat.format(intelligenceService.getLastTripData().getTrackDistance() / 1000d);
        String ascend = decimalFormat.format(intelligenceService.getLastTripData().getTotalElevationGain());

        String[] keys = new String[]{"duration", "distance", "ascend"};
        String[] values = new String[]{duration, distance, ascend};
        analyticsService.logEvent("ride_ended", keys, values);
        // The duration and distance strings sent as event values are reused as properties, next to
        // the current time in milliseconds.
        analyticsService.setProperty("last_ride", String.valueOf(System.currentTimeMillis()));
        analyticsService.setProperty("total_ride_distance", distance);
        analyticsService.setProperty("total_ride_duration", duration);

        if (frontLightConfig != null) {
            analyticsService.setProperty("frontlight_user_pref", getLightState(frontLightConfig).name());
        }

        // Charging counts as on only when an eco-mode config has arrived and its mode is OFF; with
        // none received it reports false.
        boolean charging = ecoModeConfig != null && ecoModeConfig.mode == EcoMode.OFF;
        analyticsService.setProperty("m_charging_user_pref", String.valueOf(charging));

        // Voice feedback is reported as true when the preference was never set.
        boolean speak = preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK", true);
        analyticsService.setProperty("voice_feedback_user_pref", String.valueOf(speak));
    }
}
