/*
 * Shows a peripheral's battery level with an icon and a text label, for a COBI hub or a rear
 * light. The constructor injects services and maps the peripheral type to a battery-condition
 * property. startPeriodicallyUpdatingBatteryStates subscribes an observer to that property on the
 * gateway, requests a read, and posts a runnable that re-reads the broker cache every minute.
 * stopPeriodicallyUpdatingBatteryStates removes both. Every update builds the label text on the
 * calling thread, then applies visibility, text and icon on the UI thread.
 */
package bike.cobi.app.presentation.widgets.view;

import android.os.Handler;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.spec.dataplatform.Broker;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.types.enums.BatteryState;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.utils.BatteryUtilKt;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.util.UnitConverter;

import javax.inject.Inject;

@Deprecated
public class BatteryViewHandler {

    /**
     * Serves both as the polling interval and as the age after which a reading is shown as
     * outdated.
     */
    private static final int BATTERY_UPDATE_PERIOD_MILLIS = 60 * 1000;

    private static final int BATTERY_TIMEOUT_S = 60; //1 min

    //region Injection
    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    @Inject
    UnitConverter unitConverter;

    @Inject
    TimeService timeService;

    @Inject
    MixedGateway gateway;
    //endregion

    private final PeripheralType type;
    /**
     * Derived from the type at construction; it is the gateway key for the observer and is
     * compared with RearLight.batteryState to spot rear-light readings.
     */
    private final Property<BatteryCondition> batteryConditionProperty;
    private final boolean hideUnknown;
    private TextView tvBattery;
    private ImageView ivBattery;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has one, and the periodic runnable then runs on
     * that thread.
     */
    private final Handler periodicallyUpdateBatteryStateHandler = new Handler();

    @ColorInt
    private int filledColor;
    @ColorInt
    private int emptyColor;
    @ColorInt
    private int alertColor;

    public BatteryViewHandler(ImageView ivBattery, TextView tvBattery, PeripheralType type, boolean hideUnknown, @ColorInt int filledColor, @ColorInt int emptyColor, @ColorInt int alertColor) {
        this.ivBattery = ivBattery;
        this.tvBattery = tvBattery;
        this.type = type;
        this.hideUnknown = hideUnknown;
        this.filledColor = filledColor;
        this.emptyColor = emptyColor;
        this.alertColor = alertColor;

        // Must run before any injected field is used. The observer field is initialised before
        // this body runs, but it reads timeService only when called, so it is unaffected.
        InjectionManager.injectModules(this);
        this.batteryConditionProperty = PeripheralTypeExtensionsKt.toBatteryConditionProperty(type);
    }

    /**
     * Values pushed by the gateway are stamped with the current time, so they are never treated as
     * outdated.
     */
    private final PropertyObserver<BatteryCondition> batteryObserver = (condition)-> {
        updateBatteryState(condition, timeService.getCurrentTimeMillis());
    };;

    public void startPeriodicallyUpdatingBatteryStates() {
        gateway.addObserver(batteryConditionProperty, batteryObserver);
        gateway.read(batteryConditionProperty);

        // An anonymous class rather than a lambda, because inside a lambda `this` would be the
        // enclosing object and the runnable could not re-post itself. It runs once right away,
        // then about every 60 s.
        Runnable periodicallyUpdateBatteryState = new Runnable() {
            @Override
            public void run() {
                updateBatteryState();
                periodicallyUpdateBatteryStateHandler.postDelayed(this, BATTERY_UPDATE_PERIOD_MILLIS);
            }
        };

        periodicallyUpdateBatteryStateHandler.post(periodicallyUpdateBatteryState);
    }

    public void stopPeriodicallyUpdatingBatteryStates() {
        gateway.removeObserver(batteryConditionProperty, batteryObserver);
        // Passing null clears every pending post on this handler, which holds only the periodic
        // runnable, so the loop stops.
        periodicallyUpdateBatteryStateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * For the hub, a broker cache value is preferred over the last known state stored for the
     * active hub. The timestamp always comes from the hub settings, so even a cached value is
     * shown as outdated when that stored time is old. Types other than these two change nothing.
     */
    public void updateBatteryState() {
        if (type == PeripheralType.COBI_PRO) {
            PeripheralIdentifier activeCOBIHub = bookmarkingService.getActiveCOBIHub();
            BatteryCondition cacheValue = Broker.getInstance().getCacheValue(Battery.state);
            BatteryCondition batteryState = cacheValue == null ? hubSettingsService.getLastKnownBatteryState(activeCOBIHub) : cacheValue;
            updateBatteryState(batteryState, hubSettingsService.getLastBatteryStateTimestamp(activeCOBIHub));
        } else if (type == PeripheralType.COBI_REARLIGHT) {
            // Stamped with the current time, so a rear-light reading is never shown as outdated;
            // an empty cache passes null, and the text becomes null.
            updateBatteryState(Broker.getInstance().getCacheValue(RearLight.batteryState), timeService.getCurrentTimeMillis());
        }
    }

    private void updateBatteryState(BatteryCondition batteryCondition, long timestamp) {
        // A rear light reporting UNKNOWN but a positive level gets a state derived from that
        // level. A level of 0 or less stays UNKNOWN.
        if (batteryCondition != null && batteryConditionProperty == RearLight.batteryState && batteryCondition.state == BatteryState.UNKNOWN) {
            short batteryLevel = batteryCondition.batteryLevel;
            if (batteryLevel > 0) {
                BatteryState batteryState = BatteryUtilKt.chargingLevelToBatteryState(batteryLevel);
                batteryCondition = new BatteryCondition(batteryLevel, batteryState);
            }
        }

        String text = null;

        if (batteryCondition != null) {
            // Age is measured against System.currentTimeMillis. Example: a timestamp 90,000 ms old
            // exceeds 60,000, so the label reads as outdated with humanReadableETA(90000) and the
            // state switch is skipped.
            long outdatedMillis = System.currentTimeMillis() - timestamp;
            if (outdatedMillis > BATTERY_UPDATE_PERIOD_MILLIS) {
                String lastSeen = unitConverter.humanReadableETA(outdatedMillis);
                text = ViewUtil.getString(R.string.battery_outdated, lastSeen);
            } else {
                switch (batteryCondition.state) {
                    case CHARGING: {
                        String batteryText = ViewUtil.getString(R.string.connectionbar_batterypacklevel, batteryCondition.batteryLevel);
                        String chargingText = ViewUtil.getString(R.string.connectionbar_battery_charging_info);
                        text = batteryText + " " + chargingText;
                        break;
                    }
                    case LOW_CHARGE:
                    case INTERMEDIATE_CHARGE:
                    case FULL_CHARGE: {
                        text = ViewUtil.getString(R.string.connectionbar_batterypacklevel, batteryCondition.batteryLevel);
                        break;
                    }
                    case UNKNOWN: {
                        text = ViewUtil.getString(R.string.connectionbar_battery_missing_info);
                        break;
                    }
                }
            }
        }
        // The lambda can capture only effectively final locals, and batteryCondition may have been
        // reassigned above.
        BatteryCondition finalBatteryCondition = batteryCondition;
        String finalText = text;

        UiThreadUtil.runOnUiThread(() -> {
            // With hideUnknown, a null or UNKNOWN condition hides both views and skips text and
            // icon; any other state makes them visible again. Without hideUnknown, visibility is
            // never touched, and a null condition clears the text but leaves the icon unchanged.
            if (hideUnknown && (finalBatteryCondition == null || finalBatteryCondition.state == BatteryState.UNKNOWN)) {
                ivBattery.setVisibility(View.INVISIBLE);
                tvBattery.setVisibility(View.INVISIBLE);
                return;
            } else if (hideUnknown) {
                ivBattery.setVisibility(View.VISIBLE);
                tvBattery.setVisibility(View.VISIBLE);
            }

            tvBattery.setText(finalText);

            // The icon follows the state even when the text says outdated.
            if(finalBatteryCondition != null) {
                switch (finalBatteryCondition.state) {
                    case CHARGING: {
                        ivBattery.setImageResource(R.drawable.ic_battery_charging);
                        break;
                    }
                    case LOW_CHARGE:
                    case INTERMEDIATE_CHARGE:
                    case FULL_CHARGE: {
                        // The level is drawn as a bitmap in ivBattery using the three colours from
                        // the constructor.
                        new EnumResUtil.BatteryBitmapBuilder()
                                .percentage(finalBatteryCondition.batteryLevel)
                                .colorFilled(filledColor)
                                .colorEmpty(emptyColor)
                                .colorAlert(alertColor)
                                .build(ivBattery);
                        break;
                    }
                    case UNKNOWN: {
                        ivBattery.setImageResource(R.drawable.ic_battery_waking_up);
                        break;
                    }
                }
            }
        });
    }
}
