/*
 * Open wrapper around SKVersioningManager that exposes the local map version and the remote
 * version numbers, and forwards version updates.
 */
package bike.cobi.plugin.skobbler.navigation

import bike.cobi.Mockable

import com.skobbler.ngx.versioning.SKVersioningManager

@Mockable
open class SkVersioningManagerProxy constructor(
	private val versioningManager: SKVersioningManager
) {
	open fun updateMapsVersion(newVersion: Int) {
		versioningManager.updateMapsVersion(newVersion)
	}

	open val localMapVersion: Int get() = versioningManager.localMapVersion

	/**
	 * Rebuilt on each access in the order the SDK returns; DetectAndResolveOfflineMapsIssue sorts
	 * it itself.
	 */
	open val remoteMapVersions: List<Int> get() = versioningManager.remoteMapVersionList.map { it.versionNumber }
}
