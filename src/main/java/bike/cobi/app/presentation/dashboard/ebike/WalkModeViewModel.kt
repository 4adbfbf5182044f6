/*
 * Drives a walk-assist overlay by turning walk mode state into LiveData for visibility, a drawable
 * id and a text. An Unlocked state starts a lookup of the active hub and of its thumb controller
 * interface id, which picks the tutorial picture and text. An Activated state shows the active
 * overlay, and any other state hides it. Values are sent with postValue, so the observers get them
 * on the main thread even when a stream emits on another thread.
 */
package bike.cobi.app.presentation.dashboard.ebike

import android.arch.lifecycle.MutableLiveData
import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.ebike.WalkMode
import bike.cobi.domain.services.ebike.WalkModeService
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * walkModeService is not kept as a property; it is used only to subscribe in init.
 */
class WalkModeViewModel @Inject constructor(
        walkModeService: WalkModeService,
        private val bookmarkingService: PeripheralBookmarkingService,
        private val hubSettingsService: COBIHubSettingsService,
        private val resources: Resources,
)
    : ReactiveViewModel()
{
    /**
     * The three LiveData values are only ever posted together from one branch, except when the
     * overlay is hidden, where image and text keep their last values.
     */
    val walkModeOverlayVisibility = MutableLiveData<Boolean>()
    val image = MutableLiveData<Int>()
    val text = MutableLiveData<String>()
    /**
     * Holds at most one running tutorial lookup; setting a new one disposes the previous one.
     */
    private val tutorialSubscription = SerialDisposable()

    init {
        // The holder itself is registered, so the lookup currently inside it is disposed along
        // with the state subscription.
        autoClear(tutorialSubscription)
        autoClear(walkModeService.walkModeState.subscribe { state ->
            tutorialSubscription.set(null)
            when (state) {
                WalkMode.Unlocked -> showTutorial()
                WalkMode.Activated -> showActivated()
                else -> walkModeOverlayVisibility.postValue(false)
            }
        })
    }

    private fun showActivated() {
        walkModeOverlayVisibility.postValue(true)
        image.postValue(R.drawable.ic_walk_assist_overlay_active)
        text.postValue(resources.getString(R.string.walk_assist_overlay_active))
    }

    private fun showTutorial() {
        // Each Unlocked emission starts a lookup that stays subscribed until the walk mode state
        // changes. Empty hub values are dropped by filterSome, and every later active hub triggers
        // a new settings query.
        tutorialSubscription.set(bookmarkingService.activeCOBIHubRx
                .filterSome()
                .flatMapSingle { hubId ->
                    hubSettingsService.getThumbControllerInterfaceIdRx(hubId)
                }
                .subscribeBy { thumbControllerInterfaceId: ThumbControllerInterfaceId? ->

                    walkModeOverlayVisibility.postValue(true)

                    // The id is nullable here; null and any id not listed below reach else and get
                    // the COBI tutorial.
                    when(thumbControllerInterfaceId) {
                        ThumbControllerInterfaceId.COBI -> {
                            image.postValue(R.drawable.ic_walk_assist_overlay_tutorial_cobi)
                            text.postValue(resources.getString(R.string.walk_assist_overlay_unlocked_cobi))
                        }
                        // Both Intuvia variants share one picture and one text.
                        ThumbControllerInterfaceId.BOSCH_INTUVIA,
                        ThumbControllerInterfaceId.BOSCH_INTUVIA_MY17 -> {
                            image.postValue(R.drawable.ic_walk_assist_overlay_tutorial_intuvia)
                            text.postValue(resources.getString(R.string.walk_assist_overlay_unlocked_intuvia))
                        }
                        ThumbControllerInterfaceId.BOSCH_NYON -> {
                            image.postValue(R.drawable.ic_walk_assist_overlay_tutorial_nyon)
                            text.postValue(resources.getString(R.string.walk_assist_overlay_unlocked_nyon))
                        }
                        ThumbControllerInterfaceId.BOSCH_KIOX -> {
                            image.postValue(R.drawable.ic_walk_assist_overlay_tutorial_kiox)
                            text.postValue(resources.getString(R.string.walk_assist_overlay_unlocked_kiox))
                        }
                        else -> {
                            image.postValue(R.drawable.ic_walk_assist_overlay_tutorial_cobi)
                            text.postValue(resources.getString(R.string.walk_assist_overlay_unlocked_cobi))
                        }
                    }
                }
        )
    }

}
