/*
 * Declares the view fields and the view-model slot for the AirHub connection-lost layout, with
 * static factories that inflate or bind R.layout.fragment_air_hub_connection_lost. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the ones that take one.
 * Those call ViewDataBinding.inflateInternal or bind. A concrete subclass implements setViewModel
 * and fills the fields through the protected constructor.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel;

public abstract class FragmentAirHubConnectionLostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airHubBadge;

  @NonNull
  public final ImageView airHubButtonImage;

  @NonNull
  public final ImageView airHubImage;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final Toolbar setupToolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedCobiButton tryAgainButton;

  /**
   * Null until a subclass stores a view model here; getViewModel returns it unchanged.
   */
  @Bindable
  protected AirHubConnectionLostViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. Each view argument is stored in the field of the same name.
   */
  protected FragmentAirHubConnectionLostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView airHubBadge, ImageView airHubButtonImage, ImageView airHubImage,
      TextView helpLink, Toolbar setupToolbar, TextView subtitleText, TextView titleText,
      RoundedCobiButton tryAgainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airHubBadge = airHubBadge;
    this.airHubButtonImage = airHubButtonImage;
    this.airHubImage = airHubImage;
    this.helpLink = helpLink;
    this.setupToolbar = setupToolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tryAgainButton = tryAgainButton;
  }

  public abstract void setViewModel(@Nullable AirHubConnectionLostViewModel viewModel);

  @Nullable
  public AirHubConnectionLostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirHubConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, so this behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubConnectionLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, since the component overload passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAirHubConnectionLostBinding>inflateInternal(inflater, R.layout.fragment_air_hub_connection_lost, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubConnectionLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding from this layout id, so it must stay the connection-lost
    // layout for the result to have this type.
    return ViewDataBinding.<FragmentAirHubConnectionLostBinding>inflateInternal(inflater, R.layout.fragment_air_hub_connection_lost, root, attachToRoot, component);
  }

  public static FragmentAirHubConnectionLostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirHubConnectionLostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view as this layout and casts the result to this type.
    return (FragmentAirHubConnectionLostBinding)bind(component, view, R.layout.fragment_air_hub_connection_lost);
  }
}
