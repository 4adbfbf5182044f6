/*
 * Standalone contacts screen that reuses ContactsFragment and hands fetched contacts to a
 * ContactsViewModel obtained through the injected factory. Once the view exists, it binds the
 * layout and a separately inflated footer to that view model under the view lifecycle. It loads a
 * page into the empty-state web view whenever the view model emits a URL, and adds an edit-mode
 * options menu on top of the base menu.
 */
package bike.cobi.app.presentation.modules.contacts.fragments

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.databinding.ContactsFooterBinding
import bike.cobi.app.databinding.FragmentContactsStandaloneBinding
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.domain.entities.contacts.Contact
import javax.inject.Inject

class ContactsStandaloneFragment : ContactsFragment() {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Reading viewModelFactory before injection sets it would throw, so it is handed over as a
     * lambda rather than as a value.
     */
    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, ContactsViewModel::class.java)

    override fun getLayoutID(): Int = R.layout.fragment_contacts_standalone
    override fun getToolbarTitleResId(): Int = R.string.contacts_module_title

    /**
     * Fetched contacts are passed to the view model rather than kept in the fragment.
     */
    override fun onContactsFetched(contacts: List<Contact>) {
        viewModel.onContactsFetched(contacts)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflated after the superclass call, so these items are added to whatever the base
        // fragment already put in the menu.
        inflater?.inflate(R.menu.menu_contacts_editmode, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentContactsStandaloneBinding.bind(view)
        // Using the view lifecycle rather than the fragment stops bound LiveData updates when the
        // view is destroyed while the fragment itself lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.contactsViewModel = viewModel

        // A null URL is ignored; otherwise the web view loads the URL's string form.
        viewModel.onLoadContactsManualUrl.observe(
            viewLifecycleOwner,
            Observer { url ->
                url?.let { binding.noContactsWebView.loadUrl(it.toString()) }
            }
        )

        val contactList = binding.standaloneContacts
        // The footer has its own binding, so it needs the view model and lifecycle owner set
        // separately from the main binding.
        val contactsFooterBinding = ContactsFooterBinding.inflate(LayoutInflater.from(view.context))
        contactsFooterBinding.contactsViewModel = viewModel
        contactsFooterBinding.lifecycleOwner = viewLifecycleOwner
        contactList.addFooterView(contactsFooterBinding.root)
    }
}
