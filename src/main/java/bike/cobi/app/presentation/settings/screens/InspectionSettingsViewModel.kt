/*
 * Exposes inspection status and ridden distance to the fragment as LiveData, converting RxJava
 * sources with LiveDataReactiveStreams. Status comes from InspectionDueService. Ridden distance
 * comes from IGeneralBikeSettingsObservable, with empty optionals dropped by filterSome.
 * BackpressureStrategy.LATEST keeps only the newest value when the consumer falls behind.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDue
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueService

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.BackpressureStrategy

import javax.inject.Inject

class InspectionSettingsViewModel
@Inject constructor(private val inspectionDueService: InspectionDueService,
                    private val generalBikeSettingsObservable: IGeneralBikeSettingsObservable) : ReactiveViewModel() {

  // Because this is a getter, every read builds a new LiveData with its own subscription. The
  // fragment reads it once per onViewCreated.
  val inspectionStatus: LiveData<InspectionDue>
    get() = LiveDataReactiveStreams.fromPublisher(inspectionDueService.observeInspectionDueStatus().toFlowable(BackpressureStrategy.LATEST))

  val riddenDistance: LiveData<Double>
    get() = LiveDataReactiveStreams.fromPublisher(generalBikeSettingsObservable.observeRiddenDistance().filterSome().toFlowable(BackpressureStrategy.LATEST))
}
