/*
 * Creates and field-injects ThumbControllerWebViewActivity instances. attach resolves bindings for
 * the thumb controller, the manual-URL use case and the CachedWebViewActivity members,
 * getDependencies reports them as members-injection dependencies, and injectMembers assigns them.
 * This binding has a provide key and implements Provider, unlike a members-only binding, so get
 * can construct the activity itself through its no-argument constructor.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity;
import bike.cobi.domain.manualurls.GetDashboardThumbControllerManualUrl;
import bike.cobi.domain.services.peripherals.ThumbController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ThumbControllerWebViewActivity}'s members.
 */
public  final class ThumbControllerWebViewActivity$$InjectAdapter extends Binding<ThumbControllerWebViewActivity> implements Provider<ThumbControllerWebViewActivity>, MembersInjector<ThumbControllerWebViewActivity> {
  private Binding<ThumbController> thumbController;
  private Binding<GetDashboardThumbControllerManualUrl> getDashboardThumbControllerManualUrl;
  private Binding<CachedWebViewActivity> supertype;

  public ThumbControllerWebViewActivity$$InjectAdapter() {
    super("bike.cobi.app.presentation.settings.screens.ThumbControllerWebViewActivity", "members/bike.cobi.app.presentation.settings.screens.ThumbControllerWebViewActivity", false, ThumbControllerWebViewActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    thumbController = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", ThumbControllerWebViewActivity.class, getClass().getClassLoader());
    getDashboardThumbControllerManualUrl = (Binding<GetDashboardThumbControllerManualUrl>) linker.requestBinding("bike.cobi.domain.manualurls.GetDashboardThumbControllerManualUrl", ThumbControllerWebViewActivity.class, getClass().getClassLoader());
    // The superclass is requested by members key only, so its injected fields are set without this
    // binding having to construct it.
    supertype = (Binding<CachedWebViewActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity", ThumbControllerWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction takes no injected arguments; all three
    // dependencies are field injections.
    injectMembersBindings.add(thumbController);
    injectMembersBindings.add(getDashboardThumbControllerManualUrl);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ThumbControllerWebViewActivity get() {
    // Each call builds a new activity and fully injects it before returning it.
    ThumbControllerWebViewActivity result = new ThumbControllerWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ThumbControllerWebViewActivity object) {
    object.thumbController = thumbController.get();
    object.getDashboardThumbControllerManualUrl = getDashboardThumbControllerManualUrl.get();
    // Own fields are assigned first, then the CachedWebViewActivity fields; all bindings must have
    // been attached.
    supertype.injectMembers(object);
  }

}
