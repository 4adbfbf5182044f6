/*
 * Dagger binding that builds InspectionSettingsViewModel by constructor injection and then runs
 * members injection for its ReactiveViewModel supertype. attach resolves three bindings: the two
 * constructor dependencies and the supertype's members binding. get passes the two dependencies'
 * current values to the constructor and then calls injectMembers, which only delegates to the
 * supertype. attach must have completed first, because each binding field is lateinit.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueService

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `InspectionSettingsViewModel$$InjectAdapter` : Binding<InspectionSettingsViewModel>("bike.cobi.app.presentation.settings.screens.InspectionSettingsViewModel", "members/bike.cobi.app.presentation.settings.screens.InspectionSettingsViewModel", false, InspectionSettingsViewModel::class.java), Provider<InspectionSettingsViewModel>, MembersInjector<InspectionSettingsViewModel> {
  private lateinit var inspectionDueService : Binding<InspectionDueService>
  private lateinit var generalBikeSettingsObservable : Binding<IGeneralBikeSettingsObservable>
  private lateinit var supertype : Binding<ReactiveViewModel>

  override fun attach(linker: Linker) {
    inspectionDueService = linker.requestBinding(
        "bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueService", InspectionSettingsViewModel::class.java,
        javaClass.classLoader) as Binding<InspectionDueService>? ?: return
    generalBikeSettingsObservable = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable", InspectionSettingsViewModel::class.java, javaClass.classLoader) as Binding<IGeneralBikeSettingsObservable>? ?: return
    // The supertype is requested under its members key, with two extra flags, so that only its
    // injectable members are covered.
    supertype = linker.requestBinding(
        "members/bike.cobi.app.presentation.ReactiveViewModel", InspectionSettingsViewModel::class.java, javaClass.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * The constructor dependencies go into getBindings because get needs their values. The supertype
   * goes into injectMembersBindings because it is used only for members injection.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(inspectionDueService)
    getBindings.add(generalBikeSettingsObservable)
    injectMembersBindings.add(supertype)
  }

  override fun get(): InspectionSettingsViewModel {
    val result = InspectionSettingsViewModel(inspectionDueService.get(), generalBikeSettingsObservable.get())
    injectMembers(result)
    return result
  }

  /**
   * The view model declares no injected fields of its own, so only the supertype's members are
   * filled here.
   */
  override fun injectMembers(instance: InspectionSettingsViewModel) {
    supertype.injectMembers(instance)
  }
}
