/*
 * Checks whether the active hub has firmware to install, then downloads, verifies, unpacks and
 * packages it as a FirmwareCheckResult. A check first reads the installed version from the hub or
 * uses a fallback. It then asks the API plugin whether an update exists, downloads it, checks its
 * checksum, decompresses it into a folder per version and builds an Air update package.
 * checkAutomaticallyWheneverHubConnected runs this on each change of connection state and writes
 * any found version into the app state. The two checkForUpdate methods return the result to a
 * caller on demand.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.APIHubIdentifier
import bike.cobi.domain.AppState
import bike.cobi.domain.isHubRecoveryRecommended
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator
import bike.cobi.domain.entities.hub.AvailableFirmware
import bike.cobi.domain.entities.hub.UpdateCheckError
import bike.cobi.domain.entities.hub.UpdateCheckSuccess
import bike.cobi.domain.entities.hub.UpdateDownloadNetworkError
import bike.cobi.domain.entities.hub.UpdateDownloadServerError
import bike.cobi.domain.entities.hub.UpdateDownloadSuccessful
import bike.cobi.domain.entities.hub.UpdateUnavailable
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.utils.FirmwareVersioningUtil
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles

import java.io.File

/**
 * Used as the installed version when the real one is not read from the hub; see
 * getInstalledFirmwareVersion for the three cases.
 */
private const val FIRMWARE_VERSION_FALLBACK = "0.0.0"

@Mockable
class HubFirmwareAvailabilityChecker(
    private val cobiApiPlugin: IMyCobiPlugin,
    private val filePlugin: IFilePlugin,
    private val firmwareDirectory : File,
    private val airFirmwarePackageCreator: AirFirmwareUpdatePackageCreator,
    internal val supportedAirFirmwareVersion: String,
    internal val supportedProFirmwareVersion: String,
    private val firmwareBranch: IMyCobiPlugin.FirmwareBranch,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val configuration : IConnectivityConfiguration,
    private val connectivityPlugin : IConnectivityPlugin,
    private val gateway: MixedGateway,
    private val activeHubSettingsService : ActiveHubSettingsService,
    private val appStateStore: IStore<AppState>
) {
    /**
     * Single.fromCallable defers the check until subscription and turns an exception thrown by the
     * callable into an error signal instead of a throw.
     */
    private fun checkFirmwareChecksum(rawData: ByteArray, checksum: String): Single<Boolean> {
        return Single.fromCallable(FirmwareChecksumCallable(rawData, checksum))
    }

    /**
     * Zips part number and serial number, so the identifier is built only when both succeed, and
     * either failure fails the whole Single.
     */
    internal fun createAPIHubIdentifier(): Single<APIHubIdentifier> {
        return Singles.zip(activeHubSettingsService.getPartNumber(), activeHubSettingsService.getSerialNumber())
            .map(CreateAPIHubIdentifierMapper)
    }

    /**
     * The installed version must be known before the check, so it is read first and then passed
     * with hubId to HubIdAndCheckFlatMapper.
     */
    private fun createApiHubIdAndCheck(hubId: PeripheralIdentifier): Single<FirmwareCheckResult> {
        return getInstalledFirmwareVersion(hubId)
            .flatMap(HubIdAndCheckFlatMapper(this, hubId))
    }

    /**
     * Maps a connection state to the version stream stored as newAvailableHubFirmwareVersion; an
     * empty string stands for no known update.
     */
    private fun getHubAvailableFirmwareVersion(hubConnectionState: HubConnectionState): Observable<String> {
        return when (hubConnectionState) {
            // A connected hub triggers a full check, including a download when one is found.
            HubConnectionState.Connected -> {
                peripheralBookmarkingService
                    .activeCOBIHubRx
                    .flatMapObservable { hubId ->
                        when (hubId) {
                            is Some -> {
                                // Only an UpdateAvailable result emits a version; any other result
                                // emits nothing, so the stored newAvailableHubFirmwareVersion is left
                                // unchanged.
                                createApiHubIdAndCheck(hubId.value)
                                    .toObservable()
                                    .ofType(UpdateAvailable::class.java)
                                    .map(UpdateAvailableFirmwareVersion)
                            }
                            is None -> Observable.just("")
                        }
                    }
            }
            // On disconnect an empty string is emitted, which clears any version stored earlier.
            HubConnectionState.Disconnected -> Observable.just("")
        }
    }

    /**
     * Returns the version the hub reports, or FIRMWARE_VERSION_FALLBACK when it cannot or should
     * not be read.
     */
    private fun getInstalledFirmwareVersion(activeHub: PeripheralIdentifier): Single<String> {
        val activeHubPeripheral = connectivityPlugin.getPeripheralFromIdentifier(activeHub)

        // Falls back when the peripheral is unknown (null makes the comparison false), not
        // connected, forced to update by configuration, or flagged for recovery; in those cases
        // the hub is not queried.
        return if (activeHubPeripheral?.isConnected == true && !configuration.requireFirmwareUpdate && !appStateStore.state.isHubRecoveryRecommended()) {
            // firstOrError takes only the first value; if the stream completes without one, the
            // Single fails with NoSuchElementException.
            gateway.readAndObserveChanges(Hub.firmwareVersion)
                //There possibly should be a timeout here, so we don't blindly wait for the
                //firmware version to be received.
                .map(InstalledFirmwareVersionMapper)
                .firstOrError()
        } else {
            Single.just(FIRMWARE_VERSION_FALLBACK)
        }
    }

    /**
     * Turns downloaded bytes into UpdateAvailable only when the checksum matches and a package can
     * be built; both failures give InvalidDownloadedFirmware.
     */
    private fun handleDownloadedData(rawData: ByteArray, metadata: AvailableFirmware, installedFirmwareVersion: String, requiredFirmwareVersion: String): Single<FirmwareCheckResult> {
        // A lambda, so the target folder is resolved only after the checksum has passed.
        val getFolderForCurrentFirmwareVersion: () -> File = {
            filePlugin.getFile(firmwareDirectory, metadata.firmwareVersion)
        }
        val checksum = metadata.checksum

        return checkFirmwareChecksum(rawData, checksum).map { firmwareValid ->

            if (firmwareValid) {
                // The folder is named after the downloaded firmware version, so each version
                // unpacks into its own folder.
                val file = getFolderForCurrentFirmwareVersion()
                filePlugin.decompressStream(rawData.inputStream(), file)

                // createFrom may return null when the unpacked files do not form a package.
                val afup = airFirmwarePackageCreator.createFrom(file)

                if(afup != null) {
                    // Besides the package, records whether FirmwareVersioningUtil judges the
                    // installed version to need this update against the required version passed
                    // in.
                    UpdateAvailable(installedFirmwareVersion, metadata.firmwareVersion, FirmwareVersioningUtil.isHubFirmwareUpdateRequired(installedFirmwareVersion, requiredFirmwareVersion), afup)
                } else {
                    CouldNotCheck.InvalidDownloadedFirmware
                }
            } else {
                CouldNotCheck.InvalidDownloadedFirmware
            }
        }
    }

    /**
     * Downloads the firmware the check reported and maps each download outcome to a
     * FirmwareCheckResult.
     */
    private fun onUpdateCheckSuccess(updateCheckResponse: UpdateCheckSuccess, installedFirmwareVersion: String, supportedFirmwareVersion: String): Single<FirmwareCheckResult> {
        return cobiApiPlugin
                .getFirmwareUpdate(updateCheckResponse.availableFirmware)
                .flatMap { updateDownloadResponse ->
                    when (updateDownloadResponse) {
                        is UpdateDownloadSuccessful -> {
                            // Only a successful download reaches the checksum, unpacking and
                            // packaging in handleDownloadedData.
                            handleDownloadedData(
                                updateDownloadResponse.data,
                                updateCheckResponse.availableFirmware,
                                installedFirmwareVersion,
                                supportedFirmwareVersion
                            )
                        }
                        is UpdateDownloadNetworkError -> Single.just(CouldNotCheck.NetworkErrorWhileDownloading)
                        is UpdateDownloadServerError -> Single.just(NoUpdateAvailable)
                    }
                }
    }

    /**
     * @return A disposable that represents the subscription. Dispose of this to disable checking.
     */
    fun checkAutomaticallyWheneverHubConnected() : Disposable{
        // observeDistinct means only a real change of connection state starts a check. switchMap
        // drops a check still running when the state changes again, so a disconnect during a
        // download ends it and stores an empty string. onErrorResumeNext swallows a failed check
        // so the subscription keeps running.
        return appStateStore.observeDistinct { it.hubConnectionState }
            .switchMap { state -> getHubAvailableFirmwareVersion(state).onErrorResumeNext(Observable.empty<String>()) }
            .subscribe { availableFirmwareVersion -> appStateStore.setState { it.copy(newAvailableHubFirmwareVersion = availableFirmwareVersion) } }
    }

    /**
     * Entry point for a caller that already has the API identifier and both versions.
     */
    fun checkForUpdateAndDownloadIfAvailable(apiHubIdentifier: APIHubIdentifier, installedFirmwareVersion: String, supportedFirmwareVersion: String): Single<FirmwareCheckResult> {
        // When the app itself must be updated first, the result is AppUpdateRequired and no
        // network call is made.
        return if (FirmwareVersioningUtil.isAppUpdateRequired(installedFirmwareVersion, supportedFirmwareVersion))
            Single.just(AppUpdateRequired)
        else {
            // Asks the API for an update on the configured firmware branch; only
            // UpdateCheckSuccess leads on to a download.
            cobiApiPlugin.checkForFirmwareUpdate(
                    apiHubIdentifier,
                    installedFirmwareVersion,
                    supportedFirmwareVersion,
                    firmwareBranch)
                    .flatMap { updateCheckResponse ->
                        when (updateCheckResponse) {
                            is UpdateUnavailable -> Single.just(NoUpdateAvailable)
                            is UpdateCheckSuccess -> onUpdateCheckSuccess(updateCheckResponse, installedFirmwareVersion, supportedFirmwareVersion)
                            is UpdateCheckError -> Single.just(CouldNotCheck.NetworkErrorWhileChecking)
                        }
                    }
        }
    }

    /**
     * Checks the currently bookmarked hub and returns its result.
     */
    fun checkForUpdateAndDownloadIfAvailableForActiveHub()
            : Single<FirmwareCheckResult> {
        // filterSome yields nothing when there is no active hub, and flatMapSingle then fails the
        // Single with NoSuchElementException instead of emitting a result.
        return peripheralBookmarkingService
                .activeCOBIHubRx
                .filterSome()
                .flatMapSingle(this::createApiHubIdAndCheck)
    }
}
