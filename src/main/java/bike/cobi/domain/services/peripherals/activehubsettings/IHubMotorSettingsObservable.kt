/*
 * Declares the motor streams: the engine interface id as an Optional, and drive identification and
 * power-on time, each paired with a Long timestamp. It also has flags for an e-drive and a Bosch
 * e-bike, the next service trigger, and a setter for the engine type.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger
import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface IHubMotorSettingsObservable {

    fun observeEngineMotorInterfaceId(): Observable<Optional<MotorInterfaceId>>

    fun observeDriveSerialNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observeDrivePartNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observeDriveFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>>

    fun observeDrivePowerOnTimeAndTimestamp(): Observable<Pair<Long, Long>>

    fun observeDriveTypeAndTimestamp(): Observable<Pair<String, Long>>

    fun setEngineType(engineTye: MotorInterfaceId)

    fun observeHasEDrive(): Observable<Boolean>

    fun observeIsBoschEBike(): Observable<Boolean>

    fun observeMotorNextService(): Observable<ServiceTrigger>
}
