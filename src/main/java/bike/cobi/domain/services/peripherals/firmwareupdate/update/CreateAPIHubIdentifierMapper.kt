package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.APIHubIdentifier
import bike.cobi.domain.SerialNumber
import com.gojuno.koptional.Optional
import io.reactivex.functions.Function

/**
 * Builds the identifier the firmware API knows a hub by from its (part number, serial number); the serial number
 * must be known.
 */
internal object CreateAPIHubIdentifierMapper : Function<Pair<Optional<String>, Optional<SerialNumber>>, APIHubIdentifier> {

    override fun apply(partAndSerialNumber: Pair<Optional<String>, Optional<SerialNumber>>): APIHubIdentifier {
        val (partNumber, serialNumber) = partAndSerialNumber
        return APIHubIdentifier(serialNumber.toNullable()!!, partNumber.toNullable())
    }
}
