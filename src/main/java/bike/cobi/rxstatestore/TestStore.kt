/*
 * Synchronous store for tests: setState applies the reducer at once and pushes the result into a
 * BehaviorRelay. Subscribers get the latest value immediately, then each change, mapped and with
 * consecutive duplicates dropped.
 */
package bike.cobi.rxstatestore

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

class TestStore<State : Any>(
        getInitialState: () -> State
) : IStore<State> {

    private val statePublisher = BehaviorRelay.createDefault(getInitialState())

    override val state: State get() {
        return checkNotNull(statePublisher.value)
    }

    override fun <StatePropertyOrState> observeDistinct(
            getStatePropertyOrState: (state: State) -> StatePropertyOrState
    ): Observable<StatePropertyOrState> {
        return statePublisher
                .map(getStatePropertyOrState)
                .distinctUntilChanged()
    }

    @Synchronized
    override fun setState(reducer: (state: State) -> State) {
        val newState = reducer.invoke(checkNotNull(statePublisher.value))
        statePublisher.accept(newState)
    }
}
