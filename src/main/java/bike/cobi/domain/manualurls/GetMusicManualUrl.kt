/*
 * Builds the music manual URL from the active hub type and the thumb controller code, subscribed
 * on the io scheduler.
 */
package bike.cobi.domain.manualurls

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.rx.SchedulerFactory
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.HttpUrl

class GetMusicManualUrl @Inject constructor(
    private val getThumbControllerIdAsUrlParam: GetThumbControllerIdAsUrlParam,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val manualUrlComposer: IManualUrlComposer,
    private val schedulerFactory: SchedulerFactory
) {

    operator fun invoke(): Single<HttpUrl> {
        return peripheralBookmarkingService.activeHubTypeRx.map {
            // Read per emission inside map, so the code matches the hub bookmarked when the hub
            // type arrives rather than when invoke was called.
            val thumbControllerIdAsUrlParam = getThumbControllerIdAsUrlParam()

            // An empty Optional maps through HubType.of(null).
            val hubType = HubType.of(it.toNullable())

            manualUrlComposer.composeMusicManualUrl(hubType, thumbControllerIdAsUrlParam)
        }.subscribeOn(schedulerFactory.io)
    }

}
