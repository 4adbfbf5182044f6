/*
 * String constants whose values match their names, each naming a reason for stopping device
 * discovery.
 */
package bike.cobi.app.presentation.setupguide.hub

const val RunnableStopDiscoveryInvoked = "RunnableStopDiscoveryInvoked"
const val OnPauseTriggered = "OnPauseTriggered"
const val HubDiscoveryStatusChangedToConnecting = "HubDiscoveryStatusChangedToConnecting"
const val TutorialShown = "TutorialShown"
