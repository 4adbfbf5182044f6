/*
 * Builds OemSetupColorViewModel for Dagger's binding graph. attach resolves a binding for each of
 * the four constructor dependencies and for the members of ReactiveViewModel. getDependencies
 * reports the four as get bindings and the supertype as a members-injection binding. get
 * constructs the view model from the resolved values and then runs supertype member injection.
 * attach must finish before get or injectMembers, because the lateinit fields are otherwise unset.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.rx.SchedulerFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `OemSetupColorViewModel$$InjectAdapter` : Binding<OemSetupColorViewModel>("bike.cobi.app.oemthemes.OemSetupColorViewModel", "members/bike.cobi.app.oemthemes.OemSetupColorViewModel", false, OemSetupColorViewModel::class.java), Provider<OemSetupColorViewModel>, MembersInjector<OemSetupColorViewModel> {
  /**
   * Each of these four fields holds the linker's binding for one constructor argument and is
   * filled in attach.
   */
  private lateinit var themeService: Binding<ThemeService>
  private lateinit var peripheralBookmarkingService: Binding<PeripheralBookmarkingService>
  private lateinit var hubSettingsService: Binding<COBIHubSettingsService>
  private lateinit var schedulers: Binding<SchedulerFactory>
  /**
   * Injects the members of an existing ReactiveViewModel rather than creating one, as its
   * "members/" key shows.
   */
  private lateinit var supertype: Binding<ReactiveViewModel>

  override fun attach(linker: Linker) {
    // A null binding makes attach return at once, leaving this field and all later ones unset.
    themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", OemSetupColorViewModel::class.java, javaClass.classLoader) as Binding<ThemeService>? ?: return
    peripheralBookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", OemSetupColorViewModel::class.java, javaClass.classLoader) as Binding<PeripheralBookmarkingService>? ?: return
    hubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", OemSetupColorViewModel::class.java, javaClass.classLoader) as Binding<COBIHubSettingsService>? ?: return
    schedulers = linker.requestBinding("bike.cobi.rx.SchedulerFactory", OemSetupColorViewModel::class.java, javaClass.classLoader) as Binding<SchedulerFactory>? ?: return
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", OemSetupColorViewModel::class.java, javaClass.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(themeService)
    getBindings.add(peripheralBookmarkingService)
    getBindings.add(hubSettingsService)
    getBindings.add(schedulers)
    // The supertype goes into the members set only, because get never asks it for an instance.
    injectMembersBindings.add(supertype)
  }

  override fun get(): OemSetupColorViewModel {
    val result = OemSetupColorViewModel(themeService.get(), peripheralBookmarkingService.get(), hubSettingsService.get(), schedulers.get())
    // Injection runs after construction, so the view model's init block has already subscribed to
    // the theme service before any ReactiveViewModel members are set.
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: OemSetupColorViewModel) {
    // Only the supertype's members are injected, because OemSetupColorViewModel receives its own
    // dependencies through its constructor.
    supertype.injectMembers(`object`)
  }
}
