/*
 * Contract for one update step, run by subscribing to start().
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import io.reactivex.Observable

interface IFirmwareUpdateStep {

    fun start() : Observable<FirmwareUpdateStepState>

}
