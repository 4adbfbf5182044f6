/*
 * Declares the view fields and the view-model slot for the AirHub connected layout, plus the
 * static factories that create a binding for it. Each inflate or bind overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to the overload that takes one. Those
 * overloads call ViewDataBinding.inflateInternal or bind with R.layout.fragment_air_hub_connected.
 * A concrete subclass supplies setViewModel and fills the fields through the protected
 * constructor.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubConnectedViewModel;

import cobi.bike.coreui.battery.HubCombinedBatteryImageView;

public abstract class FragmentAirHubConnectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airHubButtonImage;

  @NonNull
  public final ImageView airHubCheckIcon;

  @NonNull
  public final ImageView airHubImage;

  @NonNull
  public final HubCombinedBatteryImageView batteryIcon;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final ConstraintLayout hubConnectedLayout;

  @NonNull
  public final RoundedCobiButton navigateToNextButton;

  @NonNull
  public final Toolbar setupToolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Stored by the subclass's setViewModel. getViewModel returns it as is, so it is null until a
   * view model is set.
   */
  @Bindable
  protected AirHubConnectedViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches. Each view argument is stored in the field of the same name.
   */
  protected FragmentAirHubConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airHubButtonImage, ImageView airHubCheckIcon, ImageView airHubImage,
      HubCombinedBatteryImageView batteryIcon, LinearLayout batteryLayout,
      ConstraintLayout hubConnectedLayout, RoundedCobiButton navigateToNextButton,
      Toolbar setupToolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airHubButtonImage = airHubButtonImage;
    this.airHubCheckIcon = airHubCheckIcon;
    this.airHubImage = airHubImage;
    this.batteryIcon = batteryIcon;
    this.batteryLayout = batteryLayout;
    this.hubConnectedLayout = hubConnectedLayout;
    this.navigateToNextButton = navigateToNextButton;
    this.setupToolbar = setupToolbar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AirHubConnectedViewModel viewModel);

  @Nullable
  public AirHubConnectedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirHubConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, since the component overload below passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal builds the binding from this layout id, so the id must stay the one this
    // class binds for the result to have this type.
    return ViewDataBinding.<FragmentAirHubConnectedBinding>inflateInternal(inflater, R.layout.fragment_air_hub_connected, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirHubConnectedBinding>inflateInternal(inflater, R.layout.fragment_air_hub_connected, root, attachToRoot, component);
  }

  public static FragmentAirHubConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirHubConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the existing view; the result is cast to
    // this type.
    return (FragmentAirHubConnectedBinding)bind(component, view, R.layout.fragment_air_hub_connected);
  }
}
