/*
 * Lets the injection library both create a LightOverlayFragment and fill its injected field. get
 * builds a new instance and passes it through injectMembers. injectMembers sets thumbController
 * and then passes the object to the BaseFragment members binding. attach must have run before
 * either call.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.peripherals.ThumbController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<T>} implementation which satisfies JIT injection of constructor parameters (if
 * applicable) and members injection.
 */
public final class LightOverlayFragment$$InjectAdapter extends Binding<LightOverlayFragment> implements MembersInjector<LightOverlayFragment>, Provider<LightOverlayFragment> {
  /**
   * Each field is null until attach resolves it through the Linker.
   */
  private Binding<ThumbController> thumbController;
  private Binding<BaseFragment> supertype;

  public LightOverlayFragment$$InjectAdapter() {
    // Unlike the adapter for the abstract status fragment, this one has a provide key, so the
    // linker may use get to build instances.
    super("bike.cobi.app.presentation.dashboard.LightOverlayFragment", "members/bike.cobi.app.presentation.dashboard.LightOverlayFragment", false, LightOverlayFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The ThumbController is requested by its type name, with this fragment named as the
    // requester.
    thumbController = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", LightOverlayFragment.class, LightOverlayFragment$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", LightOverlayFragment.class, LightOverlayFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(thumbController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LightOverlayFragment object) {
    // The own field is set before the parent binding fills BaseFragment's fields.
    object.thumbController = thumbController.get();
    supertype.injectMembers(object);
  }

  @Override
  public LightOverlayFragment get() {
    // Built with the no-argument constructor and injected before it is returned, so callers never
    // see a fragment with a null thumbController.
    LightOverlayFragment result = new LightOverlayFragment();
    injectMembers(result);
    return result;
  }
}
