/*
 * Routes submitted messages to per-property streams and rejects a second subscriber for a property
 * that is already claimed. accept feeds one shared processor. observe returns a deferred stream
 * that filters by property identity. That stream claims the property in the shared set when
 * subscribed and releases it when the subscription ends.
 */
package bike.cobi.domain.spec.dataplatform.definitions

import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.utils.update
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import java.util.concurrent.atomic.AtomicReference

/**
 * RX wrapper to notify subscribers about new messages on the channel. Only one subscriber per property.
 */
internal class SingleMessageChannel {

    /**
     * Replays the latest message to each new subscriber; serialized so accept may be called from
     * several threads.
     */
    private val producer: FlowableProcessor<Message<*>> = BehaviorProcessor.create<Message<*>>().toSerialized()
    private val observedProperties: AtomicReference<Set<Property<*>>> = AtomicReference(emptySet())

    /// Submit new message
    fun <T> accept(message: Message<T>) {
        producer.onNext(message)
    }

    /// Observe messages for a given property
    fun <T> observe(property: Property<T>): Flowable<Message<T>> {
        // This is only an early check: two streams can be created before either subscribes, so
        // register checks again.
        if (observedProperties.get().contains(property)) {
            throw IllegalStateException("Property $property can have only one subscriber")
        }

        return Flowable.defer<Message<T>> {
            // Set only after register succeeds, so a rejected duplicate's doFinally leaves the
            // existing subscriber registered.
            var registered = false
            producer
                .onBackpressureBuffer()
                .filter { it.property() === property }
                .map { it as Message<T> }
                .doOnSubscribe {
                    register(property)
                    registered = true
                }
                .doFinally {
                    if (registered) unregister(property)
                }
        }
    }

    private fun register(property: Property<*>) = observedProperties.update {
        if (it.contains(property)) {
            throw IllegalStateException("Property $property can have only one subscriber")
        }
        it + property
    }

    private fun unregister(property: Property<*>) = observedProperties.update { it - property }
}
