package bike.cobi.domain.plugins.navigation;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.NavigationInfo;
import bike.cobi.domain.services.navigation.NavigationListener;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation engine contract: initialize first, set a route, then call
 * setAdvicesAndStartNavigation. Both kinds of listener are added and removed in pairs.
 */
public interface INavigationPlugin {

	////////////
	// Methods
	////////////

	boolean initializeNavigationLibrary();

	/**
	 * The callback is held weakly, so a caller that is collected before initialization ends
	 * receives no result.
	 */
	void initializeAsync(final WeakReference<WaitForObjectCallback<Boolean>> callback);

	void stopNavigationAsync();

	/**
	 * @return true when the navigation service is already initialized, false otherwise
	 */
	boolean isInitialized();

	Single<Unit> whenMapsInitialized();

	void persistNavigationRoute(Coordinate start, Coordinate dest, Track navigationTrack, int naviDuration, int distance, int estimatedCalories);

	/**
	 * The route set here is what getCurrentRoute returns until clearCurrentRouteAndMap or another
	 * set call.
	 */
	void setCurrentRoute(Route route);

	@Nullable
	Route getCurrentRoute();

	void clearCurrentRouteAndMap();

	/**
	 * To be used after route was calculated. Will set all required callbacks and start navigation.
	 */
	void setAdvicesAndStartNavigation();

	void addNavigationListener(NavigationListener listener);

	void removeNavigationListener(NavigationListener listener);

	void addNavigationPluginListener(NavigationPluginListener listener);

	void removeNavigationPluginListener(NavigationPluginListener listener);

	/**
	 * @param isOnlineMode Set or remove online Routing mode in Navigation Engine.
	 */
	void setConnectivityMode(boolean isOnlineMode);

	/**
	 * Sets the new advisor-type. The change will be applied when a new navigation is started.
	 *
	 * @param advisorType the new advisor-type to use.
	 */
	void setAdvisorType(INavigationService.AdvisorType advisorType);

	/**
	 * The boolean result reports whether the style update took effect.
	 */
	boolean updateMapStyleForTheme(Theme theme, MapStyle mapStyle, boolean showBuildings);

	void clearCache();

	void abortNavigation();

	boolean isNavigationRunning();

	@NotNull
	NavigationInfo getLastNavigationInfo();

	/**
	 * Favorites and home are keyed by Coordinate, so the mark and unmark calls need the same
	 * coordinate that was marked.
	 */
	boolean isFavorite(Coordinate latLng);

	void markDestinationAsFavorite(Coordinate coordinate);

	void markDestinationAsHome(Coordinate latLng);

	void unmarkDestinationAsFavorite(Coordinate coordinate);

	void unmarkDestinationAsHome(Coordinate latLng);

	void setLastUseDate(Coordinate coordinate, @Nullable Date lastUseDate);

	// Visual adviser methods

	String getVisualAdviceImage();
}
