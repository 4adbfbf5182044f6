/*
 * Describes a legal-warning screen's state: what is visible, a writable do-not-show-again choice,
 * two ways to acknowledge, and a one-shot event when acknowledgement fails.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.LiveData

import cobi.livedatax.SingleLiveEvent

interface ILegalWarningViewModel {

    val hasWarningBeenAcknowledgedBefore: LiveData<Boolean>

    var doNotShowAgainSelected: Boolean


    fun acknowledgeByUserInteraction()

    fun acknowledgeByButtonClick()

    val loaderVisible: LiveData<Boolean>

    val legalWarningVisible: LiveData<Boolean>

    val acknowledgeButtonVisible: LiveData<Boolean>

    val legalWarningType: LiveData<LegalWarningType>

    /**
     * fires when an acknowledgement fails
     */
    val acknowledgementFailed: SingleLiveEvent<Unit>
}
