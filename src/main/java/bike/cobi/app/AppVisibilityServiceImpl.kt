/*
 * Tracks whether the app process is in the foreground by observing the process lifecycle. ON_START
 * sets one shared visibility value to true and ON_STOP sets it to false. Every read method draws
 * on that value, and lifecycle events reach it only after initialize registers this object as an
 * observer.
 */
package bike.cobi.app

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import bike.cobi.domain.IAppVisibilityService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.Var

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVisibilityServiceImpl @Inject constructor(
        private val processLifecycleOwner: LifecycleOwner
) : LifecycleObserver, IAppVisibilityService {

    /**
     * Current app visibility; starts as visible if the process lifecycle is at least STARTED.
     */
    private val visibilityPublisher: Var<Boolean> = Var(processLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

    init {
        // Debug-logs each value the visibility Var emits. The returned Disposable is not kept.
        visibilityPublisher.subscribe { visible -> Log.d(AppVisibilityServiceImpl::class.java.simpleName, "visibility -> $visible") }
    }

    override fun observeVisibility(): Observable<Boolean> {
        return visibilityPublisher
    }

    override fun observeBackground(): Observable<Boolean> {
        // Passes only false values, so each emission marks a move to the background.
        return visibilityPublisher.filter { !it }
    }

    override fun isInForeground(): Boolean {
        // Reads the stored value synchronously. Until the first ON_START or ON_STOP arrives, this
        // is the state captured at construction.
        return visibilityPublisher.invoke()
    }

    override fun initialize() {
        // Registers for process lifecycle events
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun dispatchForeground() {
        visibilityPublisher.accept(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun dispatchBackground() {
        visibilityPublisher.accept(false)
    }
}
