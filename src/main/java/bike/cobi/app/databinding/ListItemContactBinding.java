/*
 * Declares the holder type for a contact list row. It exposes the info text, the round image and
 * the name as public final fields and keeps a bindable ContactsListItem. Its static factories
 * inflate list_item_contact or bind an existing row view and return this type, while a subclass
 * implements setContactItem and fills the views.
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
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem;
import bike.cobi.app.presentation.widgets.view.CircularImageView;

public abstract class ListItemContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView listItemContactData;

  @NonNull
  public final CircularImageView listItemContactImg;

  @NonNull
  public final TextView listItemContactName;

  /**
   * Holds the item last passed to setContactItem; getContactItem returns it unchanged, and it is
   * null before any set.
   */
  @Bindable
  protected ContactsListItem mContactItem;

  protected ListItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listItemContactData, CircularImageView listItemContactImg,
      TextView listItemContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemContactData = listItemContactData;
    this.listItemContactImg = listItemContactImg;
    this.listItemContactName = listItemContactName;
  }

  public abstract void setContactItem(@Nullable ContactsListItem contactItem);

  @Nullable
  public ContactsListItem getContactItem() {
    return mContactItem;
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and no parent, so the inflated row is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemContactBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_contact, null, false, component);
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_contact under root. When attachToRoot is false, root only provides the
    // layout parameters.
    return (ListItemContactBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_contact, root, attachToRoot, component);
  }

  public static ListItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a row view already inflated from list_item_contact instead of inflating a new one.
    return (ListItemContactBinding)bind(component, view, R.layout.list_item_contact);
  }
}
