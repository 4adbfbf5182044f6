/*
 * Callback pair fired when a peripheral is bookmarked or unbookmarked.
 */
package bike.cobi.domain.plugins;

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

public interface IPeripheralBookmarkingListener {
	void onPeripheralBookmarked(PeripheralIdentifier peripheralIdentifier);
	void onPeripheralUnbookmarked(PeripheralIdentifier peripheralIdentifier);
}
