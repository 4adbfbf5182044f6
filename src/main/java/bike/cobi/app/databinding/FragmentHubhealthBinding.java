/*
 * Declares the typed view fields and the view model slot for the hub health layout, and offers
 * static inflate and bind helpers that return a binding for R.layout.fragment_hubhealth. A
 * subclass supplies setViewModel and the binding logic. The constructor stores each view and
 * registers the included center hub layout's binding as contained by this one.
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
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.hubHealth.HubHealthViewModel;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

public abstract class FragmentHubhealthBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCobiButton btnAction;

  @NonNull
  public final LayoutCenterHubWithShadowBinding layoutCenterHub;

  @NonNull
  public final RelativeLayout layoutHubhealth;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvStatus;

  /**
   * Returned by getViewModel. This class never assigns it, so it stays null unless a subclass sets
   * it.
   */
  @Bindable
  protected HubHealthViewModel mViewModel;

  protected FragmentHubhealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCobiButton btnAction, LayoutCenterHubWithShadowBinding layoutCenterHub,
      RelativeLayout layoutHubhealth, TextView tvExplanation, TextView tvFirmware, TextView tvHelp,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.layoutCenterHub = layoutCenterHub;
    // Registers the included layout's binding as contained, so it takes part in this binding's
    // pending and executed bindings.
    setContainedBinding(this.layoutCenterHub);
    this.layoutHubhealth = layoutHubhealth;
    this.tvExplanation = tvExplanation;
    this.tvFirmware = tvFirmware;
    this.tvHelp = tvHelp;
    this.tvStatus = tvStatus;
  }

  public abstract void setViewModel(@Nullable HubHealthViewModel viewModel);

  @Nullable
  public HubHealthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHubhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHubhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent, attaching it only if attachToRoot
    // is true, and returns the binding typed as this abstract class.
    return ViewDataBinding.<FragmentHubhealthBinding>inflateInternal(inflater, R.layout.fragment_hubhealth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHubhealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHubhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the parent's layout params are not applied to
    // the root view.
    return ViewDataBinding.<FragmentHubhealthBinding>inflateInternal(inflater, R.layout.fragment_hubhealth, null, false, component);
  }

  public static FragmentHubhealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubhealthBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under the fragment_hubhealth layout id and casts the result
    // to this type.
    return (FragmentHubhealthBinding)bind(component, view, R.layout.fragment_hubhealth);
  }
}
