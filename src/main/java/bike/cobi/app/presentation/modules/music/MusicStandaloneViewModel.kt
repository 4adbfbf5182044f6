/*
 * Exposes the music manual URL to views as LiveData holding its string form.
 */
package bike.cobi.app.presentation.modules.music

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.manualurls.GetMusicManualUrl

import javax.inject.Inject

class MusicStandaloneViewModel @Inject constructor(
        private val getMusicManualUrl: GetMusicManualUrl
) : ReactiveViewModel() {

    /**
     * This is a getter, so each read calls the use case again and returns a new LiveData.
     */
    val link: LiveData<String>
        get() = LiveDataReactiveStreams.fromPublisher(getMusicManualUrl().map { it.toString() }.toFlowable())
}
