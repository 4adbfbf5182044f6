/*
 * Provides and injects RideDiagnosticsActivity for Dagger's linker-based bindings, with
 * viewModelFactory as its only dependency. attach resolves the factory binding. getDependencies
 * lists that binding only for member injection, because the activity's constructor takes no
 * arguments. get calls that constructor and then injectMembers, which copies the factory into the
 * activity's public field.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that creates and injects [RideDiagnosticsActivity]
 *
 */
class `RideDiagnosticsActivity$$InjectAdapter` : Binding<RideDiagnosticsActivity>("bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsActivity", "members/bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsActivity", false, RideDiagnosticsActivity::class.java) , Provider<RideDiagnosticsActivity> , MembersInjector<RideDiagnosticsActivity> {
  override fun attach(linker:Linker) {
    // If the linker returns null the method returns, leaving the field unset, so a later get or
    // injectMembers call throws.
    viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", RideDiagnosticsActivity::class.java, javaClass.getClassLoader()) as Binding<ViewModelFactory>? ?: return;
  }

  override fun getDependencies(getBindings:MutableSet<Binding<*>>, injectMembersBindings:MutableSet<Binding<*>>) {
    injectMembersBindings.add(viewModelFactory);
  }

  override fun get():bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsActivity {
    val result = RideDiagnosticsActivity();
    injectMembers(result);
    return result;
  }

  override fun injectMembers(activity:bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsActivity) {
    // The activity also injects itself from onCreate, so this is the step that fills the field
    // before the view model is first read.
    activity.viewModelFactory = viewModelFactory.get();
  }

  private lateinit var viewModelFactory:Binding<bike.cobi.app.presentation.setupguide.hub.ViewModelFactory>;
}
