/*
 * Declares the binding type for the air-hub-not-found layout: its eight child views as public
 * final fields, plus the current AirHubNotFoundViewModel, with only setViewModel left to the
 * subclass. The static inflate and bind methods without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads inflate or
 * bind R.layout.fragment_air_hub_not_found and cast the result to this type.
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
import bike.cobi.coreviewmodels.setupguide.AirHubNotFoundViewModel;

@SuppressWarnings("unused")
public abstract class FragmentAirHubNotFoundBinding extends ViewDataBinding {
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

  @Bindable
  protected AirHubNotFoundViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views come from
   * that subclass's mapped bindings array.
   */
  protected FragmentAirHubNotFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView airHubBadge, ImageView airHubButtonImage,
      ImageView airHubImage, TextView helpLink, Toolbar setupToolbar, TextView subtitleText,
      TextView titleText, RoundedCobiButton tryAgainButton) {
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

  public abstract void setViewModel(@Nullable AirHubNotFoundViewModel viewModel);

  @Nullable
  public AirHubNotFoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirHubNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding class, which is why the cast to this type holds.
    return (FragmentAirHubNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_not_found, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout params apply.
    return (FragmentAirHubNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_not_found, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of inflating a new one.
    return (FragmentAirHubNotFoundBinding)bind(component, view, R.layout.fragment_air_hub_not_found);
  }
}
