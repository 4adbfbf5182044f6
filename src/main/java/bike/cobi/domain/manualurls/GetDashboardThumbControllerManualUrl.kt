/*
 * Builds the dashboard thumb controller manual URL from the active COBI hub's type, the thumb
 * controller code and two 0/1 flags for whether a motor vendor and a transmission interface are
 * configured. invoke waits for the active hub, then flatMaps into a fromCallable that does the
 * settings lookups and runs on the io scheduler.
 */
package bike.cobi.domain.manualurls

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId
import bike.cobi.rx.SchedulerFactory
import com.gojuno.koptional.Optional
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.HttpUrl

class GetDashboardThumbControllerManualUrl @Inject constructor(
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val getThumbControllerIdAsUrlParam: GetThumbControllerIdAsUrlParam,
        private val hubSettingsService: COBIHubSettingsService,
        private val manualUrlComposer: IManualUrlComposer,
        private val schedulerFactory: SchedulerFactory
) {
    operator fun invoke(): Single<HttpUrl> = peripheralBookmarkingService.activeCOBIHubRx.flatMap(this::composeDashboardThumbControllerManualUrl)

    /**
     * An empty Optional becomes a null peripheral id, which is passed as is to both settings
     * lookups and to HubType.of.
     */
    private fun composeDashboardThumbControllerManualUrl(activeCobiHub: Optional<out PeripheralIdentifier>): Single<HttpUrl> {
        return Single.fromCallable {
            val peripheralId = activeCobiHub.toNullable()
            val thumbControllerIdAsUrlParam = getThumbControllerIdAsUrlParam()
            // Flags are sent as ints, e.g. a motor vendor other than NONE with transmission NONE
            // gives hasMotor 1 and hasSports 0.
            val hasMotor = hubSettingsService.getEBikeEngineVendor(peripheralId) != MotorInterfaceId.NONE
            val hasSports = hubSettingsService.getTransmissionInterfaceId(peripheralId) != TransmissionInterfaceId.NONE

            manualUrlComposer.composeDashboardThumbControllerManualUrl(
                    HubType.of(peripheralId?.type), thumbControllerIdAsUrlParam, if (hasMotor) 1 else 0, if (hasSports) 1 else 0)
        }.subscribeOn(schedulerFactory.io)
    }
}
