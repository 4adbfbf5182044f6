/*
 * Reads and writes the notification sounds setting of the active COBI hub. It looks that hub up
 * through PeripheralBookmarkingService and passes it to COBIHubSettingsService.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.Mockable
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@Mockable
open class HubSoundsSettingsImpl @Inject constructor(
    private val bookmarkingService: PeripheralBookmarkingService,
    private val cobiHubSettingsService: COBIHubSettingsService
) : IHubSoundsSettings {
    override fun setHubNotificationSounds(newValue: Boolean): Completable {
        // An empty Optional means there is no active hub; it is filtered out, so no write is sent.
        return bookmarkingService.activeCOBIHubRx.filterSome()
            .flatMapCompletable {
                cobiHubSettingsService.setHubNotificationSoundsRx(it, newValue)
            }
    }

    override fun observeHubNotificationSounds(): Observable<Boolean> {
        // switchMap drops the previous hub's stream when the active hub changes, so values come
        // only from the current hub.
        return bookmarkingService
            .observeActiveCOBIHub()
            .filterSome()
            .switchMap { cobiHubSettingsService.observeHubNotificationSounds(it) }
    }
}
