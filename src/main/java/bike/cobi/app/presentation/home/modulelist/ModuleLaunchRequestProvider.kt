/*
 * Singleton channel for module launch requests: markModuleOpened wraps the module and the
 * container id into a request and posts it to the requests event, which observers read.
 */
package bike.cobi.app.presentation.home.modulelist

import bike.cobi.Mockable
import bike.cobi.domain.services.modules.Module

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class ModuleLaunchRequestProvider @Inject constructor() {
    val requests = SingleLiveEvent<ModuleLaunchRequest>()

    fun markModuleOpened(module: Module, containerId: Int) {
        // postValue can be called from any thread; LiveData delivers the value on the main thread.
        requests.postValue(ModuleLaunchRequest(module, containerId))
    }
}
