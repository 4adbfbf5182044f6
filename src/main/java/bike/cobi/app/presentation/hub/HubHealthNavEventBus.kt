/*
 * Holds one shared pair of one-shot events that signal a hub update was requested or has
 * completed.
 */
package bike.cobi.app.presentation.hub

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HubHealthNavEventBus @Inject constructor() {
    val onHubUpdateRequested = SingleLiveEvent<Unit>()
    val onHubUpdateCompleted = SingleLiveEvent<Unit>()
}
