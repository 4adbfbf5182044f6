/*
 * Typed binding for the fragment_connection_bar layout. It holds a public final reference to each
 * of its eighteen views and a bindable ConnectionBarViewModel slot. Callers get an instance
 * through the static inflate or bind methods, which use DataBindingUtil's default component unless
 * one is given. The subclass supplies the views to the constructor, which stores each one exactly
 * once, and also provides the concrete setViewModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.home.ConnectionBarViewModel;
import bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView;
import bike.cobi.app.presentation.widgets.view.theme.ThemedTextView;

public abstract class FragmentConnectionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectionbarBatteryIcon;

  @NonNull
  public final TextView connectionbarBatteryText;

  /**
   * This field and connectionbarBikename, further down, differ only in letter case; they are
   * separate views, so check which one is meant.
   */
  @NonNull
  public final ThemedTextView connectionbarBikeName;

  @NonNull
  public final LinearLayout connectionbarBikeinfo;

  @NonNull
  public final ThemedTextView connectionbarBikename;

  @NonNull
  public final LinearLayout connectionbarBluetoothWarning;

  @NonNull
  public final TextView connectionbarDisconnected;

  @NonNull
  public final ImageView connectionbarError;

  @NonNull
  public final TextView connectionbarHubLastSeen;

  @NonNull
  public final RelativeLayout connectionbarIconContainer;

  @NonNull
  public final ImageView connectionbarInfoIcon;

  @NonNull
  public final LinearLayout connectionbarLayoutTop;

  @NonNull
  public final RelativeLayout connectionbarLockContainer;

  @NonNull
  public final ThemedCircledView connectionbarLockFrame;

  @NonNull
  public final ImageView connectionbarLockIcon;

  @NonNull
  public final ImageView connectionbarNoHubBatteryIcon;

  @NonNull
  public final LinearLayout connectionbarNoHubLayout;

  @NonNull
  public final TextView hubHealthStatusTextView;

  @NonNull
  public static FragmentConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument form below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding that matches it.
    return ViewDataBinding.<FragmentConnectionBarBinding>inflateInternal(inflater, R.layout.fragment_connection_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes stay unresolved until the caller adds the view
    // to a container.
    return ViewDataBinding.<FragmentConnectionBarBinding>inflateInternal(inflater, R.layout.fragment_connection_bar, null, false, component);
  }

  public static FragmentConnectionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectionBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that has already been inflated from this layout, instead of inflating a new
    // one.
    return (FragmentConnectionBarBinding)bind(component, view, R.layout.fragment_connection_bar);
  }

  @Nullable
  public ConnectionBarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ConnectionBarViewModel viewModel);

  /**
   * The view parameters follow the field order, and subclasses pass the views in this same order.
   * Several share a type, such as the two ThemedTextView bike-name views or the four
   * LinearLayouts, so swapped arguments would compile but wire the wrong view to a field.
   */
  protected FragmentConnectionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectionbarBatteryIcon, TextView connectionbarBatteryText,
      ThemedTextView connectionbarBikeName, LinearLayout connectionbarBikeinfo,
      ThemedTextView connectionbarBikename, LinearLayout connectionbarBluetoothWarning,
      TextView connectionbarDisconnected, ImageView connectionbarError,
      TextView connectionbarHubLastSeen, RelativeLayout connectionbarIconContainer,
      ImageView connectionbarInfoIcon, LinearLayout connectionbarLayoutTop,
      RelativeLayout connectionbarLockContainer, ThemedCircledView connectionbarLockFrame,
      ImageView connectionbarLockIcon, ImageView connectionbarNoHubBatteryIcon,
      LinearLayout connectionbarNoHubLayout, TextView hubHealthStatusTextView) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionbarBatteryIcon = connectionbarBatteryIcon;
    this.connectionbarBatteryText = connectionbarBatteryText;
    this.connectionbarBikeName = connectionbarBikeName;
    this.connectionbarBikeinfo = connectionbarBikeinfo;
    this.connectionbarBikename = connectionbarBikename;
    this.connectionbarBluetoothWarning = connectionbarBluetoothWarning;
    this.connectionbarDisconnected = connectionbarDisconnected;
    this.connectionbarError = connectionbarError;
    this.connectionbarHubLastSeen = connectionbarHubLastSeen;
    this.connectionbarIconContainer = connectionbarIconContainer;
    this.connectionbarInfoIcon = connectionbarInfoIcon;
    this.connectionbarLayoutTop = connectionbarLayoutTop;
    this.connectionbarLockContainer = connectionbarLockContainer;
    this.connectionbarLockFrame = connectionbarLockFrame;
    this.connectionbarLockIcon = connectionbarLockIcon;
    this.connectionbarNoHubBatteryIcon = connectionbarNoHubBatteryIcon;
    this.connectionbarNoHubLayout = connectionbarNoHubLayout;
    this.hubHealthStatusTextView = hubHealthStatusTextView;
  }

  @Bindable
  protected ConnectionBarViewModel mViewModel;
}
