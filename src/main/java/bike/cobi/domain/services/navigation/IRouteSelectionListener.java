/*
 * Receives the newly selected current route, which may be null.
 */
package bike.cobi.domain.services.navigation;

import bike.cobi.domain.entities.geo.Route;

import org.jetbrains.annotations.Nullable;

public interface IRouteSelectionListener {

    void onCurrentRouteChanged(@Nullable Route route);

}
