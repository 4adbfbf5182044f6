package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.dataplatform.Broker;
import bike.cobi.domain.spec.dataplatform.Status;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Subject;

/**
 * A component that exchanges {@link Message}s through the {@link Broker} on behalf of a {@link Subject}.
 */
public interface Gateway {

    /**
     * The broker keys gateways by this subject, one per subject.
     */
    Subject getSubject();

    <T> Status receive(Message<T> message);

    /**
     * Called by the broker only when its handshake accepts this gateway.
     */
    void registerBroker(Broker broker);
}
