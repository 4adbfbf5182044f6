/*
 * Turns hub selection clicks into one-shot events for the view. The Pro and Air choices carry
 * Unit, while the shop choice carries a product URL from string resources. Logout is passed to the
 * user service with the manual reason.
 */
package bike.cobi.coreviewmodels.setupguide

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.services.user.LogoutReason
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import javax.inject.Inject

class HubSelectorViewModel @Inject constructor(
        private val userService: IUserService,
        private val stringResources: IStrings
) : ReactiveViewModel() {
    val cobiProSelected = SingleLiveEvent<Unit>()
    val cobiAirSelected = SingleLiveEvent<Unit>()
    val cobiShopSelected = SingleLiveEvent<String>()

    fun onCobiAirClicked() = cobiAirSelected.postValue(Unit)
    fun onCobiProClicked() = cobiProSelected.postValue(Unit)
    /**
     * The shop URL is read when the button is clicked, not at construction.
     */
    fun onCobiShopClicked() = cobiShopSelected.postValue(stringResources.getString(R.string.hub_selection_explore_products_url))
    fun onLogout() {
        userService.logout(LogoutReason.MANUAL)
    }
}
