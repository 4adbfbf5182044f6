/*
 * Builds the fitness manual URL, which depends only on the active hub type.
 */
package bike.cobi.domain.manualurls

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.rx.SchedulerFactory
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.HttpUrl

class GetFitnessManualUrl @Inject constructor(
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val manualUrlComposer: IManualUrlComposer,
    private val schedulerFactory: SchedulerFactory
) {

    operator fun invoke(): Single<HttpUrl> {
        // subscribeOn covers the whole chain, so the hub type source and the composition are
        // subscribed on the io scheduler; an absent type goes through HubType.of(null).
        return peripheralBookmarkingService.activeHubTypeRx.map {
            val hubType = HubType.of(it.toNullable())
            manualUrlComposer.composeFitnessManualUrl(hubType)
        }.subscribeOn(schedulerFactory.io)
    }
}
