/*
 * Turns an optional hub battery state into display text.
 */
package bike.cobi.home

import bike.cobi.domain.connectionbar.HubBatteryState

import com.gojuno.koptional.Optional

interface IHubBatteryTextCreator {
    fun create(state: Optional<out HubBatteryState>): String
}
