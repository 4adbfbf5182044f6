/*
 * Checks whether the on-device map version is behind the remote versions, or whether a developer
 * preference forces that case. If so, it deletes every installed offline package and moves the map
 * version to the newest remote one, reporting whether any packages were found.
 */
package bike.cobi.plugin.skobbler.navigation

import bike.cobi.domain.maps.EverythingIsFine
import bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue
import bike.cobi.domain.maps.MapsOutdatedButNoOfflineMaps
import bike.cobi.domain.maps.OutdatedOfflineMapsDetected
import bike.cobi.domain.maps.ResultOfDetectingOfflineMapsIssue
import bike.cobi.domain.services.preferences.DevPreferencesService

import javax.inject.Inject

class DetectAndResolveOfflineMapsIssue @Inject constructor(
	private val versioningManager: SkVersioningManagerProxy,
	private val packageManager: SkPackageManagerProxy,
	private val devPreferencesService: DevPreferencesService
) : IDetectAndResolveOfflineMapsIssue {
	override fun invoke(): ResultOfDetectingOfflineMapsIssue {
		val localMapVersion = versioningManager.localMapVersion
		val remoteMapVersions = versioningManager.remoteMapVersions.sortedDescending()

		if(!localMapVersion.isOutdated(remoteMapVersions) && !devPreferencesService.isSimulatingOutdatedMapVersions) {
			return EverythingIsFine
		}

		// The snapshot keeps the count from before deletion, so the result below still says
		// OutdatedOfflineMapsDetected once the packages are gone.
		val installedPackages = packageManager.installedPackages.toList()
		if(!installedPackages.isEmpty()) {
			// Ruthlessly delete all maps
			packageManager.installedPackages.forEach { packageManager.deleteOfflinePackage(it.name) }
		}

		versioningManager.updateMapsVersion(remoteMapVersions.first())

		return if(installedPackages.isEmpty()) MapsOutdatedButNoOfflineMaps else OutdatedOfflineMapsDetected
	}
}
