/*
 * Creates and injects RearLightDetailViewModel through Dagger's linker-based bindings. attach
 * resolves one binding for each constructor service plus a members binding for ReactiveViewModel.
 * getDependencies reports the three services as needed by get and the supertype as needed by
 * injectMembers. get builds the view model from those services and then runs member injection,
 * which is handed entirely to the supertype binding. attach must run first, since every other
 * method reads the lateinit fields it sets.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.preferences.IPreferencesService
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that creates and injects [RearLightDetailViewModel]
 *
 */
class `RearLightDetailViewModel$$InjectAdapter` : Binding<RearLightDetailViewModel>("bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel", "members/bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel", false, RearLightDetailViewModel::class.java) , Provider<RearLightDetailViewModel> , MembersInjector<RearLightDetailViewModel> {
  /**
   * If any request returns null the method returns at once, so that field and every later one stay
   * unset, and reading them throws UninitializedPropertyAccessException.
   */
  override fun attach(linker:Linker) {
    bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", RearLightDetailViewModel::class.java, javaClass.getClassLoader()) as Binding<PeripheralBookmarkingService>? ?: return;
    preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", RearLightDetailViewModel::class.java, javaClass.getClassLoader()) as Binding<IPreferencesService>? ?: return;
    analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", RearLightDetailViewModel::class.java, javaClass.getClassLoader()) as Binding<IAnalyticsService>? ?: return;
    // The members/ key asks for field injection of the superclass, not for a way to construct it.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", RearLightDetailViewModel::class.java, javaClass.getClassLoader(), false, true) as Binding<ReactiveViewModel>? ?: return;
  }

  override fun getDependencies(getBindings:MutableSet<Binding<*>>, injectMembersBindings:MutableSet<Binding<*>>) {
    getBindings.add(bookmarkingService);
    getBindings.add(preferencesService);
    getBindings.add(analyticsService);
    injectMembersBindings.add(supertype);
  }

  override fun get():bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel {
    // Arguments follow the constructor's order: bookmarking, preferences, analytics.
    val result = RearLightDetailViewModel(bookmarkingService.get(), preferencesService.get(), analyticsService.get());
    injectMembers(result);
    return result;
  }

  override fun injectMembers(model:bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel) {
    // RearLightDetailViewModel declares no injected fields of its own, so only the superclass's
    // members are filled.
    supertype.injectMembers(model);
  }

  private lateinit var bookmarkingService:Binding<bike.cobi.domain.services.peripherals.PeripheralBookmarkingService>;

  private lateinit var preferencesService:Binding<bike.cobi.domain.services.preferences.IPreferencesService>;

  private lateinit var analyticsService:Binding<bike.cobi.domain.services.analytics.IAnalyticsService>;

  private lateinit var supertype:Binding<bike.cobi.app.presentation.ReactiveViewModel>;
}
