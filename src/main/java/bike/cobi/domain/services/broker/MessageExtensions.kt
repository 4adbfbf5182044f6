package bike.cobi.domain.services.broker

import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.RearLight
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.lib.logger.mask

/*
 * Serial numbers are unique device identifiers, so their payload is masked before the message is logged.
 */
fun <T> Message<T>.toGdprFriendlyString(): String {
    // Serial number payloads are masked; a READ carries none, which prints as null. All other
    // payloads are printed in full.
    return if (this.property() == Hub.serialNumber || this.property() == RearLight.serialNumber) {
        "action: ${this.action()}, path: '${this.property().path()}', payload: ${(this.payload() as String?).mask()}"
    } else {
        "action: ${this.action()}, path: '${this.property().path()}', payload: ${this.payload()}"
    }
}
