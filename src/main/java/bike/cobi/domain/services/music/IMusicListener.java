package bike.cobi.domain.services.music;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Implemented by outside observers and by MusicService's internal listener. The Metadata passed in
 * is non-null, but any of its fields can still be null.
 */
public interface IMusicListener {

    /**
     * Called when a music metadata changes (like song title or artist).
     */
    void onMetadataChanged(@NonNull Metadata metadata);

    /**
     * Called when the album art of a playing song changes.
     *
     * @param albumArt Image file of the album art image
     */
    void onAlbumArtChanged(File albumArt);

    /**
     * Called when the progress of music playback changes. This includes pausing or resuming/playing music.
     *
     * @param playing  playing/resume or paused state
     * @param progress playback progress
     * @param duration duration of a track
     */
    void onPlaybackProgress(boolean playing, long progress, long duration);

    /**
     * Called when the availability of the music service changes.
     *
     * @param available availability of the music service is true
     */
    void onAvailabilityChanged(boolean available);
}
