/*
 * Keeps state in a Var and applies reducers on setStateScheduler. Subscribers receive values
 * derived from the state on observeScheduler, with consecutive duplicates dropped.
 */
package bike.cobi.rxstatestore

import bike.cobi.rx.Var

import io.reactivex.Observable
import io.reactivex.Scheduler

class Store<State : Any> constructor(getInitialState: () -> State,
                                              private val observeScheduler: Scheduler,
                                              private val setStateScheduler: Scheduler) : IStore<State> {
    internal val statePublisher = Var(getInitialState.invoke())

    override val state: State
        get() = statePublisher()

    override fun <StatePropertyOrState> observeDistinct(
            getStatePropertyOrState: (state: State) -> StatePropertyOrState
    ): Observable<StatePropertyOrState> {
        return statePublisher
                .observeOn(observeScheduler)
                .serialize()
                .map(getStatePropertyOrState)
                .distinctUntilChanged()
    }

    override fun setState(reducer: (state: State) -> State) {
        // The reducer is posted to setStateScheduler, so setState can return before it runs, and
        // reading state right afterwards may still give the previous value.
        setStateScheduler.scheduleDirect {
            statePublisher.getAndAccept(reducer)
        }
    }
}
