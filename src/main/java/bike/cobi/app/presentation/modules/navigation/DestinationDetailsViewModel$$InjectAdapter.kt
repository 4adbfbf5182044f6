/*
 * Dagger binding that builds DestinationDetailsViewModel in two stages. First, attach asks the
 * linker for the bindings of the three constructor dependencies and for the members binding of
 * ReactiveViewModel. Then get constructs a new view model from the three provided values on every
 * call and runs supertype member injection on it. getDependencies reports the constructor
 * dependencies and the supertype binding in separate sets.
 */
package bike.cobi.app.presentation.modules.navigation

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.util.UnitConverter
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that creates [DestinationDetailsViewModel] and injects its members.
 */
class `DestinationDetailsViewModel$$InjectAdapter` : Binding<DestinationDetailsViewModel>(
        "bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel",
        "members/bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel",
        false,
        DestinationDetailsViewModel::class.java
), Provider<DestinationDetailsViewModel>, MembersInjector<DestinationDetailsViewModel> {
    private var navigationService: Binding<INavigationService>? = null
    private var userService: Binding<IUserService>? = null
    private var unitConverter: Binding<UnitConverter>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    override fun attach(linker: Linker) {
        // Each request is keyed by type name. If the linker returns null, the elvis return stops
        // attaching, leaving that field and every later one null.
        navigationService = linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", DestinationDetailsViewModel::class.java, `DestinationDetailsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<INavigationService>? ?: return
        userService = linker.requestBinding("bike.cobi.domain.services.user.IUserService", DestinationDetailsViewModel::class.java, `DestinationDetailsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<IUserService>? ?: return
        unitConverter = linker.requestBinding("bike.cobi.util.UnitConverter", DestinationDetailsViewModel::class.java, `DestinationDetailsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<UnitConverter>? ?: return
        // The members/ prefix selects a binding that fills the fields declared by
        // ReactiveViewModel rather than one that creates an instance.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", DestinationDetailsViewModel::class.java, `DestinationDetailsViewModel$$InjectAdapter`::class.java.getClassLoader(), false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(navigationService)
        getBindings.add(userService)
        getBindings.add(unitConverter)
        injectMembersBindings.add(supertype)
    }

    /**
     * Needs a completed attach: any binding still null makes the !! throw a NullPointerException.
     */
    override fun get(): DestinationDetailsViewModel {
        val result = DestinationDetailsViewModel(navigationService!!.get(), userService!!.get(), unitConverter!!.get())
        // Supertype fields are filled only after the constructor has run, so the constructor and
        // init block must not depend on them.
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: DestinationDetailsViewModel) {
        supertype!!.injectMembers(`object`)
    }
}
