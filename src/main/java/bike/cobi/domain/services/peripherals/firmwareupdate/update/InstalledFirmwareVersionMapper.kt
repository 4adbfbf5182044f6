package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.spec.protocol.definitions.Message
import io.reactivex.functions.Function

/**
 * The firmware version the hub reports in its notify message.
 */
internal object InstalledFirmwareVersionMapper : Function<Message<String>, String> {
    override fun apply(message: Message<String>): String = message.payload()
}
