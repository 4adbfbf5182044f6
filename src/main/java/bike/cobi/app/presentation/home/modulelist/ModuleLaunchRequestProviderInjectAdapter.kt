/*
 * Dagger binding that supplies ModuleLaunchRequestProvider, with the two strings as its lookup
 * keys and the true flag marking it as a singleton. Its get method simply calls the no-argument
 * constructor.
 */
package bike.cobi.app.presentation.home.modulelist

import dagger.internal.Binding

import javax.inject.Provider

class `ModuleLaunchRequestProvider$$InjectAdapter` :
        Binding<ModuleLaunchRequestProvider>(
                "bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider",
                "members/bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider",
                true,
                ModuleLaunchRequestProvider::class.java),
        Provider<ModuleLaunchRequestProvider> {

    override fun get(): ModuleLaunchRequestProvider = ModuleLaunchRequestProvider()
}
