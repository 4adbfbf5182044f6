/*
 * Five app contexts, each with a context name, an optional legacy parameter and an edit flag; the
 * four public ones pair each base context with its settings variant, so toggling, switch checks
 * and fallback selection all work against an app's supported set.
 */
package bike.cobi.domain.services.devkit.data

enum class DevKitContext(val contextName: String, val legacyParam: String? = null, val isEdit: Boolean = false) {
    OFF_RIDE("offRide", "overview", isEdit = false),
    OFF_RIDE_SETTINGS("offRideSettings", "edit", isEdit = true),
    ON_RIDE("onRide", "experience", isEdit = false),
    ON_RIDE_SETTINGS("onRideSettings", "edit", isEdit = true),
    SETUP("setup");

    /**
     * True only for ON_RIDE and ON_RIDE_SETTINGS.
     */
    fun isInDashboard() : Boolean = (this in setOf(ON_RIDE, ON_RIDE_SETTINGS))

    /**
     * Toggles between settings and non-settings contexts.
     * Returns null for SETUP, which has no counterpart.
     */
    fun toggleSettingsIfPossible() = when(this) {
        OFF_RIDE -> OFF_RIDE_SETTINGS
        OFF_RIDE_SETTINGS -> OFF_RIDE
        ON_RIDE -> ON_RIDE_SETTINGS
        ON_RIDE_SETTINGS -> ON_RIDE
        SETUP -> null
    }

    /**
     * False for SETUP because its toggle is null; ON_RIDE with supported {ON_RIDE_SETTINGS} gives
     * true.
     */
    fun canSwitchContext(supported: Set<DevKitContext>) =
        toggleSettingsIfPossible()?.let { it in supported } ?: false

    /**
     * firstSupportedContext tries the preferred context, then its toggle; OFF_RIDE against
     * noOverview yields OFF_RIDE_SETTINGS, and null comes back when neither is supported.
     */
    companion object {

        /**
         * Returns the first intersecting context according to precedence
         */
        fun firstSupportedContext(preferred: DevKitContext, supported: Set<DevKitContext>) =
            listOfNotNull(preferred, preferred.toggleSettingsIfPossible()).firstOrNull { it in supported }

        val allPublicContexts = setOf(OFF_RIDE, OFF_RIDE_SETTINGS, ON_RIDE, ON_RIDE_SETTINGS)
        val allContexts = allPublicContexts + SETUP

        /**
         * Holds OFF_RIDE_SETTINGS, ON_RIDE and ON_RIDE_SETTINGS; it is the default for
         * DevKitApp.supportedContexts.
         */
        val noOverview = allPublicContexts.minus(OFF_RIDE)
    }
}
