/*
 * Gives a gateway for one subject the notify, read and write operations, each of which wraps the
 * property and value in a message with the matching action and passes it to send. Subclasses
 * supply receive, which handles the messages the broker delivers back. Nothing is routed until a
 * broker is registered.
 */
package bike.cobi.domain.spec.dataplatform.definitions;

import android.support.annotation.NonNull;

import bike.cobi.domain.spec.dataplatform.Broker;
import bike.cobi.domain.spec.dataplatform.Status;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.Subject;

/**
 * Base {@link Gateway} that sends the messages of its {@link Subject} through the registered {@link Broker}.
 */
public abstract class AbstractGateway implements Gateway {

    /**
     * Null until Broker.handshake accepts this gateway and calls registerBroker.
     */
    protected Broker broker;
    private final Subject subject;

    public AbstractGateway(Subject subject) {
        this.subject = subject;
    }

    @Override
    public Subject getSubject() {
        return subject;
    }

    @Override
    public abstract <T> Status receive(Message<T> message);

    public <T> Status notify(@NonNull Property<T> property, T value) {
        return send(new Message<>(Action.NOTIFY, property, value));
    }

    public <T> Status read(@NonNull Property<T> property) {
        return send(new Message<>(Action.READ, property));
    }

    @Override
    public void registerBroker(Broker broker) {
        this.broker = broker;
    }

    /**
     * The gateway passes itself as the origin so the broker can refuse notify messages from a
     * gateway that is not the one registered for the message's subject.
     */
    protected <T> Status send(Message<T> message) {
        return broker == null ? Status.UNINITIALIZED_BROKER : broker.route(this, message);
    }

    public <T> Status write(@NonNull Property<T> property, T value) {
        return send(new Message<>(Action.WRITE, property, value));
    }
}
