/*
 * Contract for a router: gateways join with handshake and leave with remove, and route carries
 * messages between them.
 */
package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.dataplatform.Status;
import bike.cobi.domain.spec.protocol.definitions.Message;

/**
 * Routes messages between the registered {@link Gateway}s.
 */
public interface Intermediary {

    boolean handshake(Gateway gateway);

    boolean remove(Gateway gateway);

    <T> Status route(Gateway route, Message<T> message);


}
