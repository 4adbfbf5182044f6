/*
 * Declares the abstract binding for the card_contacts layout: it holds the @Bindable
 * ContactsCardViewModel and the CircularImageView imgContact. Its static inflate and bind
 * factories all resolve against the card_contacts resource. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(), and a subclass supplies setViewModel and the actual
 * view updates.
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

import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel;
import bike.cobi.app.presentation.widgets.view.CircularImageView;

public abstract class CardContactsBinding extends ViewDataBinding {
    @Bindable
    protected ContactsCardViewModel mViewModel;

    /**
     * Implementations store the model and schedule a rebind; getViewModel only returns what was
     * stored.
     */
    public abstract void setViewModel(@Nullable ContactsCardViewModel viewModel);

    @Nullable
    public ContactsCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the contacts
     * implementation passes 2.
     */
    protected CardContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircularImageView imgContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgContact = imgContact;
    }
    @NonNull
    public final CircularImageView imgContact;
    @NonNull
    public static CardContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CardContactsBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned view is not attached
        // anywhere and gets no layout params from a parent.
        return (CardContactsBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_contacts, null, false, bindingComponent);
    }
    public static CardContactsBinding bind(@NonNull View view) {
        // The view must already come from card_contacts, because bind does not inflate anything.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardContactsBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.card_contacts);
    }
}
