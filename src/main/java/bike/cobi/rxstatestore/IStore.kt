/*
 * Contract for a state holder: read the current state, replace it with a reducer, and observe
 * derived values.
 */
package bike.cobi.rxstatestore

import io.reactivex.Observable

interface IStore<State> {
    val state: State

    fun setState(reducer: (state: State) -> State)

    fun <StatePropertyOrState> observeDistinct(
            getStatePropertyOrState: (state: State) -> StatePropertyOrState
    ): Observable<StatePropertyOrState>
}
