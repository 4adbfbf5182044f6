/*
 * Base type for the contacts wheel layout, exposing its seven views as final fields and holding a
 * bindable ContactsWheelViewModel. The static factories either inflate the fragment_contacts_wheel
 * layout or attach to an existing view of it, using the default binding component unless one is
 * given. A subclass supplies setViewModel and the logic that moves view model values into the
 * views.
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
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel;
import bike.cobi.app.presentation.widgets.view.CircledPercentRelativeLayout;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.PercentRoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.PercentTextView;

public abstract class FragmentContactsWheelBinding extends ViewDataBinding {
  @NonNull
  public final PercentRoundedCobiButton btnPlayPause;

  @NonNull
  public final CircularImageView imgContact;

  @NonNull
  public final PercentTextView txtContactCount;

  @NonNull
  public final PercentTextView txtContactCountDescription;

  @NonNull
  public final PercentTextView txtName;

  @NonNull
  public final CircledPercentRelativeLayout wheelContactsArc;

  @NonNull
  public final RelativeLayout wheelContactsArcContainer;

  /**
   * Stored by the subclass's setViewModel; getViewModel returns it and may return null before a
   * model is set.
   */
  @Bindable
  protected ContactsWheelViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass tracks.
   */
  protected FragmentContactsWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentRoundedCobiButton btnPlayPause, CircularImageView imgContact,
      PercentTextView txtContactCount, PercentTextView txtContactCountDescription,
      PercentTextView txtName, CircledPercentRelativeLayout wheelContactsArc,
      RelativeLayout wheelContactsArcContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayPause = btnPlayPause;
    this.imgContact = imgContact;
    this.txtContactCount = txtContactCount;
    this.txtContactCountDescription = txtContactCountDescription;
    this.txtName = txtName;
    this.wheelContactsArc = wheelContactsArc;
    this.wheelContactsArcContainer = wheelContactsArcContainer;
  }

  public abstract void setViewModel(@Nullable ContactsWheelViewModel viewModel);

  @Nullable
  public ContactsWheelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true, with the default component.
   */
  @NonNull
  public static FragmentContactsWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactsWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_contacts_wheel, rather than inflating a new one.
   */
  public static FragmentContactsWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed fragment_contacts_wheel layout and returns its binding
    // typed as this class.
    return ViewDataBinding.<FragmentContactsWheelBinding>inflateInternal(inflater, R.layout.fragment_contacts_wheel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContactsWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsWheelBinding>inflateInternal(inflater, R.layout.fragment_contacts_wheel, null, false, component);
  }

  @Deprecated
  public static FragmentContactsWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup choose the binding class for this layout before the
    // result is cast.
    return (FragmentContactsWheelBinding)bind(component, view, R.layout.fragment_contacts_wheel);
  }
}
