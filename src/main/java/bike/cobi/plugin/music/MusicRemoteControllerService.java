/*
 * Runs as a notification listener service, which allows it to register an Android RemoteController
 * and receive the active player's metadata, artwork, play state and position. Controller callbacks
 * arrive on a dedicated handler thread, update cached fields and are forwarded to registered
 * listeners such as the music plugin, which binds through RCBinder. A client binds, calls
 * activate() to register the controller and then addListener to receive updates; deactivate()
 * unregisters the controller. Playback commands are sent as media key events through the
 * controller, and artwork is saved as a PNG file in the cache directory.
 */
package bike.cobi.plugin.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.services.music.IMusicListener;
import bike.cobi.domain.services.music.Metadata;
import bike.cobi.lib.logger.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A wrapper around the androids RemoteController API to use within CoBi
 */
public class MusicRemoteControllerService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    private static final String TAG = "MusicRemoteControllerService";
    /**
     * One fixed name, so each new artwork overwrites the previous file.
     */
    private static final String ALBUM_ART_CACHE_FILENAME = "current_album_art.png";
    /**
     * Pixel bound for both width and height when requesting artwork.
     */
    private static final int MAX_ARTWORK_SIZE = 256;

    private RemoteController remoteController;
    private WeakListenerSet<IMusicListener> listeners = new WeakListenerSet<>();
    private Context context;
    /**
     * Replaced by clearData, but filled in place on metadata updates, so a listener holding this
     * object sees later field changes.
     */
    private Metadata metadata;
    private File albumArtCacheFile;
    private HandlerThread handlerThread;

    /**
     * Volatile because it is written on the handler thread and read from the plugin's threads.
     */
    private volatile boolean isPlaying = false;
    private volatile long playbackProgress = 0;
    private long duration = 0;

    private IBinder mBinder = new RCBinder();

    /**
     * In-process binder that hands out this service instance directly; the plugin checks for this
     * type on connect.
     */
    public class RCBinder extends Binder {
        public MusicRemoteControllerService getService() {
            return MusicRemoteControllerService.this;
        }
    }


    /**
     * Resets to an empty state and pushes both metadata and progress, so listeners drop the
     * previous player's information; this runs on creation and on every client change.
     */
    private void clearData() {
        metadata = new Metadata();
        isPlaying = false;
        playbackProgress = 0;
        duration = 0;
        notifyMetadataUpdate();
        notifyPlaybackProgressUpdate();
    }

    private void notifyAlbumArtUpdate(final File cacheAlbumArtFile) {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onAlbumArtChanged(cacheAlbumArtFile);
            }
        });
    }

    private void notifyMetadataUpdate() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onMetadataChanged(metadata);
            }
        });
    }

    private void notifyPlaybackProgressUpdate() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onPlaybackProgress(isPlaying, playbackProgress, duration);
            }
        });
    }

    /**
     * Compresses to PNG in memory and then writes the bytes to the cache file; on an IOException
     * the stack trace is printed and the same File is still returned.
     */
    private File saveBitmapToCacheFile(Bitmap bitmap) {
        File f = new File(context.getCacheDir(), ALBUM_ART_CACHE_FILENAME);
        try {
            f.createNewFile();

        /*Convert bitmap to byte array*/
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();


            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(bitmapdata);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Returns true only when registerRemoteController succeeds; NullPointerException and
     * SecurityException are caught and yield false.
     */
    public boolean activate() {
        boolean isActivated = false;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean registered = audioManager.registerRemoteController(remoteController);
            if (registered) {
                Log.i(TAG, "successfully enabled RemoteController service.");
                remoteController.setArtworkConfiguration(MAX_ARTWORK_SIZE, MAX_ARTWORK_SIZE);
                try {
                    // If the device rejects this synchronization mode, the failure is only logged
                    // and activation still counts as successful.
                    remoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_NONE);
                } catch (IllegalArgumentException e) {
                    Log.wtf(TAG, "synchronization mode not supported by phone");
                }
            } else {
                Log.w(TAG, "couldn't enable RemoteController service. is the permission to access notification granted?");
            }
            isActivated = registered;
        } catch (NullPointerException | SecurityException e) {
            Log.w(TAG, "couldn't enable RemoteController service. is the permission to access notification granted?");
        }
        return isActivated;
    }

    public void addListener(IMusicListener listener) {
        listeners.add(listener);
    }

    public void deactivate() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.unregisterRemoteController(remoteController);
    }

    public File getAlbumArt() {
        return albumArtCacheFile;
    }

    public long getDuration() {
        return duration;
    }

    public Metadata getMetaData() {
        return metadata;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void next() {
        simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onClientChange(boolean clearing) {
        Log.d(TAG, "onClientChanged: " + clearing);
        clearData();
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor editor) {
        Log.d(TAG, "metadata received");
        // With no artwork, the cached file becomes null and listeners receive null.
        Bitmap bitmap = editor.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, null);
        if (bitmap != null) {
            albumArtCacheFile = saveBitmapToCacheFile(bitmap);
        } else {
            Log.v(TAG, "album art missing");
            albumArtCacheFile = null;
        }
        notifyAlbumArtUpdate(albumArtCacheFile);

        // Defaults to 0 when the player supplies no duration.
        duration = editor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
        notifyPlaybackProgressUpdate();

        metadata.track = editor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, null);
        // Uses the artist, falling back to the album artist and then to null.
        metadata.artist = editor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, editor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, null));
        metadata.album = editor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, null);
        notifyMetadataUpdate();
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        // Any state other than playing, including buffering, is reported as not playing.
        if (state == RemoteControlClient.PLAYSTATE_PLAYING) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        Log.d(TAG, "playback state update (state): " + ((isPlaying) ? "playing" : "not playing"));
        notifyPlaybackProgressUpdate();
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTime, long currentPosMs, float speed) {
        Log.d(TAG, "playback state update (full): position: " + currentPosMs);
        // The position is stored before delegating, so the progress notification carries it.
        playbackProgress = currentPosMs;
        onClientPlaybackStateUpdate(state);
    }

    public void onClientSessionEvent(String event, Bundle extras) {

    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        Log.v(TAG, "onClientTransportControlUpdate");
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        // A dedicated thread whose looper receives the RemoteController callbacks, keeping them
        // off the main thread.
        handlerThread = new HandlerThread("musicHandlerThread");
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        remoteController = new RemoteController(context, this, handlerThread.getLooper());
        clearData();
    }

    @Override
    public void onDestroy() {
        handlerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Log.d(TAG, "onNotificationPosted");
        // Only logs the player package; no state changes here.
        if (sbn.getNotification().audioAttributes.getUsage() == AudioAttributes.USAGE_MEDIA) {
            Log.d(TAG, "player package name: " + sbn.getPackageName());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        Log.d(TAG, "onNotificationRemoved");
    }

    public void pause() {
        simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public void play() {
        simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public void previous() {
        simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public long queryProgress() {
        // The estimated position is also cached, so later progress notifications carry it.
        playbackProgress = remoteController.getEstimatedMediaPosition();
        return playbackProgress;
    }

    public void removeListener(IMusicListener listener) {
        listeners.remove(listener);
    }

    /**
     * Package-private; a down event followed by an up event forms one full press sent to the
     * current client.
     */
    void simulateMediaButtonPress(int keyCode) {
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public void togglePlayPause() {
        simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }
}
