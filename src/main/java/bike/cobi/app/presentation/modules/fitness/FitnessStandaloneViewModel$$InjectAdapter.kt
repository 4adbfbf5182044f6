/*
 * Lets the dependency graph create FitnessStandaloneViewModel. attach resolves the
 * GetFitnessManualUrl binding and the ReactiveViewModel members binding. getDependencies reports
 * the first as a constructor dependency and the second as an injection dependency. get passes the
 * value from the first binding to the constructor, then injects the superclass fields. Both
 * lateinit fields must be set by attach first.
 */
package bike.cobi.app.presentation.modules.fitness

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.manualurls.GetFitnessManualUrl

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides and injects [FitnessStandaloneViewModel].
 */
class `FitnessStandaloneViewModel$$InjectAdapter` : Binding<FitnessStandaloneViewModel> ("bike.cobi.app.presentation.modules.fitness.FitnessStandaloneViewModel", "members/bike.cobi.app.presentation.modules.fitness.FitnessStandaloneViewModel", false, FitnessStandaloneViewModel::class.java), Provider<FitnessStandaloneViewModel>, MembersInjector<FitnessStandaloneViewModel> {
    private lateinit  var getFitnessManualUrl : Binding<GetFitnessManualUrl> 
    private lateinit  var supertype : Binding<ReactiveViewModel> 

    override fun attach(linker : Linker) : Unit {
        // If this request yields null, attach returns before the supertype request, so neither
        // field is set.
        getFitnessManualUrl = linker.requestBinding("bike.cobi.domain.manualurls.GetFitnessManualUrl", FitnessStandaloneViewModel::class.java, `FitnessStandaloneViewModel$$InjectAdapter`::class.java.classLoader) as Binding<GetFitnessManualUrl>? ?: return 
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", FitnessStandaloneViewModel::class.java, `FitnessStandaloneViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return 
    }

    override fun getDependencies(bindings : MutableSet<Binding<*>?>, injectBindings : MutableSet<Binding<*>?>) : Unit {
        bindings.add(getFitnessManualUrl)
        injectBindings.add(supertype)
    }

    override fun get() : FitnessStandaloneViewModel {
        // The constructor runs before member injection, so injected superclass fields are still
        // unset while it runs.
        val result = FitnessStandaloneViewModel(getFitnessManualUrl.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(target : FitnessStandaloneViewModel) : Unit {
        supertype.injectMembers(target)
    }
}
