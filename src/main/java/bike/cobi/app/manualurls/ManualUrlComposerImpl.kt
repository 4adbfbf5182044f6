/*
 * Builds manual web links by filling the hub type value and the given ids into formatted string
 * resources, then parsing the results as OkHttp HttpUrl values. Each method uses its own resource
 * and its own subset of arguments, so the argument order must match that resource's placeholders.
 */
package bike.cobi.app.manualurls

import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.domain.manualurls.HubType
import bike.cobi.domain.manualurls.IManualUrlComposer

import okhttp3.HttpUrl

class ManualUrlComposerImpl(private val resources: Resources) : IManualUrlComposer {

    override fun composeDashboardThumbControllerManualUrl(hubType: HubType, thumbControllerId: Byte, eBikeId: Int, transmissionId: Int): HttpUrl {
        // HttpUrl.parse returns null for text that is not a valid http or https URL. checkNotNull
        // turns that case into an IllegalStateException instead of returning null.
        return checkNotNull(HttpUrl.parse(resources.getString(R.string.thumb_controller_manual_url, hubType.value, thumbControllerId, eBikeId, transmissionId)))
    }

    override fun composeMusicManualUrl(hubType: HubType, thumbControllerId: Byte): HttpUrl {
        return checkNotNull(HttpUrl.parse(resources.getString(R.string.musicManualUrl, hubType.value, thumbControllerId)))
    }

    override fun composeFitnessManualUrl(hubType: HubType): HttpUrl {
        return checkNotNull(HttpUrl.parse(resources.getString(R.string.fitness_manual_url, hubType.value)))
    }

    override fun composeContactsManualUrl(hubType: HubType, thumbControllerId: Byte): HttpUrl {
        return checkNotNull(HttpUrl.parse(resources.getString(R.string.contacts_manual_url, hubType.value, thumbControllerId)))
    }
}
