/*
 * A parameterized Robolectric test that runs once for each XML file in every layout* folder of
 * src/main/res, named "folder/name". Each run first forces the shared CobiApplication and applies
 * the folder's qualifiers. It then either starts the activity listed as the layout's host, or
 * inflates the layout into a FrameLayout of an AppCompatActivity. That inflation goes through
 * DataBindingUtil when the file has a data-binding root tag. Each Butterknife target listed for
 * the name is then allocated without a constructor and bound to the inflated view. A binding that
 * comes back as Unbinder.EMPTY fails the test.
 */
package bike.cobi.app

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.preference.Preference
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.widgets.drawable.SvgAsset
import bike.cobi.app.presentation.widgets.fragment.BaseFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.ReflectionHelpers.callInstanceMethod
import org.robolectric.util.ReflectionHelpers.setStaticField
import java.io.File

/**
 * Inflates every layout of src/main/res in an activity themed with AppTheme, the way the app does: a data-binding
 * layout through DataBindingUtil (android.databinding.DataBinderMapperImpl, then the app's mapper and its *BindingImpl),
 * any other one through the LayoutInflater; then binds each Butterknife target that the code binds to it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsInflateTest(private val path: String) {

    @Test
    fun inflates() {
        // "layout-land/item_x" gives dir "layout-land" and name "item_x"; layouts() always yields
        // exactly one slash.
        val (dir, name) = path.split('/')
        // Reading app forces its lazy setup before any activity is built, so the graph, the SVG
        // assets and WorkManager exist by the time onCreate runs.
        app // built once for all layouts
        // "layout-land" becomes "+land", which is added to the current qualifiers; the plain
        // "layout" folder keeps the defaults.
        if (dir != "layout") RuntimeEnvironment.setQualifiers("+" + dir.removePrefix("layout-"))
        val host = hosts[name]
        // The theme is set before create(), so views inflated during onCreate resolve AppTheme's
        // attributes.
        val activity = Robolectric.buildActivity(host ?: AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.create().get()
        if (host != null) return // its onCreate has inflated the layout
        val inflater = activity.layoutInflater
        // Every folder shares one id per layout name; the resources choose the variant matching
        // the qualifiers set above.
        val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
        // The path is relative to the working directory, so the test must run with the module
        // folder as its working directory.
        val xml = File("src/main/res/$path.xml").readText()
        // A <merge> root has no view of its own, so it must be attached to the parent; inflate
        // then returns the parent as root.
        val merge = "<merge" in xml

        val parent = FrameLayout(activity)
        // A root tagged "layout/<name>_0" is a data-binding layout: the mappers must know it.
        val root = if ("android:tag=\"layout/" in xml) checkNotNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false)) { "no binding for $path" }.root
        else inflater.inflate(id, parent, merge)

        // Targets are separated by spaces and each is bound to the same view. For example,
        // fragment_navigation_wheel binds both NavigationWheelFragment and MapViewHandler.
        butterknifeTargets[name]?.split(' ')?.forEach { target ->
            // a legacy Preference binds the row that Preference.onCreateView builds around its widget layout
            val view = if (target.startsWith("row:")) Preference(activity).apply { widgetLayoutResource = id }.getView(null, parent) else root
            // The "row:" marker is removed before the class is looked up under
            // bike.cobi.app.presentation.
            bind(Class.forName("bike.cobi.app.presentation." + target.removePrefix("row:")), view, inflater)
        }
    }

    /** Binds [cls]'s Butterknife binding (looked up by ButterKnife as the app's bind call does) to [view]. */
    private fun bind(cls: Class<*>, view: View, inflater: LayoutInflater) {
        val target = unsafe.allocateInstance(cls) // no constructor runs: the binding only sets fields and listeners
        if (target is BaseFragment) { // BaseFragment.onCreateView: onViewInflated, then ButterKnife.bind
            callInstanceMethod<Unit>(target, "onViewInflated", from(LayoutInflater::class.java, inflater), from(View::class.java, view))
        }
        // ButterKnife.bind returns Unbinder.EMPTY when it finds no generated binding for the
        // class, and the message names that class.
        assertNotSame(cls.name, Unbinder.EMPTY, ButterKnife.bind(target, view))
    }

    /**
     * Everything in the companion is built once per JVM and shared by all the parameterized runs.
     */
    companion object {
        /**
         * A CobiApplication on Robolectric's context holds the injection graph, the SVG assets and WorkManager, once per
         * JVM as in the app: a second graph's services would subscribe twice to the process-wide AppGateway.
         */
        private val app by lazy {
            // attachBaseContext comes first, so the application has a context before the graph,
            // SvgAsset and WorkManager use it. The static `instance` field is set so that code
            // reading it gets this object.
            CobiApplication().also {
                callInstanceMethod<Unit>(it, "attachBaseContext", from(Context::class.java, RuntimeEnvironment.getApplication()))
                setStaticField(CobiApplication::class.java, "instance", it)
                InjectionManager.initializeInjectionGraph(it)
                SvgAsset.init(it)
                WorkManager.initialize(it, Configuration.Builder().build()) // as the manifest's WorkManagerInitializer
            }
        }
        /** A layout whose fragment needs the activity that shows it is inflated by that activity's onCreate. */
        private val hosts = mapOf("activity_dashboard" to DashboardActivity::class.java)
        /**
         * Read through reflection from the private theUnsafe field; used here only for
         * allocateInstance.
         */
        private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

        /** Layout name to the Butterknife targets (below bike.cobi.app.presentation) that bind it, from the code. */
        private val butterknifeTargets = mapOf(
            "activity_home" to "home.HomeActivity",
            "activity_login" to "prelogin.LoginActivity",
            "activity_onboarding" to "prelogin.OnboardingActivity",
            "activity_setup_guide" to "setupguide.SetupGuideActivity",
            "activity_transmission_calibration" to "settings.screens.automatictransmission.TransmissionCalibrationActivity",
            "layout_webview" to "widgets.activity.CachedWebViewActivity",
            "layout_webview_komoot" to "settings.screens.komoot.KomootWebViewActivity",
            "layout_webview_strava" to "settings.screens.strava.StravaWebViewActivity",
            "layout_webview_thumb_controller" to "settings.screens.ThumbControllerWebViewActivity",
            "card_navigation" to "modules.navigation.NavigationCardFragment",
            "fragment_navigation_wheel" to "modules.navigation.NavigationWheelFragment modules.navigation.MapViewHandler",
            "fragment_navigation_fullscreen" to "modules.navigation.NavigationFullscreenFragment modules.navigation.MapViewHandler",
            "fragment_navigation_search" to "modules.navigation.NavigationSearchFragment",
            "fragment_contacts_fullscreen" to "modules.contacts.fragments.ContactsExperienceFragment",
            "fragment_music_standalone" to "modules.music.MusicStandaloneFragment",
            "fragment_music_fullscreen" to "modules.music.MusicFullscreenFragment",
            "fragment_music_overlay" to "modules.music.MusicFullscreenFragment",
            "wheel_music" to "modules.music.MusicWheelFragment",
            "fragment_fitness_fullscreen" to "modules.fitness.FitnessExperienceFragment",
            "wheel_fitness" to "modules.fitness.FitnessWheelFragment",
            "fragment_devkit_fullscreen" to "modules.devkit.fragments.DevKitExperienceFragment",
            "fragment_setup_guide_introduction" to "setupguide.SetupGuideIntroductionFragment",
            "fragment_hub_discovery" to "setupguide.hub.HubDiscoveryFragment",
            "fragment_hub_update" to "setupguide.hub.HubUpdateFragment settings.screens.bike.rearlight.RearLightUpdateFragment",
            "fragment_check_for_updates" to "setupguide.hub.CheckForUpdateFragment settings.screens.bike.rearlight.RearLightDetailFragment",
            "fragment_setup_pin_code" to "setupguide.SetupPinCodeFragment",
            "fragment_setup_bike_type" to "setupguide.bike.SetupBikeTypeFragment",
            "fragment_setup_bike_attach" to "setupguide.bike.SetupBikeAttachFragment",
            "fragment_setup_bike_intro" to "setupguide.bike.SetupBikeIntroFragment",
            "fragment_setup_bike_name" to "setupguide.bike.SetupBikeNameFragment",
            "fragment_setup_bike_color" to "setupguide.bike.SetupBikeColorFragment",
            "fragment_setup_guide_completed" to "setupguide.SetupGuideCompletedFragment",
            "fragment_onboarding" to "prelogin.OnboardingAppFragment",
            "fragment_onboarding_video" to "prelogin.OnboardingVideoFragment",
            "fragment_stats_page" to "home.stats.TourStatsPageFragment",
            "fragment_tour_stats" to "home.stats.TourStatsFragment",
            "fragment_weathercard" to "home.WeatherCardFragment",
            "fragment_connection_bar" to "home.ConnectionBarFragment",
            "fragment_ride_break_menu" to "dashboard.RideBreakMenuFragment",
            "fragment_dashboard" to "dashboard.DashboardFragment",
            "fragment_statusbar" to "dashboard.StatusbarFragment",
            "layout_end_ride" to "dashboard.DashboardEndRideView",
            "layout_dashboard_notification_container" to "dashboard.DashboardNotificationContainer",
            "layout_dashboard_notification_view" to "dashboard.DashboardNotificationView",
            "layout_cashed_webview" to "widgets.view.cachedwebview.CachedWebView",
            "layout_fitness_arc" to "widgets.view.FitnessArcView",
            "layout_labeled_data" to "widgets.view.LabeledDataView",
            "layout_module_indicator" to "widgets.view.ModuleIndicatorView",
            "layout_theme_two_colored_circle" to "widgets.view.ThemeTwoColoredCircleView",
            "layout_transmission_dashboard" to "widgets.view.TransmissionControlLayout",
            "layout_unit" to "widgets.view.UnitLayout",
            "item_peripheral" to "widgets.adapter.PeripheralsRecyclerAdapter\$ViewHolder",
            "layout_fitness_carousel_big" to "modules.fitness.carousel.FitnessCarouselAdapter\$FitnessViewHolder",
            "layout_fitness_carousel_small" to "modules.fitness.carousel.FitnessCarouselAdapter\$FitnessViewHolder",
            "layout_song_experience" to "modules.music.carousel.MusicCarouselAdapter\$MusicViewHolder",
            "layout_song_overlay" to "modules.music.carousel.MusicCarouselAdapter\$MusicViewHolder",
            "contact" to "modules.contacts.ContactViewHolder",
            "list_item_komoot" to "modules.navigation.view.NavigationListAdapter\$KomootViewHolder",
            "list_item_navigation" to "modules.navigation.view.NavigationListAdapter\$CoordinateViewHolder",
            "list_item_contact" to "modules.navigation.view.NavigationListAdapter\$ContactViewHolder",
            "list_item_link" to "modules.navigation.view.NavigationListAdapter\$LinkViewHolder",
            "list_item_text" to "modules.navigation.view.NavigationListAdapter\$TextViewHolder",
            "preference_widget_map" to "row:settings.preferences.MapPreference",
            "preference_widget_one_picker" to "settings.preferences.ValueUnitPickerPreference settings.preferences.WeightPreference",
            "preference_widget_two_picker" to "settings.preferences.CadenceRangePreference settings.preferences.HeightPreference",
        )

        /**
         * Lists every folder starting with "layout" and every file in it without ".xml", sorted so
         * the cases keep a stable order. "{0}" names each case by its path. The `!!` fails when
         * src/main/res is not under the working directory.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> = File("src/main/res").listFiles { f -> f.name.startsWith("layout") }!!
            .flatMap { dir -> dir.list()!!.map { "${dir.name}/${it.removeSuffix(".xml")}" } }.sorted().map { arrayOf<Any>(it) }
    }
}
