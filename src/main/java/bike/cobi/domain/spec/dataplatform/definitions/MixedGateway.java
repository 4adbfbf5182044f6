package bike.cobi.domain.spec.dataplatform.definitions;

import bike.cobi.domain.spec.dataplatform.Status;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.utils.CopyOnWriteWeakSet;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MixedGateway extends AbstractGateway {

    /**
     * Serialized so onNext is safe from several threads. As a behavior processor it gives each new
     * subscriber the latest message, whatever its property, which observeChanges filters out.
     */
    private final FlowableProcessor<Message> notifyMessageProducer
            = BehaviorProcessor.<Message>create().toSerialized();
    private final SingleMessageChannel readMessageChannel = new SingleMessageChannel();
    private final SingleMessageChannel writeMessageChannel = new SingleMessageChannel();
    /**
     * observers of notify messages, per property.
     */
    private final Map<Property, CopyOnWriteWeakSet<PropertyObserver>> listeners = new HashMap<>();
    /**
     * Owners are held weakly. Once an owner is collected, onRead and onWrite stop being called.
     */
    @Deprecated
    private final Map<Property, WeakReference<PropertyOwner>> owners = new HashMap<>();
    /**
     * observers of every message received by this gateway.
     */
    @Deprecated
    private CopyOnWriteWeakSet<MessageObserver> messengers = new CopyOnWriteWeakSet<>();

    public MixedGateway(Subject subject) {
        super(subject);
    }

    /**
     * Add the {@link MessageObserver} to receive every message passed to this gateway.
     * @param message the observer to add.
     */
    @Deprecated
    public void addMessageObserver(MessageObserver message) {
        messengers.add(message);
    }

    /**
     * Add the {@link PropertyObserver} to listen for notify events matching the {@link Property}.
     * <b>Note</b> that the method does not notify the observers of any state of the Property.
     * @param property the property where the observer is added to.
     * @param changeObserver the observer to receive the notification.
     * @param <T> the type of the {@link Property}.
     */
    @Deprecated
    public <T> void addObserver(Property<T> property, PropertyObserver<T> changeObserver) {
        if (!listeners.containsKey(property)) {
            listeners.put(property, new CopyOnWriteWeakSet<>());
        }
        listeners.get(property).add(changeObserver);
    }

    /**
     * Properties are matched by identity. Each subscriber buffers without bound when it falls
     * behind.
     */
    public <T> Flowable<Message<T>> observeChanges(Property<T> property) {
        return notifyMessageProducer.onBackpressureBuffer()
        .filter(message -> message.property() == property && message.action() == Action.NOTIFY)
        .map(message -> (Message<T>) message);
    }

    public <T> Flowable<Message<T>> observeReadMessages(Property<T> property) {
        return readMessageChannel.observe(property);
    }

    public <T> Flowable<Message<T>> observeWriteMessages(Property<T> property) {
        return writeMessageChannel.observe(property);
    }

    /**
     * observe the changes of the {@link Property} and request its value once subscribed.
     */
    public <T> Flowable<Message<T>> readAndObserveChanges(Property<T> property) {
        // Each subscription sends its own read request, so the owner can answer with a notify.
        return observeChanges(property).doOnSubscribe(subscription -> read(property));
    }

    /**
     * dispatcher for incoming messages.
     * @param message the message to be processed.
     * @param <T> the type of the {@link Property} in the message.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> Status receive(Message<T> message) {

        // Message observers run first, for every action, even when no owner or listener exists.
        messengers.callAll(onMessageReceived -> onMessageReceived.onReceive(message));
        final Property<T> property = message.property();
        final Action action = message.action();
        switch (action) {
            case READ:
            case WRITE:
                // The reactive channel gets the message before the owner callback.
                if (action == Action.WRITE) {
                    writeMessageChannel.accept(message);
                } else {
                    readMessageChannel.accept(message);
                }
                // A collected owner leaves its entry in place. The message is then dropped
                // silently, and setOwner keeps ignoring new owners until removeOwner.
                if (owners.containsKey(property)) {
                    final WeakReference<PropertyOwner> reference = owners.get(property);
                    final PropertyOwner<T> owner = reference.get();
                    if (owner != null) {
                        if (action == Action.WRITE) {
                            owner.onWrite(message.payload());
                        } else {
                            owner.onRead();
                        }
                    }
                }
                break;
            case NOTIFY:
                // Stream subscribers get the notify before the property observers.
                notifyMessageProducer.onNext(message);
                if (listeners.containsKey(property)) {
                    listeners.get(property).callAll(onChange -> onChange.onValue(message.payload()));
                }
                break;
            default:
                break;
        }
        // Always OK, whether or not anyone handled the message.
        return Status.OK;
    }

    /**
     * Remove the {@link MessageObserver} from the list of messenger that will receive the {@link Message}.
     * @param message the observer to remove.
     */
    @Deprecated
    public void removeMessageObserver(MessageObserver message) {
        messengers.remove(message);
    }

    /**
     * Remove the {@link PropertyObserver} listening to changes of the {@link Property}.
     * <b>Note</b>: this does not notify the observers of any state of the Property.
     * @param property the property to be unregistered.
     * @param changeObserver the observer to be dismissed.
     * @param <T> the type of the {@link Property}.
     */
    @Deprecated
    public <T> void removeObserver(Property<T> property, PropertyObserver<T> changeObserver) {
        if (listeners.containsKey(property)) {
            listeners.get(property).remove(changeObserver);
        }
    }

    /**
     * Remove the {@link PropertyOwner} from the internal {@link Property}.
     * @param property the {@link Property} to remove the {@link PropertyOwner}.
     * @param <T> the type of the {@link Property}.
     */
    @Deprecated
    public <T> void removeOwner(Property<T> property) {
        owners.remove(property);
    }

    /**
     * Add the {@link PropertyOwner} to the internal {@link Property}, unless the property already has one.
     * The {@link PropertyOwner} is called on read and write messages for the {@link Property}.
     * @param property {@link Property} to add the {@link PropertyOwner}.
     * @param <T> the type of the {@link Property}.
     */
    @Deprecated
    public <T> void setOwner(Property<T> property, PropertyOwner<T> onePropertyOwner) {
        // A second call is ignored, even with a different owner.
        if (!owners.containsKey(property)) {
            owners.put(property, new WeakReference<>(onePropertyOwner));
        }
    }

}
