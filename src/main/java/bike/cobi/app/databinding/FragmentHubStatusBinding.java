/*
 * Declares the typed access point to the fragment_hub_status layout. Its fields hold the action
 * button, the two battery icons and their layout, the status, explanation, firmware and help text
 * views, the hub icon container with its stub, and the toolbar. Two bindable properties feed the
 * layout: mBatteryViewModel with a HubBatteryViewModel and mViewModel with a HubStatusViewModel.
 * Each property has an abstract setter for a concrete subclass and a getter that returns the
 * stored value. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * bind with the fragment_hub_status layout id, and use DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.home.HubBatteryViewModel;
import bike.cobi.hubstatus.HubStatusViewModel;

import cobi.bike.coreui.battery.HubCombinedBatteryImageView;

public abstract class FragmentHubStatusBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCobiButton actionButton;

  @NonNull
  public final HubCombinedBatteryImageView batteryIcon;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final TextView explanationTextView;

  @NonNull
  public final TextView firmwareInfoView;

  @NonNull
  public final TextView helpLinkView;

  @NonNull
  public final FrameLayout hubIconLayout;

  /**
   * This is a ViewStubProxy rather than a view, because the stub's content exists only once it is
   * inflated. Callers should check the proxy before using its root or binding.
   */
  @NonNull
  public final ViewStubProxy hubIconStub;

  @NonNull
  public final HubCombinedBatteryImageView secondaryBatteryIcon;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The battery model is kept separate from mViewModel, so each can be set or replaced on its own.
   */
  @Bindable
  protected HubBatteryViewModel mBatteryViewModel;

  @Bindable
  protected HubStatusViewModel mViewModel;

  protected FragmentHubStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCobiButton actionButton, HubCombinedBatteryImageView batteryIcon,
      LinearLayout batteryLayout, TextView explanationTextView, TextView firmwareInfoView,
      TextView helpLinkView, FrameLayout hubIconLayout, ViewStubProxy hubIconStub,
      HubCombinedBatteryImageView secondaryBatteryIcon, TextView statusTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.batteryIcon = batteryIcon;
    this.batteryLayout = batteryLayout;
    this.explanationTextView = explanationTextView;
    this.firmwareInfoView = firmwareInfoView;
    this.helpLinkView = helpLinkView;
    this.hubIconLayout = hubIconLayout;
    this.hubIconStub = hubIconStub;
    this.secondaryBatteryIcon = secondaryBatteryIcon;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }

  /**
   * The concrete subclass is expected to store the value and schedule a rebind, as
   * FragmentHubSelectorBindingImpl does for its view model.
   */
  public abstract void setBatteryViewModel(@Nullable HubBatteryViewModel batteryViewModel);

  @Nullable
  public HubBatteryViewModel getBatteryViewModel() {
    // Returns null until setBatteryViewModel has been called.
    return mBatteryViewModel;
  }

  public abstract void setViewModel(@Nullable HubStatusViewModel viewModel);

  @Nullable
  public HubStatusViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  public static FragmentHubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHubStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHubStatusBinding)ViewDataBinding.<FragmentHubStatusBinding>inflateInternal(inflater, bike.cobi.app.R.layout.fragment_hub_status, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentHubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned tree is detached and keeps no layout
    // parameters from a parent.
    return (FragmentHubStatusBinding)ViewDataBinding.<FragmentHubStatusBinding>inflateInternal(inflater, bike.cobi.app.R.layout.fragment_hub_status, null, false, bindingComponent);
  }

  public static FragmentHubStatusBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_hub_status layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubStatusBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the lookup which binding class to build for the view, and the result is
    // cast to this type.
    return (FragmentHubStatusBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.fragment_hub_status);
  }
}
