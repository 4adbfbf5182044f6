/*
 * Dagger member-injection binding for SensorDetailScreen. attach looks up one binding per injected
 * dependency from the Linker. getDependencies reports those bindings to the graph. injectMembers
 * copies their values into the screen's four @Inject fields and then hands the same object to the
 * AbstractSettingsScreen binding. attach has to run before injectMembers, because the binding
 * fields are null until then.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SensorDetailScreen$$InjectAdapter extends Binding<SensorDetailScreen> implements MembersInjector<SensorDetailScreen> {
    private Binding<SensorService> sensorService;
    private Binding<PeripheralBookmarkingService> bookmarkingService;
    private Binding<IUserService> userService;
    private Binding<UnitConverter> unitConverter;
    private Binding<AbstractSettingsScreen> supertype;

    public SensorDetailScreen$$InjectAdapter() {
        // The provide key is null, so this binding only injects members and never constructs a
        // screen. The screen is built by its own constructor, which then asks for injection.
        super(null, "members/bike.cobi.app.presentation.settings.screens.SensorDetailScreen", false, SensorDetailScreen.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and the screen class is passed as the
        // requester.
        sensorService = (Binding<SensorService>) linker.requestBinding("bike.cobi.domain.services.peripherals.SensorService", SensorDetailScreen.class, SensorDetailScreen$$InjectAdapter.class.getClassLoader());
        bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", SensorDetailScreen.class, SensorDetailScreen$$InjectAdapter.class.getClassLoader());
        userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", SensorDetailScreen.class, SensorDetailScreen$$InjectAdapter.class.getClassLoader());
        unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", SensorDetailScreen.class, SensorDetailScreen$$InjectAdapter.class.getClassLoader());
        // The "members/" key asks for the superclass's member injector rather than a provider. The
        // two extra flags (mustHaveInjections false, library true) let the superclass resolve even
        // when it has no injectable fields.
        supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", SensorDetailScreen.class, SensorDetailScreen$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into injectMembersBindings and none into getBindings, because the
        // screen gets no constructor injection.
        injectMembersBindings.add(sensorService);
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(userService);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SensorDetailScreen object) {
        object.sensorService = sensorService.get();
        object.bookmarkingService = bookmarkingService.get();
        object.userService = userService.get();
        object.unitConverter = unitConverter.get();
        // The supertype is injected last, so fields declared in AbstractSettingsScreen are filled
        // in on the same object after this class's own fields.
        supertype.injectMembers(object);
    }

}
