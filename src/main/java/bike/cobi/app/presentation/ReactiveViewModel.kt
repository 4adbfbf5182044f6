/*
 * Ties Rx work to the ViewModel's lifetime. Disposables join a lazily created CompositeDisposable,
 * and Observables get takeUntil on a relay. onCleared first emits on the relay to complete those
 * streams, then disposes the collected subscriptions.
 */
package bike.cobi.app.presentation

import android.arch.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

abstract class ReactiveViewModel : ViewModel() {

    private val subscriptions by lazy { CompositeDisposable() }
    private val onClearedPublisher = PublishRelay.create<Unit>()

    fun Disposable.autoClear() {
        subscriptions += this
    }

    public override fun onCleared() {
        onClearedPublisher.accept(Unit)
        subscriptions.dispose()
    }

    protected fun <T> Observable<T>.autoClear(): Observable<T> = takeUntil(onClearedPublisher)

    /**
     * JvmName keeps these from clashing with the member extensions named autoClear, which compile
     * to the same JVM signatures.
     */
    @JvmName("autoClearDisposable")
    protected fun autoClear(disposable: Disposable) = disposable.autoClear()

    @JvmName("autoClearObservable")
    protected fun <T> autoClear(observable: Observable<T>): Observable<T> = observable.autoClear()
}
