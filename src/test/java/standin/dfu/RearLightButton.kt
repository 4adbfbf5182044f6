// Stand-in for the rear light's button, which the rider holds to update the light: the light that the Pro hub's
// stand-in (HubDevice) hears over ANT restarts in its bootloader (DFU) mode, a DfuBootloader close to the phone with
// the light's serial number. Once the app has installed an image, the light runs it and reports its version over the
// hub's ANT relay (the stand-in images name their version in their text).
package standin.dfu

import bike.cobi.domain.spec.protocol.RearLight
import standin.hub.HubDevice
import standin.hub.imageVersion

/** The rider presses the button of the rear light this hub hears; closing the bootloader switches the light off. */
fun HubDevice.pressRearLightButton(): DfuBootloader =
    DfuBootloader(REAR_LIGHT_ADDRESS, this[RearLight.serialNumber]!!, REAR_LIGHT_RSSI) { image ->
        this[RearLight.firmwareVersion] = imageVersion(image)!!
    }

private const val REAR_LIGHT_ADDRESS = "C0:31:A1:00:47:11"

/** About 30 cm from the phone: the app takes a rear light in DFU mode under 150 cm. */
private const val REAR_LIGHT_RSSI = -60
