/*
 * Turns the Google Fit connection and upload state streams into one-off problem events for the UI,
 * and passes the user's answer back to the service. The init block forwards only Deauthorized and
 * Failed states and hands both subscriptions to autoClear. After showing a problem, the UI reports
 * consent or refusal through the two resolve methods, and a refusal disables Google Fit.
 */
package bike.cobi.googlefit

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.track.googleFit.ConnectionState
import bike.cobi.domain.services.track.googleFit.GoogleFitService
import bike.cobi.domain.services.track.googleFit.UploadState
import bike.cobi.lib.logger.Log

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject

class GoogleFitViewModel @Inject constructor(private val googleFitService: GoogleFitService) : ReactiveViewModel() {
    /**
     * Filled with postValue, so the subscriptions below may emit from any thread.
     */
    val googleFitProblems: SingleLiveEvent<GoogleFitProblem> = SingleLiveEvent<GoogleFitProblem>()

    fun onFailedConnectionResolved(success: Boolean) {
        if (success) googleFitService.enable()
        else {
            Log.w(GoogleFitViewModel::class.java.simpleName, "user declined google fit connect consent!")
            googleFitService.disable()
        }
    }

    /**
     * Success only tells the service that the upload error is resolved; unlike
     * onFailedConnectionResolved, it does not call enable.
     */
    fun onFailedUploadResolved(success: Boolean) {
        if (success) googleFitService.onUploadErrorResolved()
        else {
            Log.w(GoogleFitViewModel::class.java.simpleName, "user declined google fit data insertion consent!")
            googleFitService.disable()
        }
    }

    init {
        autoClear(googleFitService.connectionState.subscribe {
            when (it) {
                is ConnectionState.Deauthorized -> googleFitProblems.postValue(
                    GoogleFitProblem.ConnectionDeauthorized(it.payload))
                else -> Unit
            }
        })
        autoClear(googleFitService.uploadState.subscribe {
            when (it) {
                is UploadState.Failed -> googleFitProblems.postValue(
                    GoogleFitProblem.UploadFailed(it.payload))
                else -> Unit
            }
        })
    }
}
