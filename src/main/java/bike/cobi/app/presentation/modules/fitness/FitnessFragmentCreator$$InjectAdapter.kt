/*
 * Lets the dependency graph build and inject FitnessFragmentCreator. attach resolves the members
 * binding of ModuleFragmentCreator, and getDependencies reports it. get builds a new creator with
 * the no-argument constructor, then passes it to that binding for field injection. attach must
 * finish before the other methods run, because they read the lateinit field without a check.
 */
package bike.cobi.app.presentation.modules.fitness

import bike.cobi.app.presentation.modules.ModuleFragmentCreator

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides and injects [FitnessFragmentCreator].
 */
class `FitnessFragmentCreator$$InjectAdapter` : Binding<FitnessFragmentCreator> ("bike.cobi.app.presentation.modules.fitness.FitnessFragmentCreator", "members/bike.cobi.app.presentation.modules.fitness.FitnessFragmentCreator", false, FitnessFragmentCreator::class.java), Provider<FitnessFragmentCreator>, MembersInjector<FitnessFragmentCreator> {
    private lateinit  var supertype : Binding<ModuleFragmentCreator<*>> 

    override fun attach(linker : Linker) : Unit {
        // If the linker returns null, attach returns early and leaves the field unset.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragmentCreator", FitnessFragmentCreator::class.java, `FitnessFragmentCreator$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ModuleFragmentCreator<*>>? ?: return 
    }

    override fun getDependencies(bindings : MutableSet<Binding<*>?>, injectBindings : MutableSet<Binding<*>?>) : Unit {
        injectBindings.add(supertype)
    }

    override fun get() : FitnessFragmentCreator {
        val result = FitnessFragmentCreator()
        injectMembers(result)
        return result
    }

    override fun injectMembers(target : FitnessFragmentCreator) : Unit {
        supertype.injectMembers(target)
    }
}
