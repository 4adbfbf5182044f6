/*
 * Nordic DFU background service; its notifications open SetupGuideActivity, and the library's
 * debug mode stays off.
 */
package bike.cobi.app.firmware

import android.app.Activity

import bike.cobi.app.presentation.setupguide.SetupGuideActivity

import no.nordicsemi.android.dfu.DfuBaseService

class NordicDFUService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> = SetupGuideActivity::class.java

    override fun isDebug(): Boolean = false
}
