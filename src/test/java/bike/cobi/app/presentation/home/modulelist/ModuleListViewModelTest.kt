/*
 * Builds a module service over an in-memory Room database and the known modules, then checks two
 * view models that share it: the home list and the module settings. A change made through the
 * settings view model shows up in the home list's live data without any further call on the list.
 * All schedulers and architecture executors run work inline, so each assertion sees the result of
 * the call just before it.
 */
package bike.cobi.app.presentation.home.modulelist

import android.app.Application
import android.arch.core.executor.ArchTaskExecutor
import android.arch.core.executor.TaskExecutor
import android.arch.persistence.room.Room
import bike.cobi.app.R
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.app.presentation.modules.KnownModulesProvider
import bike.cobi.app.presentation.modules.settings.HeaderItem
import bike.cobi.app.presentation.modules.settings.ModuleEntry
import bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel
import bike.cobi.app.presentation.modules.settings.SeparatorItem
import bike.cobi.domain.services.modules.GetModuleSettingItems
import bike.cobi.domain.services.modules.ModuleService
import bike.cobi.domain.services.preferences.PreferenceService
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.plugin.androidUtils.plugins.SharedPreferencesPlugin
import bike.cobi.pluginmodulesstore.ModuleDbWrapper
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.rx.SchedulerFactory
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home module list and the module settings over the services the app joins them with (known modules, Room
 * store, preferences), all on the calling thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleListViewModelTest {

    /**
     * Both services are created again in setUp for every test, so changes to the in-memory
     * database in one test do not reach another.
     */
    private lateinit var moduleService: ModuleService
    private lateinit var isDeveloperService: IsDeveloperService

    @Before
    fun setUp() {
        // LiveData and Room dispatch through ArchTaskExecutor. This delegate runs disk and
        // main-thread tasks at once on the test thread and reports that thread as the main thread,
        // so LiveData's setValue does not throw and values are ready when read.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val app = RuntimeEnvironment.getApplication()
        // Trampoline schedulers run each Rx task on the calling thread, after any task already
        // running there has finished.
        val schedulers = object : SchedulerFactory {
            override val computation = Schedulers.trampoline()
            override val io = Schedulers.trampoline()
            override val main = Schedulers.trampoline()
        }
        val releaseInfo = ReleaseInfoProvider()
        isDeveloperService = IsDeveloperService(PreferenceService(SharedPreferencesPlugin(app), schedulers), schedulers, releaseInfo)
        // The delegate above makes the test thread count as the main thread, and Room rejects
        // queries there unless allowMainThreadQueries is set.
        val db = Room.inMemoryDatabaseBuilder(app, CobiDatabase::class.java).allowMainThreadQueries().build()
        moduleService = ModuleService(ModuleDbWrapper(db), KnownModulesProvider(app, isDeveloperService, releaseInfo), schedulers)
    }

    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    /**
     * Turns the settings entries into labels for comparison: the header and separator objects
     * become fixed words and module entries become their module's name.
     */
    private fun ModuleSettingsViewModel.names() = contentEntries.value!!.map {
        when (it) {
            HeaderItem -> "header"
            SeparatorItem -> "separator"
            is ModuleEntry -> it.module.name
        }
    }

    @Test
    fun enabledModulesFillTheHomeListAndAModuleDisabledInTheSettingsLeavesIt() {
        val list = ModuleListViewModel(moduleService, ModuleLaunchRequestProvider())
        val settings = ModuleSettingsViewModel(moduleService, isDeveloperService, GetModuleSettingItems(moduleService))

        // Navigation is the wide card; the others are small cards in the stored order.
        assertEquals(listOf("Navigation"), list.wideModules.value!!.map { it.name })
        assertEquals(listOf("Music", "Fitness", "Contacts"), list.smallModules.value!!.map { it.name })
        // Navigation can't be disabled, so the settings don't list it.
        assertEquals(listOf("header", "Music", "Fitness", "Contacts", "separator"), settings.names())
        // Index 1 is the first entry after the header, which is Music here.
        val music = settings.contentEntries.value!![1] as ModuleEntry
        assertTrue(music.showModifierButton)
        assertEquals(R.drawable.ic_remove, music.modifierDrawable)

        // Music's modifier button removes it; both view models reflect the change because they
        // read the same service.
        settings.onModifierClicked(music)

        // Music has left the home list, and the remaining small cards keep their order.
        assertEquals(listOf("Fitness", "Contacts"), list.smallModules.value!!.map { it.name })
        assertEquals(listOf("header", "Fitness", "Contacts", "separator", "Music"), settings.names())
        val entries = settings.contentEntries.value!!.filterIsInstance<ModuleEntry>()
        // Two enabled modules are the minimum: they can't be removed any more, the disabled one can be added.
        assertFalse(entries[0].showModifierButton)
        assertEquals(R.drawable.ic_add, entries[2].modifierDrawable)
        assertTrue(entries[2].showModifierButton)
    }

    @Test
    fun enabledModulesAreReorderedByDragButNotPastTheSeparatorOrOntoTheHeader() {
        val list = ModuleListViewModel(moduleService, ModuleLaunchRequestProvider())
        val settings = ModuleSettingsViewModel(moduleService, isDeveloperService, GetModuleSettingItems(moduleService))

        // Position 0 is the header, so a drag onto it is refused.
        assertFalse(settings.handleDrag(1, 0))
        // The entries are the header, three modules and the separator at 4, so position 5 lies
        // past the separator and this drag is refused too.
        assertFalse(settings.handleDrag(1, 5))
        // Moving index 3 (Contacts) to 1 puts it first among the enabled modules, and Music and
        // Fitness each move down one place.
        assertTrue(settings.handleDrag(3, 1))

        // The home list takes on the new order straight away.
        assertEquals(listOf("Contacts", "Music", "Fitness"), list.smallModules.value!!.map { it.name })
        assertEquals(listOf("header", "Contacts", "Music", "Fitness", "separator"), settings.names())
    }
}
