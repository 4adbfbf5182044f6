/*
 * Log filter that decides whether a log tag belongs to a fixed group of firmware-update, BLE
 * connection and discovery, hub, hub-health and bookmarking classes. It stores only simple class
 * names, so it matches tags built from a class's simple name.
 */
package bike.cobi.app

import bike.cobi.domain.entities.connectivity.update.COBINrfUpdater
import bike.cobi.domain.entities.connectivity.update.COBIPIC32Updater
import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage
import bike.cobi.domain.hubhealthcheck.HubHealthCheckStarter
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.lib.dao.entities.COBIHub
import bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog
import bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble.ReactiveBleConnection
import bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble.ReactiveBleDiscovery
import bike.cobi.rxble.ActionHandlerDelegate

class ShouldTakeThisLog : IShouldTakeThisLog {
    /**
     * Built once, on the first invoke, through lazy, which is synchronized by default. A HashSet
     * makes each lookup constant-time, and exposing it as Set<String> keeps it read-only.
     */
    private val tagsToCollect: Set<String> by lazy {
        HashSet<String>().apply {
            add(COBIFirmwareUpdateService::class.java.simpleName)
            add(COBINrfUpdater::class.java.simpleName)
            add(COBIPIC32Updater::class.java.simpleName)
            add(ReactiveBleConnection::class.java.simpleName)
            add(ActionHandlerDelegate::class.java.simpleName)
            add(ReactiveBleDiscovery::class.java.simpleName)
            add(COBIHub::class.java.simpleName)
            add(FirmwareUpdatePackage::class.java.simpleName)
            add(HubHealthService::class.java.simpleName)
            add(HubHealthCheckStarter::class.java.simpleName)
            add(PeripheralBookmarkingService::class.java.simpleName)
        }
    }

    /**
     * The match is exact and case-sensitive. "ReactiveBleConnection" returns true, while
     * "reactiveBleConnection" or a fully qualified class name returns false.
     */
    override fun invoke(tag: String): Boolean {
        return tagsToCollect.contains(tag)
    }
}
