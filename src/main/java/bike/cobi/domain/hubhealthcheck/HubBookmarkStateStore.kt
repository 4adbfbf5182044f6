/*
 * Merges manually dispatched hub bookmark states with the bookmarking plugin's current hub list
 * into one stream. Each getState subscriber first gets a state computed from the plugin, then any
 * states dispatched later, with consecutive repeats dropped.
 */
package bike.cobi.domain.hubhealthcheck

import bike.cobi.Mockable
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.rx.SchedulerFactory
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Exists for manually dispatching that the hub is paired / unpaired, on top of the state read from the
 * bookmarking plugin.
 */
@Mockable
@Singleton
class HubBookmarkStateStore @Inject constructor(
    private val bookmarkingPlugin: IPeripheralBookmarkingPlugin,
    private val schedulerFactory: SchedulerFactory
) {

    /**
     * Holds the latest dispatched state and replays it to new subscribers, and is empty until
     * dispatch is first called.
     */
    private val producer = BehaviorRelay.create<HubBookmarkState>()

    fun dispatch(newState: HubBookmarkState) {
        producer.accept(newState)
    }

    fun getState(): Observable<HubBookmarkState> =
        producer
            .observeOn(schedulerFactory.io)
            .startWith(Observable.fromCallable {
                // Runs on each subscription, so each subscriber sees the plugin's list at that
                // moment.
                if (bookmarkingPlugin.bookmarkedCOBIHubs.isEmpty()) HubBookmarkState.Unbookmarked
                else HubBookmarkState.Bookmarked
            })
            .distinctUntilChanged()

    fun isHubBookmarked(): Boolean {
        // Reads the plugin directly and ignores dispatched states.
        return bookmarkingPlugin.bookmarkedCOBIHubs.isNotEmpty()
    }
}
