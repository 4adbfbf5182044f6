package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.protocol.definitions.Message;

/**
 * {@link ChannelObserver} receives the messages of a channel.
 */
@Deprecated
@FunctionalInterface
public interface ChannelObserver {
    <T> void onValue(Message<T> message);
}
