/*
 * Declares how manual links are built as OkHttp HttpUrl values, keyed by hub type and, for all but
 * the fitness manual, a thumb controller id.
 */
package bike.cobi.domain.manualurls

import okhttp3.HttpUrl

interface IManualUrlComposer {

    fun composeDashboardThumbControllerManualUrl(
        hubType: HubType,
        thumbControllerId: Byte,
        eBikeId: Int,
        transmissionId: Int
    ): HttpUrl

    fun composeContactsManualUrl(hubType: HubType, thumbControllerId: Byte): HttpUrl

    fun composeFitnessManualUrl(hubType: HubType): HttpUrl

    fun composeMusicManualUrl(hubType: HubType, thumbControllerId: Byte): HttpUrl
}
