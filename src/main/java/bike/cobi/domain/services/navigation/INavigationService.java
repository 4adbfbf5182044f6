/*
 * Contract for the navigation service. It covers registering navigation, service and
 * route-selection listeners, setting and reading the current route, and initializing the
 * navigation library. It also covers starting, stopping and aborting guidance, and managing
 * favorite, home and recent destinations. NavigationService implements it and forwards most calls
 * to an INavigationPlugin. Readiness of the maps is exposed as a Single of Unit rather than as a
 * callback.
 */
package bike.cobi.domain.services.navigation;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;

public interface INavigationService {

    void addNavigationListener(NavigationListener listener);

    void removeNavigationListener(NavigationListener listener);

    void addNavigationServiceListener(INavigationServiceListener listener);

    void removeNavigationServiceListener(INavigationServiceListener listener);

    Single<Unit> whenMapsInitialized();

    void setCurrentRoute(Route route);

    Route getCurrentRoute();

    void addRouteSelectionListener(IRouteSelectionListener listener);

    void removeRouteSelectionListener(IRouteSelectionListener listener);

    void initializeAsync(WeakReference<WaitForObjectCallback<Boolean>> callback);

    boolean initializeNavigationLibrary();

    NavigationInfo getLastNavigationInfo();

    boolean hasStaticRoute();

    boolean isNavigationRunning();

    /**
     * NavigationService answers this from whether a current route is set, without asking the
     * plugin, unlike isNavigationRunning.
     */
    boolean isTurnByTurnNavigationRunning();

    void startNavigation();

    void stopNavigation();

    void abortNavigation();

    void setConnectivityMode(boolean connectivityModeEnabled);

    void setAdvisorType(AdvisorType type);

    void clearCache();

    boolean isFavorite(Coordinate latLng);

    /**
     * In NavigationService a null lastUseDate records the use as now.
     */
    void addToRecents(Coordinate latLng, @Nullable Date lastUseDate);

    void removeFromRecents(Coordinate latLng);

    void markDestinationAsFavorite(Coordinate destinationCoordinate);

    void markDestinationAsHome(Coordinate destinationCoordinate);

    void unmarkDestinationAsFavorite(Coordinate destinationCoordinate);

    void unmarkDestinationAsHome(Coordinate destinationCoordinate);

    String getVisualAdviceImage();

    int getTimeToDestinationInSecs();

    /**
     * Selects how spoken advice is produced; setAdvisorType passes it on unchanged to the
     * navigation plugin.
     */
    enum AdvisorType {
        TEXT_TO_SPEECH,
        AUDIO_FILES;
    }

}
