/*
 * Mirrors the error code service's error level into errorLevel live data. A listener added in init
 * posts every level change, and onCleared removes it so the service no longer calls into a cleared
 * view model.
 */
package bike.cobi.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.AbstractCOBIErrorCodesListener
import bike.cobi.domain.services.peripherals.ErrorLevel
import bike.cobi.domain.services.peripherals.IErrorCodeService
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class StatusBarErrorCodeViewModel @Inject constructor(
        private val errorCodeService: IErrorCodeService
): ReactiveViewModel() {
    val errorLevel = mutableLiveData<ErrorLevel>(ErrorLevel.NONE)
    private val errorCodeListener = object: AbstractCOBIErrorCodesListener() {
        override fun onErrorLevelChanged(errorLevel: ErrorLevel) {
            this@StatusBarErrorCodeViewModel.errorLevel.postValue(errorLevel)
        }
    }

    init {
        errorCodeService.addListener(errorCodeListener)
        // Feeds the current level through the same listener, so errorLevel does not stay NONE
        // until the next change.
        errorCodeListener.onErrorLevelChanged(errorCodeService.getErrorLevel())
    }

    override fun onCleared() {
        super.onCleared()
        errorCodeService.removeListener(errorCodeListener)
    }}
