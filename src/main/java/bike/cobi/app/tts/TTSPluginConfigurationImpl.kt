/*
 * Supplies the text-to-speech settings: the locale comes straight from the locale provider, and
 * the speak flag comes from a stored preference.
 */
package bike.cobi.app.tts

import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.domain.services.ILocaleProvider

import javax.inject.Inject

class TTSPluginConfigurationImpl @Inject constructor(
    private val preferencesPlugin: IPreferencesPlugin,
    private val localeProvider: ILocaleProvider
) : ITTSPlugin.ITTSPluginConfiguration {
    override fun getLocale() = localeProvider.locale
    /**
     * Reads the regular preference store and passes true as the fallback value.
     */
    override fun shouldSpeak() =
        preferencesPlugin.getBooleanPreference(PreferenceStorage.REGULAR, "KEY_SHOULD_SPEAK", true)
}
