/*
 * Declares streams for whether a primary or secondary battery is present, and for the hub's
 * internal battery condition with a timestamp.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import io.reactivex.Observable

interface IHubGeneralBatterySettingsObservable {

    fun observeHasPrimaryBattery(): Observable<Boolean>

    fun observeHasSecondaryBattery(): Observable<Boolean>

    fun observeInternalHubBatteryLevelAndTimestamp(): Observable<Pair<BatteryCondition, Long>>
}
