/*
 * Builds TTSPluginConfigurationImpl for Dagger by hand. attach must run first, because it resolves
 * the two dependency bindings by their key strings. getDependencies then reports those bindings to
 * the graph, and get builds a new instance from them on each call.
 */
package bike.cobi.app.tts

import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.services.ILocaleProvider

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by the "$$InjectAdapter" class name suffix.
class `TTSPluginConfigurationImpl$$InjectAdapter` : Binding<TTSPluginConfigurationImpl>("bike.cobi.app.tts.TTSPluginConfigurationImpl", "members/bike.cobi.app.tts.TTSPluginConfigurationImpl", false, TTSPluginConfigurationImpl::class.java), Provider<TTSPluginConfigurationImpl> {
    private lateinit var preferencesPlugin: Binding<IPreferencesPlugin>
    private lateinit var localeProvider: Binding<ILocaleProvider>
    override fun attach(linker: Linker) {
        // A null binding makes attach return early, so localeProvider stays unset.
        preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", TTSPluginConfigurationImpl::class.java, `TTSPluginConfigurationImpl$$InjectAdapter`::class.java.classLoader,) as Binding<IPreferencesPlugin>? ?: return
        localeProvider = linker.requestBinding("bike.cobi.domain.services.ILocaleProvider", TTSPluginConfigurationImpl::class.java, `TTSPluginConfigurationImpl$$InjectAdapter`::class.java.classLoader,) as Binding<ILocaleProvider>? ?: return    }

    /**
     * Only the two constructor bindings are reported; injectMembersBindings is never touched.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(preferencesPlugin)
        getBindings.add(localeProvider)    }

    /**
     * Each binding is asked for its value in the order the constructor declares its parameters.
     */
    override fun get(): TTSPluginConfigurationImpl {
        return TTSPluginConfigurationImpl(preferencesPlugin.get(), localeProvider.get())
    }
}
