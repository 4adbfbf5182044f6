/*
 * Supplies the five injected fields of BatteryViewHandler through Dagger's members-injection
 * contract. attach asks the Linker for one binding per dependency type, getDependencies reports
 * them so the graph can validate and link them, and injectMembers copies each binding's value into
 * the target object. attach has to run before injectMembers, because until then every binding
 * field is null.
 */
package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection Adapter for {@link BatteryViewHandler}
 */
public final class BatteryViewHandler$$InjectAdapter extends Binding<BatteryViewHandler>
        implements MembersInjector<BatteryViewHandler> {
    private Binding<COBIHubSettingsService> hubSettingsService;
    private Binding<PeripheralBookmarkingService> bookmarkingService;
    private Binding<UnitConverter> unitConverter;
    private Binding<TimeService> timeService;
    private Binding<MixedGateway> gateway;

    public BatteryViewHandler$$InjectAdapter() {
        // The null provide key means this adapter cannot construct a BatteryViewHandler and only
        // fills fields of an existing instance; the "members/" key identifies it, and false marks
        // it as not a singleton.
        super(null, "members/bike.cobi.app.presentation.widgets.view.BatteryViewHandler", false,
                BatteryViewHandler.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified type name and must match how a module binds that type;
        // BatteryViewHandler is named as the class that requests it, and this adapter's class
        // loader is used to resolve the key.
        hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding(
                "bike.cobi.domain.services.peripherals.COBIHubSettingsService",
                BatteryViewHandler.class,
                BatteryViewHandler$$InjectAdapter.class.getClassLoader()
        );
        bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding(
                "bike.cobi.domain.services.peripherals.PeripheralBookmarkingService",
                BatteryViewHandler.class,
                BatteryViewHandler$$InjectAdapter.class.getClassLoader()
        );
        unitConverter = (Binding<UnitConverter>) linker.requestBinding(
                "bike.cobi.util.UnitConverter",
                BatteryViewHandler.class,
                BatteryViewHandler$$InjectAdapter.class.getClassLoader()
        );
        timeService = (Binding<TimeService>) linker.requestBinding(
                "bike.cobi.domain.services.TimeService",
                BatteryViewHandler.class,
                BatteryViewHandler$$InjectAdapter.class.getClassLoader()
        );
        gateway = (Binding<MixedGateway>) linker.requestBinding(
                "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                BatteryViewHandler.class,
                BatteryViewHandler$$InjectAdapter.class.getClassLoader()
        );
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go into the members-injection set and getBindings stays empty, since the target
        // receives every dependency through fields rather than a constructor.
        injectMembersBindings.add(hubSettingsService);
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(timeService);
        injectMembersBindings.add(gateway);
    }

    @Override
    public void injectMembers(BatteryViewHandler object) {
        // Direct assignment works only because the target's injected fields are package-private
        // and this adapter is in the same package.
        object.hubSettingsService = hubSettingsService.get();
        object.bookmarkingService = bookmarkingService.get();
        object.unitConverter = unitConverter.get();
        object.timeService = timeService.get();
        object.gateway = gateway.get();
    }
}
