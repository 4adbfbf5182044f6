/*
 * Declares storage of bookmarked peripherals, with listeners added through addListener and a
 * separate set of calls for hubs that also records a location, serial and name.
 */
package bike.cobi.domain.plugins;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface to storing and retrieving peripherals
 */
public interface IPeripheralBookmarkingPlugin {
	void addListener(IPeripheralBookmarkingListener listener);
	void removeListener(IPeripheralBookmarkingListener listener);

	void bookmarkPeripheral(PeripheralIdentifier peripheralIdentifier);
	void unbookmarkPeripheral(PeripheralIdentifier peripheralIdentifier);
	boolean isBookmarked(PeripheralIdentifier peripheralIdentifier);
	List<PeripheralIdentifier> getBookmarkedPeripherals();

	/**
	 * The serial is required, while the name may be null.
	 */
	void bookmarkCOBIHub(PeripheralIdentifier peripheralIdentifier, Coordinate coordinate, @NotNull SerialNumber serial, @Nullable String name);
	void unbookmarkCOBIHub(PeripheralIdentifier peripheralIdentifier);
	/**
	 * Hubs are listed through their own getter, apart from getBookmarkedPeripherals.
	 */
	List<PeripheralIdentifier> getBookmarkedCOBIHubs();
}
