/*
 * Declares the primary battery's identification fields and condition, each as a stream of value
 * and Long timestamp pairs. Its members match IHubSecondaryBatterySettingsObservable, with primary
 * in place of secondary.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import io.reactivex.Observable

interface IHubPrimaryBatterySettingsObservable {

    fun observePrimaryBatterySerialNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observePrimaryBatteryPartNumberAndTimestamp(): Observable<Pair<String, Long>>

    fun observePrimaryBatteryFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>>

    fun observePrimaryBatteryChargerVersionAndTimestamp(): Observable<Pair<String, Long>>

    fun observePrimaryBatteryTypeAndTimestamp(): Observable<Pair<String, Long>>

    fun observePrimaryBatteryConditionAndTimestamp(): Observable<Pair<BatteryCondition, Long>>
}
