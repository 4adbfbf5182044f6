package bike.cobi.app.presentation.modules;

import bike.cobi.domain.services.intelligence.IIntelligenceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding from the members of an object to the object itself. Injecting members directly is
 * necessary when Dagger does not control the instantiation of the target type. For example,
 * activities instances are constructed by the OS and only their members are injected by Dagger.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RidingStateAwareFragment$$InjectAdapter extends Binding<RidingStateAwareFragment>
    implements MembersInjector<RidingStateAwareFragment> {
  private Binding<IIntelligenceService> intelligenceService;

  private Binding<ModuleFragment> supertype;

  public RidingStateAwareFragment$$InjectAdapter() {
    // The "members/" key names a members-injection binding for this class.
    super(null, "members/bike.cobi.app.presentation.modules.RidingStateAwareFragment", false, RidingStateAwareFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", RidingStateAwareFragment.class, RidingStateAwareFragment$$InjectAdapter.class.getClassLoader());
    // The supertype is ModuleFragment's members binding, which in turn injects BaseFragment. One
    // injectMembers call therefore fills the whole chain.
    supertype = (Binding<ModuleFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragment", RidingStateAwareFragment.class, RidingStateAwareFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RidingStateAwareFragment object) {
    // intelligenceService is set first, then the inherited fields through ModuleFragment's
    // adapter.
    object.intelligenceService = intelligenceService.get();
    supertype.injectMembers(object);
  }
}
