/*
 * Applies settings to a Skobbler map when the navigation fragment is present. invoke is the entry
 * point. On its first effective call it applies one-time static settings: gestures, position
 * indicator, and labels in the device language. Every effective call then sets the display mode
 * and the rotation, panning and follow flags from follower mode.
 */
package bike.cobi.app.presentation.modules.navigation

import com.skobbler.ngx.map.SKMapInternationalizationSettings
import com.skobbler.ngx.map.SKMapSettings
import com.skobbler.ngx.map.SKMapSurfaceView
import com.skobbler.ngx.util.SKLanguage

import java.util.Locale

import javax.inject.Inject

class ConfigureMapSettings @Inject constructor() {
    /**
     * This is per instance and is never reset, so a later call with a different SKMapSettings
     * object skips the static setup.
     */
    private var staticMapSettingsInitialized: Boolean = false

    /**
     * Labels show the international name first and the local name second. Transliteration is used
     * as a backup.
     */
    private fun setMapInternationalization(mapSettings: SKMapSettings) {
        val mapInternationalizationSettings = SKMapInternationalizationSettings()
        val locale = Locale.getDefault()
        mapInternationalizationSettings.setPrimaryLanguage(toSkobblerLanguage(locale))
        mapInternationalizationSettings.setFallbackLanguage(DEFAULT_MAP_LANGUAGE_FALLBACK)
        mapInternationalizationSettings.setFirstLabelOption(SKMapInternationalizationSettings.SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_INTL)
        mapInternationalizationSettings.setSecondLabelOption(SKMapInternationalizationSettings.SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_LOCAL)
        mapInternationalizationSettings.setShowBothLabels(true)
        mapInternationalizationSettings.setBackupTranslit(true)
        mapSettings.setMapInternationalizationSettings(mapInternationalizationSettings)
    }

    /**
     * The flag is set before the settings are applied, so the block runs once even if a setter
     * throws.
     */
    private fun setStaticMapSettings(mapSettings: SKMapSettings) {
        if (staticMapSettingsInitialized) {
            return
        }
        staticMapSettingsInitialized = true

        mapSettings.orientationIndicatorType = SKMapSurfaceView.SKOrientationIndicatorType.NONE
        mapSettings.isMapZoomingEnabled = true
        mapSettings.isZoomWithAnchorEnabled = true
        mapSettings.isInertiaZoomingEnabled = true
        mapSettings.isInertiaRotatingEnabled = true
        mapSettings.isInertiaPanningEnabled = true
        mapSettings.isCurrentPositionShown = true
        mapSettings.isCompassShown = false
        mapSettings.isShowBicycleLanes = false

        setMapInternationalization(mapSettings)
    }

    /**
     * Only the language code is matched and the region is ignored, so de_AT maps to German and
     * unlisted languages fall back to English.
     */
    private fun toSkobblerLanguage(applicationLocale: Locale): SKLanguage {
        return when (applicationLocale.language) {
            "de" -> SKLanguage.LANGUAGE_DE
            "en" -> SKLanguage.LANGUAGE_EN
            "es" -> SKLanguage.LANGUAGE_ES
            "fr" -> SKLanguage.LANGUAGE_FR
            "it" -> SKLanguage.LANGUAGE_IT
            "ru" -> SKLanguage.LANGUAGE_RU
            "tr" -> SKLanguage.LANGUAGE_TR
            else -> DEFAULT_MAP_LANGUAGE
        }
    }

    operator fun invoke(isNavigationFragmentAdded: Boolean,
                        isFollowerMode: Boolean,
                        mapSettings: SKMapSettings?,
                        displayMode: SKMapSettings.SKMapDisplayMode?,
                        setMapDisplayMode: (SKMapSettings.SKMapDisplayMode) -> Unit) {
        // Nothing happens while the fragment is absent or the settings are null.
        if (isNavigationFragmentAdded && mapSettings != null) {
            setStaticMapSettings(mapSettings)

            // Follower mode keeps the given display mode, or 3D if it is null. Free mode always
            // uses 2D.
            val mode = if(isFollowerMode) {
                displayMode ?: SKMapSettings.SKMapDisplayMode.MODE_3D
            } else {
                SKMapSettings.SKMapDisplayMode.MODE_2D
            }
            setMapDisplayMode(mode)
            mapSettings.isMapRotationEnabled = !isFollowerMode
            mapSettings.isMapPanningEnabled = !isFollowerMode
            mapSettings.isFollowPositions = isFollowerMode
            // Street name popups follow the chosen mode, so a follower call with a 2D mode shows
            // none.
            mapSettings.setStreetNamePopupsShown(mode == SKMapSettings.SKMapDisplayMode.MODE_3D)
        }
    }

    companion object {
        private val DEFAULT_MAP_LANGUAGE = SKLanguage.LANGUAGE_EN
        private val DEFAULT_MAP_LANGUAGE_FALLBACK = SKLanguage.LANGUAGE_LOCAL
    }
}
