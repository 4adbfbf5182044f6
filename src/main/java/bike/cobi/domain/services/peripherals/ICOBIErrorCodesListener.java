/*
 * Callbacks for error codes: new, acknowledged and resolved errors, each with its Channel, plus
 * changes to the overall error level.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

import org.jetbrains.annotations.NotNull;

public interface ICOBIErrorCodesListener {

    void onNewError(Channel peripheralIdentifier, ErrorCodeStream errorCode);

    void onErrorAcknowledged(Channel peripheralIdentifier, ErrorCodeStream errorCode);

    void onErrorResolved(Channel peripheralIdentifier, ErrorCodeStream errorCode);

    void onErrorLevelChanged(@NotNull ErrorLevel errorLevel);

}
