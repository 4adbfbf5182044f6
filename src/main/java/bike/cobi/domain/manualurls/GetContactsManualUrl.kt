/*
 * Builds the contacts manual URL from the active hub type and the thumb controller code.
 */
package bike.cobi.domain.manualurls

import bike.cobi.Mockable
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.HttpUrl

@Mockable
open class GetContactsManualUrl @Inject constructor(
    private val getThumbControllerIdAsUrlParam: GetThumbControllerIdAsUrlParam,
    private val manualUrlComposer: IManualUrlComposer,
    private val peripheralBookmarkingService: PeripheralBookmarkingService
) {

    open operator fun invoke(): Single<HttpUrl> {
        return peripheralBookmarkingService.activeHubTypeRx.map {
            // The code is read inside map, when the hub type emits, not when invoke is called;
            // unlike the fitness and music use cases no scheduler is set, and an absent type goes
            // through HubType.of(null).
            val thumbControllerIdAsUrlParam = getThumbControllerIdAsUrlParam()

            manualUrlComposer.composeContactsManualUrl(HubType.of(it.toNullable()), thumbControllerIdAsUrlParam)
        }
    }
}
