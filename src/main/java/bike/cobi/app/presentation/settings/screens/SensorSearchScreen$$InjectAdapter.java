/*
 * Dagger member-injection binding for SensorSearchScreen. attach resolves bindings for
 * SensorService, PeripheralBookmarkingService and the superclass injector. getDependencies reports
 * them, and injectMembers sets the two fields and then injects the superclass members. attach must
 * run before injectMembers.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SensorSearchScreen$$InjectAdapter extends Binding<SensorSearchScreen> implements MembersInjector<SensorSearchScreen> {
    private Binding<SensorService> sensorService;
    private Binding<PeripheralBookmarkingService> bookmarkingService;
    private Binding<AbstractSettingsScreen> supertype;

    public SensorSearchScreen$$InjectAdapter() {
        // The null provide key limits this binding to members injection; the screen is built by
        // its own constructor.
        super(null, "members/bike.cobi.app.presentation.settings.screens.SensorSearchScreen", false, SensorSearchScreen.class);
    }

    @Override
    public void attach(Linker linker) {
        sensorService = (Binding<SensorService>) linker.requestBinding("bike.cobi.domain.services.peripherals.SensorService", SensorSearchScreen.class, SensorSearchScreen$$InjectAdapter.class.getClassLoader());
        bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", SensorSearchScreen.class, SensorSearchScreen$$InjectAdapter.class.getClassLoader());
        // The superclass injector is requested as a library binding that need not have injections
        // of its own.
        supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", SensorSearchScreen.class, SensorSearchScreen$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members-injection dependencies; getBindings stays empty because nothing is
        // constructor-injected.
        injectMembersBindings.add(sensorService);
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SensorSearchScreen object) {
        object.sensorService = sensorService.get();
        object.bookmarkingService = bookmarkingService.get();
        // The superclass fields are filled in after this class's own fields, on the same object.
        supertype.injectMembers(object);
    }

}
