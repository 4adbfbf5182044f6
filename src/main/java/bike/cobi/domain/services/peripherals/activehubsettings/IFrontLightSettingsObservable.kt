/*
 * Declares a stream of the front light port configuration.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig
import io.reactivex.Observable

interface IFrontLightSettingsObservable {

    fun observeFrontLightPortConfig(): Observable<FrontLightPortConfig>
}
