package cobi.livedatax

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread

import java.util.concurrent.atomic.AtomicBoolean

/**
 * SingleLiveEvent is a class for a LiveData with a single-update mechanism.
 * Livedata is derived from MutableLiveData which is public by design of android lib
 * but should be used with some care.
 *
 * In fact a MutableLiveData should only be consumed by a via getter and set only within the repository
 * but not outside this repository.
 *
 * Use of resources from outside an repository should only be allowed with LiveData.
 * So a ViewModel (general MVVM pattern) should provide
 *  - access to state (functional meaning) of the repo via livedata getters and
 *  - access to events of the repo via a SingleLiveEvent (also allowing -1- observer per repo),
 *  - update repo state via plain methods or set MutableLiveData (that is managed solely inside the repo)
 *  - call events of the repo via repo event subjects/observers or by a push to SingleLiveEvent from repository,
 *    depending on the requirements
 *
 * Note: A LiveData repository should have a "one set only" policy to achieve things like
 *       - "an event is set by some instance of class X and only handled by some instance of class Y"
 *       - "possibly multiple values are set in sequence for an event (which would be skipped with MutableLiveData)"
 *       - "any read/getter actions are done on a clear LiveData (w/o unhandled events)
 *
 *
 * [SingleLiveEvent.setValue] only notifies first observer. By seeding a single event, it can be used
 * as a communication layer between the ViewModel and the View.
 *
 * This avoids a common problem with events: on configuration change (such as rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /** A pending flag triggers true if a new value was set */
    private val pending = AtomicBoolean(false)

    /** Wrappers registered via observeForever, keyed by the caller's observer */
    private val foreverWrappers = mutableMapOf<Observer<T>, Observer<T>>()

    /**
     * A customized proxy observer.
     *
     * Since LiveData is supposed to be used by a single repository only, SingleEvents
     * are only consumed by that very observer.
     *
     * Note: If direct accesses of multiple observers to this repository
     * with separate event handling would done, this will be a tiny design error.
     *
     */
    private fun toPendingObserver(observer: Observer<T>): Observer<T> = object: Observer<T> {
        // All wrappers share one pending flag, so only the first observer to run after a setValue
        // gets the event. The rest see false and skip it.
        override fun onChanged(event: T?) {
            // compareAndSet should also ensure no multithread issue
            if (pending.compareAndSet(true, false)) {
                // The flag is cleared before delivery, so a setValue made inside the handler arms
                // it again.
                observer.onChanged(event)
            }
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A re-subscribe after a configuration change replays the current value, but it is dropped
        // unless a new value is still pending.
        super.observe(owner, toPendingObserver(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<T>) {
          super.observeForever(foreverWrappers.getOrPut(observer) { toPendingObserver(observer) })
    }

    @MainThread
    override fun removeObserver(observer: Observer<T>) {
        super.removeObserver(foreverWrappers.remove(observer) ?: observer)
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be set before super.setValue, which notifies active observers at once. In
        // the other order they would see false and drop the event. postValue also ends here on the
        // main thread.
        pending.set(true)
        super.setValue(value)
    }
}
