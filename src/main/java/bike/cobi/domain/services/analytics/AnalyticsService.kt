/*
 * Passes every analytics call unchanged to the injected plugin, one overload at a time, so callers
 * see only IAnalyticsService while the plugin does the recording.
 */
package bike.cobi.domain.services.analytics

import bike.cobi.domain.plugins.IAnalyticsPlugin

class AnalyticsService(private val plugin: IAnalyticsPlugin) : IAnalyticsService {

    override fun logEvent(eventName: String) {
        plugin.logEvent(eventName)
    }

    override fun setProperty(propertyName: String, propertyValue: String?) {
        plugin.setProperty(propertyName, propertyValue)
    }

    override fun logEvent(eventName: String, propertyKey: String?, propertyValue: String?) {
        plugin.logEvent(eventName, propertyKey, propertyValue)
    }

    /**
     * Both arrays are passed on exactly as given; this method does not check that they have the
     * same length.
     */
    override fun logEvent(eventName: String, propertyKeys: Array<String>, propertyValues: Array<String>) {
        plugin.logEvent(eventName, propertyKeys, propertyValues)
    }
}
