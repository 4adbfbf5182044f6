/*
 * Keeps the fitness card's content (heart-rate text, unit, zone segment, progress, enabled flag)
 * in step with the intelligence and bookmarking services. Listeners are added in init and removed
 * in onCleared. Each callback copies lastContent with only its changed fields and publishes it
 * through updateContent. Card clicks forward the module and view id to the launch request
 * provider.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.content.Context
import android.databinding.ObservableField

import bike.cobi.Mockable
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.listener.AbstractPerformanceListener
import bike.cobi.domain.services.modules.FitnessModule
import bike.cobi.domain.services.peripherals.AbstractPeripheralStateListener
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel

import javax.inject.Inject

@Mockable
open class FitnessCardViewModel @Inject constructor(
    private val launchRequestProvider: ModuleLaunchRequestProvider,
    private val intelligenceService: IIntelligenceService,
    private val bookmarkingService: PeripheralBookmarkingService,
    context: Context
) : ReactiveViewModel(), ModuleCardViewModel {

    /**
     * This has no default and must be assigned before handleCardClicked runs, or reading it
     * throws.
     */
    lateinit var module: FitnessModule

    val content: ObservableField<FitnessCardContent> = ObservableField()

    private lateinit var lastContent: FitnessCardContent

    private val connectionListener = object : AbstractPeripheralStateListener() {
        override fun onConnectedSpeedSensorChanged(connectedSpeedSensor: ISpeedSensor?) {
            // A speed sensor change only re-reads heart-rate availability for the enabled flag,
            // and the other fields keep their last values.
            updateContent(lastContent.copy(enabled = hasSensorAvailable))
        }
    }

    private val performanceListener = object : AbstractPerformanceListener() {
        override fun onHeartRateChanged(bpm: Int) {
            intelligenceService.lastPerformanceData
            updateContent(
                lastContent.copy(
                    enabled = hasSensorAvailable,
                    valueText = bpm.toString()
                )
            )
        }

        override fun onFitnessLevelChanged(fitnessLevel: FitnessLevel?) {
            // Fitness updates are dropped while no heart-rate sensor is available or the level is
            // null, which leaves the previous segment and progress on the card.
            if (hasSensorAvailable && fitnessLevel != null) {
                val level = fitnessLevel.value
                // Shifts the zone's ordinal down by one, so a zone with ordinal 3 yields segment
                // 2, and the first constant yields -1, the value the initial content uses.
                val zoneIndex = fitnessLevel.fitnessZone.ordinal - 1
                updateContent(lastContent.copy(segment = zoneIndex, progress = level))
            }
        }
    }

    /**
     * This runs after the listener properties above are built, so registration passes non-null
     * objects. lastContent is set and published before registering because the callbacks copy it.
     */
    init {
        lastContent = FitnessCardContent(
            enabled = false,
            valueText = context.getString(R.string.fitness_value_empty),
            unit = context.getString(R.string.unit_bpm),
            segment = -1,
            progress = 0
        )
        updateContent(lastContent)
        intelligenceService.addPerformanceListener(performanceListener)
        bookmarkingService.addAutoConnectListener(connectionListener)
    }

    private val hasSensorAvailable: Boolean
        get() = intelligenceService.isHeartRateSensorAvailable()

    private fun updateContent(updated: FitnessCardContent) {
        lastContent = updated
        content.set(lastContent)
    }

    override fun handleCardClicked(viewId: Int) {
        launchRequestProvider.markModuleOpened(module, viewId)
    }

    override fun onCleared() {
        super.onCleared()
        intelligenceService.removePerformanceListener(performanceListener)
        bookmarkingService.removeAutoConnectListener(connectionListener)
    }
}
