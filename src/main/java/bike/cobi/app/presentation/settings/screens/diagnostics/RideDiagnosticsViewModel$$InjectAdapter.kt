/*
 * Dagger 1 binding that creates RideDiagnosticsViewModel instances. The linker first calls attach,
 * which looks up bindings for the three constructor arguments and for the members injector of
 * ReactiveViewModel. getDependencies then reports the constructor bindings apart from the members
 * binding. get builds a view model from the three resolved values and runs injectMembers on it,
 * which fills only the superclass's injected members.
 */
package bike.cobi.app.presentation.settings.screens.diagnostics

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.privacy.DiagnosticsSettingsService
import bike.cobi.domain.services.user.IUserFeedbackService

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The two keys name the view model's provider and members injector. The false flag marks the
 * binding as not a singleton, so each get call yields a new instance.
 */
class `RideDiagnosticsViewModel$$InjectAdapter` : Binding<RideDiagnosticsViewModel>("bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel", "members/bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel", false, RideDiagnosticsViewModel::class.java), Provider<RideDiagnosticsViewModel>, MembersInjector<RideDiagnosticsViewModel> {
    private var resources: Binding<Resources>? = null
    private var diagnosticsSettingsService: Binding<DiagnosticsSettingsService>? = null
    private var userFeedbackService: Binding<IUserFeedbackService>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If a lookup returns null, the remaining lookups are skipped and their fields stay null.
        resources = linker.requestBinding("android.content.res.Resources", RideDiagnosticsViewModel::class.java, `RideDiagnosticsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        diagnosticsSettingsService = linker.requestBinding("bike.cobi.domain.privacy.DiagnosticsSettingsService", RideDiagnosticsViewModel::class.java, `RideDiagnosticsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<DiagnosticsSettingsService>? ?: return
        userFeedbackService = linker.requestBinding("bike.cobi.domain.services.user.IUserFeedbackService", RideDiagnosticsViewModel::class.java, `RideDiagnosticsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IUserFeedbackService>? ?: return
        // The members/ key asks for ReactiveViewModel's field injector rather than a provider of
        // it, so superclass members can be filled on instances built here.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", RideDiagnosticsViewModel::class.java, `RideDiagnosticsViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
        getBindings!!.add(resources)
        getBindings.add(diagnosticsSettingsService)
        getBindings.add(userFeedbackService)
        injectMembersBindings!!.add(supertype)
    }

    override fun get(): RideDiagnosticsViewModel {
        val result = RideDiagnosticsViewModel(resources!!.get(), diagnosticsSettingsService!!.get(), userFeedbackService!!.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: RideDiagnosticsViewModel?) {
        supertype!!.injectMembers(`object`)
    }
}
