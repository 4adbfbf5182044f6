package bike.cobi.rxble

/**
 * What the app asks of a device's connection: Connect or Disconnect.
 */
sealed class DeviceAction
