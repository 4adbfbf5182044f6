/*
 * Supplies the set of modules the app knows about, and changes it whenever the user's developer
 * status changes. Three fixed lists are built once at construction: public modules, developer
 * DevKit modules and internal DevKit modules. invoke maps each distinct developer-status value to
 * a KnownModules that pairs the visible list with the public list.
 */
package bike.cobi.app.presentation.modules

import android.content.Context
import bike.cobi.app.R
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitContext
import bike.cobi.domain.services.modules.ContactsModule
import bike.cobi.domain.services.modules.DevKitModule
import bike.cobi.domain.services.modules.FitnessModule
import bike.cobi.domain.services.modules.IKnownModulesProvider
import bike.cobi.domain.services.modules.KnownModules
import bike.cobi.domain.services.modules.MusicModule
import bike.cobi.domain.services.modules.NavigationModule
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.lib.logger.Log
import bike.cobi.domain.services.modules.Module
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * context is a plain constructor parameter, not a property. It is used only to read module names
 * while the lists are built and is not kept afterwards.
 */
@Singleton
class KnownModulesProvider @Inject constructor(
        context: Context,
        private val isDeveloperService: IsDeveloperService,
        private val releaseInfoProvider: IReleaseInfoProvider)
    : IKnownModulesProvider {

    /**
     * Each public module pairs a fixed id with a name read from string resources. The names are
     * resolved once, when the singleton is built.
     */
    internal val publicModules: List<Module> = listOf(
            NavigationModule("bike.cobi.navigation", context.getString(R.string.module_tts_name_navigation)),
            MusicModule("bike.cobi.music", context.getString(R.string.module_tts_name_music)),
            FitnessModule("bike.cobi.fitness", context.getString(R.string.module_tts_name_fitness)),
            ContactsModule("bike.cobi.contacts",context.getString(R.string.module_tts_name_contacts)))

    /**
     * Shown only to developers. Two entries omit supportedContexts, so they take DevKitApp's
     * default. The last entry uses allContexts rather than allPublicContexts and has no
     * analyticsIdentifier.
     */
    internal val developerModules = listOf(
            DevKitModule("bike.cobi.radar", DevKitApp(
                    name = "Radar",
                    baseUrl = "https://dev-modules.vendor.example/radar",
                    supportedContexts = DevKitContext.allPublicContexts,
                    analyticsIdentifier = "radar",
                    svgAsset = "modules/icon_radar.svg")),
            DevKitModule("bike.cobi.grid", DevKitApp(
                    name = "Grid",
                    baseUrl = "https://dev-modules.vendor.example/grid",
                    analyticsIdentifier = "grid",
                    svgAsset = "modules/icon_grid.svg")),
            DevKitModule("bike.cobi.ping", DevKitApp(
                    name = "Ping",
                    baseUrl = "https://dev-modules.vendor.example/ping",
                    analyticsIdentifier = "ping",
                    svgAsset = "modules/icon_ping.svg")),
            DevKitModule("bike.cobi.devModule", DevKitApp(
                    name = "My Module",
                    baseUrl = "https://dev-modules.vendor.example/mymodule",
                    supportedContexts = DevKitContext.allContexts,
                    svgAsset = "modules/icon_custom_app.svg"))
    )

    /**
     * Added only when the user is a developer and the build is debuggable. One entry is limited to
     * ON_RIDE, and another uses set subtraction to drop OFF_RIDE_SETTINGS from allPublicContexts.
     */
    internal val internalModules = listOf(
            DevKitModule("bike.cobi.spotify", DevKitApp(
                    name = "Spotify",
                    baseUrl = "https://dev-modules.vendor.example/spotify",
                    svgAsset = "modules/icon_spotify.svg")),
            DevKitModule("bike.cobi.trainspotter", DevKitApp(
                    name = "Commute",
                    baseUrl = "https://trainspotter.vendor.example",
                    svgAsset = "modules/icon_trainspotter.svg")),
            DevKitModule("bike.cobi.snake", DevKitApp(
                    name = "Snake",
                    baseUrl = "https://snake.vendor.example",
                    svgAsset = "modules/icon_snake.svg", supportedContexts = setOf(DevKitContext.ON_RIDE))),
            DevKitModule("de.r-m.cobimodule", DevKitApp(
                    name = "My RX",
                    baseUrl = "https://my-rx.partner.example/",
                    supportedContexts = DevKitContext.allPublicContexts - DevKitContext.OFF_RIDE_SETTINGS,
                    svgAsset = "modules/icon_custom_app.svg")),
            DevKitModule("bike.cobi.trekworkshop.module", DevKitApp(
                    name = "Workshop Service",
                    baseUrl = "https://workshop.partner.example/",
                    supportedContexts = DevKitContext.allPublicContexts,
                    svgAsset = "modules/icon_custom_app.svg"))
    )

    /**
     * distinctUntilChanged keeps repeated equal status values from rebuilding and re-emitting the
     * same list, so only real changes are logged and mapped.
     */
    override fun invoke(): Observable<KnownModules> =
            isDeveloperService.observeUserIsDeveloper()
                    .distinctUntilChanged()
                    .doOnNext { Log.i(KnownModulesProvider::class.java.simpleName, "isDeveloper -> $it") }
                    .map {
                        // Order is public, then developer, then internal. A developer on a
                        // debuggable build gets 4 + 4 + 5 = 13 modules, a developer on any other
                        // build gets 8, and a non-developer gets 4.
                        val modulesList = if (it) {
                            // isDebuggable is read on every emission, not once at subscription.
                            publicModules + developerModules + if (releaseInfoProvider.isDebuggable) internalModules else listOf()
                        } else {
                            publicModules
                        }
                        // The second argument is always the public list, whatever the developer
                        // status.
                        KnownModules(modulesList, publicModules)
                    }
}
