/*
 * Supplies FitnessCardViewModel instances to the Dagger object graph by resolving four constructor
 * dependencies and the members binding of ReactiveViewModel. The linker calls attach first to fill
 * the binding fields, which stay null until then, so get and injectMembers depend on it having
 * run. getDependencies then reports the same bindings so the graph can be checked. get asks each
 * binding for a value in the order the constructor takes them, builds the view model, and passes
 * it to injectMembers, which only forwards to the ReactiveViewModel members binding.
 */
package bike.cobi.app.presentation.home.modulelist.items;

import android.content.Context;

import bike.cobi.app.presentation.ReactiveViewModel;
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FitnessCardViewModel$$InjectAdapter extends Binding<FitnessCardViewModel> implements Provider<FitnessCardViewModel>, MembersInjector<FitnessCardViewModel> {
  private Binding<ModuleLaunchRequestProvider> launchRequestProvider;
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<Context> context;
  private Binding<ReactiveViewModel> supertype;

  public FitnessCardViewModel$$InjectAdapter() {
    // The first key is used when the type is requested for construction, and the members/ key when
    // only field injection is requested. The false flag leaves the binding unscoped, and get
    // builds a new object on every call.
    super("bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel", "members/bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel", false, FitnessCardViewModel.class);
  }

  @Override
  public void attach(Linker linker) {
    launchRequestProvider = (Binding<ModuleLaunchRequestProvider>) linker.requestBinding("bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider", FitnessCardViewModel.class, FitnessCardViewModel$$InjectAdapter.class.getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", FitnessCardViewModel.class, FitnessCardViewModel$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", FitnessCardViewModel.class, FitnessCardViewModel$$InjectAdapter.class.getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FitnessCardViewModel.class, FitnessCardViewModel$$InjectAdapter.class.getClassLoader());
    // This binding is requested under the members/ key with the extra flags set, so the superclass
    // is resolved for field injection only, not for construction.
    supertype = (Binding<ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", FitnessCardViewModel.class, FitnessCardViewModel$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(launchRequestProvider);
    getBindings.add(intelligenceService);
    getBindings.add(bookmarkingService);
    getBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FitnessCardViewModel get() {
    FitnessCardViewModel result = new FitnessCardViewModel(launchRequestProvider.get(), intelligenceService.get(), bookmarkingService.get(), context.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FitnessCardViewModel object) {
    supertype.injectMembers(object);
  }

}
