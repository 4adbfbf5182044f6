/*
 * Supplies DashboardTrafficWarningViewModel instances to the Dagger object graph. attach asks the
 * linker for a binding for each of the five constructor dependencies, plus the member binding of
 * ReactiveViewModel. get builds the view model from those bindings and then injects its superclass
 * members. getDependencies reports the constructor bindings as injected and the superclass binding
 * as not injected. attach has to run before the other methods, because they dereference the fields
 * with !!.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.SchedulerFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class `DashboardTrafficWarningViewModel$$InjectAdapter` : Binding<DashboardTrafficWarningViewModel>("bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel", "members/bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel", false, DashboardTrafficWarningViewModel::class.java), Provider<DashboardTrafficWarningViewModel>, MembersInjector<DashboardTrafficWarningViewModel> {
  private var preferences: Binding<IPreferencesService>? = null
  private var localeProvider: Binding<ILocaleProvider>? = null
  private var myCobiPlugin: Binding<IMyCobiPlugin>? = null
  private var thumbController: Binding<ThumbController>? = null
  private var schedulers: Binding<SchedulerFactory>? = null
  private var supertype: Binding<ReactiveViewModel>? = null
  override fun attach(linker: Linker) {
    // If the linker returns null, the method returns early, so later fields stay null until attach
    // runs again.
    preferences = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IPreferencesService>? ?: return
    localeProvider = linker.requestBinding("bike.cobi.domain.services.ILocaleProvider", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ILocaleProvider>? ?: return
    myCobiPlugin = linker.requestBinding("bike.cobi.domain.plugins.IMyCobiPlugin", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IMyCobiPlugin>? ?: return
    thumbController = linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThumbController>? ?: return
    schedulers = linker.requestBinding("bike.cobi.rx.SchedulerFactory", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
    // The "members/" key requests the member-injection binding of the superclass rather than a
    // provider of it.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", DashboardTrafficWarningViewModel::class.java, `DashboardTrafficWarningViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  override fun getDependencies(injectedBindings: MutableSet<Binding<*>>, notInjectedBindings: MutableSet<Binding<*>>) {
    injectedBindings.add(preferences!!)
    injectedBindings.add(localeProvider!!)
    injectedBindings.add(myCobiPlugin!!)
    injectedBindings.add(thumbController!!)
    injectedBindings.add(schedulers!!)
    notInjectedBindings.add(supertype!!)
  }

  override fun get(): DashboardTrafficWarningViewModel {
    // The arguments follow the constructor's parameter order: preferences, locale, plugin, thumb
    // controller, schedulers.
    val result = DashboardTrafficWarningViewModel(preferences!!.get(), localeProvider!!.get(), myCobiPlugin!!.get(), thumbController!!.get(), schedulers!!.get())
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: DashboardTrafficWarningViewModel) {
    // Only the superclass members need injecting, because the view model gets its own dependencies
    // through its constructor.
    supertype!!.injectMembers(`object`)
  }
}
