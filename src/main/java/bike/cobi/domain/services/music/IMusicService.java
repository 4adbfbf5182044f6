package bike.cobi.domain.services.music;

import android.support.annotation.Nullable;

import java.io.File;

/**
 * Every call is delegated to the underlying music plugin. The Metadata returned by getMetadata is
 * not marked nullable, but its fields can each be null. getAlbumArtFile can return null. Listeners
 * added here go directly to the plugin.
 */
public interface IMusicService {

    /**
     * Adds a listener that observes all metadata changes.
     *
     * @param listener music metadata listener
     */
    void addMusicListener(IMusicListener listener);

    /**
     * Removes a previously added metadata listener.
     *
     * @param listener music metadata listener
     */
    void removeMusicListener(IMusicListener listener);

    /**
     * Gets metadata from the currently playing song.
     *
     * @return Metadata object that describes the currently playing track
     */
    Metadata getMetadata();

    /**
     * Gets the image file of the album art for the currently playing song.
     *
     * @return Image file of the album art
     */
    @Nullable
    File getAlbumArtFile();

    /**
     * Gets the playback progress of the currently playing song.
     *
     * @return playback progress
     */
    long getPlaybackProgress();

    /**
     * Gets the duration of the currently playing song.
     *
     * @return duration progress
     */
    long getTrackDuration();

    /**
     * Pauses the current audio playback.
     */
    void pause();

    /**
     * Defines if audio is playing or not
     *
     * @return playing (true), paused(false)
     */
    boolean isPlaying();

    /**
     * Defines if music playback is available to be controlled
     *
     * @return is available (true), unavailable (false)
     */
    boolean isAvailable();

    /**
     * Resumes current audio playback.
     */
    void play();

    /**
     * Starts to play the next song in the playlist.
     */
    void next();

    /**
     * Starts to play the previous song in the playlist.
     */
    void previous();

    /**
     * Increases the audio volume.
     */
    void volumeUp();

    /**
     * Decreases the audio volume.
     */
    void volumeDown();

    /**
     * Toggles between playing and pausing audio.
     */
    void togglePlayPause();
}
