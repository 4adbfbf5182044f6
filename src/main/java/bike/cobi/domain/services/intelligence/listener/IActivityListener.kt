/*
 * Callbacks for recognized activity types, which may be simulated, and device orientation changes.
 */
package bike.cobi.domain.services.intelligence.listener

import bike.cobi.domain.spec.protocol.types.enums.ActivityType

interface IActivityListener {
  fun onActivityRecognized(type: ActivityType?, simulated: Boolean)

  fun onDeviceOrientationRecognized(deviceOrientation: DeviceOrientation)
}
