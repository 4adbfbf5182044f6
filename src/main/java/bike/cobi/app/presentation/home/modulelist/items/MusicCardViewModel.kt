/*
 * Mirrors the music service into observable card state: availability, album-art path, playback
 * flag, a scratch counter and a progress arc. The view model registers itself as a listener in
 * init. It then seeds availability and album art by calling its own callbacks with the service's
 * current values, and it unregisters in onCleared.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableFloat
import android.databinding.ObservableInt

import bike.cobi.Mockable
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.services.modules.MusicModule
import bike.cobi.domain.services.music.IMusicListener
import bike.cobi.domain.services.music.IMusicService
import bike.cobi.domain.services.music.Metadata

import java.io.File

import javax.inject.Inject

@Mockable
open class MusicCardViewModel @Inject constructor(
    private val musicService: IMusicService,
    private val launchRequestProvider: ModuleLaunchRequestProvider
) : ReactiveViewModel(), IMusicListener, ModuleCardViewModel {

    companion object {
        private const val FULL_ARC = 100F
    }

    lateinit var module: MusicModule
    val isEnabled = ObservableBoolean()
    val albumCoverFilePath = ObservableField<String>()
    val shouldFallbackRotate = ObservableBoolean()
    /**
     * This is a counter rather than a flag, so each press that starts playback changes the value
     * and notifies observers.
     */
    val shouldFallbackScratch = ObservableInt(0)
    val arcPercentage = ObservableFloat()

    /**
     * Notifies when either dependency changes and computes its value on each read: true only when
     * music is available and no album-art path is set.
     */
    val shouldShowRotatingFallback = object : ObservableBoolean(isEnabled, albumCoverFilePath) {
        override fun get(): Boolean {
            return isEnabled.get() && albumCoverFilePath.get() == null
        }
    }

    init {
        musicService.addMusicListener(this)
        onAvailabilityChanged(musicService.isAvailable())
        onAlbumArtChanged(musicService.getAlbumArtFile())
    }

    override fun handleCardClicked(viewId: Int) {
        launchRequestProvider.markModuleOpened(module, viewId)
    }

    override fun onAlbumArtChanged(cacheAlbumArtFile: File?) {
        albumCoverFilePath.set(cacheAlbumArtFile?.absolutePath)
    }

    override fun onMetadataChanged(metadata: Metadata) {
    }

    override fun onAvailabilityChanged(isAvailable: Boolean) {
        isEnabled.set(isAvailable)
    }

    override fun onCleared() {
        super.onCleared()
        musicService.removeMusicListener(this)
    }

    fun onPlayPauseBtnPressed() {
        if (!musicService.isPlaying()) {
            // The counter is bumped only when playback is about to start, which is judged before
            // the toggle.
            shouldFallbackScratch.set(shouldFallbackScratch.get() + 1)
        }
        musicService.togglePlayPause()
    }

    override fun onPlaybackProgress(playing: Boolean, progress: Long, duration: Long) {
        shouldFallbackRotate.set(playing)
        // Progress is expressed as a share of FULL_ARC, so 30 of 120 gives 25. A zero or negative
        // duration gives 0 and avoids dividing by zero.
        arcPercentage.set(if (duration > 0) progress * FULL_ARC / duration else 0F)
    }
}
