/*
 * Loads one module by id from ModuleService and publishes it through activeModule. An error, or
 * completion without a module, posts to moduleErrors instead.
 */
package bike.cobi.app.presentation.modules.views

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.ModuleService
import javax.inject.Inject

class FullscreenModuleViewModel @Inject constructor(val moduleService: ModuleService) : ReactiveViewModel() {

    val activeModule = MutableLiveData<Module>()
    val moduleErrors = MutableLiveData<Unit>()


    private fun handleModuleError() {
        moduleErrors.postValue(Unit)
    }

    fun startWithId(id: String) {
        // postValue lets these callbacks run on any thread, since LiveData delivers the values to
        // observers on the main thread.
        moduleService.getModuleById(id).subscribe(
                {
                    activeModule.postValue(it)
                }, {
            handleModuleError()
        }, {
            // No module for this id is handled like an error
            handleModuleError()
        })
    }
}
