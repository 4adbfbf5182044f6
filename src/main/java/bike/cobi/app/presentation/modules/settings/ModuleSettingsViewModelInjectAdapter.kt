/*
 * Provides ModuleSettingsViewModel to a Dagger object graph. attach must run first: it asks the
 * Linker for bindings of the three constructor dependencies and of ReactiveViewModel's injected
 * members, and stores them in lateinit fields. getDependencies reports these bindings to the
 * graph. get builds a view model from their current values and then injects the superclass
 * members, and injectMembers only forwards to the superclass binding.
 */
package bike.cobi.app.presentation.modules.settings

import bike.cobi.app.presentation.ReactiveViewModel

import dagger.internal.Binding
import dagger.internal.Linker

class `ModuleSettingsViewModel$$InjectAdapter` : Binding<ModuleSettingsViewModel>("bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel", "members/bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel", false, ModuleSettingsViewModel::class.java), javax.inject.Provider<ModuleSettingsViewModel>, dagger.MembersInjector<ModuleSettingsViewModel> {
  private lateinit var moduleService: Binding<bike.cobi.domain.services.modules.ModuleService>
  private lateinit var isDeveloperService: Binding<bike.cobi.domain.services.user.IsDeveloperService>
  private lateinit var getModuleSettingItems: Binding<bike.cobi.domain.services.modules.GetModuleSettingItems>
  private lateinit var supertype: Binding<ReactiveViewModel>
  override fun attach(linker: Linker) {
    // If the Linker returns null for any request, attach returns at once and leaves this field and
    // every later one uninitialized, so get or getDependencies would then fail.
    moduleService = linker.requestBinding("bike.cobi.domain.services.modules.ModuleService", ModuleSettingsViewModel::class.java, `ModuleSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<bike.cobi.domain.services.modules.ModuleService>? ?: return
    isDeveloperService = linker.requestBinding("bike.cobi.domain.services.user.IsDeveloperService", ModuleSettingsViewModel::class.java, `ModuleSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<bike.cobi.domain.services.user.IsDeveloperService>? ?: return
    getModuleSettingItems = linker.requestBinding("bike.cobi.domain.services.modules.GetModuleSettingItems", ModuleSettingsViewModel::class.java, `ModuleSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<bike.cobi.domain.services.modules.GetModuleSettingItems>? ?: return
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ModuleSettingsViewModel::class.java, `ModuleSettingsViewModel$$InjectAdapter`::class.java.getClassLoader(), false, true) as Binding<ReactiveViewModel>? ?: return
  }
  
  /**
   * Constructor dependencies go into getBindings and the superclass members go into
   * injectMembersBindings, which matches how get uses them.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>> , injectMembersBindings: MutableSet<Binding<*>> ) {
    getBindings.add(moduleService)
    getBindings.add(isDeveloperService)
    getBindings.add(getModuleSettingItems)
    injectMembersBindings.add(supertype)
  }
  
  override fun get(): ModuleSettingsViewModel {
    // Each call to get creates a new view model.
    val result = ModuleSettingsViewModel(moduleService.get(), isDeveloperService.get(), getModuleSettingItems.get())
    injectMembers(result)
    return result
  }
  
  override fun injectMembers(`object`: ModuleSettingsViewModel) {
    supertype.injectMembers(`object`)
  }
  
}
