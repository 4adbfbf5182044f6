package bike.cobi.domain.spec.dataplatform;

import bike.cobi.domain.spec.dataplatform.definitions.Gateway;
import bike.cobi.domain.spec.dataplatform.definitions.Intermediary;
import bike.cobi.domain.spec.dataplatform.definitions.MessageCache;
import bike.cobi.domain.spec.dataplatform.definitions.StateManager;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.schema.runtime.MessageValidator;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class serves as a in point to send messages from all gateways.
 * This class is a Singleton, so all {@link Gateway} must access the instance
 * for sending message properly to their respective destinations.
 */
public class Broker extends MessageCache implements Intermediary {

    /**
     * Queue sizes for the diagnostic logs: 6 to 10 waiting messages log a warning, more than 10
     * log danger. Nothing is logged when diagnostics are off.
     */
    private static final int DANGER_THRESHOLD = 10;
    private static final int WARNING_THRESHOLD = 5;
    private static Broker innerInstance;
    private final Thread dispatcher;
    private final MessageValidator schema;
    private final Map<Subject, Gateway> gateways;
    private final StateManager model;
    private final BlockingQueue<Message> queue;
    /**
     * Maps channel path to property name to value. Null means no notify is committed to the model.
     */
    private Map<String, Map<String, Integer>> syncRules;

    private Broker(StateManager model, boolean allowDiagnostics) {
        this.model = model;
        gateways = new ConcurrentHashMap<>();
        schema = allowDiagnostics ? new MessageValidator() : null;
        queue = new LinkedBlockingQueue<>();
        // dispatches queued messages one by one for the lifetime of the broker
        dispatcher = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    send(queue.take());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Deprecated
    private <T> boolean allowSync(Property<T> property) {
        if (syncRules == null) {
            return false;
        } else {
            String path = property.channel().path();
            String name = property.toString();

            return syncRules.containsKey(path) && syncRules.get(path).containsKey(name) && syncRules.get(path).get(name) != null;
        }
    }

    /**
     * Get the current instance of this Broker.
     * @throws ExceptionInInitializerError if not initialized.
     */
    public static Broker getInstance() {
        if (innerInstance == null) {
            throw new ExceptionInInitializerError("You need to initialize the Intermediary before using it");
        }
        return innerInstance;
    }

    /**
     * Initialize the current configuration for this Broker and start dispatching messages.
     * @param model the {@link StateManager} to commit the values to.
     * @param allowDiagnostics whether to validate messages and report the queue size.
     * @throws ExceptionInInitializerError if the model is null.
     */
    public static void initialize(StateManager model, boolean allowDiagnostics) {
        if (model != null) {
            // Each call builds a new broker with no gateways registered and starts its dispatcher
            // thread.
            if (innerInstance != null) {
                innerInstance.dispatcher.interrupt();
            }
            innerInstance = new Broker(model, allowDiagnostics);
            innerInstance.dispatcher.start();
        } else {
            throw new ExceptionInInitializerError("A root node is needed to start Firebase synchronization");
        }
    }

    /**
     * Assign the content of this single change to the app and Firebase.
     * The syncRules is responsible to assigned the values to Firebase accordingly.
     * @param message the message containing changed info to propagate.
     * @param <T> the type of the {@link Property}.
     */
    private <T> void propagateChange(Message<T> message) {
        // Every registered gateway gets the notify, including the sender. Gateways run before
        // setCache, so reading the cache inside receive still gives the previous value.
        for (Gateway gateway : gateways.values()) {
            gateway.receive(message);
        }

        if (allowSync(message.property())) {
            model.commit(message);
        }
        setCache(message);
    }

    /**
     * Forwards the message synchronously.
     * @param message the message to send to {@link Gateway}.
     * @param <T>     the type to operate at {@link Gateway}.
     */
    private <T> void send(Message<T> message) {
        if (message.action() != Action.NOTIFY) {
            // Read and write go only to the gateway of the property's subject.
            Gateway gateway = gateways.get(message.property().channel().subject());
            gateway.receive(message);
        } else {
            propagateChange(message);
        }
    }

    @Deprecated
    public void setSyncRules(Map<String, Map<String, Integer>> syncRules) {
        this.syncRules = syncRules;
    }

    /**
     * Attaches the {@link Gateway} to the organism.
     * @param gateway the component to register to.
     * @return false if a gateway for the same subject is already registered, true otherwise.
     */
    @Override
    public boolean handshake(Gateway gateway) {
        // Only one gateway per subject. A rejected gateway is not handed this broker.
        if (gateways.putIfAbsent(gateway.getSubject(), gateway) != null) {
            return false;
        } else {
            gateway.registerBroker(this);
            return true;
        }
    }

    /**
     * call to the {@link Gateway} to remove it from the list of registered gateways.
     * Once removed the gateway must be re-registered.
     * @param gateway the gateway to remove.
     * @return false if no gateway for its subject was registered, true otherwise.
     */
    @Override
    public boolean remove(Gateway gateway) {
        // Matches by subject, not by identity. The removed gateway keeps its broker reference.
        if (gateways.containsKey(gateway.getSubject())) {
            gateways.remove(gateway.getSubject());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the message and queues it for dispatching. Notify messages are only accepted from the
     * gateway registered for the subject of the message.
     * @param originService the gateway sending the message.
     * @param message the message to be sent to the appropriate component. Notify are broadcasted.
     * @return the status of the message.
     */
    @Override
    public <T> Status route(Gateway originService, Message<T> message) {
        // Checks run in this order: consistency, schema (which throws when diagnostics are on),
        // registration, then notify origin. Only notify is limited to the subject's own gateway;
        // reads and writes may come from any gateway.
        final Status value = message.consistencyCheck();
        if (value != Status.OK) {
            return value;
        }
        if (schema != null && !schema.isValid(message)) {
            throw new RuntimeException("invalid message " + message.toString());
        }
        if (!gateways.containsKey(message.property().channel().subject())) {
            return Status.SUBJECT_NOT_REGISTERED;
        }

        else if (originService != gateways.get(message.property().channel().subject()) && message.action() == Action.NOTIFY) {
            return Status.UNAUTHORIZED_NOTIFY_MESSAGE;
        }

        // OK here means queued, not delivered. Delivery happens later on the dispatcher thread.
        try {
            queue.put(message);
            if (schema != null && queue.size() > DANGER_THRESHOLD) {
                System.err.println("DANGER: Broker Queue over 10\n Are you sure you are doing everything right? :shipit:");
            } else if (schema != null && queue.size() > WARNING_THRESHOLD) {
                System.err.println("WARNING: Broker Queue over 5");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            queue.offer(message);
        }

        return value;
    }
}
