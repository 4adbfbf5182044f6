/*
 * Decides whether the dashboard shows a locale-specific legal traffic warning and records when the
 * rider acknowledges it. The constructor posts the warning type, then reads a boolean preference
 * on the io scheduler whose key depends on the locale. In the US the warning is always shown;
 * elsewhere it is shown only until acknowledged. Showing it switches the thumb controller to the
 * PICKER mapping, and a successful acknowledgement restores the earlier mapping. Work runs on
 * background schedulers, so every LiveData is updated with postValue.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import bike.cobi.rx.SchedulerFactory

import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Milliseconds to wait before the warning becomes visible, timed on the computation scheduler.
 */
private const val TRAFFIC_WARNING_ANIMATION_SHOW_DELAY = 500L
/**
 * The loader appears only if the consent request is still pending after this many milliseconds, so
 * quick replies never flash it.
 */
private const val TRAFFIC_WARNING_CONFIRMATION_LOADER_DELAY = 300L

class DashboardTrafficWarningViewModel @Inject constructor(
    private val preferences: IPreferencesService,
    private val localeProvider: ILocaleProvider,
    private val myCobiPlugin: IMyCobiPlugin,
    private val thumbController: ThumbController,
    internal val schedulers: SchedulerFactory)
    : ReactiveViewModel(), ILegalWarningViewModel {

    override val legalWarningType = MutableLiveData<LegalWarningType>()
    override val legalWarningVisible = mutableLiveData(false)
    override val hasWarningBeenAcknowledgedBefore = MutableLiveData<Boolean>()
    override var doNotShowAgainSelected: Boolean = false
    override val loaderVisible = mutableLiveData(false)
    override val acknowledgeButtonVisible = MutableLiveData<Boolean>()
    override val acknowledgementFailed: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * US and non-US acknowledgements are stored under separate keys, so one locale's answer never
     * hides the other's warning.
     */
    private fun getPreferenceKey() = if (localeProvider.isUS()) {
        "KEY_US_TRAFFIC_WARNING_ACKNOWLEDGED"
    } else {
        "KEY_TRAFFIC_WARNING_ACKNOWLEDGED"
    }

    /**
     * An absent preference reads as false, so a fresh install counts as not yet acknowledged.
     */
    private fun hasBeenAcknowledgedBefore() = preferences.getBooleanPreference(getPreferenceKey(), false)

    init {
        if (localeProvider.isUS()) {
            legalWarningType.postValue(USLegalWarning)
        } else {
            legalWarningType.postValue(RegularLegalWarning)
        }

        // We show the warning only if it's US version or if user has not yet acknowledged it yet
        autoClear(Single.fromCallable { localeProvider.isUS() || !hasBeenAcknowledgedBefore() }
            .flatMap {
                // For example, a non-US rider who acknowledged before gets false at once, while a
                // US rider always gets true after 500 ms.
                if (it) Single.just(true).delay(TRAFFIC_WARNING_ANIMATION_SHOW_DELAY, TimeUnit.MILLISECONDS, schedulers.computation) else Single.just(false)
            }
            .subscribeOn(schedulers.io)
            .subscribe { show ->
                legalWarningVisible.postValue(show)
                if (show) {
                    // Only a shown warning takes over the thumb controller;
                    // onSuccessfullyAcknowledged gives the earlier mapping back.
                    thumbController.setThumbControllerMapping(ThumbControllerMapping.PICKER)
                }
            })

        autoClear(Single.fromCallable { hasBeenAcknowledgedBefore() }
            .subscribeOn(schedulers.io)
            .subscribe { acknowledged ->
                hasWarningBeenAcknowledgedBefore.postValue(acknowledged)
                // The acknowledge button is offered only to riders who have not acknowledged yet.
                acknowledgeButtonVisible.postValue(!acknowledged)
            })
    }

    /**
     * Hides the loader and shows the button again so the rider can retry, then fires a one-shot
     * failure event.
     */
    private fun onAcknowledgementFailed() {
        loaderVisible.postValue(false)
        acknowledgeButtonVisible.postValue(true)
        acknowledgementFailed.postValue(Unit)
    }

    private fun onSuccessfullyAcknowledged() {
        // The US always stores true, while elsewhere the checkbox decides, so an unchecked box
        // leaves false and the warning returns on the next launch.
        preferences.setBooleanPreference(getPreferenceKey(), if (localeProvider.isUS()) {
             true
        } else {
            doNotShowAgainSelected
        })
        legalWarningVisible.postValue(false)
        thumbController.restorePreviousThumbControllerMapping()
    }

    override fun acknowledgeByButtonClick() {
        if (localeProvider.isUS() && !hasBeenAcknowledgedBefore()) {
            // A first US acknowledgement needs the SAFETY_AWARENESS consent to succeed before
            // anything is saved. Subscribing also starts the loader timer, whose tick is dropped
            // if the consent subscription is disposed by then.
            autoClear(myCobiPlugin.changeUserConsent("SAFETY_AWARENESS", true).ignoreElement()
                .doOnSubscribe { disposable ->
                    autoClear(Observable.timer(TRAFFIC_WARNING_CONFIRMATION_LOADER_DELAY, TimeUnit.MILLISECONDS, schedulers.computation)
                        .takeWhile { !disposable.isDisposed }
                        .subscribe {
                            acknowledgeButtonVisible.postValue(false)
                            loaderVisible.postValue(true)
                        })
                }
                .subscribe(::onSuccessfullyAcknowledged, { onAcknowledgementFailed() }))
        } else {
            onSuccessfullyAcknowledged()
        }
    }

    override fun acknowledgeByUserInteraction() {
        // Other interactions dismiss the warning only when no consent call is needed, so a first
        // US warning can be closed only with the button.
        if (!localeProvider.isUS() || hasBeenAcknowledgedBefore()) {
            onSuccessfullyAcknowledged()
        }
    }

    /**
     * A value that has not been set yet counts as false, so thumb actions pass through until the
     * warning is known to be visible.
     */
    fun canConsumeThumbControllerActions() = legalWarningVisible.value ?: false
}
