/*
 * Dagger member-injection binding for ThemedAutoResizeTextView. It fills the view's themeService
 * field and then hands the same object to the AutoResizeTextView members binding, so the
 * superclass's own injected fields are set as well. attach resolves both bindings through the
 * Linker, and getDependencies reports them to the object graph. attach has to run before
 * injectMembers, because both binding fields are null until then.
 */
package bike.cobi.app.presentation.widgets.view.theme;

import bike.cobi.app.presentation.widgets.view.AutoResizeTextView;
import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class definition of ThemedAutoResizeTextView member injection.
 */
public final class ThemedAutoResizeTextView$$InjectAdapter extends Binding<ThemedAutoResizeTextView> implements MembersInjector<ThemedAutoResizeTextView> {
  private Binding<ThemeService> themeService;
  private Binding<AutoResizeTextView> supertype;

  public ThemedAutoResizeTextView$$InjectAdapter() {
    // The null provide key means this binding supplies no instances and only injects members,
    // under the "members/" key; false marks it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.view.theme.ThemedAutoResizeTextView", false, ThemedAutoResizeTextView.class);
  }

  @Override
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>)linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", ThemedAutoResizeTextView.class, getClass().getClassLoader());
    supertype = (Binding<AutoResizeTextView>)linker.requestBinding("members/bike.cobi.app.presentation.widgets.view.AutoResizeTextView", ThemedAutoResizeTextView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ThemedAutoResizeTextView object) {
    object.themeService = themeService.get();
    // The subclass field is assigned first, then injection is delegated up the class hierarchy to
    // AutoResizeTextView.
    supertype.injectMembers(object);
  }

}
