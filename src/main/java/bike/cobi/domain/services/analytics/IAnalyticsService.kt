package bike.cobi.domain.services.analytics

/**
 * Null property keys and values are allowed only in the single-property methods. The array
 * overload takes non-null strings.
 */
interface IAnalyticsService {

    /**
     * Logs an event which does not contain any property
     */
    fun logEvent(eventName: String)

    /**
     * Sets a single property
     */
    fun setProperty(propertyName: String, propertyValue: String?)

    /**
     * Logs an event with a single property.
     */
    fun logEvent(eventName: String, propertyKey: String?, propertyValue: String?)

    /**
     * Logs an event which can contain multiple properties, given as matching arrays of keys and values.
     */
    fun logEvent(eventName: String, propertyKeys: Array<String>, propertyValues: Array<String>)
}
