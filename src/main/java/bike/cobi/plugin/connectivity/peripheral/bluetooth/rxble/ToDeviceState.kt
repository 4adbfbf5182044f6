/*
 * Converts RxAndroidBle connection states into the domain's IPeripheralConnection.DeviceState,
 * matching each constant by name.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble

import bike.cobi.domain.plugins.connectivity.IPeripheralConnection

/**
 * The when lists all four constants without an else, so a constant added to the library enum would
 * stop this compiling.
 */
fun com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.toDeviceState() =  when(this) {
    com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.DISCONNECTED -> IPeripheralConnection.DeviceState.DISCONNECTED
    com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.CONNECTING -> IPeripheralConnection.DeviceState.CONNECTING
    com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.CONNECTED -> IPeripheralConnection.DeviceState.CONNECTED
    com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.DISCONNECTING -> IPeripheralConnection.DeviceState.DISCONNECTING
}
