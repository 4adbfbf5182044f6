/*
 * Dagger member-injection binding for WeatherCardBottomView. attach resolves the IUserService and
 * UnitConverter bindings, getDependencies declares both to the graph, and injectMembers assigns
 * their instances to the view's userManager and unitConverter fields. No supertype injector is
 * involved. attach must run before injectMembers, or the binding fields are still null.
 */
package bike.cobi.app.presentation.widgets.view.weather;

import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class definition of WeatherCardBottomView member injection.
 */
public final class WeatherCardBottomView$$InjectAdapter extends Binding<WeatherCardBottomView> implements MembersInjector<WeatherCardBottomView> {
  private Binding<IUserService> userManager;
  private Binding<UnitConverter> unitConverter;

  public WeatherCardBottomView$$InjectAdapter() {
    // This is a members-only binding with no provide key, and it is not a singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.view.weather.WeatherCardBottomView", false, WeatherCardBottomView.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<IUserService>)linker.requestBinding("bike.cobi.domain.services.user.IUserService", WeatherCardBottomView.class, getClass().getClassLoader());
    unitConverter = (Binding<UnitConverter>)linker.requestBinding("bike.cobi.util.UnitConverter", WeatherCardBottomView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(unitConverter);
  }

  @Override
  public void injectMembers(WeatherCardBottomView object) {
    object.userManager = userManager.get();
    object.unitConverter = unitConverter.get();
  }

}
