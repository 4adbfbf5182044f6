/*
 * Connects to Google Fit, exposes connection changes as a stream, and uploads fitness data for a
 * start/end time window, reporting the outcome as a single UploadState.
 */
package bike.cobi.domain.plugins.tracking;

import bike.cobi.domain.services.track.googleFit.ConnectionState;
import bike.cobi.domain.services.track.googleFit.UploadState;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface IGoogleFitPlugin {

    boolean isConnected();

    Observable<ConnectionState> getConnectionState();

    Maybe<ConnectionState> connect();

    void disconnect();

    Single<UploadState> addFitnessData(long startTime, long endTime);
}
