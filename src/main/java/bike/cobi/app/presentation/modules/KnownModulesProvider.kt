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
 * Singleton, so the module lists and their resolved string names are built once, when this
 * instance is constructed.
 */
@Singleton
class KnownModulesProvider @Inject constructor(
        context: Context,
        private val isDeveloperService: IsDeveloperService,
        private val releaseInfoProvider: IReleaseInfoProvider)
    : IKnownModulesProvider {

    /**
     * Always included for every user. The names are read from string resources once, at
     * construction.
     */
    internal val publicModules: List<Module> = listOf(
            NavigationModule("bike.cobi.navigation", context.getString(R.string.module_tts_name_navigation)),
            MusicModule("bike.cobi.music", context.getString(R.string.module_tts_name_music)),
            FitnessModule("bike.cobi.fitness", context.getString(R.string.module_tts_name_fitness)),
            ContactsModule("bike.cobi.contacts",context.getString(R.string.module_tts_name_contacts)))

    /**
     * Added only while the user is a developer. Radar and My Module set their contexts explicitly;
     * the others use the DevKitApp default.
     */
    internal val developerModules = listOf(
            DevKitModule("bike.cobi.radar", DevKitApp(
                    name = "Radar",
                    url = "https://dev-modules.vendor.example/radar",
                    contexts = DevKitContext.allPublicContexts,
                    id = "radar",
                    icon = "modules/icon_radar.svg")),
            DevKitModule("bike.cobi.grid", DevKitApp(
                    name = "Grid",
                    url = "https://dev-modules.vendor.example/grid",
                    id = "grid",
                    icon = "modules/icon_grid.svg")),
            DevKitModule("bike.cobi.ping", DevKitApp(
                    name = "Ping",
                    url = "https://dev-modules.vendor.example/ping",
                    id = "ping",
                    icon = "modules/icon_ping.svg")),
            DevKitModule("bike.cobi.devModule", DevKitApp(
                    name = "My Module",
                    url = "https://dev-modules.vendor.example/mymodule",
                    contexts = DevKitContext.allContexts,
                    icon = "modules/icon_custom_app.svg"))
    )

    /**
     * Added only when the user is a developer and the build is debuggable.
     */
    internal val internalModules = listOf(
            DevKitModule("bike.cobi.spotify", DevKitApp(
                    name = "Spotify",
                    url = "https://dev-modules.vendor.example/spotify",
                    icon = "modules/icon_spotify.svg")),
            DevKitModule("bike.cobi.trainspotter", DevKitApp(
                    name = "Commute",
                    url = "https://trainspotter.vendor.example",
                    icon = "modules/icon_trainspotter.svg")),
            DevKitModule("bike.cobi.snake", DevKitApp(
                    name = "Snake",
                    url = "https://snake.vendor.example",
                    icon = "modules/icon_snake.svg", contexts = setOf(DevKitContext.ON_RIDE))),
            DevKitModule("de.r-m.cobimodule", DevKitApp(
                    name = "My RX",
                    url = "https://my-rx.partner.example/",
                    contexts = DevKitContext.allPublicContexts - DevKitContext.OFF_RIDE_SETTINGS,
                    icon = "modules/icon_custom_app.svg")),
            DevKitModule("bike.cobi.trekworkshop.module", DevKitApp(
                    name = "Workshop Service",
                    url = "https://workshop.partner.example/",
                    contexts = DevKitContext.allPublicContexts,
                    icon = "modules/icon_custom_app.svg"))
    )

    /**
     * distinctUntilChanged drops repeated equal flags, so the list is rebuilt and emitted only
     * when the developer state actually changes.
     */
    override fun invoke(): Observable<KnownModules> =
            isDeveloperService.observeUserIsDeveloper()
                    .distinctUntilChanged()
                    .doOnNext { Log.i(KnownModulesProvider::class.java.simpleName, "isDeveloper -> $it") }
                    .map {
                        val modulesList = if (it) {
                            // Order is public, then developer, then internal. A developer on a
                            // debuggable build gets 4+4+5 = 13 modules, on other builds 8.
                            // isDebuggable is read on each emission.
                            publicModules + developerModules + if (releaseInfoProvider.isDebuggable) internalModules else listOf()
                        } else {
                            publicModules
                        }
                        // The second argument is always the public list, whatever the developer
                        // flag.
                        KnownModules(modulesList, publicModules)
                    }
}
