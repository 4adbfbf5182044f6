/*
 * Dagger binding for GetLogFileUris. attach asks the linker for the three constructor
 * dependencies, getDependencies reports them, and get builds a new instance from their current
 * values. attach must run before get, because the lateinit fields stay unset until then. The false
 * flag passed to Binding marks it as not a singleton.
 */
package bike.cobi.app.sendlogs

import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.services.track.ITrackService
import bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that provides [GetLogFileUris].
 */
class `GetLogFileUris$$InjectAdapter` :
    Binding<GetLogFileUris>("bike.cobi.app.sendlogs.GetLogFileUris", "members/bike.cobi.app.sendlogs.GetLogFileUris", false, GetLogFileUris::class.java), Provider<GetLogFileUris> {
    private lateinit var storedLogPlugin: Binding<StoredLogPlugin>

    private lateinit var trackService: Binding<ITrackService>

    private lateinit var filePlugin: Binding<IFilePlugin>

    override fun attach(linker: Linker) {
        // A null result returns from attach at once, leaving this field and the ones after it
        // unset.
        storedLogPlugin =
            linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin", GetLogFileUris::class.java, `GetLogFileUris$$InjectAdapter`::class.java.classLoader) as Binding<StoredLogPlugin>? ?: return
        trackService =
            linker.requestBinding("bike.cobi.domain.services.track.ITrackService", GetLogFileUris::class.java, `GetLogFileUris$$InjectAdapter`::class.java.classLoader) as Binding<ITrackService>? ?: return
        filePlugin =
            linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", GetLogFileUris::class.java, `GetLogFileUris$$InjectAdapter`::class.java.classLoader) as Binding<IFilePlugin>? ?: return
    }

    /**
     * All three are constructor arguments, so they go in getBindings and injectMembersBindings
     * stays empty.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(storedLogPlugin)
        getBindings.add(trackService)
        getBindings.add(filePlugin)
    }

    /**
     * Each call builds a fresh GetLogFileUris because the binding is not a singleton.
     */
    override fun get(): GetLogFileUris = GetLogFileUris(
        storedLogPlugin.get(),
        trackService.get(),
        filePlugin.get()
    )
}
