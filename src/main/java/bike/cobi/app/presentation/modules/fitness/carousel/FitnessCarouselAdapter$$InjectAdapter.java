/*
 * Dagger members injector for the fitness carousel adapter. It has no Provider side, so Dagger
 * never constructs the adapter; it only fills fields on an adapter that already exists. attach
 * resolves the developer preferences service and the CarouselAdapter members binding, and
 * getDependencies reports both. injectMembers sets the preferences field and then delegates to the
 * supertype binding. attach must come before injectMembers.
 */
package bike.cobi.app.presentation.modules.fitness.carousel;

import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.domain.services.preferences.DevPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@code public class FitnessCarouselAdapter extends CarouselView.CarouselAdapter<RecyclerView.ViewHolder>}
 */
public final class FitnessCarouselAdapter$$InjectAdapter extends Binding<FitnessCarouselAdapter> implements MembersInjector<FitnessCarouselAdapter> {
  private Binding<DevPreferencesService> devPreferencesService;
  private Binding<CarouselView.CarouselAdapter> supertype;

  public FitnessCarouselAdapter$$InjectAdapter() {
    // A null provide key registers only the members key, so this binding can inject an existing
    // object but cannot create one.
    super(null, "members/bike.cobi.app.presentation.modules.fitness.carousel.FitnessCarouselAdapter", false, FitnessCarouselAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    devPreferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", FitnessCarouselAdapter.class, getClass().getClassLoader());
    // The nested class uses a dollar-separated binary name in the key, and only members injection
    // of the superclass is requested.
    supertype = (Binding<CarouselView.CarouselAdapter>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.view.CarouselView$CarouselAdapter", FitnessCarouselAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(devPreferencesService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FitnessCarouselAdapter object) {
    // The own field is set before the superclass injection.
    object.devPreferencesService = devPreferencesService.get();
    supertype.injectMembers(object);
  }
}
