/*
 * Single shared instance holding two one-shot events, one for each theme setup kind.
 */
package bike.cobi.app.presentation.setupguide

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetupGuideNavEventBus
@Inject constructor() {

    val onCobiThemeSetupRequested = SingleLiveEvent<Unit>()
    val onOemThemeSetupRequested = SingleLiveEvent<Unit>()
}
