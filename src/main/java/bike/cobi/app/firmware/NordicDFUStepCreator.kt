/*
 * Implements INrfUpdateStepCreator by turning an nRF update package and a peripheral identifier
 * into a NordicDFUUpdateStep. The injected context, connectivity plugin, DFU helper and scheduler
 * factory are shared by every step it creates, while the package and identifier vary per call.
 */
package bike.cobi.app.firmware

import android.content.Context

import bike.cobi.domain.entities.connectivity.update.firmwarepackage.NrfUpdatePackage
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.firmwareupdate.update.IFirmwareUpdateStep
import bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator
import bike.cobi.rx.SchedulerFactory

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class NordicDFUStepCreator @Inject constructor(private val context: Context, private val connectivityPlugin: IConnectivityPlugin, private val dfuLibraryHelper: DfuLibraryHelper, private val schedulerFactory: SchedulerFactory) : INrfUpdateStepCreator {

    /**
     * Only builds the step; no disconnect or upload happens until the step's start observable is
     * subscribed.
     */
    override fun createFor(updatePackage: NrfUpdatePackage, identifier: PeripheralIdentifier): IFirmwareUpdateStep {
        return NordicDFUUpdateStep(context, identifier, connectivityPlugin, updatePackage, dfuLibraryHelper, schedulerFactory)
    }

}
