/*
 * Declares the typed binding for the OEM logo-or-name layout. It exposes no view fields, only a
 * CommonOemSetupViewModel slot that the implementation fills through setViewModel. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with the
 * layout_oem_logo_or_name resource. DataBindingUtil's default component is used whenever none is
 * given.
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

import bike.cobi.app.R;
import bike.cobi.app.oemthemes.CommonOemSetupViewModel;

public abstract class LayoutOemLogoOrNameBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setViewModel and stays null until then.
   */
  @Bindable
  protected CommonOemSetupViewModel mViewModel;

  /**
   * Passes the count of observed values straight to the base class; no views are stored at this
   * level.
   */
  protected LayoutOemLogoOrNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CommonOemSetupViewModel viewModel);

  @Nullable
  public CommonOemSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOemLogoOrNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOemLogoOrNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOemLogoOrNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_oem_logo_or_name, optionally into root, and returns its
    // binding typed as this class.
    return ViewDataBinding.<LayoutOemLogoOrNameBinding>inflateInternal(inflater, R.layout.layout_oem_logo_or_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutOemLogoOrNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOemLogoOrNameBinding>inflateInternal(inflater, R.layout.layout_oem_logo_or_name, null, false, component);
  }

  public static LayoutOemLogoOrNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOemLogoOrNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for layout_oem_logo_or_name to this type.
    return (LayoutOemLogoOrNameBinding)bind(component, view, R.layout.layout_oem_logo_or_name);
  }
}
