/*
 * Reports hub and rear-light firmware updates to analytics. It logs an event when each update
 * starts and finishes, and after a finish it reads the device's new firmware version and stores it
 * as a user property. The constructor registers one listener with each firmware update service.
 * The finish callbacks then register value observers with AppGateway, which push the version into
 * the analytics service.
 */
package bike.cobi.app.infrastructure.analytics;

import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.RearLight;

public class AnalyticsHubUpdateObserver extends BaseAnalyticsObserver {
    private PropertyObserver<String> firmwareVersionObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(String value) {
            analyticsService.setProperty("hub_firmware", value);
        }
    };

    private PropertyObserver<String> rearlightFirmwareVersionObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(String value) {
            analyticsService.setProperty("rearlight_firmware", value);
        }
    };

    /**
     * Finish adds the observer before issuing the read, so the observer is registered when the
     * read's value comes back.
     */
    private AbstractCOBIFirmwareUpdateListener cobiHubFirmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        @Override
        public void onFirmwareUpdateFinished() {
            analyticsService.logEvent("hub_updated");
            AppGateway.addObserver(Hub.firmwareVersion, firmwareVersionObserver);
            AppGateway.read(Hub.firmwareVersion);
        }

        @Override
        public void onFirmwareUpdateStarted() {
            analyticsService.logEvent("hub_update_started");
        }

    };
    /**
     * Mirrors the hub listener but uses rear-light events, the RearLight firmware property and its
     * own property key.
     */
    private AbstractCOBIFirmwareUpdateListener cobiRearLightFirmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        @Override
        public void onFirmwareUpdateFinished() {
            analyticsService.logEvent("rearlight_updated");
            AppGateway.addObserver(RearLight.firmwareVersion, rearlightFirmwareVersionObserver);
            AppGateway.read(RearLight.firmwareVersion);
        }

        @Override
        public void onFirmwareUpdateStarted() {
            analyticsService.logEvent("rearlight_update_started");
        }

    };

    public AnalyticsHubUpdateObserver(IAnalyticsService analyticsService, ICOBIFirmwareUpdateService cobiHubFirmwareUpdateService, COBIRearLightFirmwareUpdateService cobiRearLightFirmwareUpdateService) {
        super(analyticsService);
        // Field initialisers run after super() and before this body, so both listeners already
        // exist here and analyticsService is set for their callbacks.
        cobiHubFirmwareUpdateService.addListener(cobiHubFirmwareUpdateListener);
        cobiRearLightFirmwareUpdateService.addListener(cobiRearLightFirmwareUpdateListener);
    }
}
