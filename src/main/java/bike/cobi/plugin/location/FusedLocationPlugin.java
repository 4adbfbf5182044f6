/*
 * Wraps the Google Play Services fused location provider behind the ILocationPlugin interface.
 * Updates are requested when the first listener is added and removed when the last one leaves. The
 * shouldStartLocationUpdates flag remembers that updates are wanted while the client is still
 * connecting or permission is still pending, so onConnected and onPermissionGranted can start them
 * later. Each fix is converted to a Coordinate and pushed to the location relay and then to every
 * listener. Changes in availability come from provider-change broadcasts, permission grants and
 * settings grants, and go to the availability relay and the listeners.
 */
package bike.cobi.plugin.location;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.PermissionUtil;
import bike.cobi.plugin.location.settings.GoogleApiSettingsRequestListener;
import bike.cobi.plugin.location.settings.GoogleApiSettingsRequester;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FusedLocationPlugin
        implements GoogleApiClient.ConnectionCallbacks, LocationListener, ILocationPlugin,
        GoogleApiSettingsRequester<LocationSettingsResult>, PermissionUtil.PermissionListener {

    private static final String TAG = FusedLocationPlugin.class.getSimpleName();
    /**
     * Used until setPriority replaces it on the shared request.
     */
    private static final int DEFAULT_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY;

    private Context context;


    //
    // internal variables
    private GoogleApiClient googleApiClient;

    private LocationRequest locationRequest;

    /**
     * True from the first startLocationUpdates until stopLocationUpdates. It survives a
     * disconnected client or missing permission so updates can be resumed later.
     */
    private boolean shouldStartLocationUpdates;

    /**
     * A HashSet, so adding the same listener twice stores it only once.
     */
    private Set<bike.cobi.domain.plugins.location.LocationListener> listeners = new HashSet<>();

    private GoogleApiSettingsRequestListener<LocationSettingsResult> googleApiSettingsRequestListener;

    /**
     * BehaviorRelay replays its latest value to each new subscriber. The availability relay below
     * has no value until the first availability notification.
     */
    private final BehaviorRelay<Coordinate> locationBehaviorRelay = BehaviorRelay.create();

    private final BehaviorRelay<Boolean> locationAvailableBehaviorRelay = BehaviorRelay.create();

    // constructor
    //
    public FusedLocationPlugin(Context context) {
        this.context = context;
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
        googleApiClient.registerConnectionCallbacks(this);
        // The same request object is reused by every startLocationUpdates call, so setPriority
        // changes what later requests use.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(LocationConfig.LOCATION_UPDATE_INTERVAL);
        locationRequest.setFastestInterval(LocationConfig.LOCATION_UPDATE_FASTEST_INTERVAL);
        locationRequest.setPriority(DEFAULT_PRIORITY);

        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The receiver recomputes availability each time location providers are switched on or
        // off.
        context.registerReceiver(new LocationAvailabilityReceiver(), intentFilter);

        // If the client is already connected, the connection callback runs at once; otherwise
        // connect is asynchronous and onConnected will start any updates wanted in the meantime.
        if (googleApiClient.isConnected()) {
            onConnected(null);
        } else {
            googleApiClient.connect();
        }
    }

    // predicates
    //
    private boolean checkForLocationPermissions(boolean shouldRequest) {
        // Passes this plugin as the permission listener so that grant or denial results come back
        // to onPermissionGranted or onPermissionDenied.
        return PermissionUtil.checkPermissionsGranted(context, shouldRequest, this);
    }

    /**
     * <p>
     * Checks the location_mode {@link Settings.Secure#LOCATION_MODE} to confirm a general access to location
     * while not requesting precise location.
     * </p>
     *
     * @param requestIfNeeded if true, then there will be an attempt to request location settings if the settings have not been granted
     * @return true if any kind of location settings are granted (not necessarily precise location settings)
     */
    private boolean checkForLocationSettings(boolean requestIfNeeded) {

        boolean locationServiceEnabled = false;
        // Stays 0 when the setting cannot be read. Settings.Secure.LOCATION_MODE_OFF is 0, so an
        // unreadable mode counts as disabled.
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        locationServiceEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        // The settings dialog is attempted only when location is off and the caller asked for a
        // prompt.
        if (!locationServiceEnabled && requestIfNeeded) {
            requestLocationSettings();
        }

        return locationServiceEnabled;
    }

    private void notifyLocationAvailabilityChanged(boolean available) {

        locationAvailableBehaviorRelay.accept(available);
        for (bike.cobi.domain.plugins.location.LocationListener listener : listeners) {
            listener.onLocationAvailabilityChanged(available);
        }
    }

    private void requestLocationSettings() {

        // When the client is not connected this does nothing, and the request is not queued for
        // later.
        if (googleApiClient.isConnected()) {
            // A separate local request always asks for high accuracy, whatever priority was set on
            // the field.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                            new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // nothing to do (settings ok - don't show a dialog)
                            break;
                        // Only this status leads to a settings dialog, and only through a
                        // registered listener; with no listener, or with any other status, nothing
                        // happens.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // show settings dialog
                            if (googleApiSettingsRequestListener != null) {
                                googleApiSettingsRequestListener.onRequestSettings(FusedLocationPlugin.this, locationSettingsResult);
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }

    private void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates");
        // The flag records that updates are wanted, so a later connection or permission grant
        // can start them.
        shouldStartLocationUpdates = true;
        if (googleApiClient.isConnected()) {
            // Without permission nothing is requested now, but the flag stays set so a later
            // permission grant restarts updates.
            if (checkForLocationPermissions(false)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        } else {
            Log.w(TAG, "startLocationUpdates > GoogleApiClient not connected yet, delaying location updates until connected");
        }
    }

    private void stopLocationUpdates() {
        Log.d(TAG, "stopLocationUpdates");
        // Clearing the flag before the connection check stops a later onConnected from restarting
        // updates.
        shouldStartLocationUpdates = false;
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    //
    // interface ILocationPlugin
    //
    @Override
    public void addLocationListener(bike.cobi.domain.plugins.location.LocationListener listener) {
        // The size check comes before the null check, so a null listener added to an empty set
        // still starts updates but is never stored.
        if (listeners.size() == 0) {
            startLocationUpdates();
        }
        if (listener != null) {
            // A new listener receives the last known fix at once, if there is one, before it is
            // added to the set.
            Coordinate lastLocation = getLastKnownLocation();
            if (lastLocation != null) {
                listener.onLocationUpdated(lastLocation);
            }
            listeners.add(listener);
        }
    }

    @Override
    public boolean checkEnabled(boolean requestIfNeeded) {
        // Evaluation stops early, so location settings are neither checked nor requested while
        // permissions are missing.
        return checkForLocationPermissions(requestIfNeeded) && checkForLocationSettings(requestIfNeeded);
    }

    @Nullable
    @Override
    public Coordinate getLastKnownLocation() {
        // Returns null when the client is disconnected or permission is missing. The converter
        // also returns null when the provider has no last fix.
        if (googleApiClient.isConnected() && checkForLocationPermissions(false)) {
            return Converter.convertLocation(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
        }
        return null;
    }

    @Override
    public boolean isLocationEnabled() {
        return checkForLocationSettings(false);
    }

    @Override
    public Observable<Coordinate> observeCurrentLocation() {
        return locationBehaviorRelay;
    }

    @Override
    public Observable<Boolean> observeLocationAvailability() {
        return locationAvailableBehaviorRelay;
    }

    @Override
    public void registerSettingsRequestListener(GoogleApiSettingsRequestListener<LocationSettingsResult> googleApiSettingsRequestListener) {
        this.googleApiSettingsRequestListener = googleApiSettingsRequestListener;
    }

    @Override
    public void removeLocationListener(bike.cobi.domain.plugins.location.LocationListener listener) {
        // Updates stop only when a listener was actually removed and the set is now empty;
        // removing an unknown listener changes nothing.
        if (listeners.remove(listener)) {
            if (listeners.size() == 0) {
                stopLocationUpdates();
            }
        }
    }

    //
    // interface GoogleApiClient.ConnectionCallbacks
    //
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected > shouldStartLocationUpdates: " + shouldStartLocationUpdates);
        // Resumes updates that were requested before the client finished connecting.
        if (shouldStartLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.w(TAG, "onConnectionSuspended " + i);
    }


    //
    // interface LocationListener (google api)
    //
    @Override
    public void onLocationChanged(@Nullable android.location.Location newLocation) {
        Log.v(TAG, "onLocationChanged > " + newLocation);
        // Null fixes are dropped without notifying anyone.
        if (newLocation == null) {
            return;
        }

        Coordinate location = Converter.convertLocation(newLocation);
        // Subscribers to the relay see the fix before the listeners are called.
        locationBehaviorRelay.accept(location);
        for (bike.cobi.domain.plugins.location.LocationListener listener : listeners) {
            listener.onLocationUpdated(location);
        }
    }


    //
    // interface PermissionUtil.PermissionListener
    //

    @Override
    public void onPermissionDenied(String permission, boolean wasDecisionTaken) {
        Log.v(TAG, "onPermissionDenied > permission: " + permission);
        // After a denial the plugin stops receiving permission results until another check
        // registers it again.
        PermissionUtil.removePermissionListener(this);
    }

    @Override
    public void onPermissionGranted(String permission) {
        Log.v(TAG, "onPermissionGranted > permission: " + permission);
        // The grant is acted on only when the full permission check now passes, so a grant that
        // still leaves that check failing changes nothing.
        if (!checkForLocationPermissions(false)) {
            return;
        }
        PermissionUtil.removePermissionListener(this);
        if (shouldStartLocationUpdates) {
            startLocationUpdates();
        }
        // Passing true may show the settings dialog when location is off. Availability is
        // announced here only if location is already enabled; otherwise onSettingsGranted
        // announces it later.
        if (checkForLocationSettings(true)) {
            notifyLocationAvailabilityChanged(true);
        }
    }

    //
    // interface GoogleApiSettingsRequester
    //
    @Override
    public void onSettingsGranted() {
        // Availability is recomputed from both permissions and settings, without prompting.
        boolean locationEnabled = checkEnabled(false);
        Log.v(TAG, "onSettingsGranted > location availability: " + locationEnabled);
        notifyLocationAvailabilityChanged(locationEnabled);
    }

    @Override
    @NonNull
    public List<String> requestedPermissions() {
        // An anonymous ArrayList subclass with an initializer block that lists the fine and coarse
        // location permissions.
        return new ArrayList<String>() {{
            add(Manifest.permission.ACCESS_FINE_LOCATION);
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }};
    }

    @Override
    public void setPriority(int priority) {
        Log.d(TAG, "setPriority > " + priority);
        // For example, priority 1 becomes balanced power accuracy. When updates are not wanted,
        // the new priority takes effect on the next start.
        locationRequest.setPriority(Converter.convertToGoogleApiPriority(priority));
        // shouldStartLocationUpdates is set while updates are wanted.
        if (shouldStartLocationUpdates) {
            //If location updates are already enabled, we restart them with the new priority.
            startLocationUpdates();
        }
    }


    //
    // inner classes
    //

    private class LocationAvailabilityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter registers only this action; the check keeps any other action from being
            // handled.
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // The check never prompts from inside a broadcast; it only reports the current
                // state.
                boolean locationEnabled = checkEnabled(false);
                Log.v(TAG, "onProviderChanged > location availability: " + locationEnabled);
                notifyLocationAvailabilityChanged(locationEnabled);
            }
        }
    }

}
