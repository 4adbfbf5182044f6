/*
 * Implements IFrontLightSettingsObservable by handing the call to CachedHubPropertiesService, so
 * port configs come from values cached for the active hub.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig

import io.reactivex.Observable

import javax.inject.Inject

class FrontLightSettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService
) : IFrontLightSettingsObservable {

    override fun observeFrontLightPortConfig(): Observable<FrontLightPortConfig> {
        return cachedHubPropertiesService.observeFrontLightPortConfig()
    }
}
