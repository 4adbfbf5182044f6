/*
 * Finds the motor interface id of the currently active hub by asking the hub settings plugin for
 * that hub's engine vendor.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId

import javax.inject.Inject

class GetMotorInterfaceIdOfActiveHub @Inject constructor(
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin
) {

    operator fun invoke(): MotorInterfaceId? {
        // When no hub is active, the plugin is never called and the result is null.
        return peripheralBookmarkingService.activeCOBIHub?.let {
            hubSettingsPlugin.getEngineVendor(it)
        }
    }
}
