/*
 * Reacts to logout once registered. When a reset is prepared, it tears down sensors, hubs, the
 * navigation cache, and track and broker state. It restarts the app only after a manual logout.
 */
package bike.cobi.domain.services.user

import bike.cobi.Mockable
import bike.cobi.domain.services.broker.COBIBrokerService
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.peripherals.COBIHubService
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.track.ITrackService
import javax.inject.Inject

@Mockable
class ResetAndRestartAppOnLoggedOut @Inject constructor(
    private val sensorService: SensorService,
    private val cobiHubService: COBIHubService,
    private val userService: IUserService,
    private val trackService: ITrackService,
    private val navigationService: INavigationService,
    private val brokerService: COBIBrokerService,
    private val restartApp: IRestartApp
) : ILogoutListener {

    /**
     * Nothing happens until this registers the object with the user service.
     */
    operator fun invoke() {
        userService.addLogoutListener(this)
    }

    override fun onLoggedOut(reason: LogoutReason) {
        // Token, GCM and internal-error logouts leave the app running.
        if (reason === LogoutReason.MANUAL) {
            restartApp.invoke()
        }
    }

    override fun onPrepareReset() {
        sensorService.disconnectAllSensors()
        cobiHubService.disconnectAllCOBIHubs()
        navigationService.clearCache()
        trackService.reset()
        brokerService.reset()
    }
}
