/*
 * Builds a log label from the device name and its masked MAC address.
 */
package bike.cobi.rxble

import bike.cobi.lib.logger.mask

import com.polidea.rxandroidble2.RxBleDevice

inline val RxBleDevice.info: String
    get() = "device=$name(${macAddress.mask()})"
