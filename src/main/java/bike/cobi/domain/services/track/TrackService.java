/*
 * Records rides into track files and keeps running fitness statistics, driven by the tour status
 * on the gateway. The constructor loads track files from a recording folder and a diagnostics
 * folder, migrates them, picks up any ongoing track, loads statistics from the store, and answers
 * gateway read requests with current values. A STARTED status opens or resumes the tracks and
 * subscribes to ride data and peripheral events; PAUSED and FINISHED first pause the averages and
 * write them into the track. Stopping keeps a track only when riding duration exceeds 30, then
 * finishes the file and uploads every finished recording and diagnostics file.
 */
package bike.cobi.domain.services.track;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.ITrackProviderRepository;
import bike.cobi.domain.plugins.ITrackUploader;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.track.persistence.CobiTrack;
import bike.cobi.domain.services.track.persistence.CobiTrackFactory;
import bike.cobi.domain.services.track.util.COBITrackSchemaMigrator;
import bike.cobi.domain.services.track.util.SpeedAverage;
import bike.cobi.domain.services.track.util.ValueAverage;
import bike.cobi.domain.services.track.util.ValueTotal;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import kotlin.io.FilesKt;

import org.jetbrains.annotations.NotNull;

public class TrackService implements ITrackService {
    /**
     * Passed to the uploader as the attempt limit; when either developer failure simulation flag
     * is set, 1 is used instead.
     */
    private static final int TRACK_UPLOAD_MAX_ATTEMPTS = 5;

    private static final String TAG = "TrackService";
    private static final String TRACK_FOLDER_NAME = "tracks";
    private static final String DIAGNOSTICS_FOLDER_NAME = "diagnostics";
    private static final String STORED_TRACK_FOLDER_NAME = "storedTracks";
    /**
     * The formatted date becomes the whole file name; with the date pattern below, the hour uses
     * "H", so hours below ten get no leading zero.
     */
    private static final String TRACK_FILENAME = "%1$s";
    private static final String TRACK_FILE_DATE_PATTERN = "yyyy-MM-dd_H-mm-ss";


    private final IFilePlugin filePlugin;
    private final ITrackServiceConfig trackServiceConfig;
    private final IConnectivityPlugin connectivityPlugin;
    private final IMyCobiPlugin myCobiPlugin;
    private final ITrackProviderRepository trackPlugin;
    private final ITrackUploader trackUploader;
    private final CobiTrackFactory trackFactory;
    private final MixedGateway gateway;
    private final SchedulerFactory schedulerFactory;
    private final IFitnessStatisticsStore fitnessStatsStorage;
    private final TimeService timeService;
    private final DevPreferencesService devPreferencesService;

    /**
     * Holds the upload streams; reset disposes it, and an RxJava CompositeDisposable that is
     * already disposed also disposes anything added to it later.
     */
    private final CompositeDisposable trackUploadSubscriptions = new CompositeDisposable();
    private final CompositeDisposable gatewayDisposable = new CompositeDisposable();
    /**
     * Replaced by a fresh set on each addStatisticsListeners call and null until the first
     * recording start.
     */
    @Nullable  private CompositeDisposable fitnessStatsSubscriptions = null;
    /**
     * Last riding state seen on RideService.activity; the statistic handlers only count values
     * while it is true, and its transitions start or end pauses on the averages.
     */
    private boolean isRiding = false;

    /**
     * Pauses the heart-rate average while a heart-rate monitor is disconnected and the cadence
     * average while a cadence or speed-cadence sensor is; other peripheral types are ignored. It
     * is registered only between addStatisticsListeners and removeStatisticsListeners.
     */
    private IConnectivityListener connectivityListener = new AbstractConnectivityListener(){
        @Override
        public void onPeripheralConnected(IPeripheral peripheral) {
            // Seconds since the epoch, the same time base the ride handlers use, so pause start
            // and end times can be compared.
            double currentTime = getTime();
            switch (peripheral.getPeripheralType()) {
                case HEARTRATE_MONITOR:
                    heartrateAverage.endPause(currentTime);
                    break;
                case SPEED_CADENCE_SENSOR:
                case CADENCE_SENSOR:
                    cadenceAverage.endPause(currentTime);
                    break;
            }
        }

        @Override
        public void onPeripheralDisconnected(IPeripheral peripheral) {
            double currentTime = getTime();
            switch (peripheral.getPeripheralType()) {
                case HEARTRATE_MONITOR:
                    heartrateAverage.startPause(currentTime);
                    break;
                case SPEED_CADENCE_SENSOR:
                case CADENCE_SENSOR:
                    cadenceAverage.startPause(currentTime);
                    break;
            }
        }
    };

    /**
     * Both folders sit under external storage. initCobiTracks and getOrCreateOngoingTrack pick the
     * diagnostics flag and folder by reference comparison, so these exact File and list instances
     * must be passed.
     */
    private final File trackDirectory;
    private final File diagnosticsDirectory;

    /**
     * Only STOPPED or STARTED is assigned here; pausing also sets STOPPED, which makes the ride
     * handlers ignore incoming values.
     */
    @Nullable private RecorderState recorderState;

    /**
     * CopyOnWriteArrayList instances from initCobiTracks, never null after construction; destroyed
     * tracks stay in the lists and are filtered out by getFinishedRecordings.
     */
    @Nullable private List<CobiTrack> cobiRecordingTracks;
    @Nullable private List<CobiTrack> cobiDiagnosticsTracks;
    /**
     * The ongoing recording and diagnostics tracks; both are set back to null at the end of
     * stopRecording.
     */
    @Nullable private CobiTrack recordedTrack;
    @Nullable private CobiTrack diagnosticsTrack;
    @Nullable private Disposable tourStatusSubscription;


    /**
     * Loaded from fitnessStatsStorage and written back after every update, so values reached
     * mid-ride survive a process restart; all are set by initializeStatistics before any gateway
     * handler can use them.
     */
    @Nullable private ValueAverage burnrateAverage;
    @Nullable private ValueAverage cadenceAverage;
    @Nullable private ValueAverage heartrateAverage;
    @Nullable private ValueAverage userPowerAverage;
    @Nullable private SpeedAverage speedAverage;
    @Nullable private ValueTotal ridingDurationTotal;
    @Nullable private ValueTotal ridingDistanceTotal;
    @Nullable private ValueTotal ascentTotal;
    @Nullable private ValueTotal caloriesTotal;

    @Inject
    public TrackService(
            ITrackProviderRepository trackPlugin,
            IFilePlugin filePlugin,
            ITrackServiceConfig trackServiceConfig,
            IConnectivityPlugin connectivityPlugin,
            IMyCobiPlugin myCobiPlugin,
            CobiTrackFactory trackFactory,
            ITrackUploader trackUploader,
            MixedGateway gateway,
            SchedulerFactory schedulerFactory,
            IFitnessStatisticsStore fitnessStatsStorage,
            TimeService timeService,
            DevPreferencesService devPreferencesService
    ) {

        this.filePlugin = filePlugin;
        this.trackServiceConfig = trackServiceConfig;
        this.connectivityPlugin = connectivityPlugin;
        this.myCobiPlugin = myCobiPlugin;
        this.trackPlugin = trackPlugin;
        this.trackUploader = trackUploader;
        this.trackFactory = trackFactory;
        this.gateway = gateway;
        this.schedulerFactory = schedulerFactory;
        this.fitnessStatsStorage = fitnessStatsStorage;
        this.timeService = timeService;
        this.devPreferencesService = devPreferencesService;

        this.trackDirectory = new File(filePlugin.getExternalStorageDirectory(), TRACK_FOLDER_NAME);
        this.diagnosticsDirectory = new File(filePlugin.getExternalStorageDirectory(), DIAGNOSTICS_FOLDER_NAME);

        // The service begins STOPPED even when an ongoing track is recovered below; recording
        // resumes only when a STARTED status arrives.
        recorderState = RecorderState.STOPPED;
        // The lists must exist before migration and recovery, which both read them.
        cobiRecordingTracks = this.initCobiTracks(trackDirectory);
        cobiDiagnosticsTracks = this.initCobiTracks(diagnosticsDirectory);

        // clean up uploads that were already finished
        trackUploader.cleanupFinishedUploads();

        // Update old tracks to new Tour Schema
        migrateOldTrackFiles();

        // recover any ongoing track from a previous process
        this.recoverOngoingTrack();


        // Statistics
        initializeStatistics();

        // Connect MixedGateway
        gatewayDisposable.addAll(
            gateway.observeReadMessages(TourService.averageSpeed).subscribe(message -> {
                // Each read handler replies with the current statistic; speed is sent as a plain
                // number, while the averages are wrapped with their duration. They dereference the
                // statistic fields, so initializeStatistics must run before these subscriptions.
                this.gateway.notify(TourService.averageSpeed, speedAverage.getAverage());
            }),
            gateway.observeReadMessages(TourService.averageCadence).subscribe(message -> {
                this.gateway.notify(TourService.averageCadence, new Average(cadenceAverage.getAverage(), cadenceAverage.getDuration()));
            }),
            gateway.observeReadMessages(TourService.averageHeartRate).subscribe(message -> {
                this.gateway.notify(TourService.averageHeartRate, new Average(heartrateAverage.getAverage(), heartrateAverage.getDuration()));
            }),
            gateway.observeReadMessages(TourService.averageBurnRate).subscribe(message -> {
                this.gateway.notify(TourService.averageBurnRate, new Average(burnrateAverage.getAverage(), burnrateAverage.getDuration()));
            }),
            gateway.observeReadMessages(TourService.averageUserPower).subscribe(message -> {
                this.gateway.notify(TourService.averageUserPower, new Average(userPowerAverage.getAverage(), userPowerAverage.getDuration()));
            }),
            gateway.observeReadMessages(TourService.ridingDuration).subscribe(message -> {
                this.gateway.notify(TourService.ridingDuration, ridingDurationTotal.getTotal());
            }),
            gateway.observeReadMessages(TourService.ridingDistance).subscribe(message -> {
                this.gateway.notify(TourService.ridingDistance, ridingDistanceTotal.getTotal());
            }),
            gateway.observeReadMessages(TourService.ascent).subscribe(message -> {
                this.gateway.notify(TourService.ascent, ascentTotal.getTotal());
            }),
            gateway.observeReadMessages(TourService.calories).subscribe(message -> {
                this.gateway.notify(TourService.calories, caloriesTotal.getTotal());
            })
        );

        // Observe TourStatus
        this.tourStatusSubscription = gateway.observeChanges(TourService.status).subscribe(message -> {
            // PAUSED and FINISHED call updateAverages first, because it writes into recordedTrack,
            // which stopRecording clears afterwards.
            Log.d(TAG, "tour status updated to " + message.payload());
            switch (message.payload()) {
                case STARTED:
                    this.startRecording();
                    break;
                case PAUSED:
                    this.updateAverages();
                    this.pauseRecording();
                    break;
                case FINISHED:
                    this.updateAverages();
                    this.stopRecording();
                    break;
            }
        });

    }

    // Public
    @Override
    @NonNull
    public File getStoredTrackDirectory(){
        // Created with mkdir, so only the last folder level is made and its result is not checked;
        // reset and storeFinishedTrack both reach this folder through here.
        File track = new File(filePlugin.getExternalStorageDirectory(), STORED_TRACK_FOLDER_NAME);
        if(!track.exists()) {
            track.mkdir();
        }
        return track;
    }

    @Override
    public @Nullable IRouteProvider getTrackProvider(@NonNull TrackProvider trackProvider) {
        return trackPlugin.getTrackProvider(trackProvider);
    }

    @Override @NotNull
    public Observable<UploadState> getUploadState() {
        return trackUploader.getUploadState();
    }

    @Override
    public void reset() {
        // Clears the recorder, cancels uploads, destroys the current track, and resets statistics
        // in the store. Because the gateway and status subscriptions are disposed as well, the
        // service stops reacting to the gateway after this call.
        recorderState = RecorderState.STOPPED;
        trackUploader.cancelAllUploads();
        if (recordedTrack != null) {
            recordedTrack.destroyTrack();
        }
        isRiding = false;

        this.resetStatistics();
        // Uploads added to this set from now on are disposed as soon as they are added.
        trackUploadSubscriptions.dispose();


        if (tourStatusSubscription != null) {
            tourStatusSubscription.dispose();
        }
        gatewayDisposable.dispose();

        this.removeStatisticsListeners();

        try {
            FilesKt.deleteRecursively(trackDirectory);
            FilesKt.deleteRecursively(diagnosticsDirectory);
            // getStoredTrackDirectory creates the folder if it is missing, right before it is
            // deleted.
            FilesKt.deleteRecursively(this.getStoredTrackDirectory());
        } catch (Exception e) {
            Log.wtf(TAG, "could not delete track directories");
        }
    }

    @Override
    public synchronized void uploadQueuedTracks() {
        Log.d(TAG, "uploading...");

        List<CobiTrack> finishedTracks = getFinishedRecordings(cobiRecordingTracks);
        if (!CollectionUtil.isEmpty(finishedTracks)) {
            // With either simulation flag on, an upload gets one attempt; otherwise it gets up to
            // TRACK_UPLOAD_MAX_ATTEMPTS, which is 5.
            boolean shouldSimulateFailure = devPreferencesService.shouldSimulateStravaFailure() || devPreferencesService.shouldSimulateKomootFailure();
            int maxAttempts = shouldSimulateFailure ? 1 : TRACK_UPLOAD_MAX_ATTEMPTS;

            trackUploadSubscriptions.add(
                    trackUploader.uploadTracks(finishedTracks, maxAttempts)
                    .subscribeOn(schedulerFactory.getIo())
                    .subscribe()
            );
        }

        List<CobiTrack> finishedDiagnostics = getFinishedRecordings(cobiDiagnosticsTracks);
        if (!CollectionUtil.isEmpty(finishedDiagnostics)) {
            for (final CobiTrack track : finishedDiagnostics) {
                Log.v(TAG, "uploading diagnostics file " + track.getFilename());
                File file = track.getFile();
                // The zip sits beside the source file, so a file named N becomes N.zip in the same
                // folder.
                final File zipFile = new File(file.getParentFile(), file.getName()+".zip");

                boolean isCompressed = filePlugin.compressFile(file, zipFile);
                if (isCompressed) {
                    myCobiPlugin.uploadDiagnosticsFile(zipFile, new NetworkCallback<String>() {
                        @Override
                        public void finished(String response) {
                            Log.i(TAG, "uploading diagnostics file " + zipFile.getName() + " to destination " + response + " successful");
                            track.destroyTrack();
                            zipFile.delete();
                        }

                        @Override
                        public void failed() {
                            Log.e(TAG, "uploading diagnostics file " + track + " failed");
                        }

                        @Override
                        public void onErrorResponse(ErrorResponse errorResponse) {
                            Log.e(TAG, "uploading diagnostics file " + zipFile.getName() + " failed. response: " + errorResponse);
                        }
                    });
                } else {
                    // A file that cannot be compressed is destroyed rather than retried, and any
                    // partial zip is removed.
                    Log.wtf(TAG, "diagnostics file could not be compressed, deleting file");
                    track.destroyTrack();
                    zipFile.delete();
                }
            }
        }
    }

    // Statistics Private

    private void addStatisticsListeners(){
        // Registers the peripheral listener and replaces the ride data subscriptions. Every value
        // handler works only while recording is STARTED and the rider is riding: it updates its
        // statistic at the current time, saves it to the store, and pushes the new value to the
        // gateway. The handlers read the statistic fields at call time, so objects swapped in by
        // initializeStatistics are picked up.
        connectivityPlugin.addConnectivityListener(connectivityListener);

        // Disposing the previous set first keeps handlers from being subscribed twice when
        // recording restarts.
        if (fitnessStatsSubscriptions != null) {
            fitnessStatsSubscriptions.dispose();
        }
        fitnessStatsSubscriptions = new CompositeDisposable();
        fitnessStatsSubscriptions.addAll(
                gateway.observeChanges(RideService.activity).subscribe(message -> {
                    double currentTime = getTime();
                    // Pauses change only on a transition: a stream of RIDING, RIDING, then another
                    // activity gives one endPause (if not already riding) and one startPause.
                    // Totals are not paused here.
                    if (message.payload() == ActivityType.RIDING) {
                        if (!isRiding) {
                            Log.d(TAG, "started riding, ending pauses on stats");
                            speedAverage.endPause(currentTime);
                            burnrateAverage.endPause(currentTime);
                            cadenceAverage.endPause(currentTime);
                            userPowerAverage.endPause(currentTime);
                            heartrateAverage.endPause(currentTime);
                        }
                        isRiding = true;
                    } else {
                        if (isRiding) {
                            Log.d(TAG, "ended riding, starting pauses on stats");
                            speedAverage.startPause(currentTime);
                            burnrateAverage.startPause(currentTime);
                            cadenceAverage.startPause(currentTime);
                            userPowerAverage.startPause(currentTime);
                            heartrateAverage.startPause(currentTime);
                        }
                        isRiding = false;
                    }
                }),
                gateway.observeChanges(RideService.ridingDistance).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();

                        // Update RidingDistanceTotal
                        ridingDistanceTotal.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setRidingDistanceTotal(ridingDistanceTotal);
                        gateway.notify(TourService.ridingDistance, ridingDistanceTotal.getTotal());

                        // Update SpeedAverage
                        speedAverage.updateForValue(this.ridingDistanceTotal.getTotal(), this.ridingDurationTotal.getTotal());
                        gateway.notify(TourService.averageSpeed, speedAverage.getAverage());
                    }
                }),
                gateway.observeChanges(RideService.ridingDuration).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        Log.v(TAG, "Update Total Ride Duration: " + message.payload());
                        double currentTime = getTime();
                        ridingDurationTotal.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setRidingDurationTotal(ridingDurationTotal);
                        gateway.notify(TourService.ridingDuration, ridingDurationTotal.getTotal());
                    }
                }),
                gateway.observeChanges(RideService.caloriesBurnRate).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        burnrateAverage.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setBurnrateAverage(burnrateAverage);
                        gateway.notify(TourService.averageBurnRate, new Average(burnrateAverage.getAverage(), burnrateAverage.getDuration()));
                    }
                }),
                gateway.observeChanges(RideService.cadence).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        cadenceAverage.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setCadenceAverage(cadenceAverage);
                        gateway.notify(TourService.averageCadence, new Average(cadenceAverage.getAverage(), cadenceAverage.getDuration()));
                    }
                }),
                gateway.observeChanges(RideService.userPower).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        userPowerAverage.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setUserPowerAverage(userPowerAverage);
                        gateway.notify(TourService.averageUserPower, new Average(userPowerAverage.getAverage(), userPowerAverage.getDuration()));
                    }
                }),
                gateway.observeChanges(RideService.heartRate).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        heartrateAverage.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setHeartrateAverage(heartrateAverage);
                        gateway.notify(TourService.averageHeartRate, new Average(heartrateAverage.getAverage(), heartrateAverage.getDuration()));
                    }
                }),
                gateway.observeChanges(RideService.calories).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        caloriesTotal.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setCaloriesTotal(caloriesTotal);
                        gateway.notify(TourService.calories, caloriesTotal.getTotal());
                    }
                }),
                gateway.observeChanges(RideService.ascent).subscribe(message -> {
                    if (recorderState == RecorderState.STARTED && isRiding) {
                        double currentTime = getTime();
                        ascentTotal.updateForValue(message.payload(), currentTime);
                        fitnessStatsStorage.setAscentTotal(ascentTotal);
                        gateway.notify(TourService.ascent, ascentTotal.getTotal());
                    }
                })
        );
        // An activity recognized before recording started is asked for again, so riding is counted.
        gateway.read(RideService.activity);
    }
    /**
     * Dispose is idempotent in RxJava, so the field is left set and addStatisticsListeners may
     * dispose it again.
     */
    private void removeStatisticsListeners() {
        connectivityPlugin.removeConnectivityListener(connectivityListener);
        if (fitnessStatsSubscriptions != null) {
            fitnessStatsSubscriptions.dispose();
        }
    }
    /**
     * The store is cleared before reloading, so the fields take whatever the store returns once
     * empty instead of the previous ride's values.
     */
    private void resetStatistics() {
        Log.i(TAG, "resetStatistics");
        fitnessStatsStorage.clear();
        this.initializeStatistics();
    }
    /**
     * Replaces every statistic field with the store's current objects. It runs at construction, at
     * each recording start, and after a reset, so a resumed ride goes on from the values persisted
     * earlier.
     */
    private void initializeStatistics() {
        Log.i(TAG, "initializing statistics");
        burnrateAverage = fitnessStatsStorage.getBurnrateAverage();
        cadenceAverage = fitnessStatsStorage.getCadenceAverage();
        heartrateAverage = fitnessStatsStorage.getHeartrateAverage();
        userPowerAverage = fitnessStatsStorage.getUserPowerAverage();
        ascentTotal = fitnessStatsStorage.getAscentTotal();
        caloriesTotal = fitnessStatsStorage.getCaloriesTotal();
        speedAverage = fitnessStatsStorage.getSpeedAverage();
        ridingDistanceTotal = fitnessStatsStorage.getRidingDistanceTotal();
        ridingDurationTotal = fitnessStatsStorage.getRidingDurationTotal();
    }
    /**
     * Must run before resetStatistics, which clears the duration it reads; stopRecording keeps
     * that order.
     */
    private boolean isCurrentTrackValid() {

        Log.i(TAG, ".cobitrack ride duration: " + ridingDurationTotal.getTotal() + " sec");

        // a track is only kept if it was ridden for more than 30 seconds
        return ridingDurationTotal.getTotal() > 30;
    }
    private double getTime() {
        // The float literal is widened to double, so 1500 ms gives 1.5 and the result is seconds.
        return ((double)timeService.getCurrentTimeMillis()) / 1000.0f;
    }

    /**
     * Track file management
     */
    private List<CobiTrack> initCobiTracks(File trackDirectory) {
        List<CobiTrack> tracks = new LinkedList<>();

        if (!trackDirectory.exists()) {
            return new CopyOnWriteArrayList<>(tracks); // no previous tracks
        }
        String[] existingFileNames = trackDirectory.list();
        if (existingFileNames == null) {
            return new CopyOnWriteArrayList<>(tracks); // no previous tracks
        }
        for (String filename : existingFileNames) {
            if (CobiTrack.isValidCobiTrackFilename(filename)) {
                // The diagnostics flag comes from a reference comparison with
                // diagnosticsDirectory, so only the exact field instance sets it.
                CobiTrack cobiTrack = trackFactory.createCobiTrack(trackDirectory, filename, (trackDirectory == diagnosticsDirectory));
                if (cobiTrack.isProcessing()) {
                    Log.e(
                            TAG,
                            "cobitrack file " + cobiTrack + " was interrupted while processing in a previous process. File is probably corrupt, thus deleting it."
                    );
                    cobiTrack.destroyTrack();
                } else {
                    tracks.add(cobiTrack);
                }
            }
        }
        return new CopyOnWriteArrayList<>(tracks);
    }
    private void migrateOldTrackFiles() {
        // Runs over both lists after they are loaded and before an ongoing track is recovered from
        // them.
        COBITrackSchemaMigrator.updateTracksToCurrentSchema(this.cobiRecordingTracks);
        COBITrackSchemaMigrator.updateTracksToCurrentSchema(this.cobiDiagnosticsTracks);
    }

    /**
     Recording
     */
    @NonNull private List<CobiTrack> getFinishedRecordings(List<CobiTrack> tracks) {
        List<CobiTrack> finishedTracks = new LinkedList<>();
        if (tracks != null) {
            for (CobiTrack cobiTrack : tracks) {
                if (cobiTrack.isFinished() && !cobiTrack.isDestroyed()) {
                    finishedTracks.add(cobiTrack);
                }
            }
        }
        return finishedTracks;
    }
    /**
     * Returns the first ongoing track in list order, or null when the list is null or none is
     * ongoing.
     */
    @Nullable private CobiTrack getInProgressRecording(List<CobiTrack> tracks) {
        if (tracks != null) {
            for (CobiTrack cobiTrack : tracks) {
                if (cobiTrack.isOngoing()) {
                    return cobiTrack;
                }
            }
        }
        return null;
    }
    // Called when starting recording
    private CobiTrack getOrCreateOngoingTrack(List<CobiTrack> tracks) {
        File targetDir = tracks == cobiDiagnosticsTracks ? diagnosticsDirectory : trackDirectory;
        CobiTrack track = getInProgressRecording(tracks);

        if (track == null) {
            Log.d(TAG, "no track file in progress, starting new one");
            targetDir.mkdirs();
            String filename =
                    String.format(
                            Locale.getDefault(),
                            TRACK_FILENAME,
                            new SimpleDateFormat(TRACK_FILE_DATE_PATTERN, Locale.getDefault()).format(new Date())
                    );
            track = trackFactory.createCobiTrack(targetDir, filename, (targetDir == diagnosticsDirectory));
            // Adding the track to the list lets getInProgressRecording find it again in
            // pauseRecording and stopRecording.
            tracks.add(track);


        } else {
            Log.i(
                    TAG,
                    "found track file in progress, continuing with track \"" + track.getFilename() + "\n"
            );
        }
        return track;
    }
    /**
     * Re-reads the current tracks from the lists instead of trusting the fields. Diagnostics are
     * only looked up when the config writes them; otherwise diagnosticsTrack keeps its previous
     * value. Returns whether an ongoing recording track was found.
     */
    private boolean recoverOngoingTrack() {
        recordedTrack = getInProgressRecording(cobiRecordingTracks);
        if (trackServiceConfig.writeDiagnosticsFile()) {
            diagnosticsTrack = getInProgressRecording(cobiDiagnosticsTracks);
        }
        return (recordedTrack != null);
    }

    /**
     Private State Machine
     */
    private void pauseRecording() {
        Log.d(TAG, "pausing recording");

        recorderState = RecorderState.STOPPED;
        this.removeStatisticsListeners();

        // Without an ongoing recording track, the diagnostics track is not paused either.
        if (!this.recoverOngoingTrack()) {
            Log.e(TAG,"pauseRecording > no recorded track. It's possible that current tour was started with old version of app that doesn't store track file.");
            return;
        }
        recordedTrack.pauseTrack();

        if (trackServiceConfig.writeDiagnosticsFile() && diagnosticsTrack != null) {
            diagnosticsTrack.pauseTrack();
        }
    }
    private void startRecording() {
        Log.d(TAG, "starting recording");

        // A repeated STARTED status returns here, so the tracks are not resumed twice and the
        // listeners are not added twice; a pause sets STOPPED, so a resume gets past this check.
        if (recorderState == RecorderState.STARTED) {
            return;
        }
        recorderState = RecorderState.STARTED;

        if (recordedTrack == null) {
            recordedTrack = getOrCreateOngoingTrack(cobiRecordingTracks);
        }
        if (trackServiceConfig.writeDiagnosticsFile() && diagnosticsTrack == null) {
            diagnosticsTrack = getOrCreateOngoingTrack(cobiDiagnosticsTracks);
        }
        // Statistics are reloaded from the store before the listeners start, so the handlers
        // update the persisted objects.
        initializeStatistics();

        recordedTrack.startOrResumeTrack();

        if (trackServiceConfig.writeDiagnosticsFile() && diagnosticsTrack != null) {
            diagnosticsTrack.startOrResumeTrack();
        }
        this.addStatisticsListeners();
        Log.i(TAG, "starting recording");
    }
    /**
     * Saves a zipped copy in the stored-tracks folder as the file name plus ".zip"; the
     * compression result is not checked.
     */
    private void storeFinishedTrack(final File tourRecordingFile) {
        Log.v(TAG, "storeFinishedTrack: " + tourRecordingFile);
        filePlugin.compressFile(
                tourRecordingFile,
                new File(this.getStoredTrackDirectory(), tourRecordingFile.getName() + ".zip")
        );
    }
    /**
     * Riding duration is checked before the statistics are reset, because resetting clears it. A
     * short track is destroyed along with any diagnostics track, whatever the diagnostics setting;
     * a valid one is finished asynchronously, and uploading happens in that callback.
     */
    private void stopRecording() {
        Log.d(TAG, "stopping recording");

        recorderState = RecorderState.STOPPED;
        this.removeStatisticsListeners();
        boolean validTrackRecorded = this.isCurrentTrackValid();
        this.resetStatistics();

        if (!this.recoverOngoingTrack()) {
            Log.e(TAG, "stopRecording > no recorded track. It's possible that current tour was started with old version of app that doesn't store track file.");
            return;
        }

        if (!validTrackRecorded) {
            Log.w(TAG, "deleting recorded track " + recordedTrack.getFilename() + " for track shorter than 30 seconds.");
            recordedTrack.destroyTrack();

            if (diagnosticsTrack != null) {
                Log.w(TAG, "deleting diagnostics track " + diagnosticsTrack.getFilename() + " for track shorter than 30 seconds.");
                diagnosticsTrack.destroyTrack();
            }
        } else {
            triggerStopTrack(recordedTrack, false);

            if (trackServiceConfig.writeDiagnosticsFile() && diagnosticsTrack != null) {
                triggerStopTrack(diagnosticsTrack, true);
            }
        }
        // Clearing both fields makes the next start look up or create tracks again.
        diagnosticsTrack = null;
        recordedTrack = null;
    }
    /**
     * stopTrack reports back through a callback. On success, only a recording track (not
     * diagnostics) is copied to the stored-tracks folder, and only when the config asks for it;
     * then uploadQueuedTracks uploads every finished track, not only this one. On failure only a
     * log is written.
     */
    private void triggerStopTrack(final CobiTrack cobiTrack, final boolean isDiagnostics) {
        Log.i(TAG, "start finishing recording file ... " + cobiTrack.getFilename());
        cobiTrack.stopTrack(new WaitForObjectCallback<File>() {
            @Override
            public void finished(File objectInHandle) {
                if (!isDiagnostics && trackServiceConfig.shouldStoreFinishedTracks()) {
                    storeFinishedTrack(objectInHandle);
                }
                uploadQueuedTracks();
            }

            @Override
            public void failed() {
                Log.e(
                        TAG,
                        "track " + cobiTrack + "was already destroyed."
                );
            }
        });
    }
    /**
     * Starts a pause at the current time on all five averages before reading them. When a
     * recording track is set, the averages with their durations, the speed, and the four totals
     * are written into it. The totals are read as they are and not paused.
     */
    private void updateAverages() {
        double currentTime = getTime();
        speedAverage.startPause(currentTime);
        cadenceAverage.startPause(currentTime);
        heartrateAverage.startPause(currentTime);
        userPowerAverage.startPause(currentTime);
        burnrateAverage.startPause(currentTime);

        Log.d(TAG, String.format(Locale.getDefault(), "statistics values: speed: %.1f, burnrate: %.1f", speedAverage.getAverage(), burnrateAverage.getAverage()));


        if (recordedTrack != null) {
            recordedTrack.writeFitnessStats(
                    new Average(burnrateAverage.getAverage(), burnrateAverage.getDuration()),
                    new Average(cadenceAverage.getAverage(), cadenceAverage.getDuration()),
                    new Average(heartrateAverage.getAverage(), heartrateAverage.getDuration()),
                    speedAverage.getAverage(),
                    new Average(userPowerAverage.getAverage(), userPowerAverage.getDuration()),
                    ridingDurationTotal.getTotal(),
                    ridingDistanceTotal.getTotal(),
                    ascentTotal.getTotal(),
                    caloriesTotal.getTotal()

            );
        }

    }
}
