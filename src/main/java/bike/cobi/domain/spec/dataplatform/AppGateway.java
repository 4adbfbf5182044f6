package bike.cobi.domain.spec.dataplatform;

import android.support.annotation.NonNull;

import bike.cobi.domain.spec.dataplatform.definitions.Gateway;
import bike.cobi.domain.spec.dataplatform.definitions.MessageObserver;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyOwner;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.Subject;

/**
 * Static access to a single {@link MixedGateway} for the phone subject, to simplify using the old gateway system.
 */
@Deprecated
public final class AppGateway {

    /**
     * One gateway for Subject.PHONE, built when the class loads. It gets no broker here, so its
     * calls return UNINITIALIZED_BROKER until it is passed to Broker.handshake.
     */
    private static MixedGateway innerInstance = new MixedGateway(Subject.PHONE);

    /**
     * add an observer that receives every message passed to this gateway.
     * @param messageObserver the observer to add.
     * @param <T> the payload type of the messages.
     */
    @Deprecated
    public static <T> void addMessageObserver(MessageObserver<T> messageObserver) {
        // The observer is called for every message this gateway receives, whatever its action or
        // property.
        innerInstance.addMessageObserver(messageObserver);
    }

    /**
     * observe change notifications from the messages received matching the {@link Property}.
     * @param property the property to add the observer to.
     * @param changeObserver the observer to add.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> void addObserver(Property<T> property, PropertyObserver<T> changeObserver) {
        // Only notify messages reach the observer. No current value is delivered when it is added.
        innerInstance.addObserver(property, changeObserver);
    }

    /**
     * return the current instance of this Gateway.
     * @return the Gateway, only one can exist at all time.
     */
    @Deprecated
    public static Gateway getInstance() {
        // The field is set when the class loads, before any call can reach this check.
        if (innerInstance == null) {
            throw new ExceptionInInitializerError("You need to initialize the gateway before you use it");
        }
        return innerInstance;
    }

    /**
     * notifies the system of the assigned value to the Property.
     * This should be called only from the PropertyOwner context.
     * @param property the property to notify.
     * @param value the value to notify the system.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> Status notify(@NonNull Property<T> property, @NonNull T value) {
        // The broker accepts this only if this gateway is the one registered for the property's
        // subject. Otherwise it returns UNAUTHORIZED_NOTIFY_MESSAGE.
        return innerInstance.notify(property, value);
    }

    /**
     * requests the system the latest known value for the Property.
     * @param property the property to send the request.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> Status read(@NonNull Property<T> property) {
        // OK only means the request was queued. The value arrives later as a notify message, if
        // the owner answers.
        return innerInstance.read(property);
    }

    /**
     * stop receiving the messages passed to this gateway.
     * @param messageObserver the observer to remove.
     * @param <T> the payload type of the messages.
     */
    @Deprecated
    public static <T> void removeMessageObserver(MessageObserver<T> messageObserver) {
        innerInstance.removeMessageObserver(messageObserver);
    }

    /**
     * stop observing change notifications from the messages received matching the {@link Property}.
     * @param property the property to remove the observer from.
     * @param changeObserver the observer to remove.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> void removeObserver(Property<T> property, PropertyObserver<T> changeObserver) {
        innerInstance.removeObserver(property, changeObserver);
    }

    /**
     * remove the owner of this property.
     * @param property the property to unregister the owner.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> void removeOwner(Property<T> property) {
        innerInstance.removeOwner(property);
    }

    /**
     * set the owner of this property.
     * @param property the property to register the owner.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> void setOwner(Property<T> property, PropertyOwner<T> onePropertyOwner) {
        // The first owner wins: later calls are ignored until removeOwner. The owner is held
        // weakly, so the caller must keep a strong reference to it.
        innerInstance.setOwner(property, onePropertyOwner);
    }

    /**
     * requests the system to assign the value to the Property.
     * @param property the property to write.
     * @param value the value to assign.
     * @param <T> the type of the property, must match the provided propertyObserver.
     */
    @Deprecated
    public static <T> Status write(@NonNull Property<T> property, @NonNull T value) {
        // The message goes to the gateway of the property's subject, whose owner receives onWrite.
        return innerInstance.write(property, value);
    }

}
