/*
 * Creates a StravaRouteUploader for one recorded track and its callback. The injected
 * collaborators are passed along, so callers supply only the per-upload values.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.track.persistence.CobiTrack

import javax.inject.Inject

class StravaRouteUploaderFactory @Inject constructor(
    private val userPlugin: IUserPlugin,
    private val getMotorInterfaceIdOfActiveHub: GetMotorInterfaceIdOfActiveHub,
    private val deleteStravaOAuthTokenAndEmail: DeleteStravaOAuthTokenAndEmail,
    private val stravaApi: StravaApi,
    private val devPreferencesService: DevPreferencesService
) {
    /**
     * Each call returns a new uploader. Every uploader this factory creates shares the same
     * injected StravaApi and services.
     */
    operator fun invoke(
        recordedTrack: CobiTrack,
        callback: UploadTrackCallback
    ): StravaRouteUploader {
        return StravaRouteUploader(
            recordedTrack,
            callback,
            userPlugin,
            getMotorInterfaceIdOfActiveHub,
            deleteStravaOAuthTokenAndEmail,
            stravaApi,
            devPreferencesService
        )
    }
}
