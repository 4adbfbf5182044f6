/*
 * Builds stores. Production stores apply reducers on their own single-thread executor and deliver
 * values on a given scheduler, which defaults to computation. Test stores apply reducers
 * synchronously.
 */
package bike.cobi.rxstatestore

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

object Stores {
    fun <State : Any> create(
            observeScheduler: Scheduler = Schedulers.computation(),
            getInitialState: () -> State
    ): IStore<State> {
        // Each store gets its own executor, which keeps its reducers sequential and in submission
        // order.
        val singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        return Store(
                observeScheduler = observeScheduler,
                getInitialState = getInitialState,
                setStateScheduler = singleThreadScheduler
        )
    }

    fun <State : Any> createForTesting(
            getInitialState: () -> State
    ): IStore<State> {
        return TestStore(getInitialState = getInitialState)
    }
}
