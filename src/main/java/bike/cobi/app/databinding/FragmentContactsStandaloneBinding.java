/*
 * Declares the views of the standalone contacts layout as final fields and holds the
 * ContactsViewModel for a concrete subclass to bind. The static inflate and bind factories create
 * or attach a binding for fragment_contacts_standalone, and the deprecated variants take the
 * binding component explicitly. The subclass supplies setContactsViewModel, while this class only
 * stores the field and returns it.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;

public abstract class FragmentContactsStandaloneBinding extends ViewDataBinding {
    @NonNull
    public final RoundedCobiButton btnContactsTutorialDismiss;
    @NonNull
    public final LinearLayout contactsTutorial;
    @NonNull
    public final RelativeLayout layoutContacts;
    @NonNull
    public final CachedWebView noContactsWebView;
    @NonNull
    public final ListView standaloneContacts;
    @NonNull
    public final View toolbar;
    /**
     * Written only by the subclass setter, so getContactsViewModel returns null until that setter
     * runs.
     */
    @Bindable
    protected ContactsViewModel mContactsViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. It is passed
     * straight to ViewDataBinding, while the view arguments are simply stored.
     */
    protected FragmentContactsStandaloneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedCobiButton btnContactsTutorialDismiss, LinearLayout contactsTutorial,
        RelativeLayout layoutContacts, CachedWebView noContactsWebView, ListView standaloneContacts,
        View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContactsTutorialDismiss = btnContactsTutorialDismiss;
        this.contactsTutorial = contactsTutorial;
        this.layoutContacts = layoutContacts;
        this.noContactsWebView = noContactsWebView;
        this.standaloneContacts = standaloneContacts;
        this.toolbar = toolbar;
    }

    @Nullable
    public ContactsViewModel getContactsViewModel() {
        return mContactsViewModel;
    }

    public abstract void setContactsViewModel(@Nullable ContactsViewModel contactsViewModel);

    @NonNull
    public static FragmentContactsStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, which leaves the inflated root unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactsStandaloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // The cast holds only while the layout's binding type is this class or a subclass of it.
        // Otherwise it fails with ClassCastException.
        return (FragmentContactsStandaloneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts_standalone, null, false, _bindingComponent);
    }

    @NonNull
    public static FragmentContactsStandaloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a root with attachToRoot false uses that root for layout parameters only and
        // does not add the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactsStandaloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (FragmentContactsStandaloneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts_standalone, root, attachToRoot, _bindingComponent);
    }

    /**
     * This is for a view already inflated from fragment_contacts_standalone. It goes through
     * ViewDataBinding.bind with the same layout id.
     */
    public static FragmentContactsStandaloneBinding bind( @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactsStandaloneBinding bind( @NonNull View view,
        @Nullable Object _bindingComponent) {
        return (FragmentContactsStandaloneBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_contacts_standalone);
    }
}
