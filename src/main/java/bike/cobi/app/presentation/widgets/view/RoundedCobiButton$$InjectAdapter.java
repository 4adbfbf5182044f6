/*
 * Lets the injection framework fill a RoundedCobiButton's themeService field. attach resolves the
 * ThemeService binding through the linker, and getDependencies reports it as needed for member
 * injection. injectMembers then copies the provided instance into the button, so attach must run
 * before injectMembers.
 */
package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger member injector
 */
public final class RoundedCobiButton$$InjectAdapter extends Binding<RoundedCobiButton>
    implements MembersInjector<RoundedCobiButton> {
  private Binding<ThemeService> themeService;

  public RoundedCobiButton$$InjectAdapter() {
    // Only a members key is given and the provide key is null, so this adapter injects into
    // buttons that already exist rather than creating them.
    super(null, "members/bike.cobi.app.presentation.widgets.view.RoundedCobiButton", false,
        RoundedCobiButton.class);
  }

  @Override
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker
        .requestBinding("bike.cobi.domain.services.theming.ThemeService", RoundedCobiButton.class,
            RoundedCobiButton$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
  }

  @Override
  public void injectMembers(RoundedCobiButton object) {
    object.themeService = themeService.get();
  }
}
