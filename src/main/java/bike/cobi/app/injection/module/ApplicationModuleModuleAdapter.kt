/*
 * Exposes the twenty provider methods of ApplicationModule to the Dagger 1 linker, one
 * ProvidesBinding per method, registered under the key string a consumer requests. Linking happens
 * in a fixed order. getBindings contributes every adapter, then the linker calls each adapter's
 * attach to resolve the keys of its parameters and getDependencies to learn its edges for graph
 * checks. Only after that does get() read those dependency bindings and call the module method.
 * Each adapter's singleton flag is true exactly where the module method carries @Singleton, and
 * every adapter shares the one module instance it was built with.
 */
package bike.cobi.app.injection.module

import android.app.Application
import android.app.NotificationManager
import android.arch.lifecycle.LifecycleOwner
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.LocationManager
import android.support.v4.app.NotificationManagerCompat
import android.view.LayoutInflater

import bike.cobi.app.AppVisibilityServiceImpl
import bike.cobi.app.IScheduleRestartAndKillApp
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.app.presentation.settings.screens.RestartApp
import bike.cobi.app.presentation.settings.screens.ScheduleRestartAndKillAppImpl
import bike.cobi.app.sendlogs.UserFeedbackServiceImpl
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.coreviewmodels.StringsImpl
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.domain.config.IRuntimeEnvironment
import bike.cobi.domain.services.user.IRestartApp
import bike.cobi.domain.services.user.IUserFeedbackService
import bike.cobi.rx.SchedulerFactory

import com.google.android.gms.location.FusedLocationProviderClient
import com.polidea.rxandroidble2.RxBleClient

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import javax.inject.Provider

/**
 * A manager of modules and provides adapters, exposing module bindings to the {@link dagger.internal.Linker}.
*
* This class implements the following functionality:
* <ul>
* <li>Lists includes, injects, and static injections referenced by the module</li>
* <li>Collects bindings provided by the module</li>
* </ul>
 *
 * Extends: dagger.internal.ModuleAdapter<ApplicationModule>
 */
class `ApplicationModule$$ModuleAdapter` : ModuleAdapter<ApplicationModule>(ApplicationModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true) {


    // Overridden from dagger.internal.ModuleAdapter
    override fun getBindings(bindingsGroup: BindingsGroup?, module: ApplicationModule?) {
        // Both parameters are force-unwrapped, so a null group or module throws
        // NullPointerException before any binding is registered. Each key string must equal,
        // character for character, the key other adapters pass to requestBinding. The qualified
        // key here follows the "@qualifier/type" form, so it is distinct from a plain
        // SharedPreferences key.
        bindingsGroup!!.contributeProvidesBinding("@javax.inject.Named(value=PendingUploadCountPrefs)/android.content.SharedPreferences", `ProvidePendingUploadCountPrefs$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.arch.lifecycle.LifecycleOwner", `ProvideProcessLifecycleOwner$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("com.google.android.gms.location.FusedLocationProviderClient", `ProvideFusedLocationProviderClient$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.domain.IAppVisibilityService", `ProvideAppVisibilityService$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.domain.config.IRuntimeEnvironment", `ProvideRuntimeEnvironment$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        // The Application and Context keys map to two adapters that return the same application
        // object, so code injecting either type receives one instance.
        bindingsGroup.contributeProvidesBinding("android.app.Application", `ProvideApplicationContext$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.domain.IReleaseInfoProvider", `ProvideReleaseInfoProvider$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        // This Context key is the one seven adapters below request in attach, so changing this
        // string or the module's provideContext breaks all of them at link time.
        bindingsGroup.contributeProvidesBinding("android.content.Context", `ProvideContext$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.content.ContentResolver", `ProvideContentResolver$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.location.LocationManager", `ProvideLocationManager$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.view.LayoutInflater", `ProvideLayoutInflater$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.content.res.Resources", `ProvideAppResources$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.coreviewmodels.IStrings", `ProvideStrings$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.rx.SchedulerFactory", `SchedulerFactory$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.support.v4.app.NotificationManagerCompat", `ProvideNotificationManagerCompat$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("android.app.NotificationManager", `ProvideNotificationManager$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        // RxBleClient sits near the end, but the order of these calls does not affect linking,
        // because dependencies are resolved later by key in attach, not by position here.
        bindingsGroup.contributeProvidesBinding("com.polidea.rxandroidble2.RxBleClient", `ProvideRxBleClient$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.domain.services.user.IUserFeedbackService", `ProvideUserFeedbackService$App_normalReleaseProvidesAdapter`(module!!) as ProvidesBinding<*>)
        // The last two adapters carry plain class names because their module methods are public.
        // The others carry the mangled suffix Kotlin gives internal JVM method names.
        bindingsGroup.contributeProvidesBinding("bike.cobi.domain.services.user.IRestartApp", RestartAppProvidesAdapter(module!!) as ProvidesBinding<*>)
        bindingsGroup.contributeProvidesBinding("bike.cobi.app.IScheduleRestartAndKillApp", ScheduleRestartAndKillAppProvidesAdapter(module!!) as ProvidesBinding<*>)
    }


    /**
     * Binding Provider Adapter for ScheduleRestartAndKillApp defined in ApplicationModule
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.app.IScheduleRestartAndKillApp>
     *  Implements: javax.inject.Provider<bike.cobi.app.IScheduleRestartAndKillApp>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class ScheduleRestartAndKillAppProvidesAdapter(private val module: ApplicationModule) : ProvidesBinding<IScheduleRestartAndKillApp>("bike.cobi.app.IScheduleRestartAndKillApp", false, "bike.cobi.app.injection.module.ApplicationModule", "scheduleRestartAndKillApp"), Provider<IScheduleRestartAndKillApp> {

		/**
		 * Filled only by attach. Being lateinit, any read from getDependencies or get() before a
		 * successful attach throws UninitializedPropertyAccessException.
		 */
		private lateinit var impl : Binding<ScheduleRestartAndKillAppImpl>

		// Constructor
        init {
            // Marks the binding as coming from a library module, matching library = true on
            // ApplicationModule, so graph validation accepts it even if no injection point uses
            // it.
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // ScheduleRestartAndKillAppImpl has no provider in this module. The class loader lets
            // the linker locate that class's own binding. A null result means it is not linked
            // yet: returning early leaves the field unset, and the linker calls attach again in a
            // later pass.
            impl = linker.requestBinding("bike.cobi.app.presentation.settings.screens.ScheduleRestartAndKillAppImpl", ApplicationModule::class.java, ScheduleRestartAndKillAppProvidesAdapter::class.java.classLoader) as Binding<ScheduleRestartAndKillAppImpl>? ?: return
		}

        /**
         * Reports the single implementation binding as this binding's only dependency.
         * injectMembersBindings is left untouched because the interface value gets no member
         * injection here.
         */
        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            dependencies.add(impl)
		}

		/**
		 * Builds or fetches the implementation through its binding, then passes it through the
		 * module, which returns it unchanged. The singleton flag is false, so nothing here caches
		 * the result.
		 */
		override fun get() : IScheduleRestartAndKillApp = module.scheduleRestartAndKillApp(impl.get())
	}


    /**
     * Binding Provider Adapter for RestartApp defined in ApplicationModule
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.domain.services.user.IRestartApp>
     *  Implements: javax.inject.Provider<bike.cobi.domain.services.user.IRestartApp>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class RestartAppProvidesAdapter(private val module: ApplicationModule) : ProvidesBinding<IRestartApp>("bike.cobi.domain.services.user.IRestartApp", false, "bike.cobi.app.injection.module.ApplicationModule", "restartApp"), Provider<IRestartApp> {

		/**
		 * Holds the linked binding for the concrete RestartApp class, resolved by its fully
		 * qualified name in attach.
		 */
		private lateinit var impl : Binding<RestartApp>

		// Constructor
        init {
            // Library flag, as for every adapter in this class, in line with the adapter's
            // constructor argument library = true.
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests RestartApp by class-name key with the module named as the requester. Until
            // the linker has that binding, this returns early and is retried.
            impl = linker.requestBinding("bike.cobi.app.presentation.settings.screens.RestartApp", ApplicationModule::class.java, RestartAppProvidesAdapter::class.java.classLoader) as Binding<RestartApp>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Adds the RestartApp binding so the linker can check the IRestartApp binding's
            // dependency chain.
            dependencies.add(impl)
		}

		/**
		 * Resolves through the public restartApp method. Each call returns whatever the RestartApp
		 * binding produces, since this provider is unscoped.
		 */
		override fun get() : IRestartApp = module.restartApp(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideUserFeedbackService$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.domain.services.user.IUserFeedbackService>
     *  Implements: javax.inject.Provider<bike.cobi.domain.services.user.IUserFeedbackService>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideUserFeedbackService$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<IUserFeedbackService>("bike.cobi.domain.services.user.IUserFeedbackService", false, "bike.cobi.app.injection.module.ApplicationModule", "provideUserFeedbackService\$App_normalRelease"), Provider<IUserFeedbackService> {

		/**
		 * The binding for the concrete feedback service class, which the IUserFeedbackService key
		 * delegates to.
		 */
		private lateinit var impl : Binding<UserFeedbackServiceImpl>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests UserFeedbackServiceImpl by name. That class is found through this adapter's
            // class loader rather than through any module listed here.
            impl = linker.requestBinding("bike.cobi.app.sendlogs.UserFeedbackServiceImpl", ApplicationModule::class.java, `ProvideUserFeedbackService$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<UserFeedbackServiceImpl>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // The single dependency reported for the IUserFeedbackService key.
            dependencies.add(impl)
		}

		/**
		 * Calls the internal module method through its Kotlin-visible name, passing the resolved
		 * implementation. The result is not cached here.
		 */
		override fun get() : IUserFeedbackService = module.provideUserFeedbackService(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideRxBleClient$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<com.polidea.rxandroidble2.RxBleClient>
     *  Implements: javax.inject.Provider<com.polidea.rxandroidble2.RxBleClient>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideRxBleClient$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<RxBleClient>("com.polidea.rxandroidble2.RxBleClient", true, "bike.cobi.app.injection.module.ApplicationModule", "provideRxBleClient\$App_normalRelease"), Provider<RxBleClient> {

		/**
		 * The Context binding, resolved to the application through the key registered in
		 * getBindings.
		 */
		private lateinit var context : Binding<Context>
		/**
		 * Needed because the module method reads the RxAndroidBle log level from the release info
		 * before building the client.
		 */
		private lateinit var releaseInfoProvider : Binding<IReleaseInfoProvider>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // If Context is not yet available this returns before requesting IReleaseInfoProvider
            // at all. The later retry of attach then requests both keys again from the start.
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideRxBleClient$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
            // Only reached once Context has linked. A null here likewise leaves this field unset
            // until the next pass.
            releaseInfoProvider = linker.requestBinding("bike.cobi.domain.IReleaseInfoProvider", ApplicationModule::class.java, `ProvideRxBleClient$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IReleaseInfoProvider>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            dependencies.add(context)
            // Both bindings are listed, so the graph sees RxBleClient depending on Context and on
            // IReleaseInfoProvider, the latter linked to ReleaseInfoProvider through its own
            // adapter.
            dependencies.add(releaseInfoProvider)
		}

		/**
		 * Arguments are evaluated left to right, so Context resolves before IReleaseInfoProvider.
		 * The singleton flag is true, so the linker keeps the first client, and the logger setup
		 * inside the module method runs once per graph.
		 */
		override fun get() : RxBleClient = module.provideRxBleClient(context.get(), releaseInfoProvider.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideNotificationManager$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.app.NotificationManager>
     *  Implements: javax.inject.Provider<android.app.NotificationManager>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideNotificationManager$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<NotificationManager>("android.app.NotificationManager", true, "bike.cobi.app.injection.module.ApplicationModule", "provideNotificationManager\$App_normalRelease"), Provider<NotificationManager> {

		/**
		 * Set by attach from the shared Context key.
		 */
		private lateinit var context : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests the application Context. A null leaves the field unset and is retried by
            // the linker.
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideNotificationManager$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is this binding's only dependency.
            dependencies.add(context)
		}

		/**
		 * Looks up the platform notification service through the resolved Context. The singleton
		 * flag keeps that first service object for the whole graph.
		 */
		override fun get() : NotificationManager = module.provideNotificationManager(context.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideNotificationManagerCompat$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.support.v4.app.NotificationManagerCompat>
     *  Implements: javax.inject.Provider<android.support.v4.app.NotificationManagerCompat>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideNotificationManagerCompat$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<NotificationManagerCompat>("android.support.v4.app.NotificationManagerCompat", true, "bike.cobi.app.injection.module.ApplicationModule", "provideNotificationManagerCompat\$App_normalRelease"), Provider<NotificationManagerCompat> {

		/**
		 * The Context binding for the compat notification manager, the same key the plain
		 * notification manager uses.
		 */
		private lateinit var context : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Same Context request as the other Context-based adapters, with this adapter's own
            // class loader.
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideNotificationManagerCompat$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is the only dependency reported here.
            dependencies.add(context)
		}

		/**
		 * Wraps the resolved Context with NotificationManagerCompat.from. Singleton flag true, so
		 * one wrapper is reused.
		 */
		override fun get() : NotificationManagerCompat = module.provideNotificationManagerCompat(context.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#schedulerFactory$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.rx.SchedulerFactory>
     *  Implements: javax.inject.Provider<bike.cobi.rx.SchedulerFactory>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `SchedulerFactory$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<SchedulerFactory>("bike.cobi.rx.SchedulerFactory", true, "bike.cobi.app.injection.module.ApplicationModule", "schedulerFactory\$App_normalRelease"), Provider<SchedulerFactory> {

		// Constructor
        init {
            // This adapter overrides neither attach nor getDependencies, because
            // schedulerFactory() takes no parameters and so has nothing to link.
            setLibrary(true)
        }

		/**
		 * Builds an AppSchedulerFactory on first use. The singleton flag true keeps that one
		 * instance for every SchedulerFactory request.
		 */
		override fun get() : SchedulerFactory = module.schedulerFactory()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideStrings$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.coreviewmodels.IStrings>
     *  Implements: javax.inject.Provider<bike.cobi.coreviewmodels.IStrings>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideStrings$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<IStrings>("bike.cobi.coreviewmodels.IStrings", true, "bike.cobi.app.injection.module.ApplicationModule", "provideStrings\$App_normalRelease"), Provider<IStrings> {

		/**
		 * The binding for StringsImpl, whose first result becomes the single IStrings because this
		 * adapter is a singleton.
		 */
		private lateinit var impl : Binding<StringsImpl>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests StringsImpl by name. It has no provider method here, so the linker finds
            // its binding through the class loader.
            impl = linker.requestBinding("bike.cobi.coreviewmodels.StringsImpl", ApplicationModule::class.java, `ProvideStrings$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<StringsImpl>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // StringsImpl is the sole dependency of the IStrings key.
            dependencies.add(impl)
		}

		/**
		 * Passes the resolved StringsImpl through provideStrings unchanged. Because the flag is
		 * true, later IStrings requests get this same object.
		 */
		override fun get() : IStrings = module.provideStrings(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideAppResources$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.content.res.Resources>
     *  Implements: javax.inject.Provider<android.content.res.Resources>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideAppResources$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<Resources>("android.content.res.Resources", true, "bike.cobi.app.injection.module.ApplicationModule", "provideAppResources\$App_normalRelease"), Provider<Resources> {

		/**
		 * Named after the module method's parameter, but bound to the ordinary Context key, so it
		 * is the application.
		 */
		private lateinit var appContext : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests the Context key registered in getBindings. The early return on null defers
            // linking to a later pass.
            appContext = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideAppResources$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is the only dependency of Resources.
            dependencies.add(appContext)
		}

		/**
		 * Resources come from the application Context. The flag is true, so one Resources object
		 * serves every injection point.
		 */
		override fun get() : Resources = module.provideAppResources(appContext.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideLayoutInflater$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.view.LayoutInflater>
     *  Implements: javax.inject.Provider<android.view.LayoutInflater>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideLayoutInflater$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<LayoutInflater>("android.view.LayoutInflater", true, "bike.cobi.app.injection.module.ApplicationModule", "provideLayoutInflater\$App_normalRelease"), Provider<LayoutInflater> {

		// Constructor
        init {
            // No attach or getDependencies override: provideLayoutInflater reads the module's
            // stored application directly, so no Context dependency appears in the graph for this
            // key.
            setLibrary(true)
        }

		/**
		 * Fetches the inflater system service and casts it. The result is cached because the
		 * singleton flag is true.
		 */
		override fun get() : LayoutInflater = module.provideLayoutInflater()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideLocationManager$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.location.LocationManager>
     *  Implements: javax.inject.Provider<android.location.LocationManager>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideLocationManager$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<LocationManager>("android.location.LocationManager", true, "bike.cobi.app.injection.module.ApplicationModule", "provideLocationManager\$App_normalRelease"), Provider<LocationManager> {

		// Constructor
        init {
            // Like the inflater adapter, this one has no dependencies, because the module method
            // uses its own application field.
            setLibrary(true)
        }

		/**
		 * Returns the platform location service cast to LocationManager, kept once per graph by
		 * the singleton flag.
		 */
		override fun get() : LocationManager = module.provideLocationManager()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideContentResolver$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.content.ContentResolver>
     *  Implements: javax.inject.Provider<android.content.ContentResolver>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideContentResolver$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<ContentResolver>("android.content.ContentResolver", true, "bike.cobi.app.injection.module.ApplicationModule", "provideContentResolver\$App_normalRelease"), Provider<ContentResolver> {

		/**
		 * The Context binding for the ContentResolver provider.
		 */
		private lateinit var context : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Asks for Context. It stays unset and is retried if the linker has not linked that
            // key yet.
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideContentResolver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is this binding's only dependency.
            dependencies.add(context)
		}

		/**
		 * Gets the resolver from the resolved Context. Singleton flag true, so it is fetched once.
		 */
		override fun get() : ContentResolver = module.provideContentResolver(context.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideContext$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.content.Context>
     *  Implements: javax.inject.Provider<android.content.Context>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideContext$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<Context>("android.content.Context", true, "bike.cobi.app.injection.module.ApplicationModule", "provideContext\$App_normalRelease"), Provider<Context> {

		// Constructor
        init {
            // The root of every Context dependency in this module: it needs nothing linked, so it
            // can always attach.
            setLibrary(true)
        }

		override fun get() : Context = module.provideContext()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideReleaseInfoProvider$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.domain.IReleaseInfoProvider>
     *  Implements: javax.inject.Provider<bike.cobi.domain.IReleaseInfoProvider>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideReleaseInfoProvider$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<IReleaseInfoProvider>("bike.cobi.domain.IReleaseInfoProvider", false, "bike.cobi.app.injection.module.ApplicationModule", "provideReleaseInfoProvider\$App_normalRelease"), Provider<IReleaseInfoProvider> {

		/**
		 * The concrete ReleaseInfoProvider binding behind the IReleaseInfoProvider key, which the
		 * RxBleClient adapter also requests.
		 */
		private lateinit var impl : Binding<ReleaseInfoProvider>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests ReleaseInfoProvider by class name. A null result defers linking to a later
            // attach.
            impl = linker.requestBinding("bike.cobi.app.ReleaseInfoProvider", ApplicationModule::class.java, `ProvideReleaseInfoProvider$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<ReleaseInfoProvider>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // ReleaseInfoProvider is the only dependency of this interface binding.
            dependencies.add(impl)
		}

		/**
		 * Delegates to the module, which returns the implementation unchanged. The flag is false,
		 * so no caching happens at this layer.
		 */
		override fun get() : IReleaseInfoProvider = module.provideReleaseInfoProvider(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideApplicationContext$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.app.Application>
     *  Implements: javax.inject.Provider<android.app.Application>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideApplicationContext$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<Application>("android.app.Application", true, "bike.cobi.app.injection.module.ApplicationModule", "provideApplicationContext\$App_normalRelease"), Provider<Application> {

		// Constructor
        init {
            // No dependencies, because provideApplicationContext returns the module's own
            // application field.
            setLibrary(true)
        }

		/**
		 * Returns the same application object as the Context adapter. The deprecation on the
		 * module method does not change what is bound.
		 */
		override fun get() : Application = module.provideApplicationContext()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideRuntimeEnvironment$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.domain.config.IRuntimeEnvironment>
     *  Implements: javax.inject.Provider<bike.cobi.domain.config.IRuntimeEnvironment>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideRuntimeEnvironment$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<IRuntimeEnvironment>("bike.cobi.domain.config.IRuntimeEnvironment", false, "bike.cobi.app.injection.module.ApplicationModule", "provideRuntimeEnvironment\$App_normalRelease"), Provider<IRuntimeEnvironment> {

		/**
		 * RuntimeEnvironmentImpl's key lies in the module's own package, and no provider method
		 * for it appears in ApplicationModule.
		 */
		private lateinit var impl : Binding<RuntimeEnvironmentImpl>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests RuntimeEnvironmentImpl by class name and retries through the linker when it
            // is not yet available.
            impl = linker.requestBinding("bike.cobi.app.injection.module.RuntimeEnvironmentImpl", ApplicationModule::class.java, `ProvideRuntimeEnvironment$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<RuntimeEnvironmentImpl>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // The implementation is the sole reported dependency.
            dependencies.add(impl)
		}

		/**
		 * Hands the resolved implementation through the module as IRuntimeEnvironment. The
		 * unscoped flag means every call reaches the implementation's binding.
		 */
		override fun get() : IRuntimeEnvironment = module.provideRuntimeEnvironment(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideAppVisibilityService$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<bike.cobi.domain.IAppVisibilityService>
     *  Implements: javax.inject.Provider<bike.cobi.domain.IAppVisibilityService>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideAppVisibilityService$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<IAppVisibilityService>("bike.cobi.domain.IAppVisibilityService", false, "bike.cobi.app.injection.module.ApplicationModule", "provideAppVisibilityService\$App_normalRelease"), Provider<IAppVisibilityService> {

		/**
		 * The AppVisibilityServiceImpl binding behind the IAppVisibilityService key.
		 */
		private lateinit var impl : Binding<AppVisibilityServiceImpl>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests the implementation class by name. It is left unset and retried if it is not
            // linked yet.
            impl = linker.requestBinding("bike.cobi.app.AppVisibilityServiceImpl", ApplicationModule::class.java, `ProvideAppVisibilityService$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<AppVisibilityServiceImpl>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Only the implementation is a dependency here.
            dependencies.add(impl)
		}

		/**
		 * Unscoped: each call asks the implementation binding again, so sharing depends on that
		 * class's own scope.
		 */
		override fun get() : IAppVisibilityService = module.provideAppVisibilityService(impl.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideFusedLocationProviderClient$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<com.google.android.gms.location.FusedLocationProviderClient>
     *  Implements: javax.inject.Provider<com.google.android.gms.location.FusedLocationProviderClient>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideFusedLocationProviderClient$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<FusedLocationProviderClient>("com.google.android.gms.location.FusedLocationProviderClient", false, "bike.cobi.app.injection.module.ApplicationModule", "provideFusedLocationProviderClient\$App_normalRelease"), Provider<FusedLocationProviderClient> {

		/**
		 * Context binding for the location client.
		 */
		private lateinit var context : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests the application Context key, like the other Context-based adapters above.
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvideFusedLocationProviderClient$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is the location client's only dependency.
            dependencies.add(context)
		}

		/**
		 * The flag is false, so each get() constructs a new FusedLocationProviderClient over the
		 * same application Context.
		 */
		override fun get() : FusedLocationProviderClient = module.provideFusedLocationProviderClient(context.get())
	}


    /**
     * Binding Provider Adapter for ApplicationModule#provideProcessLifecycleOwner$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.arch.lifecycle.LifecycleOwner>
     *  Implements: javax.inject.Provider<android.arch.lifecycle.LifecycleOwner>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvideProcessLifecycleOwner$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<LifecycleOwner>("android.arch.lifecycle.LifecycleOwner", false, "bike.cobi.app.injection.module.ApplicationModule", "provideProcessLifecycleOwner\$App_normalRelease"), Provider<LifecycleOwner> {

		// Constructor
        init {
            // Neither attach nor getDependencies is overridden, since the module method takes no
            // arguments.
            setLibrary(true)
        }

		/**
		 * Not cached here, but ProcessLifecycleOwner.get() hands back the same process-wide owner
		 * on every call.
		 */
		override fun get() : LifecycleOwner = module.provideProcessLifecycleOwner()
	}


    /**
     * Binding Provider Adapter for ApplicationModule#providePendingUploadCountPrefs$App_normalRelease()
     *
     *  Extends: dagger.internal.ProvidesBinding<android.content.SharedPreferences>
     *  Implements: javax.inject.Provider<android.content.SharedPreferences>
     *
     * @param module
     *            Module instance to provide bindings with
     */
    class `ProvidePendingUploadCountPrefs$App_normalReleaseProvidesAdapter`(private val module: ApplicationModule) : ProvidesBinding<SharedPreferences>("@javax.inject.Named(value=PendingUploadCountPrefs)/android.content.SharedPreferences", false, "bike.cobi.app.injection.module.ApplicationModule", "providePendingUploadCountPrefs\$App_normalRelease"), Provider<SharedPreferences> {

		/**
		 * Context used to open the named preferences file.
		 */
		private lateinit var context : Binding<Context>

		// Constructor
        init {
            setLibrary(true)
        }

		// Overridden from dagger.internal.Binding
        override fun attach(linker: Linker) {
            // Requests Context. Only the provided value carries the qualifier, so the requested
            // key stays plain "android.content.Context".
            context = linker.requestBinding("android.content.Context", ApplicationModule::class.java, `ProvidePendingUploadCountPrefs$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>? ?: return
		}

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Context is the only dependency of the qualified preferences binding.
            dependencies.add(context)
		}

		/**
		 * Opens the "pending-upload-counts" preferences on every call because the flag is false.
		 * Callers still share one file since the name is fixed.
		 */
		override fun get() : SharedPreferences = module.providePendingUploadCountPrefs(context.get())
	}


	/**
	 * Injects, static injections and includes of the module, all empty
	 */
	companion object : Any() {
        /**
         * Passed as the module's injectable types. Empty, so the module names no entry-point
         * classes of its own.
         */
        private val INJECTS: Array<String> = emptyArray()

        /**
         * Empty, so no static fields are injected when this module is loaded.
         */
        private val STATIC_INJECTIONS: Array<Class<*>> = emptyArray()

        /**
         * Empty, so this adapter pulls in no other modules, and every binding it contributes comes
         * from the twenty adapters above.
         */
        private val INCLUDES: Array<Class<*>> = emptyArray()
	}

}
