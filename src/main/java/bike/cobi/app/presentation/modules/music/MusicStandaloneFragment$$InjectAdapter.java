/*
 * Dagger binding that builds MusicStandaloneFragment and fills its injected fields. attach
 * resolves the bindings for the music service, the view-model factory and the ModuleFragment
 * members by key string, and it must run before get or injectMembers. getDependencies reports all
 * three as member-injection dependencies. get builds a new fragment and injects it, and
 * injectMembers sets this class's fields before handing the object to the ModuleFragment members
 * binding.
 */
package bike.cobi.app.presentation.modules.music;

import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.services.music.IMusicService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MusicStandaloneFragment$$InjectAdapter extends Binding<MusicStandaloneFragment> implements Provider<MusicStandaloneFragment>, MembersInjector<MusicStandaloneFragment> {
  private Binding<IMusicService> musicService;
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<ModuleFragment> supertype;

  public MusicStandaloneFragment$$InjectAdapter() {
    // The first key is used for providing instances and the "members/" key is used for member
    // injection.
    super("bike.cobi.app.presentation.modules.music.MusicStandaloneFragment", "members/bike.cobi.app.presentation.modules.music.MusicStandaloneFragment", false, MusicStandaloneFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    musicService = (Binding<IMusicService>) linker.requestBinding("bike.cobi.domain.services.music.IMusicService", MusicStandaloneFragment.class, getClass().getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", MusicStandaloneFragment.class, getClass().getClassLoader());
    supertype = (Binding<ModuleFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragment", MusicStandaloneFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(musicService);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MusicStandaloneFragment get() {
    MusicStandaloneFragment result = new MusicStandaloneFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MusicStandaloneFragment object) {
    // Each get call asks the linked binding for a value; scoping, if any, is up to that binding.
    object.musicService = musicService.get();
    object.viewModelFactory = viewModelFactory.get();
    // Fields declared in ModuleFragment are filled by its own members binding, after the fields
    // here.
    supertype.injectMembers(object);
  }
}
