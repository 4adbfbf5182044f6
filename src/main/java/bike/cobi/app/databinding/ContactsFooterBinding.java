/*
 * Typed entry point for the contacts_footer layout: it holds the ContactsViewModel slot and static
 * factories that inflate or bind that layout. No view is exposed as a field; the single text view
 * is handled by the subclass. Each factory forwards to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.contacts_footer and casts the result, and the plain overloads
 * supply DataBindingUtil.getDefaultComponent().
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

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel;

public abstract class ContactsFooterBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setContactsViewModel and returned unchanged by
     * getContactsViewModel; null is allowed.
     */
    @Bindable
    protected ContactsViewModel mContactsViewModel;
    /**
     * Only the local field count is passed, which gives the base class its observer slots; the
     * subclass uses one, for the contact count.
     */
    protected ContactsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setContactsViewModel(@Nullable ContactsViewModel contactsViewModel);
    @Nullable
    public ContactsViewModel getContactsViewModel() {
        return mContactsViewModel;
    }
    @NonNull
    public static ContactsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactsFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contacts_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactsFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contacts_footer, null, false, bindingComponent);
    }
    /**
     * The view must come from contacts_footer, or the cast to this type does not hold.
     */
    public static ContactsFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactsFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactsFooterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.contacts_footer);
    }
}
