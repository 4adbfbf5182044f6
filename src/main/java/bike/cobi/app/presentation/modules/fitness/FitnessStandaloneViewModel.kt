/*
 * Exposes the fitness manual URL to views as LiveData holding its string form.
 */
package bike.cobi.app.presentation.modules.fitness

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.manualurls.GetFitnessManualUrl

import javax.inject.Inject

class FitnessStandaloneViewModel @Inject constructor(
        private val getFitnessManualUrl: GetFitnessManualUrl
) : ReactiveViewModel() {

    /**
     * This is a getter, so each read calls the use case again and returns a new LiveData.
     */
    val link: LiveData<String>
        get() = LiveDataReactiveStreams.fromPublisher(getFitnessManualUrl().map { it.toString() }.toFlowable())
}
