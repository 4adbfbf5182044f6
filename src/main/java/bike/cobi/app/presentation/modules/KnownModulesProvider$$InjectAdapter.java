/*
 * Lets the dependency graph build KnownModulesProvider by constructor injection. attach resolves
 * its three dependencies by key through the Linker, getDependencies reports them so the graph can
 * be checked, and get builds the provider from them. attach has to run before get, because the
 * binding fields stay null until then.
 */
package bike.cobi.app.presentation.modules;

import bike.cobi.domain.IReleaseInfoProvider;
import bike.cobi.domain.services.user.IsDeveloperService;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class KnownModulesProvider$$InjectAdapter extends Binding<KnownModulesProvider> implements Provider<KnownModulesProvider> {
  private Binding<android.content.Context> context;
  private Binding<IsDeveloperService> isDeveloperService;
  private Binding<IReleaseInfoProvider> releaseInfoProvider;

  public KnownModulesProvider$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching @Singleton on the class, so
    // the graph keeps the one instance that get returns.
    super("bike.cobi.app.presentation.modules.KnownModulesProvider", "members/bike.cobi.app.presentation.modules.KnownModulesProvider", true, KnownModulesProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The keys are the fully qualified type names. KnownModulesProvider.class is passed as the
    // requiring type, and the class loader is used to locate the dependency's binding.
    context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", KnownModulesProvider.class, KnownModulesProvider$$InjectAdapter.class.getClassLoader());
    isDeveloperService = (Binding<IsDeveloperService>) linker.requestBinding("bike.cobi.domain.services.user.IsDeveloperService", KnownModulesProvider.class, KnownModulesProvider$$InjectAdapter.class.getClassLoader());
    releaseInfoProvider = (Binding<IReleaseInfoProvider>) linker.requestBinding("bike.cobi.domain.IReleaseInfoProvider", KnownModulesProvider.class, KnownModulesProvider$$InjectAdapter.class.getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three dependencies go into getBindings only, since the class is built through its
    // constructor and has no injected members.
    getBindings.add(context);
    getBindings.add(isDeveloperService);
    getBindings.add(releaseInfoProvider);
  }

  @Override
  public KnownModulesProvider get() {
    // The arguments must follow the constructor's parameter order of context, developer service,
    // then release info.
    return new KnownModulesProvider(context.get(), isDeveloperService.get(), releaseInfoProvider.get());
  }
}
