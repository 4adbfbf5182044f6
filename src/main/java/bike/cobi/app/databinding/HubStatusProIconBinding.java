/*
 * Declares the view fields and the view-model holder for the hub_status_pro_icon layout, along
 * with static factories that inflate or bind that layout. The no-component factories pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take an Object component. Those
 * overloads call ViewDataBinding.inflateInternal or bind with R.layout.hub_status_pro_icon. A
 * concrete subclass supplies setViewModel and the view wiring.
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

import bike.cobi.app.R;
import bike.cobi.hubstatus.HubStatusViewModel;

public abstract class HubStatusProIconBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView feedbackIconView;

  @NonNull
  public final ImageView hubIconView;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It is null
   * until a model is set.
   */
  @Bindable
  protected HubStatusViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values the subclass watches. The two image views come
   * from the subclass's mapped view array.
   */
  protected HubStatusProIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView feedbackIconView, ImageView hubIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackIconView = feedbackIconView;
    this.hubIconView = hubIconView;
  }

  public abstract void setViewModel(@Nullable HubStatusViewModel viewModel);

  @Nullable
  public HubStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HubStatusProIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HubStatusProIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload that inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HubStatusProIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static HubStatusProIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<HubStatusProIconBinding>inflateInternal(inflater, R.layout.hub_status_pro_icon, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static HubStatusProIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HubStatusProIconBinding>inflateInternal(inflater, R.layout.hub_status_pro_icon, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static HubStatusProIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (HubStatusProIconBinding)bind(component, view, R.layout.hub_status_pro_icon);
  }
}
