/*
 * Every IMusicService call is forwarded to the injected music plugin. The constructor also
 * subscribes to app visibility on the UI scheduler: when the app becomes visible the plugin is
 * activated and an internal listener is registered, and when it is hidden the plugin is
 * deactivated and that listener removed. While registered, the internal listener pushes artist,
 * title and player state to AppGateway. The subscription is passed to ExtensionsKt.neverDispose
 * and no method here disposes it.
 */
package bike.cobi.domain.services.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.IAppVisibilityService;
import bike.cobi.domain.plugins.IMusicPlugin;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.protocol.MediaService;
import bike.cobi.domain.spec.protocol.types.enums.PlayerState;
import bike.cobi.rx.ExtensionsKt;

import io.reactivex.Scheduler;

import java.io.File;

/**
 * Implementation of the {@link IMusicService} that delegates to a provided {@link IMusicPlugin} instance.
 * This service will also provide updates to application state through the app gateway.
 */
public class MusicService implements IMusicService {
    /**
     * Target of every delegated call and of the visibility-driven activation.
     */
    private final IMusicPlugin musicPlugin;

    /**
     * Registered on the plugin only while the app is visible; album art and availability changes
     * are ignored.
     */
    private IMusicListener musicListener = new IMusicListener() {
        @Override
        public void onMetadataChanged(@NonNull Metadata metadata) {
            // Null artist or track is replaced by an empty string, so the gateway always receives
            // a string; a track with a null title publishes "" as the title.
            AppGateway.notify(MediaService.artist, metadata.artist != null ? metadata.artist : "");
            AppGateway.notify(MediaService.title, metadata.track != null ? metadata.track : "");
        }

        @Override
        public void onAlbumArtChanged(File albumArt) {}

        @Override
        public void onPlaybackProgress(boolean playing, long progress, long duration) {
            // Only the playing flag is used: true publishes PLAY, false publishes PAUSED; progress
            // and duration are dropped.
            AppGateway.notify(MediaService.playerState, playing ? PlayerState.PLAY : PlayerState.PAUSED);
        }

        @Override
        public void onAvailabilityChanged(boolean available) {}
    };

    public MusicService(
            IMusicPlugin musicPlugin,
            IAppVisibilityService appVisibilityService,
            Scheduler uiScheduler)
    {
        this.musicPlugin = musicPlugin;
        // observeOn moves each visibility change to the UI scheduler before the plugin is
        // activated or deactivated.
        ExtensionsKt.neverDispose(appVisibilityService
                .observeVisibility()
                .observeOn(uiScheduler)
                .subscribe(visible -> {
                    // Each visibility change toggles both the plugin state and the internal
                    // listener registration together.
                    if (visible) {
                        musicPlugin.activate();
                        musicPlugin.addMetadataListener(musicListener);
                    } else {
                        musicPlugin.deactivate();
                        musicPlugin.removeMetadataListener(musicListener);
                    }
                }));
    }

    /**
     * External listeners go straight to the plugin and are not tied to visibility, so they stay
     * registered while the app is hidden and the plugin is deactivated.
     */
    @Override
    public void addMusicListener(IMusicListener listener) { musicPlugin.addMetadataListener(listener); }

    @Override
    public void removeMusicListener(IMusicListener listener) { musicPlugin.removeMetadataListener(listener); }

    @Override
    public Metadata getMetadata() {
        return musicPlugin.getMetadata();
    }

    @Nullable
    @Override
    public File getAlbumArtFile() {
        // May return null, so callers must check before using the file.
        return musicPlugin.getAlbumArtFile();
    }

    @Override
    public long getPlaybackProgress() {
        return musicPlugin.getPlaybackProgress();
    }

    @Override
    public long getTrackDuration() {
        return musicPlugin.getTrackDuration();
    }

    @Override
    public boolean isPlaying() {
        return musicPlugin.isPlaying();
    }

    @Override
    public boolean isAvailable() {
        return musicPlugin.isAvailable();
    }

    /**
     * Playback commands are forwarded without first checking isAvailable.
     */
    @Override
    public void play() { musicPlugin.play(); }

    @Override
    public void pause() { musicPlugin.pause(); }

    @Override
    public void next() { musicPlugin.next(); }

    @Override
    public void previous() { musicPlugin.previous(); }

    @Override
    public void volumeUp() { musicPlugin.volumeUp(); }

    @Override
    public void volumeDown() { musicPlugin.volumeDown(); }

    @Override
    public void togglePlayPause() { musicPlugin.togglePlayPause(); }
}
