/*
 * Receives the notify messages that Broker commits when its sync rules allow them.
 */
package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.protocol.definitions.Message;

public interface StateManager {
    <T> void commit(Message<T> message);
}
