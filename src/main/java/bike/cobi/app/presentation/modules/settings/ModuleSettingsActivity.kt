/*
 * Hosts the module manager screen: the view model's entry list feeds a ModuleSettingsAdapter in a
 * RecyclerView, and an ItemTouchHelper built on that adapter handles drag reordering. The view
 * model can also ask for a drag to start at a given adapter position, or for the banner to open,
 * which the activity shows in a Chrome custom tab. The layout is bound with data binding in
 * loadContentView, and onCreate relies on that binding already existing.
 */
package bike.cobi.app.presentation.modules.settings

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ModuleSettingsActivityBinding
import bike.cobi.app.presentation.utils.CustomTabsUtil
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity
import bike.cobi.domain.services.intelligence.IntelligenceMode
import bike.cobi.lib.chromecustomtabs.CustomTabHandler

class ModuleSettingsActivity : LoggedInActivity() {

    private val viewModel: ModuleSettingsViewModel by ViewModelPropertyForActivity({ viewModelFactory }, ModuleSettingsViewModel::class.java)

    private var binding: ModuleSettingsActivityBinding? = null
    private lateinit var customTabHandler: CustomTabHandler

    override fun getIntelligenceModeForCurrentActivity(): IntelligenceMode =
        IntelligenceMode.DISABLED

    /**
     * Returns -1; the real content view is set through data binding in loadContentView.
     */
    override fun getLayoutID(): Int =
        -1

    override fun loadContentView() {
        super.loadContentView()
        binding = DataBindingUtil.setContentView(this, R.layout.module_settings_activity)
        // Lets LiveData used in the layout's bindings follow this activity's lifecycle.
        binding?.setLifecycleOwner(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A local copy allows a smart cast; if there is no binding, onCreate returns before any
        // setup.
        val binding = binding
        val recyclerView = binding?.recyclerView ?: return
        this.binding?.viewModel = viewModel

        setHomeAsUp(true)
        setToolbarTitle(R.string.module_manager_title)

        // RecycleView Setup
        recyclerView.layoutManager = LinearLayoutManager(this)
        val moduleSettingsAdapter = ModuleSettingsAdapter(viewModel)
        recyclerView.adapter = moduleSettingsAdapter
        // The callback wraps the same adapter, so drag moves act on the list it displays.
        val itemTouchHelper = ItemTouchHelper(TouchHelperCallback(moduleSettingsAdapter))
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Observable adapter data through the view model
        viewModel.contentEntries.observe(this, Observer { moduleSettingsAdapter.submitList(it ?: listOf()) })
        // Only a view holder that is already laid out at that position can be dragged; if there is
        // none, the request is dropped.
        viewModel.startDraggingAt.observe(this, Observer { position ->
            if (position != null) {
                // Make sure we start the dragging of the specified index
                recyclerView.findViewHolderForAdapterPosition(position)?.let {
                    itemTouchHelper.startDrag(it)
                }
            }
        })

        // Show banner in custom tab
        val launchUrl = getString(R.string.module_manager_banner_url)
        // The lambda reads customTabHandler when it runs, so the handler assigned below must exist
        // before the first emission.
        viewModel.openBannerUrl.observe(this, Observer {
            // The accent colour is read on each emission, so the tab matches the theme active at
            // that moment.
            val accentColor = themeService.activeThemeSync.accentColor
            CustomTabsUtil.showUrlInChromeCustomTabs(
                this,
                customTabHandler,
                launchUrl,
                accentColor)
        })

        customTabHandler = CustomTabHandler(launchUrl)
    }
}
