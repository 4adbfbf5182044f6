/*
 * Checks that observeOemIdChanges reports only changes made after subscribing, while observeOemId
 * still delivers the value stored before.
 */
package bike.cobi.plugin.hubsettings

import android.app.Application
import bike.cobi.app.rx.AppSchedulerFactory
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.lib.dao.GreenDAOManager
import bike.cobi.plugin.peripheralstorage.GreenDAOPeripheralStoragePlugin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreenDAOHubSettingsPluginTest {

    @Test
    fun anOemIdChangeMadeBeforeSubscribingIsNotReportedAsANewChange() {
        val manager = GreenDAOManager(RuntimeEnvironment.getApplication(), "cobi-test")
        val hub = PeripheralIdentifier("Hub", "C0:31:00:00:00:05", PeripheralType.COBI_AIR, PeripheralProtocol.BLE)
        // The hub is bookmarked first, so the hub provider holds the entry that the settings
        // plugin writes the OEM id to.
        GreenDAOPeripheralStoragePlugin(manager.peripheralProvider, manager.cobiHubProvider).bookmarkCOBIHub(hub, null, SerialNumber("S5"), null)
        val plugin = GreenDAOHubSettingsPlugin(manager.cobiHubProvider, AppSchedulerFactory())
        plugin.setOemId(hub, "winora")

        // test() subscribes an RxJava test observer that records every emitted value for the
        // assertions below.
        val changes = plugin.observeOemIdChanges(hub).test()
        plugin.observeOemId(hub).test().assertValues("winora")
        // Neither the earlier setOemId nor the read through observeOemId may appear as a change.
        changes.assertNoValues()

        plugin.setOemId(hub, "gazelle")
        // Only the value set after subscribing is reported, and exactly once.
        changes.assertValues("gazelle")
    }
}
