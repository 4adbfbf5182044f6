/*
 * Supplies WalkModeViewModel instances to a Dagger 1 object graph. attach looks up a Binding for
 * each dependency by its string key, and getDependencies reports those bindings back to the graph.
 * get builds the view model from four constructor bindings and then runs members injection through
 * the ReactiveViewModel binding. attach must run before getDependencies, get or injectMembers,
 * because until then the lateinit fields are unset and reading them throws.
 */
package bike.cobi.app.presentation.dashboard.ebike

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.ebike.WalkModeService
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class `WalkModeViewModel$$InjectAdapter`() : Binding<WalkModeViewModel>("bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel", "members/bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel", false, bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel::class.java), Provider<WalkModeViewModel>, MembersInjector<WalkModeViewModel> {
  /**
   * Each field holds a resolved binding for one constructor argument; supertype instead injects
   * fields declared on ReactiveViewModel.
   */
  private lateinit var walkModeService:Binding<WalkModeService>
  private lateinit var bookmarkingService:Binding<PeripheralBookmarkingService>
  private lateinit var hubSettingsService:Binding<COBIHubSettingsService>
  private lateinit var resources:Binding<Resources>
  private lateinit var supertype:Binding<ReactiveViewModel>

  public override fun attach(linker:Linker) {
    // If requestBinding returns null, attach returns at once and every field after this one stays
    // uninitialized.
    walkModeService = linker.requestBinding("bike.cobi.domain.services.ebike.WalkModeService", WalkModeViewModel::class.java, `WalkModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<WalkModeService>? ?: return
    bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", WalkModeViewModel::class.java, `WalkModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<PeripheralBookmarkingService>? ?: return
    hubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", WalkModeViewModel::class.java, `WalkModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<COBIHubSettingsService>? ?: return
    resources = linker.requestBinding("android.content.res.Resources", WalkModeViewModel::class.java, `WalkModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
    // The "members/" key asks for a binding that injects an existing ReactiveViewModel's fields
    // rather than one that constructs an instance.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", WalkModeViewModel::class.java, `WalkModeViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Constructor dependencies go into get, and the superclass field binding goes into
   * injectMembers, so the graph can check both kinds separately.
   */
  public override fun getDependencies(get:MutableSet<Binding<*>>, injectMembers:MutableSet<Binding<*>>) {
    get.add(walkModeService)
    get.add(bookmarkingService)
    get.add(hubSettingsService)
    get.add(resources)
    injectMembers.add(supertype)
  }

  public override fun get():WalkModeViewModel {
    val result = WalkModeViewModel(walkModeService.get(), bookmarkingService.get(), hubSettingsService.get(), resources.get())
    // Superclass fields are filled in before the instance is returned, so callers never see a
    // half-injected view model.
    injectMembers(result)
    return result
  }

  /**
   * Only ReactiveViewModel's members are injected; WalkModeViewModel adds none of its own.
   */
  public override fun injectMembers(model:WalkModeViewModel) {
    supertype.injectMembers(model)
  }
}
