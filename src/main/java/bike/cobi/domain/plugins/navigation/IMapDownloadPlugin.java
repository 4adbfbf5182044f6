package bike.cobi.domain.plugins.navigation;

import android.support.annotation.IntRange;

import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Map packages are addressed by their code, and a package's direct children are found through
 * getPackagesByParentCode.
 */
public interface IMapDownloadPlugin {

	////////////
	// Enums
	////////////

	int STATE_PACKAGE_FAILED_TO_DOWNLOAD    = -2;
	int STATE_PACKAGE_NOT_INSTALLED         = -1;
	int STATE_PACKAGE_IN_DOWNLOAD_QUEUE     = 0;
	int STATE_PACKAGE_INSTALLED             = 100;

	////////////
	// Methods
	////////////

	boolean isInitialMapsXmlDownloadComplete();

	void readMapPackageList(final WaitForObjectCallback<Boolean> waitForObjectCallback);

	void downloadMapPackageList(WaitForObjectCallback<IMapDownloadPlugin> callback, boolean force);

	ArrayList<MapDownloadPackage> getDownloadingPackages();

	ArrayList<MapDownloadPackage> getInstalledPackages();

	boolean hasEnoughDiskSpaceFor(MapDownloadPackage mapPackage);

	void addProgressCallback(ProgressCallback<String> progressListener);

	void removeProgressCallback(ProgressCallback<String> progressListener);

	/**
	 * Returns the package with the given code.
	 *
	 * @param code the code of the package to find.
	 * @return the package with the given code, null if such a package couldn't be found.
	 */
	MapDownloadPackage getPackage(String code);

	/**
	 * Returns a list of all packages which have the given package as their parent.
	 *
	 * E.g. "Carlsruhe" is a child of "Baden-Württemberg", so if "Baden-Württemberg" is given as a parent, "Carlsruhe" will be included.
	 *
	 * @param parentCode the parent package for which the direct sub-packages should be returned.
	 *
	 * @return the direct child packages of the given package.
	 */
	List<MapDownloadPackage> getPackagesByParentCode(String parentCode);

	/**
	 * download, delete and cancel identify a package by the same code that getPackage looks up.
	 */
	void download(String code);

	void delete(String code);

	void cancel(String code);

	/**
	 * Return the state of the given package.
	 * The state is one of the STATE_PACKAGE_... constants.
	 * @param code the code of the MapPackage which should be checked.
	 * @return the state of the MapPackage.
	 */
	@IntRange(from = STATE_PACKAGE_FAILED_TO_DOWNLOAD, to = STATE_PACKAGE_INSTALLED)
	int getStateOfPackage(String code);
}
