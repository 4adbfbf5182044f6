package bike.cobi.app.injection.module

import android.app.Application
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus
import bike.cobi.plugin.connectivity.util.ConnectivityUtil

/**
 * Answers charging and network queries from the system state at the time of the call.
 */
class ConnectivityStatusImpl(private val application: Application) : IConnectivityStatus {

    override fun isPhoneCharging(): Boolean = ConnectivityUtil.isPhoneCharging(application)

    override fun isNetworkAvailable(): Boolean = ConnectivityUtil.isNetworkAvailable(application)
}
