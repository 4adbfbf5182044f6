/*
 * Switches the thumb controller mapping as the app changes visibility: becoming visible restores
 * the previous mapping, and going to the background selects PICKER during an active call or
 * DEFAULT otherwise.
 */
package bike.cobi.domain.services

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import bike.cobi.rx.neverDispose

import javax.inject.Inject

@Mockable
open class HandleThumbControllerMappingInBackground @Inject constructor(
	val thumbController : ThumbController,
	val visibilityService: IAppVisibilityService,
	val telephonyPlugin: ITelephonePlugin
) {

	operator fun invoke() {
		// Each invoke adds another subscription, so call it once; whether a call is active is
		// checked only when visibility changes.
		visibilityService.observeVisibility().subscribe { visible ->
			when {
				visible -> thumbController.restorePreviousThumbControllerMapping()
				telephonyPlugin.isCallActive() -> thumbController.setThumbControllerMapping(ThumbControllerMapping.PICKER)
				else -> thumbController.setThumbControllerMapping(ThumbControllerMapping.DEFAULT)
			}
		}.neverDispose()
	}
}
