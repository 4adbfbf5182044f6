/*
 * Turns bike, theme and OEM data streams into LiveData for an OEM setup screen. The init block
 * subscribes to the bike type from the gateway, the active theme's base color, and the active
 * hub's OEM name and logo. Each subscription is registered with autoClear. Values are set with
 * postValue, so emissions from background threads are accepted.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.hub.BikeType
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class CommonOemSetupViewModel @Inject constructor(gateway: MixedGateway, themeService: ThemeService) :ReactiveViewModel() {
    val bikeType = MutableLiveData<BikeType>()
    /**
     * Holds 0 until the first theme emission arrives.
     */
    val backgroundColor = mutableLiveData(0)
    val oemName = mutableLiveData("")
    /**
     * Starts without a value, unlike hasOemLogo, so observers see nothing until OEM info arrives.
     */
    val hasOemName = MutableLiveData<Boolean>()
    val oemLogo  = MutableLiveData<String>()
    val hasOemLogo  = mutableLiveData(false)

    init {
        gateway.readAndObserveChanges(Bike.type)
            .map { BikeType.of(it.payload()) }
            .subscribe(bikeType::postValue)
            .autoClear()

        themeService.observeActiveTheme().subscribe { backgroundColor.postValue(it.baseColor) }.autoClear()

        themeService.oemInfoForActiveHub
            .subscribe { (name, logo) ->
                // A logo, when present, is shown instead of the name
                val hasLogo = logo != null

                // The name is posted even when a logo hides it.
                oemName.postValue(name)
                oemLogo.postValue(logo)

                // Exactly one flag is true. For example, a null logo gives hasOemName true and
                // hasOemLogo false.
                hasOemName.postValue(!hasLogo)
                hasOemLogo.postValue(hasLogo)
            }.autoClear()
    }
}
