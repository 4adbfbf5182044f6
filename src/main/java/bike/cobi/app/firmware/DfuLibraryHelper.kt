/*
 * Gathers the Nordic DFU library calls that need an Android Context. createServiceInitiator builds
 * a configured initiator for one peripheral and firmware zip, and the two listener methods add and
 * remove progress listeners on that same context. A caller registers a listener before starting
 * the returned initiator and unregisters it when done.
 */
package bike.cobi.app.firmware

import android.content.Context
import android.net.Uri

import bike.cobi.Mockable
import bike.cobi.app.injection.module.RuntimeEnvironmentImpl
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

import java.io.File

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

@Mockable
class DfuLibraryHelper @Inject constructor(private val context: Context, private val runtimeEnvironment: RuntimeEnvironmentImpl) {

    fun createServiceInitiator(id: PeripheralIdentifier, zipFile: File): DfuServiceInitiator {
        // Notification channels exist only from API level 26, so the channel is created only
        // there, with the level read from the injected runtime environment.
        if (runtimeEnvironment.sdkVersion >= 26)
            DfuServiceInitiator.createDfuNotificationChannel(context)

        // Targets the peripheral's identifier and name, loads firmware from the zip file's Uri and
        // turns off the library's notification; nothing runs until the caller calls start on the
        // result.
        return DfuServiceInitiator(id.identifier)
                .setDeviceName(id.name)
                .setZip(Uri.fromFile(zipFile))
                .setDisableNotification(true)
    }

    fun registerProgressListener(listener: DfuProgressListener) = DfuServiceListenerHelper.registerProgressListener(context, listener)
    fun unregisterProgressListener(listener: DfuProgressListener) = DfuServiceListenerHelper.unregisterProgressListener(context, listener)

}
