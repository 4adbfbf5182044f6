/*
 * Works out the OEM id for the active hub and stores it through the hub settings plugin. This runs
 * each time hub communication becomes reliable. It reads the motor interface id, then reads the
 * custom OEM id for Bosch motors and uses "cobi" for every other motor. A ten-second timeout or
 * any read error also yields "cobi". Only the first value from each lookup is written, on the io
 * scheduler.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose

import io.reactivex.Observable

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class DetermineOemId @Inject constructor(
    private val hubHealthService: HubHealthService,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val appGateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory
) {

  /**
   * Call this once, because each call starts another subscription that is kept through
   * neverDispose.
   */
  fun initialize() {
    hubHealthService.hubHealthStatus
        .map { it.communicationReliable() }
        .distinctUntilChanged()
        .filter { it }
        .flatMapSingle {
          appGateway.readAndObserveChanges(Hub.motorInterfaceId)
              .toObservable()
              .map { it.payload() }
              .distinctUntilChanged()
              .switchMap { motorInterfaceId ->
                // only Bosch motors carry a custom OEM id, everything else falls back to "cobi"
                if (motorInterfaceId.isBosch()) {
                  appGateway.readAndObserveChanges(Motor.customOemId)
                      .toObservable()
                      .map { it.payload() }
                      .filter { it.isNotEmpty() }
                      .distinctUntilChanged()
                } else {
                  Observable.just("cobi")
                }
              }
              .timeout(10, TimeUnit.SECONDS)
              .doOnError { error ->
                if (error is TimeoutException) Log.w(DetermineOemId::class.java.simpleName, "reading customOemId timed out")
                else Log.w(DetermineOemId::class.java.simpleName, "error reading customOemId: $error")
              }
              .onErrorReturnItem("cobi")
              .firstOrError()
        }
        .subscribe { customOemId ->
          schedulerFactory.io.scheduleDirect {
            Log.i(DetermineOemId::class.java.simpleName, "read custom oem id: $customOemId")
            hubSettingsPlugin.setOemId(bookmarkingService.activeCOBIHub, customOemId)
          }
        }
        .neverDispose()
  }
}
