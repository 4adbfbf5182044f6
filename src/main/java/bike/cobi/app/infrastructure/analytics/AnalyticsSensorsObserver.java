/*
 * Mirrors sensor connection changes into analytics user properties and logs an event on each
 * connect. The constructor registers one listener with the sensor service. Both the connect and
 * disconnect callbacks pass the new state through logPeripheralStateChanged.
 */
package bike.cobi.app.infrastructure.analytics;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.peripherals.ISensorServiceListener;
import bike.cobi.domain.services.peripherals.SensorService;

import java.util.Collection;

public class AnalyticsSensorsObserver extends BaseAnalyticsObserver {

    private SensorService sensorService;
    private ISensorServiceListener sensorServiceListener = new ISensorServiceListener() {
        // Discovery is ignored; only connect and disconnect change what analytics sees.
        @Override
        public void onSensorsDiscovered(Collection<PeripheralIdentifier> identifiers) {
        }

        @Override
        public void onPeripheralConnected(IPeripheral peripheral) {
            logPeripheralStateChanged(peripheral, true);
            // Connect also logs an event tagged with the peripheral type's string form, while
            // disconnect only updates properties.
            analyticsService.logEvent("sensor_connected", "type", peripheral.getPeripheralType().toString());
        }

        @Override
        public void onPeripheralDisconnected(IPeripheral peripheral) {
            logPeripheralStateChanged(peripheral, false);
        }
    };

    public AnalyticsSensorsObserver(IAnalyticsService analyticsService, SensorService sensorService) {
        super(analyticsService);

        this.sensorService = sensorService;
        this.sensorService.addListener(sensorServiceListener);
    }

    private void logPeripheralStateChanged(IPeripheral peripheral, boolean connected) {
        // The property value is the text "true" or "false".
        String state = String.valueOf(connected);
        // A combined speed-cadence sensor sets both the speed and the cadence properties, and any
        // type without a case leaves every property unchanged.
        switch (peripheral.getPeripheralType()) {
            case HEARTRATE_MONITOR:
                analyticsService.setProperty("sensor_heartrate", state);
                break;
            case SPEED_CADENCE_SENSOR:
                analyticsService.setProperty("sensor_speed", state);
                analyticsService.setProperty("sensor_cadence", state);
                break;
            case SPEED_SENSOR:
                analyticsService.setProperty("sensor_speed", state);
                break;
            case CADENCE_SENSOR:
                analyticsService.setProperty("sensor_cadence", state);
                break;
        }
    }
}
