/*
 * Declares the secondary battery's serial number, part number, firmware version, charger version,
 * type and condition, each emitted with a Long timestamp.
 * HubSecondaryBatterySettingsObservableImpl supplies them from the cached hub properties.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import io.reactivex.Observable

interface IHubSecondaryBatterySettingsObservable {

    fun observeSecondaryBatterySerialNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observeSecondaryBatteryPartNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observeSecondaryBatteryFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>>

    fun observeSecondaryBatteryChargerVersionAndTimestamp(): Observable<Pair<String, Long>>

    fun observeSecondaryBatteryTypeAndTimestamp(): Observable<Pair<String, Long>>

    fun observeSecondaryBatteryConditionAndTimestamp(): Observable<Pair<BatteryCondition, Long>>
}
