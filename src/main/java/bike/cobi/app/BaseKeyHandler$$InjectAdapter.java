/*
 * Dagger members-injection binding for BaseKeyHandler. attach looks up the ThumbController binding
 * through the linker, and getDependencies reports it as a members dependency. injectMembers then
 * copies its value into the handler's field, so attach must run before injectMembers.
 */
package bike.cobi.app;

import bike.cobi.domain.services.peripherals.ThumbController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseKeyHandler$$InjectAdapter extends Binding<BaseKeyHandler> implements MembersInjector<BaseKeyHandler> {
    private Binding<ThumbController> externalInterface;

    public BaseKeyHandler$$InjectAdapter() {
        // The null provide key means this binding only injects members into an existing instance
        // and never creates one.
        super(null, "members/bike.cobi.app.BaseKeyHandler", false, BaseKeyHandler.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.externalInterface = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", BaseKeyHandler.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.externalInterface);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseKeyHandler object) {
        // Writes the package-visible field directly, with no setter.
        object.externalInterface = this.externalInterface.get();
    }
}
