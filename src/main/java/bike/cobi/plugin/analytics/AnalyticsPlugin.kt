/*
 * Forwards analytics calls to Firebase Analytics: user properties go straight through, and events
 * are logged either bare or with their key/value pairs packed into a Bundle of strings.
 */
package bike.cobi.plugin.analytics

import android.os.Bundle
import bike.cobi.domain.plugins.IAnalyticsPlugin
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : IAnalyticsPlugin {

    override fun setProperty(propertyName: String, propertyValue: String?) {
        firebaseAnalytics.setUserProperty(propertyName, propertyValue)
    }

    override fun logEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    override fun logEvent(eventName: String, propertyKeys: Array<String>, propertyValues: Array<String>) {
        val bundle = Bundle()
        // Walks the keys; propertyValues needs at least as many entries or indexing throws, and
        // extra values are dropped.
        for (i in propertyKeys.indices) {
            bundle.putString(propertyKeys[i], propertyValues[i])
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun logEvent(eventName: String, propertyKey: String?, propertyValue: String?) {
        val bundle = Bundle()
        bundle.putString(propertyKey, propertyValue)
        firebaseAnalytics.logEvent(eventName, bundle)
    }


}
