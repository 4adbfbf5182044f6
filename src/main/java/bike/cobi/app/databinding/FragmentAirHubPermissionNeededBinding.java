/*
 * Declares the binding type for the air-hub-permission-needed layout: seven child views as public
 * final fields and the current AirHubPermissionNeededViewModel, with only setViewModel left to a
 * subclass. The inflate and bind methods that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads inflate or
 * bind R.layout.fragment_air_hub_permission_needed and cast the result to this type.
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
import bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel;

@SuppressWarnings("unused")
public abstract class FragmentAirHubPermissionNeededBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airHubBadge;

  @NonNull
  public final ImageView airHubButtonImage;

  @NonNull
  public final ImageView airHubImage;

  @NonNull
  public final Toolbar setupToolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedCobiButton tryAgainButton;

  @Bindable
  protected AirHubPermissionNeededViewModel mViewModel;

  /**
   * The view arguments come from the subclass's mapped bindings array, and _localFieldCount is how
   * many observable fields that subclass tracks.
   */
  protected FragmentAirHubPermissionNeededBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView airHubBadge, ImageView airHubButtonImage,
      ImageView airHubImage, Toolbar setupToolbar, TextView subtitleText, TextView titleText,
      RoundedCobiButton tryAgainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airHubBadge = airHubBadge;
    this.airHubButtonImage = airHubButtonImage;
    this.airHubImage = airHubImage;
    this.setupToolbar = setupToolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tryAgainButton = tryAgainButton;
  }

  public abstract void setViewModel(@Nullable AirHubPermissionNeededViewModel viewModel);

  @Nullable
  public AirHubPermissionNeededViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirHubPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubPermissionNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirHubPermissionNeededBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding class, which is why the cast to this type holds.
    return (FragmentAirHubPermissionNeededBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_permission_needed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubPermissionNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout params apply.
    return (FragmentAirHubPermissionNeededBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_permission_needed, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirHubPermissionNeededBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated rather than inflating a new one.
    return (FragmentAirHubPermissionNeededBinding)bind(component, view, R.layout.fragment_air_hub_permission_needed);
  }
}
