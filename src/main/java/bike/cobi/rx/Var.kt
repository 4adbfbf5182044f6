/*
 * Holds a current value that can be read synchronously and also observed. Accepts and
 * subscriptions go through a serialized BehaviorRelay, so a new subscriber first receives the
 * latest value. Reads come straight from the underlying relay's value.
 */
package bike.cobi.rx

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

class Var<T : Any>(initialValue: T) : Relay<T>() {

    private val relay = BehaviorRelay.createDefault(initialValue)
    private val threadSafeRelay = relay.toSerialized()

    override fun accept(newValue: T) {
        threadSafeRelay.accept(newValue)
    }

    operator fun invoke(): T = relay.value ?: error("Required value was null.")

    /**
     * Synchronized, so two getAndAccept calls cannot both read the same old value; a plain accept
     * can still slip in between.
     */
    @Synchronized
    fun getAndAccept(reducer: (T) -> T) = threadSafeRelay.accept(reducer(invoke()))

    override fun hasObservers(): Boolean = threadSafeRelay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = threadSafeRelay.subscribe(observer)
}
