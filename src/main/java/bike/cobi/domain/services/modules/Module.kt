/*
 * Base type for every module: each subtype supplies id and name, while the flag properties default
 * here and subtypes override only what differs.
 */
package bike.cobi.domain.services.modules

sealed class Module() {
    abstract val id: String
    abstract val name: String
    open val ttsName: String
        get() = name
    open val hasLegalWarning: Boolean get() = false
    open val canBeDisabled: Boolean get() = true
    open val canBeLaunchedFromSetup: Boolean get() = false
    open val canBeLaunchedFromHome: Boolean get() = true
    open val canBeLaunchedFromDashboard: Boolean get() = true
}
