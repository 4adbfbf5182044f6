/*
 * Open wrapper around SKPackageManager that forwards package listing and deletion unchanged.
 */
package bike.cobi.plugin.skobbler.navigation

import bike.cobi.Mockable

import com.skobbler.ngx.packages.SKPackage
import com.skobbler.ngx.packages.SKPackageManager

@Mockable
open class SkPackageManagerProxy constructor(
	private val packageManager: SKPackageManager
) {
	open fun deleteOfflinePackage(packageName: String) {
		packageManager.deleteOfflinePackage(packageName)
	}

	/**
	 * This is a getter, so every access queries the wrapped manager again.
	 */
	open val installedPackages: Array<SKPackage> get() = packageManager.installedPackages
}
