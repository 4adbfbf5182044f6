/*
 * Builds log messages for three RxAndroidBle exception types. Each passes the device address
 * through mask() and pairs the raw GATT status with GattStatusParser's readable description.
 */
package bike.cobi.rxble

import bike.cobi.lib.logger.mask

import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.polidea.rxandroidble2.utils.GattStatusParser

/**
 * Prints both the numeric state and its parsed description, so the number still appears in the log
 * when the description is unhelpful.
 */
fun BleDisconnectedException.toGdprFriendlyString() =
    "Disconnected from ${bluetoothDeviceAddress.mask()} with status $state " +
            "(${GattStatusParser.getGattCallbackStatusDescription(state)})"

// The MAC address follows the 45-character message prefix
fun BleAlreadyConnectedException.toGdprFriendlyString() =
    "Already connected to device with MAC address ${message?.substring(45).mask()}"

fun BleGattException.toGdprFriendlyString() =
    "${this::class.java.simpleName}(operationType=$bleGattOperationType, " +
            "status=${GattStatusParser.getGattCallbackStatusDescription(status)})"
