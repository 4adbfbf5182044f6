/*
 * Backs the ride diagnostics settings screen by turning DiagnosticsSettingsService streams into
 * LiveData for the view and passing user actions back to the service. Each subscription made in
 * init posts into a LiveData and is registered with autoClear. The switch handlers never set
 * switch values themselves; the stored state comes back through the service's streams. A
 * confirmation request from the service swaps the main content for the legal dialog until the user
 * cancels or acknowledges it.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.res.Resources
import android.databinding.ObservableField

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.privacy.DiagnosticsSettingsService
import bike.cobi.domain.services.user.IUserFeedbackService

import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData

import javax.inject.Inject

class RideDiagnosticsViewModel @Inject constructor(private val resources: Resources,
                                                   private val diagnosticsSettingsService: DiagnosticsSettingsService,
                                                   private val userFeedbackService: IUserFeedbackService) : ReactiveViewModel() {
	val showLoadingSpinner = mutableLiveData(false)
	val showLegalDialog = mutableLiveData(false)
	val showMainContent: LiveData<Boolean> = Transformations.map(showLegalDialog, Boolean::not)
	val showErrorDialog = SingleLiveEvent<Unit>()
	/**
	 * The title is blank while the legal dialog is shown.
	 */
	val title: LiveData<String> = Transformations.map(showLegalDialog) { showingConfirmation -> if (showingConfirmation) "" else resources.getString(R.string.diagnostics_settings_title) }
	/**
	 * The capture switch is disabled while the service reports loading.
	 */
	val captureAllDataSwitchEnabled: LiveData<Boolean> = Transformations.map(showLoadingSpinner, Boolean::not)
	val captureAllDataSwitchChecked = mutableLiveData(false)
	val legalDialogUrl = MutableLiveData<String>()
	/**
	 * This is the same LiveData as the capture switch, so the upload option shows only while
	 * capturing all data is checked.
	 */
	val uploadRideDataVisible: LiveData<Boolean> = captureAllDataSwitchChecked
	val uploadRideDataChecked = mutableLiveData(false)
	val userFeedback = ObservableField("")

	init {
		diagnosticsSettingsService.observeIsLoading().subscribe { showLoadingSpinner.postValue(it) }.autoClear()
		diagnosticsSettingsService.observeInternetErrors().subscribe {
			// The stored state is unchanged after an error, so the switch is snapped back to the
			// last posted value before the dialog appears.
			forceUpdateAllDataSwitchState()
			showErrorDialog.postValue(Unit)
		}.autoClear()
		diagnosticsSettingsService.observeConfirmationNeeded().subscribe {
			showLegalDialog.postValue(true)
		}.autoClear()
		diagnosticsSettingsService.getAllDataCaptureEnabledAndObserveChanges().subscribe {
			captureAllDataSwitchChecked.postValue(it)
		}.autoClear()
		diagnosticsSettingsService.getRideDiagnosticUploadsEnabledAndObserveChanges().subscribe {
			uploadRideDataChecked.postValue(it)
		}.autoClear()

		legalDialogUrl.postValue(resources.getString(R.string.personal_data_consent_package_uri))
	}

	// Re-posts the current value so the switch falls back to the stored state.
	private fun forceUpdateAllDataSwitchState() = captureAllDataSwitchChecked.postValue(captureAllDataSwitchChecked.value)

	fun handleCaptureDataChanged(checked: Boolean) {
		// Skips values equal to the last posted state, such as a switch echoing a value just
		// posted here, so the service is called only for real changes.
		if (checked == captureAllDataSwitchChecked.value) return

		if (checked) diagnosticsSettingsService.enableCapturingAllData()
		else diagnosticsSettingsService.disableCapturingAllData()
	}

	fun handleUploadRideDataChanged(checked: Boolean) {
		if (checked == uploadRideDataChecked.value) return

		if (checked) diagnosticsSettingsService.enableRideDiagnosticsUpload()
		else diagnosticsSettingsService.disableRideDiagnosticsUpload()
	}

	fun onDialogCancelPressed() {
		// Re-posts the last stored capture state so the switch drops the user's unconfirmed
		// toggle.
		forceUpdateAllDataSwitchState()
		showLegalDialog.postValue(false)
	}

	fun onLegalDialogAcknowledged() {
		showLegalDialog.postValue(false)
		diagnosticsSettingsService.markUserConfirmationGranted()
	}

	fun onSendLogsPressed() {
		userFeedbackService.launchFeedbackSender(userFeedback.get())
		// The entered feedback is cleared once it has been handed to the sender.
		userFeedback.set("")
	}
}
