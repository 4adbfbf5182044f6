/*
 * Dagger binding that builds the singleton UserFeedbackServiceImpl. attach looks up the Context
 * binding through the Linker, getDependencies reports it to the graph, and get passes its value to
 * the constructor. attach has to run first, because the lateinit field it sets is read by both
 * other methods.
 */
package bike.cobi.app.sendlogs

import android.content.Context

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `UserFeedbackServiceImpl$$InjectAdapter` :
        Binding<UserFeedbackServiceImpl>(
                "bike.cobi.app.sendlogs.UserFeedbackServiceImpl",
                "members/bike.cobi.app.sendlogs.UserFeedbackServiceImpl",
                true,
                UserFeedbackServiceImpl::class.java
        ),
        Provider<UserFeedbackServiceImpl> {
    private lateinit var context: Binding<Context>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null lookup result ends attach early and leaves the field unset.
        context = linker.requestBinding(
                "android.content.Context",
                UserFeedbackServiceImpl::class.java,
                javaClass.classLoader
        ) as Binding<Context>? ?: return
    }

    override fun getDependencies(
            bindings: MutableSet<Binding<*>>,
            linked: MutableSet<Binding<*>>
    ) {
        with(bindings) {
            add(context)
        }
    }

    override fun get() =
            UserFeedbackServiceImpl(
                    context.get()
            )
}
