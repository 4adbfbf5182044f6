/*
 * Wraps a DevKit app as a Module, taking its name, spoken name and launch contexts from the app
 * and always reporting a legal warning.
 */
package bike.cobi.domain.services.modules

import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.canBeLaunchedFromDashboard
import bike.cobi.domain.services.devkit.data.canBeLaunchedFromHome
import bike.cobi.domain.services.devkit.data.canBeLaunchedFromSetup

data class DevKitModule(
    override val id: String,
    val app: DevKitApp
) : Module() {

    override val hasLegalWarning
        get() = true

    override val name: String
        get() = app.name

    /**
     * Uses the display name when the app gives no TTS name.
     */
    override val ttsName: String
        get() = app.ttsName ?: app.name

    /**
     * The three launch flags are computed once at construction, while name and ttsName read the
     * app on each access.
     */
    override val canBeLaunchedFromDashboard =
        app.supportedContexts.canBeLaunchedFromDashboard()

    override val canBeLaunchedFromHome =
        app.supportedContexts.canBeLaunchedFromHome()

    override val canBeLaunchedFromSetup =
        app.supportedContexts.canBeLaunchedFromSetup()
}
