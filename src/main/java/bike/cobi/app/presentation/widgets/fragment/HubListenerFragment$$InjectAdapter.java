package bike.cobi.app.presentation.widgets.fragment;

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<HubListenerFragment>} implementation which injects the
 * members of {@code HubListenerFragment}.
 */
public final class HubListenerFragment$$InjectAdapter extends Binding<HubListenerFragment> implements MembersInjector<HubListenerFragment> {
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<BaseFragment> supertype;

  public HubListenerFragment$$InjectAdapter() {
    // This is a members-only binding. The null provide key means it never creates instances, only
    // fills fields. It is not a singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.fragment.HubListenerFragment", false, HubListenerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", HubListenerFragment.class, getClass().getClassLoader());
    // The BaseFragment binding is requested so its injected fields are filled too. It is requested
    // without requiring BaseFragment to declare injections of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", HubListenerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for staticInjections and
   * injectMembers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are members-injection dependencies. Nothing is needed for construction.
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override public void injectMembers(HubListenerFragment object) {
    // This class's field is set first. The BaseFragment fields are then filled through the
    // supertype binding.
    object.bookmarkingService = bookmarkingService.get();
    supertype.injectMembers(object);
  }

}
