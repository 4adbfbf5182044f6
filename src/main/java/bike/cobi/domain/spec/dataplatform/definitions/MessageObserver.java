package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.protocol.definitions.Message;

/**
 * {@link MessageObserver} receives every message passed to the gateway it was added to.
 *
 * @param <T> the type of payload of the messages.
 */
@Deprecated
@FunctionalInterface
public interface MessageObserver<T> {

    /**
     * Called for every action, before the gateway dispatches the message by type.
     */
    void onReceive(Message<T> message);
}
