/*
 * Declares how the hub notification sounds setting is written, as a Completable, and observed.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import io.reactivex.Completable
import io.reactivex.Observable

interface IHubSoundsSettings {
    fun setHubNotificationSounds(newValue: Boolean): Completable

    fun observeHubNotificationSounds(): Observable<Boolean>
}
