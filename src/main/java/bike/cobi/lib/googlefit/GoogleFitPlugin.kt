/*
 * Connects the app's Google Fit plugin interface to Play services. It owns a GoogleApiClient set
 * up with the Fitness Sessions API and the activity write scope, receives its connection
 * callbacks, and republishes them as ConnectionState events on a relay. connect starts the client
 * and returns the first state published after that, while disconnect publishes Disconnected
 * itself. addFitnessData checks that the client is connected, then inserts a session covering the
 * last durationSeconds with one activity segment and one distance delta. The outcome is reported
 * as an UploadState value rather than as a stream error.
 */
package bike.cobi.lib.googlefit

import android.content.Context
import android.os.Bundle

import bike.cobi.domain.plugins.tracking.IGoogleFitPlugin
import bike.cobi.domain.services.track.googleFit.ConnectionState
import bike.cobi.domain.services.track.googleFit.UploadState
import bike.cobi.lib.logger.Log

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class GoogleFitPlugin(private val context: Context) : IGoogleFitPlugin, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * The client is built once per plugin, and this instance is passed as both the connection
     * listener and the failure listener, so every callback below feeds connectionStatePublisher.
     */
    private val client: GoogleApiClient = GoogleApiClient.Builder(context, this, this)
            .addApi(Fitness.SESSIONS_API)
            .addScope(Scope("https://www.googleapis.com/auth/fitness.activity.write"))
            .build()
    /**
     * A PublishRelay keeps no last value and never terminates, so subscribers only see states
     * emitted after they subscribe, and failures arrive as Failed or Deauthorized states.
     */
    private val connectionStatePublisher: PublishRelay<ConnectionState> = PublishRelay.create()

    /**
     * Inserts a biking session into Google Fit.
     * It describes the session statistics by including a DataSet for the distance
     * next to a DataSet for the activity (biking).
     * @param durationSeconds Biking session duration in seconds.
     * @param distanceMeters Distance in meters
     */
    private fun insertFitnessData(durationSeconds: Long, distanceMeters: Long): Single<UploadState> {
        // The body runs when the Single is subscribed, on the subscribing thread, and the await
        // further down blocks that thread until Google Fit answers.
        return Single.create<UploadState> {
            Log.d(GoogleFitPlugin::class.java.simpleName, "inserting fitness data...")
            // A zero or negative duration yields Failed carrying a bare Any() instead of a Status,
            // without contacting Google Fit.
            if (durationSeconds <= 0) {
                Log.w(GoogleFitPlugin::class.java.simpleName, "insertFitnessData > duration must be bigger than 0!")
                it.onSuccess(UploadState.Failed(Any()))
            } else {
                // Example: 90 seconds gives 90000 ms, so a session ending now starts 90000 ms
                // earlier; both data points and the session use this same interval.
                val durationMillis: Long = durationSeconds * 1000
                //I use the current time as end time of cycling session duration
                val endTime: Long = System.currentTimeMillis()
                //start time of cycling session is the end time minus the cycling session duration
                val startTime: Long = endTime - durationMillis

                // Create a data source
                val activityDataSource: DataSource = DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                        .setStreamName("biking by COBI")
                        .setType(DataSource.TYPE_RAW)
                        .build()

                //Create a data set
                val activityDataSet: DataSet = DataSet.create(activityDataSource)
                //For each data point, specify a start time, end time, and the data value -- in this case,
                //the type of biking.
                val activityDataPoint: DataPoint = activityDataSet.createDataPoint()
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                // The activity is given as a Fitness activity name string.
                activityDataPoint.getValue(Field.FIELD_ACTIVITY).setActivity("biking")
                activityDataSet.add(activityDataPoint)

                //create a data source for the biking distance
                val distanceDataSource: DataSource = DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_DISTANCE_DELTA)
                        .setStreamName("distance by COBI")
                        .setType(DataSource.TYPE_RAW)
                        .build()
                //create a data set for the biking distance
                val distanceDataSet: DataSet = DataSet.create(distanceDataSource)
                val distanceDataPoint: DataPoint = distanceDataSet.createDataPoint()
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                // The whole distance goes into one delta point in meters spanning the interval;
                // 1500 becomes 1500.0.
                distanceDataPoint.getValue(Field.FIELD_DISTANCE).setFloat(distanceMeters.toFloat())
                distanceDataSet.add(distanceDataPoint)

                //build a session metadata object
                val session: Session = Session.Builder()
                        .setStartTime(startTime, TimeUnit.MILLISECONDS)
                        .setEndTime(endTime, TimeUnit.MILLISECONDS)
                        .setActiveTime(durationMillis, TimeUnit.MILLISECONDS)
                        .build()
                //build a request to insert a session
                val insertRequest: SessionInsertRequest = SessionInsertRequest.Builder()
                        .setSession(session)
                        .addDataSet(activityDataSet)
                        .addDataSet(distanceDataSet)
                        .build()
                //insert data
                Log.v(GoogleFitPlugin::class.java.simpleName, "insertFitnessData > duration seconds: $durationSeconds || distance meters: $distanceMeters")
                // await has no timeout here, so the call waits as long as the insert takes.
                val sessionInsertStatus: Status = Fitness.SessionsApi.insertSession(client, insertRequest).await()
                Log.v(GoogleFitPlugin::class.java.simpleName, "sessionInsertStatus: " + if (sessionInsertStatus.isSuccess) "successful" else sessionInsertStatus.statusMessage)

                // Both outcomes go through onSuccess, so the Single never errors; on failure the
                // caller gets the Status instead.
                if (sessionInsertStatus.isSuccess) {
                    it.onSuccess(UploadState.Success)
                } else {
                    it.onSuccess(UploadState.Failed(sessionInsertStatus))
                }
            }
        }
    }

    /**
     * The connection is checked only at call time, and the returned Single is lazy, so the insert
     * happens when it is subscribed.
     */
    override fun addFitnessData(durationSeconds: Long, distanceMeters: Long): Single<UploadState> {
        return if (client.isConnected) {
            insertFitnessData(durationSeconds, distanceMeters)
        } else {
            Log.e(GoogleFitPlugin::class.java.simpleName, "addFitnessData > client not connected!")
            Single.just(UploadState.NotConnected)
        }
    }

    override fun connect(): Maybe<ConnectionState> {
        if (!client.isConnected) {
            client.connect()
            // The result is the first state published after connect starts, which may be
            // Connected, Failed or Deauthorized.
            return getConnectionState().firstElement()
        } else {
            Log.d(GoogleFitPlugin::class.java.simpleName, "connect > already connected!")
            // Answers immediately without touching the client or the relay.
            return Maybe.just(ConnectionState.Connected)
        }
    }

    /**
     * A call while disconnected only logs and publishes nothing.
     */
    override fun disconnect() {
        if (client.isConnected) {
            client.disconnect()
            connectionStatePublisher.accept(ConnectionState.Disconnected)
        } else {
            Log.w(GoogleFitPlugin::class.java.simpleName, "disconnect > already disconnected!")
        }
    }

    /**
     * The relay itself is returned, so every subscriber shares one live stream.
     */
    override fun getConnectionState(): Observable<ConnectionState> {
        return connectionStatePublisher
    }

    override fun isConnected(): Boolean {
        return client.isConnected
    }

    override fun onConnected(bundle: Bundle?) {
        Log.i(GoogleFitPlugin::class.java.simpleName, "Connected!")
        connectionStatePublisher.accept(ConnectionState.Connected)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.e(GoogleFitPlugin::class.java.simpleName, "Google Fit connection failed. Cause: $connectionResult")
        // SIGN_IN_REQUIRED is published as Deauthorized so callers can tell a sign-in need apart
        // from other errors, which become Failed; both carry the ConnectionResult.
        if (connectionResult.errorCode == ConnectionResult.SIGN_IN_REQUIRED) {
            connectionStatePublisher.accept(ConnectionState.Deauthorized(connectionResult))
        } else {
            connectionStatePublisher.accept(ConnectionState.Failed(connectionResult))
        }
    }

    /**
     * Only the two known causes are logged, but any reason publishes Disconnected.
     */
    override fun onConnectionSuspended(reason: Int) {
        if (reason == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Log.i(GoogleFitPlugin::class.java.simpleName, "Connection lost.  Cause: Network Lost.")
        } else if (reason == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Log.i(GoogleFitPlugin::class.java.simpleName, "Connection lost.  Reason: Service Disconnected")
        }
        connectionStatePublisher.accept(ConnectionState.Disconnected)
    }
}
