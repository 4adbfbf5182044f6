/*
 * Extends IPeripheralConnection with BLE bonding, a performance-mode switch and access to
 * characteristics by UUID. Writes return a Completable and single reads a Maybe of bytes.
 * Notifications and indications come as Observable byte-array streams. Only writeCharacteristic
 * accepts an untyped value. longWriteCharacteristic takes a packet size and returns nothing.
 */
package bike.cobi.domain.entities.connectivity.device

import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.UUID

interface IBLEPeripheralConnection : IPeripheralConnection {

    enum class BondState{
        NOT_BONDED,
        BONDING,
        BONDED
    }

    val bondState: BondState
    val isBonded: Boolean
    fun createBond()
    fun setPerformanceMode(highSpeed: Boolean)
    fun longWriteCharacteristic(uuid: UUID, value: ByteArray, packetSize: Int)
    fun writeCharacteristic(uuid: UUID, value: Any): Completable
    fun writeCharacteristicWithoutResponse(uuid: UUID, value: ByteArray): Completable
    fun readCharacteristic(uuid: UUID): Maybe<ByteArray>
    fun setNotificationForCharacteristic(uuid: UUID, enabled: Boolean): Observable<ByteArray>
    fun enableIndicationsForCharacteristic(uuid: UUID): Observable<ByteArray>
}
