package bike.cobi.domain.plugins;

import android.support.annotation.Nullable;

import bike.cobi.domain.services.music.IMusicListener;
import bike.cobi.domain.services.music.Metadata;

import java.io.File;

/**
 * Controls music playback and provides metadata of the current track.
 */

public interface IMusicPlugin {
    void play();
    void pause();
    void previous();
    void next();
    void togglePlayPause();
    void volumeUp();
    void volumeDown();

    boolean isAvailable();

    boolean isPlaying();
    void addMetadataListener(IMusicListener listener);
    void removeMetadataListener(IMusicListener listener);

    Metadata getMetadata();
    // Return the album art for the currently playing track as a file object,
    // or null when that art is not currently available
    @Nullable File getAlbumArtFile();

    /**
     * Called as a pair with deactivate.
     */
    void activate();
    void deactivate();

    /**
     * Both progress and duration are longs, so compute ratios with floating-point division or the
     * result truncates to zero.
     */
    long getPlaybackProgress();
    long getTrackDuration();
}
