/*
 * Turns the starter's decisions into a HubHealthCheck that is filled in step by step and
 * republished as a HubHealthStatus after every change. A Start waits up to 15 s for a connected
 * hub. If one connects, startVerification issues timed reads of firmware versions, application
 * mode, motor interface and battery. If the wait times out, the service scans for hubs in DFU mode
 * and, when one's serial number matches a bookmarked hub, switches to recovery mode. All results
 * go into the one mutable healthCheck field, which callbacks from the timeout executor, the
 * computation scheduler and the connectivity listener read at the moment they fire. Nulling that
 * field in stopHealthCheck therefore turns the callbacks guarded by healthCheck?.let into no-ops.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.hubhealthcheck.BatteryStatus
import bike.cobi.domain.hubhealthcheck.FirmwareCompatibility
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.hubhealthcheck.HubConnectionStateStore
import bike.cobi.domain.hubhealthcheck.HubHealthCheck
import bike.cobi.domain.hubhealthcheck.HubHealthCheckStarter
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.hubhealthcheck.Start
import bike.cobi.domain.hubhealthcheck.toBatteryStatus
import bike.cobi.domain.hubhealthcheck.toHubHealthStatus
import bike.cobi.domain.isRideable
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.spec.dataplatform.Broker
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.utils.FirmwareVersioningUtil
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Threshold compared against the nRF version in checkFirmwareConsistency to decide whether a
 * non-Air hub is checked at all.
 */
private const val SKIP_CONSISTENCY_CHECK_UNTIL_VERSION = "1.7.2"
private const val APP_MODE_AND_BATTERY_READ_TIMEOUT_IN_SECS = 12L

private const val HUB_READ_TIMEOUT = 7 * 1000
private const val HUB_BATTERY_READ_TIMEOUT = 10 * 1000
private const val HUB_DISCOVERY_TIMEOUT = 30 * 1000
private const val HUB_CONNECTION_TIMEOUT = 15 * 1000

private const val FIRMWARE_VERSION_ZEROS = "0.0.0"

/**
 * Runs the hub health check whenever the [HubHealthCheckStarter] decides so and publishes
 * the resulting [HubHealthStatus]. If no hub connects in time, it searches for known hubs
 * in DFU mode that need recovery.
 *
 * @see HubHealthCheck for further details about health status checking.
 */

@Mockable
@Singleton
class HubHealthService @Inject constructor(
    private val connectivityPlugin: IConnectivityPlugin,
    private val bookmarkingPlugin: IPeripheralBookmarkingPlugin,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val supportedProFirmwareVersion: SupportedProFirmwareVersion,
    private val supportedAirFirmwareVersion: SupportedAirFirmwareVersion,
    private val appGateway: MixedGateway,
    private val healthCheckStarter: HubHealthCheckStarter,
    private val hubConnectionStateStore: HubConnectionStateStore,
    private val schedulers: SchedulerFactory,
    private val appStateStore: IStore<AppState>
) {

    //region Constants

    companion object {
        /**
         * Millisecond timeouts used below: 10 s battery fallback, 15 s connection wait, 30 s DFU
         * discovery, 12 s for firmware, application mode and battery condition reads, and 7 s for
         * the value deadline and the DFU serial read.
         */
        private const val BATTERY_READ_TIMEOUT = 10000L
        private const val CONNECTION_TIMEOUT = 15000L
        private const val DISCOVERY_TIMEOUT = 30000L
        private const val FIRMWARE_VERSION_READ_TIMEOUT = 12000L
        private const val VALUE_READ_TIMEOUT = 7000L
    }

    //endregion

    //region Group

    private var batteryReadTimeOut: ScheduledFuture<*>? = null

    /**
     * Created on the first verification with a hub and never recreated here, so it outlives
     * individual health checks. Its callback reads the healthCheck field anew on each value, so it
     * updates whichever check is current.
     */
    private var batteryStateSubscription: Disposable? = null
    /** The property that [batteryStateSubscription] observes; its re-reads ask for this one. */
    private var batteryState = Battery.state
    /**
     * Wait for the first Connected state of the current check; stopHealthCheck disposes it.
     */
    private var checkConnectionSubscription: Disposable? = null
    /**
     * Pending DFU discovery deadline; null when none is scheduled, and cancelDiscoveryTimeout
     * restores null.
     */
    private var discoveryTimeout: ScheduledFuture<*>? = null
    /**
     * Serial number read of a connected DFU peripheral. It is disposed when that peripheral
     * disconnects or the DFU search stops.
     */
    private var readDfuSerialNumberSubscription: Disposable? = null
    /**
     * Set up only once, like batteryStateSubscription, and not reset by stopHealthCheck.
     */
    private var rideLifeCycleStateSubscription: Disposable? = null
    /**
     * Collects the one-shot verification reads of the current check so stopHealthCheck can dispose
     * them together.
     */
    private var verificationSubscriptions: CompositeDisposable? = null

    /**
     * Holds the latest status, starting at NOT_YET_CHECKED. updateHealthStatus pushes into it, and
     * the deprecated getters read and observe it.
     */
    private val healthStatusProducer = Var(HubHealthStatus.NOT_YET_CHECKED)
    /**
     * Receives only onHubNotFound, from the discovery deadline.
     */
    private val listeners = WeakListenerSet<IHubHealthServiceListener>()
    private val motorInterfaceIdObserver = MotorInterfaceIdObserver()
    private val motorInterfaceReadyObserver = MotorInterfaceReadyObserver()

    /**
     * Pending 7 s deadline after which unconfirmed Bluetooth and motor-interface checks count as
     * failed.
     */
    private var valueReadTimeOut: ScheduledFuture<*>? = null
    /**
     * One thread runs the battery, discovery and value deadlines, so these tasks never overlap
     * each other. Rx callbacks still run on other threads against the same check.
     */
    private val timeOutExecutor = Executors.newSingleThreadScheduledExecutor()

    /**
     * The check being filled in, or null when no check runs. A new instance replaces it on every
     * start, on a DFU serial read timeout and on a recovery match.
     */
    private var healthCheck: HubHealthCheck? = null
    //endregion

    //region Subscribers

    private val connectivityListener = object : AbstractConnectivityListener() {
        // Takes the first discovered peripheral of either DFU type and stops discovery before
        // connecting. If no peripheral object exists for it, nothing connects, while the discovery
        // deadline keeps running.
        override fun onDevicesDiscovered(peripherals: Collection<PeripheralIdentifier>) {
            peripherals.firstOrNull { peripheral ->
                (peripheral.type == PeripheralType.COBI_PRO_DFU
                        || peripheral.type == PeripheralType.COBI_AIR_DFU)
            }?.also { dfuPeripheral ->
                Log.d(
                    javaClass.simpleName,
                    "discovered DFU target: " + dfuPeripheral.identifier
                )
                connectivityPlugin.stopDiscovery()
                val peripheral =
                    connectivityPlugin.getPeripheralFromIdentifier(dfuPeripheral)
                peripheral?.connect()
            }
        }

        // Every connection, DFU or not, is handled by handleConnectedPeripheral.
        override fun onPeripheralConnected(peripheral: IPeripheral) {
            handleConnectedPeripheral(peripheral)
        }

        override fun onPeripheralDisconnected(peripheral: IPeripheral) {
            // Only a DFU peripheral's disconnect cancels the pending serial number read; other
            // disconnects are ignored here.
            if (peripheral.peripheralType == PeripheralType.COBI_PRO_DFU || peripheral.peripheralType == PeripheralType.COBI_AIR_DFU) {
                cancelHubDFUSubscriptions()
            }
        }
    }

    //endregion

    //region Initializers

    init {
        // Kept for the singleton's lifetime. Each Start restarts the check from scratch, and every
        // other decision tears it down.
        healthCheckStarter.state.subscribe { decision ->
            when (decision) {
                is Start -> {
                    startHealthCheck(decision)
                }
                else -> {
                    stopHealthCheck()
                }
            }
        }.neverDispose()

        // Also mirror every health status change into the AppState so that clients can
        // observe it there.
        @Suppress("DEPRECATION")
        hubHealthStatus.subscribe { healthStatus ->
            appStateStore.setState { state -> state.copy(hubHealthStatus = healthStatus) }
        }.neverDispose()
    }

    //endregion

    //region Utils

    private fun cancelBatteryTimeout() {
        // Passing true interrupts the task if it is already running. Nulling the field lets
        // startBatteryTimeout schedule a new one.
        batteryReadTimeOut?.cancel(true)
        batteryReadTimeOut = null
    }

    private fun cancelDiscoveryTimeout() {
        // Passing false lets an already running discovery task finish; only a pending one is
        // dropped.
        discoveryTimeout?.cancel(false)
        discoveryTimeout = null
    }

    private fun cancelHubDFUSubscriptions() {
        // Only disposes the read. The field keeps the disposed reference until the next DFU serial
        // read replaces it.
        readDfuSerialNumberSubscription?.dispose()
    }


    /**
     * Cancels the 7 s value deadline, interrupting it if it is mid-run, and clears the handle.
     */
    private fun cancelValueReadTimeOut() {
        valueReadTimeOut?.cancel(true)
        valueReadTimeOut = null
    }


    /**
     * Needs a check with an nRF version and a connected Air or Pro hub. Otherwise it returns
     * without setting firmwareCompatibility or publishing.
     */
    private fun checkFirmwareCompatibility(healthCheck: HubHealthCheck?) {
        healthCheck ?: return
        val nrfVersion = healthCheck.nrfFirmwareVersion ?: return

        val targetFirmwareVersion =
            when (connectivityPlugin.connectedCobiHub?.peripheralType) {
                PeripheralType.COBI_AIR -> supportedAirFirmwareVersion.value
                PeripheralType.COBI_PRO -> supportedProFirmwareVersion.value
                else -> return
            }

        // Order matters: when both checks would fire, APP_INCOMPATIBLE wins over HUB_INCOMPATIBLE.
        healthCheck.firmwareCompatibility = when {
            FirmwareVersioningUtil.isAppUpdateRequired(nrfVersion, targetFirmwareVersion) ->
                FirmwareCompatibility.APP_INCOMPATIBLE
            FirmwareVersioningUtil.isHubFirmwareUpdateRequired(nrfVersion, targetFirmwareVersion) ->
                FirmwareCompatibility.HUB_INCOMPATIBLE
            else -> FirmwareCompatibility.OK
        }

        updateHealthStatus(healthCheck)
    }


    /**
     * Called after both the nRF and the MCU version reads, so whichever arrives second does the
     * comparison. Until then one version is null and nothing changes.
     */
    private fun checkFirmwareConsistency(healthCheck: HubHealthCheck?) {
        val mcuVersion = healthCheck?.mcuFirmwareVersion
        if (healthCheck != null && mcuVersion != null) {
            val nrfVersion = healthCheck.nrfFirmwareVersion

            if (nrfVersion != null) {

                if (FirmwareVersioningUtil.compareVersions(nrfVersion, FIRMWARE_VERSION_ZEROS, false) == 0) {
                    // the nRF version is not known yet, skip the check
                    return
                }

                if (FirmwareVersioningUtil.compareVersions(mcuVersion, FIRMWARE_VERSION_ZEROS, false) == 0) {
                    // the MCU version is not known yet, skip the check
                    return
                }

                // Example: a Pro hub reporting nRF 1.7.1 compares below 1.7.2 and returns, leaving
                // firmwareConsistent as it was. At 1.7.2 the comparison goes ahead, and an Air hub
                // always goes ahead.
                if (!isAirHub() && FirmwareVersioningUtil.compareVersions(
                        nrfVersion,
                        SKIP_CONSISTENCY_CHECK_UNTIL_VERSION,
                        false
                    ) < 0
                ) {
                    // nRF and MCU versions are only compared for Air hubs or from
                    // firmware 1.7.2 on
                    return
                }

                // Only equal versions count as consistent. For example, nRF 1.8.0 with MCU 1.7.9
                // gives false, a warning and a published status.
                healthCheck.firmwareConsistent = FirmwareVersioningUtil.compareVersions(
                    nrfVersion, mcuVersion, false
                ) == 0

                if (healthCheck.firmwareConsistent == false) {
                    Log.w(HubHealthService::class.java.simpleName, "firmware inconsistent!")
                }

                updateHealthStatus(healthCheck)
            }
        }
    }


    /**
     * The value comes from AppState's combined battery condition, not from the gateway value that
     * triggered the update. An absent condition is handed to toBatteryStatus as null.
     */
    private fun getCurrentBatteryStatus(): BatteryStatus {
        return appStateStore.state.hubCombinedBatteryCondition.toNullable().toBatteryStatus()
    }

    // Handles a newly connected peripheral. If it is a DFU peripheral, it will attempt
    // to read the serial number. If it is a non-DFU peripheral, it will stop the discovery of DFU
    // hubs, if it is bookmarked.
    private fun handleConnectedPeripheral(peripheral: IPeripheral) {
        // Non-DFU connections never start a serial read. Only a bookmarked Pro hub ends the DFU
        // search; any other hub is left alone.
        if (peripheral.peripheralType != PeripheralType.COBI_PRO_DFU && peripheral.peripheralType != PeripheralType.COBI_AIR_DFU) {

            // Was this connection to our own hub?
            if (peripheral.peripheralType == PeripheralType.COBI_PRO &&
                bookmarkingPlugin.isBookmarked(peripheral.peripheralIdentifier)
            ) {
                Log.w(
                    HubHealthService::class.java.simpleName,
                    "connected to our own hub while scanning for hubs in DFU, stopping search for DFU hub"
                )
                stopSearchingHubInDfu()
            }

            return
        }

        Log.d(HubHealthService::class.java.simpleName, "connected to hub " + peripheral.identifier)
        Log.i(
            HubHealthService::class.java.simpleName,
            "connected to hub in DFU, reading serial number..."
        )

        val dfuTarget = peripheral as IDFUTarget
        // The read fails after 7 s without a value. Storing the subscription lets a disconnect or
        // stopSearchingHubInDfu dispose it.
        readDfuSerialNumberSubscription = dfuTarget.readSerialNumber()
            .map { SerialNumber(it) }
            .timeout(VALUE_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .doOnError { throwable ->
                Log.e(
                    HubHealthService::class.java.simpleName,
                    "Error reading dfuSerialNumber",
                    throwable
                )
            }.subscribe(
                { serialNumber -> handleDFUSerialNumberRead(serialNumber, dfuTarget) },
                { throwable ->
                    if (throwable is TimeoutException) {
                        // Only a timeout replaces the current check, with a fresh one marked
                        // bluetoothOk false. Other errors are only logged by doOnError.
                        val hubHealthCheck = HubHealthCheck()
                        hubHealthCheck.bluetoothOk = false

                        updateHealthStatus(hubHealthCheck)
                        this.healthCheck = hubHealthCheck
                    }
                })
    }

    // Upon receipt of the serial number of a DFU device, we go through all known devices,
    // and if we find one with this serial number, we conclude the search and switch the
    // health check to recovery mode. Otherwise the device is forgotten and the search goes on.
    private fun handleDFUSerialNumberRead(readSerialNumber: SerialNumber, dfuTarget: IDFUTarget) {
        Log.d(
            HubHealthService::class.java.simpleName,
            "received serial number $readSerialNumber for hub ${dfuTarget.identifier}"
        )
        // Stays false unless a bookmarked hub's stored serial number equals the one just read.
        var wasHubFound = false

        // Compare the found serialNumber to the ones we know about
        for (bookmarkedHub in bookmarkingPlugin.bookmarkedCOBIHubs) {
            val knownSerialNumber = hubSettingsPlugin.getSerialNumber(bookmarkedHub)
            if (knownSerialNumber == readSerialNumber) {
                Log.d(
                    HubHealthService::class.java.simpleName,
                    "hub in DFU ${dfuTarget.identifier} with serial number $readSerialNumber is a known hub."
                )
                // Dropping the deadline first keeps onHubNotFound from firing after the hub was
                // identified.
                cancelDiscoveryTimeout()

                val hubHealthCheck = HubHealthCheck()
                hubHealthCheck.recoveryMode = true

                updateHealthStatus(hubHealthCheck)
                this.healthCheck = hubHealthCheck

                stopSearchingHubInDfu()
                wasHubFound = true
            }
        }
        if (!wasHubFound) {
            // startSearchingHubInDfu then registers the listener again, reschedules the 30 s
            // deadline from this moment and restarts discovery.
            connectivityPlugin.forgetPeripheral(dfuTarget.peripheralIdentifier)
            startSearchingHubInDfu()
        }
    }

    /**
     * Looks at the currently connected hub, so the result is false whenever none is connected.
     */
    private fun isAirHub(): Boolean {
        return connectivityPlugin.connectedCobiHub?.peripheralType == PeripheralType.COBI_AIR
    }

    private fun isCurrentlyRideable(): Boolean = appStateStore.state.isRideable()

    // Whenever we receive new battery state information, we mark the bluetooth
    // check as "ok" and update the battery status.
    private fun onBatteryStateNewValue(healthCheck: HubHealthCheck?) {
        // Any battery value counts as proof of a Bluetooth link before the battery figures are
        // compared.
        healthCheck?.let {
            it.bluetoothOk = true
            updateBatteryStatusWithDebounce(healthCheck)
        }
    }

    // Any time the ride lifecycle state changes, we mark the bluetooth check as "ok",
    // update the battery status and re-read the battery state.
    private fun onRideLifeCycleStateChanged(
        newRideLifecycleState: RideLifecycleState,
        healthCheck: HubHealthCheck?
    ) {
        healthCheck?.let {
            // if the hub gets away - do not start health check
            if (newRideLifecycleState != RideLifecycleState.AWAY) {
                it.bluetoothOk = true
                updateBatteryStatusWithDebounce(it)
                // Requests a fresh battery value, which arrives through batteryStateSubscription.
                appGateway.read(batteryState)
            }
        }
    }

    // Clears the battery values of the health check and updates them once the battery
    // read timeout expires, unless a timeout is already running.
    private fun startBatteryTimeout(healthCheck: HubHealthCheck?) {
        Log.d(HubHealthService::class.java.simpleName, "starting battery timeout")
        healthCheck?.let {
            // Allows at most one pending battery timeout. Further calls while it is pending do
            // nothing, so the 10 s are counted from the first unsettled value.
            if (batteryReadTimeOut == null) {

                // Clearing both fields and publishing at once also makes the next debounce
                // comparison see a difference from the current values.
                it.batteryStatus = null
                it.rideable = null

                updateHealthStatus(healthCheck)

                // After 10 s, whatever AppState holds at that moment is written, even if it is
                // still MISSING.
                batteryReadTimeOut = timeOutExecutor.schedule(
                    {
                        Log.w(
                            HubHealthService::class.java.simpleName,
                            "reading battery state timed out!"
                        )
                        updateBatteryStatus(it)
                    },
                    BATTERY_READ_TIMEOUT,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }

    /**
     * Starts a new health check: waits for a hub connection and then verifies the hub.
     * If no connection is established in time, it searches for hubs in DFU mode.
     */
    private fun startHealthCheck(decision: Start) {
        Log.i(HubHealthService::class.java.simpleName, "startHealthCheck($decision)")

        // Stopping first cancels the previous run's timers, subscriptions and DFU search, and
        // publishes the status for a null check before the new empty one.
        stopHealthCheck()

        healthCheck = HubHealthCheck()
        updateHealthStatus(healthCheck)

        // firstOrError takes only the first Connected state. The 15 s timeout runs on the
        // computation scheduler. Errors other than a timeout are ignored, so the check then stays
        // as it is.
        checkConnectionSubscription = hubConnectionStateStore.state
            .filter { connectionState -> connectionState == HubConnectionState.Connected }
            .firstOrError()
            .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS, schedulers.computation)
            .subscribe({
                // connected to a hub, stop the hub in dfu search
                stopSearchingHubInDfu()
                val connectedCobiHub = connectivityPlugin.connectedCobiHub
                // The connected hub can still be null here. In that case verification only
                // installs an empty subscription set.
                startVerification(connectedCobiHub, decision)
            }, { error ->
                if (error is TimeoutException) {
                    Log.w(
                        HubHealthService::class.java.simpleName,
                        "connecting to hub timed out - searching for hubs needing recovery"
                    )
                    startSearchingHubInDfu()
                }
            })
    }

    // Searches for hubs in DFU that we can connect to, via a connectivity listener.
    private fun startSearchingHubInDfu() {
        // The listener stays registered until stopSearchingHubInDfu removes it.
        connectivityPlugin.addConnectivityListener(connectivityListener)
        val connectedCobiHub = connectivityPlugin.connectedCobiHub

        // If we are already connected to a hub...
        if (connectedCobiHub != null && (connectedCobiHub.peripheralType == PeripheralType.COBI_PRO_DFU || connectedCobiHub.peripheralType == PeripheralType.COBI_AIR_DFU)) {
            // If the connected hub is in recovery mode, we can handle the connection
            handleConnectedPeripheral(connectedCobiHub)
            // An already connected DFU hub skips discovery and the 30 s deadline entirely.
            return
        }

        // If no DFU hub is found within the discovery timeout, we signal that no hub has been found
        cancelDiscoveryTimeout()
        // Runs on timeOutExecutor. It notifies the deprecated listeners, flags the current check
        // as hub not found and clears its own handle. Discovery and the listener are left running.
        discoveryTimeout = timeOutExecutor.schedule({
            listeners.callAll { it.onHubNotFound() }

            healthCheck?.let {
                it.isHubNotFound = true
                updateHealthStatus(it)
            }

            discoveryTimeout = null
        }, DISCOVERY_TIMEOUT, TimeUnit.MILLISECONDS)

        connectivityPlugin.startDiscovery(true)
    }

    // Reads the hub's firmware versions, application mode, motor interface and battery state,
    // each with a timeout, and records the results in the current health check.
    private fun startVerification(hub: ICOBIHub?, decision: Start) {
        Log.d(
            HubHealthService::class.java.simpleName,
            "startVerification(hub=${hub?.identifier}, decision=$decision)"
        )
        // Every one-shot read below is added here. The set replaces verificationSubscriptions even
        // when hub is null.
        val newSubscriptions = CompositeDisposable()
        if (hub != null) {
            // Only requests a read; the result is not consumed in this method.
            appGateway.read(Hub.rideLifecycleState)

            // nRF firmware version
            val nrfFirmwareVersion = appGateway.readAndObserveChanges(Hub.firmwareVersion)
                .map { it.payload() }.firstOrError()
                .timeout(FIRMWARE_VERSION_READ_TIMEOUT, TimeUnit.MILLISECONDS, schedulers.computation)

            // Callbacks here read the healthCheck field when they fire, not when they subscribe. A
            // result arriving after stopHealthCheck is ignored, and one arriving after a restart
            // updates the new check.
            nrfFirmwareVersion.subscribeBy(
                onSuccess = { version ->
                    healthCheck?.let {
                        it.nrfOk = true
                        it.nrfFirmwareVersion = version
                        updateHealthStatus(it)
                        checkFirmwareConsistency(it)
                        checkFirmwareCompatibility(it)
                    }
                },
                onError = { throwable ->
                    if (throwable is TimeoutException) {
                        healthCheck?.let {
                            // A timeout only turns an unknown nrfOk into false. A true already set
                            // by the application-mode read is kept.
                            it.nrfOk = it.nrfOk ?: false
                            updateHealthStatus(it)
                        }
                    } else {
                        Log.e(
                            HubHealthService::class.java.simpleName,
                            "Error checking nrf firmware version",
                            throwable
                        )
                    }
                })
                .addTo(newSubscriptions)

            // MCU firmware version
            val mcuFirmwareVersion = appGateway.readAndObserveChanges(Hub.mcuFirmwareVersion)
                .map { it.payload() }.firstOrError()
                .timeout(FIRMWARE_VERSION_READ_TIMEOUT, TimeUnit.MILLISECONDS, schedulers.computation)

            // Success also proves the Bluetooth link. Errors, including the 12 s timeout, are only
            // logged and set no flag.
            mcuFirmwareVersion.subscribeBy(
                onSuccess = { version ->
                    healthCheck?.let {
                        it.bluetoothOk = true
                        it.mcuFirmwareVersion = version
                        updateHealthStatus(it)
                        checkFirmwareConsistency(it)
                    }
                },
                onError = { throwable ->
                    Log.e(
                        HubHealthService::class.java.simpleName,
                        "Error checking mcu firmware version",
                        throwable
                    )
                })
                .addTo(newSubscriptions)

            // application mode
            val applicationMode = appGateway.readAndObserveChanges(Hub.applicationMode)
                .map { it.payload() }
                .doOnNext { mode ->
                    Log.d(
                        HubHealthService::class.java.simpleName,
                        "applicationMode -> $mode"
                    )
                }.firstOrError()
                .timeout(FIRMWARE_VERSION_READ_TIMEOUT, TimeUnit.MILLISECONDS, schedulers.computation)

            // Accepts the first mode value, whatever it is, within 12 s.
            applicationMode.subscribeBy(
                onSuccess = {
                    healthCheck?.let {

                        // A read application mode implies working Bluetooth and nRF
                        // communication.
                        it.bluetoothOk = true
                        it.nrfOk = true

                        updateHealthStatus(it)
                    }
                },
                onError = { throwable ->
                    if (throwable is TimeoutException) {
                        healthCheck?.let {
                            // Same rule as the nRF version timeout: a true set by the version read
                            // survives.
                            it.nrfOk = it.nrfOk ?: false
                            updateHealthStatus(it)
                        }
                    } else {
                        Log.e(
                            HubHealthService::class.java.simpleName,
                            "Error checking nrf",
                            throwable
                        )
                    }
                })
                .addTo(newSubscriptions)

            // The observers stay registered and receive every later value; the reads trigger an
            // initial one.
            appGateway.addObserver(Hub.motorInterfaceId, motorInterfaceIdObserver)
            appGateway.read(Hub.motorInterfaceId)

            appGateway.addObserver(Hub.motorInterfaceReady, motorInterfaceReadyObserver)
            appGateway.read(Hub.motorInterfaceReady)

            val batteryCondition = appGateway.readAndObserveChanges(Battery.state)
                .map { it.payload() }.firstOrError()
                .timeout(FIRMWARE_VERSION_READ_TIMEOUT, TimeUnit.MILLISECONDS, schedulers.computation)

            // The first battery value within 12 s marks the MCU as working through updateMcuCheck.
            // A timeout sets mcuOk false only while it is still unknown.
            batteryCondition.subscribeBy(
                onSuccess = { updateMcuCheck(healthCheck, true) },
                onError = { throwable ->
                    if (throwable is TimeoutException) {
                        healthCheck?.let {
                            it.mcuOk = it.mcuOk ?: false
                            updateHealthStatus(it)
                        }
                    } else {
                        Log.e(
                            HubHealthService::class.java.simpleName,
                            "Error checking mcu",
                            throwable
                        )
                    }
                })
                .addTo(newSubscriptions)

            if (batteryStateSubscription == null) {
                // The property is fixed by the hub type at the first verification, because this
                // subscription is never recreated. Air hubs use BatteryController.state and all
                // others use Battery.state.
                batteryState = if (isAirHub()) {
                    BatteryController.state
                } else {
                    Battery.state
                }

                batteryStateSubscription = appGateway.readAndObserveChanges(batteryState).subscribe {
                    onBatteryStateNewValue(healthCheck)
                }
            }

            if (rideLifeCycleStateSubscription == null) {
                // Created once. observeDistinct with filterSome delivers only changed, present
                // lifecycle states.
                rideLifeCycleStateSubscription = appStateStore.observeDistinct { it.rideLifecycleState }
                    .filterSome().subscribe { newRideLifeCycleState ->
                        onRideLifeCycleStateChanged(newRideLifeCycleState, healthCheck)
                    }
            }

            // Issued on every verification, even when the subscription already existed, so a
            // battery value arrives for the current check.
            appGateway.read(batteryState)

            // we wait for some time for getting values read;
            // whatever has not been confirmed by then counts as failed
            valueReadTimeOut = timeOutExecutor.schedule({
                // Runs 7 s after verification started. Only fields still null are forced to false,
                // so results already reported are kept, and later observer values can still set
                // them true.
                Log.d(HubHealthService::class.java.simpleName, "processing values read so far...")

                healthCheck?.let {
                    if (it.bluetoothOk == null) {
                        it.bluetoothOk = false
                    }

                    if (it.motorInterfaceReady == null) {
                        it.motorInterfaceReady = false
                    }

                    updateHealthStatus(it)
                }
            }, VALUE_READ_TIMEOUT, TimeUnit.MILLISECONDS)

        }

        verificationSubscriptions = newSubscriptions
    }

    // Stops the health check, cancelling its timeouts, the DFU search and the
    // verification subscriptions.
    private fun stopHealthCheck() {
        // Order matters: healthCheck is nulled before the null status is published and before
        // disposal. Callbacks that still fire then find no check to update.
        Log.i(HubHealthService::class.java.simpleName, "stopHealthCheck()")
        batteryStateSubscription.let { cancelBatteryTimeout() }
        valueReadTimeOut.let { cancelValueReadTimeOut() }
        stopSearchingHubInDfu()
        this.healthCheck = null
        updateHealthStatus(null)

        checkConnectionSubscription?.dispose()
        verificationSubscriptions?.dispose()
    }

    /**
     * Called when a hub connects, when a known DFU hub is found, and on every stop. It cancels the
     * serial read, the deadline and discovery, then removes the listener.
     */
    private fun stopSearchingHubInDfu() {
        Log.i(HubHealthService::class.java.simpleName, "stopping search for DFU hub")
        cancelHubDFUSubscriptions()
        cancelDiscoveryTimeout()
        connectivityPlugin.stopDiscovery()
        connectivityPlugin.removeConnectivityListener(connectivityListener)
    }

    /**
     * Cancelling first lets a later debounced call schedule a fresh timeout. The values come from
     * AppState, not from the read that triggered the update.
     */
    private fun updateBatteryStatus(healthCheck: HubHealthCheck) {
        cancelBatteryTimeout()

        healthCheck.batteryStatus = getCurrentBatteryStatus()
        healthCheck.rideable = isCurrentlyRideable()

        updateHealthStatus(healthCheck)
    }

    private fun updateBatteryStatusWithDebounce(healthCheck: HubHealthCheck?) {
        // Example: the stored status is OK and rideable. If AppState now reports MISSING,
        // shouldUpdate is true and the 10 s timeout starts. If it reports OK but not rideable, the
        // timeout also starts. Any other status is written at once. Identical values only log.
        val shouldUpdate = healthCheck != null &&
                (getCurrentBatteryStatus() != healthCheck.batteryStatus
                        || isCurrentlyRideable() != healthCheck.rideable)

        if (shouldUpdate) {
            if (getCurrentBatteryStatus() == BatteryStatus.MISSING
                ||
                getCurrentBatteryStatus() == BatteryStatus.OK && !isCurrentlyRideable()
            ) {
                // do not yet update values for MISSING or OK but not rideable
                // there could still be some fluctuations
                // let's wait for the battery timeout before updating the values
                startBatteryTimeout(healthCheck)
            } else {
                // healthCheck is non-null here because shouldUpdate includes the null check.
                updateBatteryStatus(healthCheck!!)
            }
        } else {
            Log.v(HubHealthService::class.java.simpleName, "abort battery update on unchanged values")
        }
    }

    // When there is an update to the health check, we publish the resulting health status
    // to its subscribers.
    private fun updateHealthStatus(healthCheck: HubHealthCheck?) {
        Log.d(HubHealthService::class.java.simpleName, "toHubHealthStatus(): ${healthCheck}")
        // toHubHealthStatus accepts null, which is how stopHealthCheck publishes its reset.
        // Repeats of the same status are filtered out by hubHealthStatus.
        healthStatusProducer.accept(healthCheck.toHubHealthStatus())
    }

    // Records the MCU check result and requests the MCU firmware version if it is still
    // missing.
    private fun updateMcuCheck(healthCheck: HubHealthCheck?, isMcuOk: Boolean) {
        // Only ever called with true here. Once the MCU answers, a missing MCU firmware version is
        // requested again, and the pending one-shot read can still receive it within its 12 s.
        healthCheck?.let {
            Log.d(HubHealthService::class.java.simpleName, "mcu is OK")
            it.mcuOk = isMcuOk
            updateHealthStatus(it)
            if (it.mcuOk == true && it.mcuFirmwareVersion == null) {
                appGateway.read(Hub.mcuFirmwareVersion)
            }
        }
    }

    //endregion

    //region Helper

    private inner class MotorInterfaceIdObserver : PropertyObserver<MotorInterfaceId> {
        /**
         * Any value proves a Bluetooth link. NONE means no motor interface is needed, so readiness
         * is set true; other ids leave readiness to MotorInterfaceReadyObserver.
         */
        override fun onValue(value: MotorInterfaceId) {
            Log.d(MotorInterfaceIdObserver::class.java.simpleName, "motorInterfaceId -> $value")
            healthCheck?.let {
                it.bluetoothOk = true
                updateHealthStatus(it)

                if (value == MotorInterfaceId.NONE) {
                    if (it.motorInterfaceReady == null || it.motorInterfaceReady == false) {
                        it.motorInterfaceReady = true
                        updateHealthStatus(it)
                    }
                }
            }
        }
    }

    private inner class MotorInterfaceReadyObserver : PropertyObserver<Boolean> {
        override fun onValue(isReady: Boolean) {
            Log.d(MotorInterfaceReadyObserver::class.java.simpleName, "motorInterfaceReady -> $isReady")
            healthCheck?.let {
                it.bluetoothOk = true
                updateHealthStatus(it)

                // Uses the cached id and falls back to an id other than NONE when nothing is
                // cached. The reported readiness is therefore applied unless the hub says NONE.
                val motorInterfaceId =
                    Broker.getInstance().getCacheValue(Hub.motorInterfaceId) ?: MotorInterfaceId.BOSCH
                if (motorInterfaceId != MotorInterfaceId.NONE) {
                    it.motorInterfaceReady = isReady
                    updateHealthStatus(it)
                }
            }
        }
    }


    //endregion


    @Deprecated("Use `AppState.hubHealthStatus` instead.")
    fun addListener(listener: IHubHealthServiceListener) {
        // The only callback these listeners get is onHubNotFound, from the discovery deadline.
        listeners.add(listener)
    }

    /**
     * Returns the last value pushed by updateHealthStatus.
     */
    @Deprecated("Use `AppState.hubHealthStatus` instead.", ReplaceWith("AppStateStore"))
    val currentHubHealthStatus: HubHealthStatus
        get() = healthStatusProducer()

    /**
     * Consecutive equal statuses are dropped, which also limits the AppState writes made in init.
     */
    @Deprecated("Use `AppState.hubHealthStatus` instead.", ReplaceWith("AppStateStore"))
    val hubHealthStatus: Observable<HubHealthStatus>
        get() = healthStatusProducer.distinctUntilChanged()

    @Deprecated("Use `AppState.hubHealthStatus` instead.")
    fun removeListener(listener: IHubHealthServiceListener) {
        listeners.remove(listener)
    }
}
