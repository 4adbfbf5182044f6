/*
 * Supplies empty implementations of the four error-code callbacks of ICOBIErrorCodesListener, so a
 * subclass overrides only the events it needs. The class is abstract, so it has to be subclassed
 * even though it declares no abstract method.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractCOBIErrorCodesListener implements ICOBIErrorCodesListener {

    @Override
    public void onErrorAcknowledged(Channel channel, ErrorCodeStream errorCode) {

    }

    @Override
    public void onErrorLevelChanged(@NotNull ErrorLevel errorLevel) {

    }

    @Override
    public void onErrorResolved(Channel channel, ErrorCodeStream errorCode) {

    }

    @Override
    public void onNewError(Channel channel, ErrorCodeStream errorCode) {

    }

}
