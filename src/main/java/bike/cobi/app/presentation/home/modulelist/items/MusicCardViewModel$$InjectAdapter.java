/*
 * Supplies MusicCardViewModel to the Dagger graph from a music service and a launch request
 * provider, plus field injection inherited from ReactiveViewModel. attach fills all three binding
 * fields, which are null before it runs. getDependencies reports the two constructor bindings
 * separately from the members binding. get reads the bindings in the order the constructor takes
 * them, builds a new instance on every call, and then applies the superclass injection.
 */
package bike.cobi.app.presentation.home.modulelist.items;

import bike.cobi.app.presentation.ReactiveViewModel;
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider;
import bike.cobi.domain.services.music.IMusicService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MusicCardViewModel$$InjectAdapter extends Binding<MusicCardViewModel> implements Provider<MusicCardViewModel>, MembersInjector<MusicCardViewModel> {
  private Binding<IMusicService> musicService;
  private Binding<ModuleLaunchRequestProvider> launchRequestProvider;
  private Binding<ReactiveViewModel> supertype;

  public MusicCardViewModel$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so no single instance is kept.
    super("bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel", "members/bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel", false, MusicCardViewModel.class);
  }

  @Override
  public void attach(Linker linker) {
    musicService = (Binding<IMusicService>) linker.requestBinding("bike.cobi.domain.services.music.IMusicService", MusicCardViewModel.class, MusicCardViewModel$$InjectAdapter.class.getClassLoader());
    launchRequestProvider = (Binding<ModuleLaunchRequestProvider>) linker.requestBinding("bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider", MusicCardViewModel.class, MusicCardViewModel$$InjectAdapter.class.getClassLoader());
    // The members/ key asks only for ReactiveViewModel's field injection, never for constructing
    // that class.
    supertype = (Binding<ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", MusicCardViewModel.class, MusicCardViewModel$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(musicService);
    getBindings.add(launchRequestProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MusicCardViewModel get() {
    MusicCardViewModel result = new MusicCardViewModel(musicService.get(), launchRequestProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MusicCardViewModel object) {
    supertype.injectMembers(object);
  }

}
