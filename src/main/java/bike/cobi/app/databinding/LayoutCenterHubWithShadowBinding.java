/*
 * Holds typed references to the nine views of the layout_center_hub_with_shadow layout and a
 * HubHealthViewModel slot. It offers static inflate and bind factories for that layout. The
 * factories without a component pass DataBindingUtil.getDefaultComponent() to the Object-component
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_center_hub_with_shadow. A concrete subclass must implement setViewModel and
 * supply the views to the constructor.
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
import bike.cobi.app.presentation.hubHealth.HubHealthViewModel;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;

public abstract class LayoutCenterHubWithShadowBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView centerHub;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivHubState;

  @NonNull
  public final CircularImageView ivHubStateBg;

  @NonNull
  public final CobiLoader ivLoader;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final RelativeLayout layoutHubstate;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBattery;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel. It stays null until a model
   * is assigned.
   */
  @Bindable
  protected HubHealthViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed values. The nine
   * views are stored as given, in the order of the parameters.
   */
  protected LayoutCenterHubWithShadowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView centerHub, ImageView ivBattery, ImageView ivHubState,
      CircularImageView ivHubStateBg, CobiLoader ivLoader, LinearLayout layoutBattery,
      RelativeLayout layoutHubstate, View shadow, TextView tvBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerHub = centerHub;
    this.ivBattery = ivBattery;
    this.ivHubState = ivHubState;
    this.ivHubStateBg = ivHubStateBg;
    this.ivLoader = ivLoader;
    this.layoutBattery = layoutBattery;
    this.layoutHubstate = layoutHubstate;
    this.shadow = shadow;
    this.tvBattery = tvBattery;
  }

  /**
   * Subclasses store the model in mViewModel and are expected to trigger a rebind.
   */
  public abstract void setViewModel(@Nullable HubHealthViewModel viewModel);

  @Nullable
  public HubHealthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCenterHubWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so binding adapters come from whatever component is
    // registered as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCenterHubWithShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload that inflates without a parent and with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCenterHubWithShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCenterHubWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root, as LayoutInflater.inflate
    // does.
    return ViewDataBinding.<LayoutCenterHubWithShadowBinding>inflateInternal(inflater, R.layout.layout_center_hub_with_shadow, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCenterHubWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout's root gets no parent and no parent-based layout
    // params.
    return ViewDataBinding.<LayoutCenterHubWithShadowBinding>inflateInternal(inflater, R.layout.layout_center_hub_with_shadow, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LayoutCenterHubWithShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding returned for the view is not a
    // LayoutCenterHubWithShadowBinding.
    return (LayoutCenterHubWithShadowBinding)bind(component, view, R.layout.layout_center_hub_with_shadow);
  }
}
