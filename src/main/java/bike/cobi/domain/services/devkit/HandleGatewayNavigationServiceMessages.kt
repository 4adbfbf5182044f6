/*
 * Handles navigation control messages that reach the gateway: a stop request ends navigation, and
 * any other request starts a route calculation. The route calculation runs from the active hub's
 * last known location to the requested destination. Nothing happens until invoke subscribes to the
 * gateway's writes for NavigationService.control. Each payload then goes to
 * handleNavigationCommand on the io scheduler. Routing results come back through
 * routeSelectionListener, which swaps the first calculated route into the navigation service and
 * restarts it.
 */
package bike.cobi.domain.services.devkit

import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.entities.geo.Route
import bike.cobi.domain.entities.geo.RouteMode
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.routing.IRoutingService
import bike.cobi.domain.services.routing.RoutingError
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.NavigationService
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.NavigationAction
import bike.cobi.domain.spec.protocol.types.structs.NavigationCommand
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

class HandleGatewayNavigationServiceMessages @Inject constructor(
    private val gateway: MixedGateway,
    private val navigationService: INavigationService,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsService: COBIHubSettingsService,
    private val routingService: IRoutingService,
    private val schedulerFactory: SchedulerFactory
) {

    /**
     * Kept in a field so that the WeakReference handed to calculateRoute points at an object this
     * handler holds strongly for as long as it lives.
     */
    private val routeSelectionListener = object : IRoutingService.RoutingCallback<List<Route>>() {

        // A null error is dropped silently; only a non-null error is logged.
        override fun failed(error: RoutingError?) {
            error?.let {
                Log.e(javaClass.simpleName, "Could not calculate route requested by a DevKit app: $it")
            }
        }

        override fun onProgress(progress: Double) {
        }

        // Only the first route is used, and a null or empty result leaves navigation as it was.
        // Navigation is stopped before currentRoute is replaced and started afterwards, so the new
        // route takes over from any route already running.
        override fun finished(result: List<Route>?) {
            val route = result.orEmpty().firstOrNull()
            route?.let {
                navigationService.stopNavigation()
                navigationService.currentRoute = route
                navigationService.startNavigation()
            }
        }
    }

    /**
     * Each call adds its own subscription, so a command is handled once per call. The navigation
     * and routing calls run on the io scheduler rather than on the thread that emitted the
     * message.
     */
    operator fun invoke() {
        gateway.observeWriteMessages(NavigationService.control)
            .observeOn(schedulerFactory.io)
            .map(Message<NavigationCommand>::payload)
            .subscribe(::handleNavigationCommand)
    }

    /**
     * Only STOP is matched here; every other action is treated as a request to route to
     * command.destination.
     */
    private fun handleNavigationCommand(command: NavigationCommand) {
        if (command.action == NavigationAction.STOP) {
            navigationService.stopNavigation()
        } else {
            // Routes from the active hub's last known location in fastest mode, without adding the
            // destination to the recent ones.
            routingService.calculateRoute(
                hubSettingsService.getLastKnownLocation(peripheralBookmarkingService.activeCOBIHub),
                command.destination.toDomainCoordinate(),
                false,
                RouteMode.FASTEST,
                WeakReference(routeSelectionListener)
            )
        }
    }

    /**
     * Builds the domain coordinate from latitude and longitude alone.
     */
    private fun bike.cobi.domain.spec.protocol.types.structs.Coordinate.toDomainCoordinate(): Coordinate =
        Coordinate.Builder(latitude, longitude).build()
}
