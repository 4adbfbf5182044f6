/*
 * Dagger 1 style binding that builds ContactsViewModel. attach resolves seven bindings through the
 * Linker: six for constructor arguments and one for the ReactiveViewModel members injection.
 * getDependencies then reports them to the graph. get constructs the view model from the six
 * provided values and calls injectMembers, which hands the new instance to the supertype binding
 * so its inherited fields are filled. attach must have run before get or injectMembers, because
 * every binding field is lateinit and reading an unset one throws.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.arch.lifecycle.LifecycleOwner
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.manualurls.GetContactsManualUrl
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * The provide key is the class name and the members key adds the "members/" prefix. The same
 * object serves as Binding, Provider and MembersInjector.
 */
class `ContactsViewModel$$InjectAdapter` : Binding<ContactsViewModel>("bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel", "members/bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel", false, ContactsViewModel::class.java), Provider<ContactsViewModel>, MembersInjector<ContactsViewModel> {
    private lateinit var appStateStore : Binding<IStore<AppState>> 
    private lateinit var preferencesService : Binding<IPreferencesService> 
    private lateinit var loadContactAvatarSync : Binding<LoadContactAvatarSync> 
    private lateinit var schedulerFactory : Binding<SchedulerFactory> 
    private lateinit var lifecycleOwner : Binding<LifecycleOwner> 
    private lateinit var getContactsManualUrl : Binding<GetContactsManualUrl> 
    /**
     * Members-injection binding of the superclass, read only by injectMembers.
     */
    private lateinit var supertype : Binding<ReactiveViewModel> 

    override fun attach(linker: Linker) {
        // Each lookup passes a key string naming the type, ContactsViewModel as the requester and
        // this adapter's class loader. A null result returns from attach, which leaves this field
        // and every later one unset.
        appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IPreferencesService>? ?: return
        loadContactAvatarSync = linker.requestBinding("bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<LoadContactAvatarSync>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        lifecycleOwner = linker.requestBinding("android.arch.lifecycle.LifecycleOwner", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<LifecycleOwner>? ?: return
        getContactsManualUrl = linker.requestBinding("bike.cobi.domain.manualurls.GetContactsManualUrl", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<GetContactsManualUrl>? ?: return
        // The members/ key asks for the binding that injects ReactiveViewModel's fields, not one
        // that provides an instance.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ContactsViewModel::class.java, `ContactsViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * The first set receives the six bindings that get reads to construct the object; the second
     * receives the one that injectMembers uses.
     */
    override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
        set.add(appStateStore)
        set.add(preferencesService)
        set.add(loadContactAvatarSync)
        set.add(schedulerFactory)
        set.add(lifecycleOwner)
        set.add(getContactsManualUrl)
        set1.add(supertype)
    }

    override fun get(): ContactsViewModel {
        var objContactsViewModel = ContactsViewModel(
                appStateStore.get(),
                preferencesService.get(),
                loadContactAvatarSync.get(),
                schedulerFactory.get(),
                lifecycleOwner.get(),
                getContactsManualUrl.get())
        // Members are injected after construction, so fields the superclass receives are only set
        // once the constructor has finished.
        injectMembers(objContactsViewModel)
        return objContactsViewModel
    }

    /**
     * Only inherited members are injected here; the constructor supplies all of
     * ContactsViewModel's own dependencies.
     */
    override fun injectMembers(objContactsViewModel: ContactsViewModel) {
        supertype.injectMembers(objContactsViewModel)
    }
}
