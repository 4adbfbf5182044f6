/*
 * Turns edit clicks into an openSettings event; postValue accepts calls from any thread and
 * delivers the value on the main thread.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel

import javax.inject.Inject

class ModuleSettingsLauncherViewModel @Inject constructor() : ReactiveViewModel() {

    val openSettings = MutableLiveData<Unit>()

    fun onEditButtonClicked() {
        openSettings.postValue(Unit)
    }
}
