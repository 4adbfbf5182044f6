package bike.cobi.domain.plugins

/**
 * A plugin that provides access to analytics.
 */
interface IAnalyticsPlugin {
    /**
     * Log an event with the specified name.
     *
     * @param eventName The specified name.
     */
    fun logEvent(eventName: String)

    /**
     * Log an event with the specified name and the specified property (name and value).
     *
     * @param eventName        The specified name.
     * @param propertyKey   The specified property name.
     * @param propertyValue The property value that corresponds to the specified property name.
     */
    fun logEvent(eventName: String, propertyKey: String?, propertyValue: String?)

    /**
     * Log an event with the specified name and several properties (names and values).
     *
     * @param eventName          The specified name.
     * @param propertyKeys   The specified property names.
     * @param propertyValues The property values that correspond to the specified property names.
     */
    fun logEvent(eventName: String, propertyKeys: Array<String>, propertyValues: Array<String>)

    /**
     * Set property (its name and value).
     *
     * @param propertyName  The specified property name.
     * @param propertyValue The property value that corresponds to the specified name.
     */
    fun setProperty(propertyName: String, propertyValue: String?)
}
