package bike.cobi.domain.privacy

import bike.cobi.Mockable
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var

import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Domain model for settings controlling capturing of all data and uploading of diagnostic ride data.
 *
 * Also sends the consent status to the servers when it changes and posts errors in a
 * publisher.
 *
 * The consent status is saved in the preferences service once the server has accepted it.
 */
@Mockable
@Singleton
open class DiagnosticsSettingsService @Inject constructor(
    private val preferencesService: IPreferencesService,
    private val myCobiPlugin: IMyCobiPlugin,
    private val schedulers: SchedulerFactory
) {
    /**
     * PublishRelays never terminate and keep no history, so subscribers only see events emitted
     * after they subscribe.
     */
    private val internetErrors = PublishRelay.create<Unit>()
    private val isLoadingPublisher = PublishRelay.create<Boolean>()
    private val confirmationNeededPublisher = PublishRelay.create<Unit>()

    /**
     * Both start false, so both features read as disabled until the stored preferences arrive.
     */
    private val allDataCaptureEnabledPublisher = Var(false)
    private val rideDiagnosticUploadEnabledPublisher = Var(false)

    /**
     * These subscriptions are never disposed and live as long as this singleton.
     */
    init {
        // Mirror the stored preferences into the publishers
        preferencesService.observeBooleanPreference(PREF_CAPTURE_ALL_DATA, false)
            .subscribeOn(schedulers.io)
            .filterSome()
            .subscribe { enabled ->
                if (!enabled) {
                    // If the user has disabled capture all data, disable ride diagnostics upload, too
                    disableRideDiagnosticsUpload()
                }
                allDataCaptureEnabledPublisher.accept(enabled)
            }

        preferencesService.observeBooleanPreference(PREF_RIDE_DIAGNOSTICS, false)
            .subscribeOn(schedulers.io)
            .filterSome()
            .subscribe { enabled ->
                rideDiagnosticUploadEnabledPublisher.accept(enabled)
            }
    }

    /**
     * Disables capturing of all data.
     * Also resets the consent state to false at the server.
     */
    fun disableCapturingAllData() {
        // The preference only changes after the server accepts, so a failed request leaves capture
        // enabled.
        changeApiConsent(consented = false)
    }

    fun disableRideDiagnosticsUpload() {
        preferencesService.setBooleanPreference(PREF_RIDE_DIAGNOSTICS, false)
    }

    /**
     * Posts a message on the confirmation needed publisher so users can grant their permission.
     */
    fun enableCapturingAllData() {
        // Nothing is stored here. Capture turns on only after markUserConfirmationGranted succeeds
        // at the server.
        confirmationNeededPublisher.accept(Unit)
    }

    fun enableRideDiagnosticsUpload() {
        // Silently ignored while capture-all-data is off, because ride upload requires capture.
        if (allDataCaptureEnabledPublisher()) {
            preferencesService.setBooleanPreference(PREF_RIDE_DIAGNOSTICS, true)
        }
    }

    /**
     * Observe all data capture enabled state as a continuous stream of changes.
     */
    fun getAllDataCaptureEnabledAndObserveChanges(): Observable<Boolean> {
        // distinctUntilChanged drops repeated writes of the same value.
        return allDataCaptureEnabledPublisher.distinctUntilChanged()
    }

    /**
     * Observe ride diagnostic upload enabled state as a continuous stream of changes.
     */
    fun getRideDiagnosticUploadsEnabledAndObserveChanges(): Observable<Boolean> {
        return rideDiagnosticUploadEnabledPublisher.distinctUntilChanged()
    }

    /**
     * Sends that the consent has been granted to the server.
     */
    fun markUserConfirmationGranted() {
        changeApiConsent(consented = true)
    }

    fun observeConfirmationNeeded(): Observable<Unit> {
        return confirmationNeededPublisher
    }

    /**
     * Use this publisher to listen for errors during the consent sync.
     */
    fun observeInternetErrors(): Observable<Unit> {
        return internetErrors
    }

    /**
     * Use this publisher to determine whether the consent is synchronized with the server at the moment
     */
    fun observeIsLoading(): Observable<Boolean> {
        return isLoadingPublisher
    }

    private fun changeApiConsent(consented: Boolean) {
        // Loading goes true before the request and back to false on both success and error.
        isLoadingPublisher.accept(true)

        // On error the stored preference is left unchanged and internetErrors fires once. There is
        // no observeOn, so relay subscribers get these events on the thread the request finishes
        // on.
        myCobiPlugin
            .changeUserConsent("PERSONAL_DATA", consented)
            .subscribeOn(schedulers.io)
            .subscribeBy(
                onError = {
                    Log.e(DiagnosticsSettingsService::class.java.simpleName, "Could not update user privacy consent in api", it)
                    internetErrors.accept(Unit)
                    isLoadingPublisher.accept(false)
                },
                onSuccess = {
                    preferencesService.setBooleanPreference(PREF_CAPTURE_ALL_DATA, consented) // Save synced status
                    isLoadingPublisher.accept(false)
                })
    }

    /**
     * Preference keys. Renaming them loses the choices users have already stored.
     */
    companion object {
        private const val PREF_CAPTURE_ALL_DATA = "KEY_PRIVACY_CAPTURE_ALL_DATA"
        private const val PREF_RIDE_DIAGNOSTICS = "KEY_RIDE_DIAGNOSTICS"
    }
}
