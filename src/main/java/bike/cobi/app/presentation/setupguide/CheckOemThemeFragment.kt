/*
 * Setup-guide screen that only wires CheckOemThemeViewModel into its layout through data binding.
 * onCreate injects the factory, and the view model is built from it when onCreateView first reads
 * it, so injection must come first.
 */
package bike.cobi.app.presentation.setupguide

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.FragmentCheckOemThemeBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.widgets.fragment.ICanPressBack
import bike.cobi.app.presentation.widgets.fragment.ICanPressUp

import javax.inject.Inject

class CheckOemThemeFragment : Fragment(), ICanPressBack, ICanPressUp {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lambda delays reading the lateinit factory until the view model is first built, because
     * the field is still unset when the fragment is constructed.
     */
    private val viewModel: CheckOemThemeViewModel by ViewModelPropertyForFragment({ viewModelFactory }, CheckOemThemeViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionManager.injectModules(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentCheckOemThemeBinding? = FragmentCheckOemThemeBinding.inflate(inflater)
        binding?.apply {
            // Without a lifecycle owner, the binding would not observe LiveData such as isBusy.
            lifecycleOwner = this@CheckOemThemeFragment
            this.viewModel = this@CheckOemThemeFragment.viewModel
        }
        return binding?.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onUpPressed(): Boolean {
        return false
    }
}
