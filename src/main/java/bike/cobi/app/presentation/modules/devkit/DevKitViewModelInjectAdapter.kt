/*
 * Lets Dagger build DevKitViewModel. attach asks the Linker for one binding per constructor
 * dependency plus the members binding of ReactiveViewModel, and getDependencies reports these
 * bindings. get() then constructs the view model from them and runs the superclass member
 * injection. attach must finish before get() or injectMembers is called, because the binding
 * fields are lateinit and reading them unset throws.
 */
package bike.cobi.app.presentation.modules.devkit

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.devkit.IDevKitService
import bike.cobi.domain.services.modules.ModuleService
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/** Dagger inject adapter for [DevKitViewModel]. */
class `DevKitViewModel$$InjectAdapter` : Binding<DevKitViewModel>(
      "bike.cobi.app.presentation.modules.devkit.DevKitViewModel",
      "members/bike.cobi.app.presentation.modules.devkit.DevKitViewModel", false,
      DevKitViewModel::class.java),
      Provider<DevKitViewModel>, MembersInjector<DevKitViewModel> {
  private lateinit var gateway: Binding<MixedGateway>
  private lateinit var appStateStore: Binding<IStore<AppState>>
  private lateinit var moduleService: Binding<ModuleService>
  private lateinit var thumbController: Binding<ThumbController>
  private lateinit var schedulerFactory: Binding<SchedulerFactory>
  private lateinit var devKitService: Binding<IDevKitService>
  private lateinit var themeService: Binding<ThemeService>
  private lateinit var resources: Binding<Resources>
  private lateinit var supertype: Binding<ReactiveViewModel>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    // Each lookup is keyed by the dependency's type name. If the linker returns null, attach
    // returns at once, leaving this field and all later ones unassigned.
    gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
    appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
    moduleService = linker.requestBinding("bike.cobi.domain.services.modules.ModuleService", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ModuleService>? ?: return
    thumbController = linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThumbController>? ?: return
    schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
    devKitService = linker.requestBinding("bike.cobi.domain.services.devkit.IDevKitService", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IDevKitService>? ?: return
    themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeService>? ?: return
    resources = linker.requestBinding("android.content.res.Resources", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
    // The key has the members/ prefix, so this binding covers only the injectable members of
    // ReactiveViewModel, not its construction.
    supertype =
        linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", DevKitViewModel::class.java, `DevKitViewModel$$InjectAdapter`::class.java.classLoader,
          false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Constructor dependencies go into getBindings; the superclass members binding goes into
   * injectMembersBindings.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>,
      injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(gateway)
    getBindings.add(appStateStore)
    getBindings.add(moduleService)
    getBindings.add(thumbController)
    getBindings.add(schedulerFactory)
    getBindings.add(devKitService)
    getBindings.add(themeService)
    getBindings.add(resources)
    injectMembersBindings.add(supertype)
  }

  /**
   * Arguments are passed in the same order as DevKitViewModel's constructor parameters, and each
   * call builds a new instance before injecting its inherited members.
   */
  override fun get(): DevKitViewModel {
    val result = DevKitViewModel(gateway.get(), appStateStore.get(), moduleService.get(),
        thumbController.get(), schedulerFactory.get(), devKitService.get(), themeService.get(),
        resources.get())
    injectMembers(result)
    return result
  }

  /**
   * DevKitViewModel declares no injected fields of its own, so member injection only delegates to
   * the ReactiveViewModel binding.
   */
  override fun injectMembers(model: DevKitViewModel) {
    supertype.injectMembers(model)
  }
}
