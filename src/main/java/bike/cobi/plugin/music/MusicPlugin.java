/*
 * Bridges the app's music interface to a bound remote-controller service when
 * notification-listener access is granted, and otherwise falls back to media key events sent
 * through the audio manager. activate() starts the binding, and the connection callback then calls
 * activate() again, which activates the service, registers this object as its listener and may
 * start a progress thread. Service callbacks update cached playback state and are forwarded to
 * registered listeners. A content observer on secure settings reacts to changes in notification
 * access by activating, tearing down or re-announcing availability. The progress thread, the
 * connection callbacks and the observer all share the service reference, the availability flag and
 * the progress fields.
 */
package bike.cobi.plugin.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.plugins.IMusicPlugin;
import bike.cobi.domain.services.music.IMusicListener;
import bike.cobi.domain.services.music.Metadata;
import bike.cobi.lib.logger.Log;

import java.io.File;

public class MusicPlugin implements IMusicPlugin, IMusicListener {
    private static final String TAG = "MusicPlugin";
    /**
     * Full URI of the setting that lists enabled notification listeners; the observer compares
     * incoming URIs against it so that other secure-setting changes are ignored.
     */
    private static final String NOTIFICATION_ACCESS_SETTING_URI =
            "content://settings/secure/enabled_notification_listeners";
    /**
     * Milliseconds between progress polls while playing, giving about one listener update per
     * second.
     */
    private static final int PLAYBACK_PROGRESS_UPDATE_INTERVAL = 1000;

    private final Context context;
    private AudioManager audioManager;
    private Metadata metadata;
    private final WeakListenerSet<IMusicListener> listeners = new WeakListenerSet<>();
    private final NotificationAccessObserver settingsObserver;
    /**
     * Null before binding, after a failed activation and after disconnection; the progress thread
     * reads it too, so code that may race a disconnect copies it into a local first.
     */
    private MusicRemoteControllerService controllerService;
    /**
     * Used for binding, and also called directly from deactivate and the observer to reset state
     * after unbinding.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "RemoteController service connected");
            // Any other binder type is ignored, and the plugin stays unconnected.
            if (service instanceof MusicRemoteControllerService.RCBinder) {
                MusicRemoteControllerService.RCBinder binder = (MusicRemoteControllerService.RCBinder) service;
                controllerService = binder.getService();
                // Second pass through activate: controllerService is now set, so it activates the
                // controller instead of binding again.
                activate();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "RemoteController service disconnected");
            controllerService = null;
            serviceAvailable = false;
            // Clearing the field first lets the next playback start create a fresh thread. The
            // notify wakes a thread blocked in its untimed wait so that it re-checks
            // isAvailable(), which is now false, and leaves its loop.
            Thread updateThread = progressUpdateThread;
            progressUpdateThread = null;
            if (updateThread != null) {
                synchronized (updateThread) {
                    updateThread.notify();
                }
            }
        }
    };
    /**
     * Set only from the service's activate() result; the getters use it to choose between live
     * service values and the cached fields.
     */
    private boolean serviceAvailable = false;
    private long playbackProgress = 0;
    private long duration = 0;
    private long lastProgressUpdateTime = 0;
    /**
     * Volatile because the progress thread reads it while callbacks write it.
     */
    private volatile boolean isPlaying = false;
    private Thread progressUpdateThread;

    public MusicPlugin(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        metadata = new Metadata();
        settingsObserver = new NotificationAccessObserver(null);
        // Registered on the whole secure settings tree with descendants, so the observer must
        // filter by URI itself.
        context.getApplicationContext().getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
        // do not start binding automatically by default
    }

    /**
     * Granted means the raw listener string is non-null and contains this package name as a
     * substring; with no listeners enabled the setting is null and the result is false.
     */
    private boolean isPermissionGranted() {
        String rawListener = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String myPkg = context.getPackageName();
        return rawListener != null && rawListener.contains(myPkg);
    }

    private void notifyAvailability() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onAvailabilityChanged(isAvailable());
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

    private void notifyPlayBackUpdate() {
        Log.v(TAG, "notify playback update: " + isPlaying() + " progress: " + playbackProgress + " duration: " + duration);
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onPlaybackProgress(isPlaying(), playbackProgress, duration);
            }
        });
    }

    /**
     * Starts a thread only when none exists and playback is starting. If a thread exists and music
     * is playing, it is woken for an immediate poll. If a thread exists and music is paused,
     * nothing happens here, and the thread drops into an untimed wait on its next pass.
     */
    private void notifyUpdateThread(boolean startPlaying) {
        if (progressUpdateThread == null) {
            if (startPlaying) {
                // no progress update thread is running yet, so start it if we now start playing
                progressUpdateThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // we are running on a dedicated thread, so we can use a simple wait
                        while (isAvailable()) {
                            // Local copy so that a disconnect nulling the field between the check
                            // and the call cannot cause a null dereference.
                            MusicRemoteControllerService service = controllerService;
                            if (serviceAvailable && service != null) {
                                // just fetch the current progress
                                if (isPlaying()) {
                                    playbackProgress = service.queryProgress();
                                    notifyPlayBackUpdate();
                                }
                            } else if (isPlaying()) {
                                // we need to track the progress manually
                                long now = System.currentTimeMillis();
                                // Example: last update at 10000 ms and now 11000 ms adds 1000 ms
                                // to playbackProgress.
                                playbackProgress += now - lastProgressUpdateTime;
                                lastProgressUpdateTime = now;
                                notifyPlayBackUpdate();
                            }
                            // wait if we are playing. otherwise wait until woken up by another thread
                            try {
                                // The thread waits on its own Thread object, which is the same
                                // monitor that notifyUpdateThread and onServiceDisconnected lock
                                // to wake it.
                                Thread self = Thread.currentThread();
                                synchronized (self) {
                                    // While playing, a 1000 ms timed wait paces the polling. When
                                    // paused, it waits until notified; the isAvailable() check
                                    // keeps it from blocking forever after availability is lost.
                                    if (isPlaying) {
                                        self.wait(PLAYBACK_PROGRESS_UPDATE_INTERVAL);
                                    } else if (isAvailable()) {
                                        self.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                });
                progressUpdateThread.start();
            }
        } else {
            if (isPlaying) {
                // the progress update thread is running and we want to get an immediate update
                synchronized (progressUpdateThread) {
                    progressUpdateThread.notify();
                }
            }
        }
    }

    /**
     * Fallback when no service is available: a down event followed by an up event forms one full
     * button press, routed by the system's media key dispatch.
     */
    private void simulateMediaButtonPress(int keyCode) {
        Log.d(TAG, "simulating media button event: " + keyCode);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Override
    public void activate() {
        // Without notification access this does nothing, and listeners are not told either.
        if (isPermissionGranted()) {
            // bind to MusicRemoteControllerService and register on it
            if (controllerService == null) {
                Intent rcIntent = new Intent(context, MusicRemoteControllerService.class);
                // Binding is asynchronous; the result arrives in onServiceConnected, which
                // re-enters this method.
                context.bindService(rcIntent, mConnection, Context.BIND_AUTO_CREATE);
            } else {
                serviceAvailable = controllerService.activate();
                if (isAvailable()) {
                    Log.d(TAG, "RemoteController activated");
                    // Subscribes this plugin to service callbacks, which then flow through
                    // onMetadataChanged, onPlaybackProgress and onAlbumArtChanged to the plugin's
                    // own listeners.
                    controllerService.addListener(this);
                    // initially start thread if music is already playing
                    notifyUpdateThread(controllerService.isPlaying());
                } else {
                    Log.d(TAG, "RemoteController not usable, music unavailable :(");
                    // Dropping the reference means a later activate, for example from the settings
                    // observer, binds afresh instead of reusing a failed service.
                    context.unbindService(mConnection);
                    controllerService = null;
                }
                notifyAvailability();
            }
        }
    }

    @Override
    public void addMetadataListener(IMusicListener l) {
        listeners.add(l);
    }

    @Override
    public void deactivate() {
        // Unbinding does not itself trigger onServiceDisconnected, so it is called directly to
        // clear the service state and stop the progress thread.
        if (isAvailable()) {
            controllerService.deactivate();
            context.unbindService(mConnection);
            mConnection.onServiceDisconnected(null);
        }
    }

    @Nullable
    @Override
    public File getAlbumArtFile() {
        // With an active service, the getters read live values from it; otherwise they return the
        // values cached from earlier callbacks, and album art is null.
        return serviceAvailable ? controllerService.getAlbumArt() : null;
    }

    @Override
    public Metadata getMetadata() {
        return serviceAvailable ? controllerService.getMetaData() : metadata;
    }

    @Override
    public long getPlaybackProgress() {
        return serviceAvailable ? controllerService.queryProgress() : playbackProgress;
    }

    @Override
    public long getTrackDuration() {
        return serviceAvailable ? controllerService.getDuration() : duration;
    }

    @Override
    public boolean isAvailable() {
        // Permission is re-read on every call, so revoking access makes the plugin unavailable
        // even before the observer reacts.
        return serviceAvailable && isPermissionGranted();
    }

    @Override
    public boolean isPlaying() {
        MusicRemoteControllerService service = controllerService;
        return serviceAvailable && service != null ? service.isPlaying() : isPlaying;
    }

    @Override
    public void next() {
        // Each playback command goes through the service when available and otherwise falls back
        // to a simulated media key of the matching code.
        if (isAvailable()) {
            controllerService.next();
        } else {
            simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }

    @Override
    public void onAlbumArtChanged(@NonNull final File cacheAlbumArtFile) {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onAlbumArtChanged(cacheAlbumArtFile);
            }
        });
    }

    @Override
    public void onAvailabilityChanged(final boolean isAvailable) {
        listeners.callAll(new WeakListenerSet.ListenerCaller<IMusicListener>() {
            @Override
            public void call(IMusicListener listener) {
                listener.onAvailabilityChanged(isAvailable);
            }
        });
    }

    @Override
    public void onMetadataChanged(@NonNull Metadata metadata) {
        // Cached so that getMetadata has a value to return once the service is gone.
        this.metadata = metadata;
        notifyMetadataUpdate();
    }

    @Override
    public void onPlaybackProgress(boolean isPlaying, long playbackProgress, long duration) {
        Log.d(TAG, "progress: " + playbackProgress + ", duration: " + duration);
        this.isPlaying = isPlaying;
        this.playbackProgress = playbackProgress;
        this.duration = duration;
        notifyPlayBackUpdate();
        // Starts or wakes the progress thread depending on the new play state.
        notifyUpdateThread(isPlaying);
    }

    @Override
    public void pause() {
        if (isAvailable()) {
            controllerService.pause();
        } else {
            simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }
    }

    @Override
    public void play() {
        if (isAvailable()) {
            controllerService.play();
        } else {
            simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    @Override
    public void previous() {
        if (isAvailable()) {
            controllerService.previous();
        } else {
            simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }

    @Override
    public void removeMetadataListener(IMusicListener l) {
        listeners.remove(l);
    }

    @Override
    public void togglePlayPause() {
        if (isAvailable()) {
            controllerService.togglePlayPause();
        } else {
            simulateMediaButtonPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        }
    }

    @Override
    public void volumeDown() {
        // Volume changes act on the music stream directly, independent of service availability,
        // showing the system volume UI and playing feedback.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public void volumeUp() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    private class NotificationAccessObserver extends ContentObserver {
        public NotificationAccessObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri.toString().equals(NOTIFICATION_ACCESS_SETTING_URI)) {
                Log.i(TAG, "notification access setting changed");
                if (isPermissionGranted()) {
                    // If access is granted and the service is already active, only availability is
                    // re-announced; otherwise activate binds or re-activates.
                    if (serviceAvailable) {
                        notifyAvailability();
                    } else {
                        activate();
                    }
                } else {
                    // Checked against serviceAvailable rather than isAvailable(), because with the
                    // permission gone isAvailable() is already false; this is the same teardown as
                    // deactivate.
                    if (serviceAvailable) {
                        controllerService.deactivate();
                        context.unbindService(mConnection);
                        mConnection.onServiceDisconnected(null);
                    }
                    notifyAvailability();
                }
            }
        }
    }
}
