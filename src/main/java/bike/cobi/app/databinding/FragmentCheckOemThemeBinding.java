/*
 * Typed binding for the fragment_check_oem_theme layout: static inflate and bind entry points that
 * return this type, plus the bindable view-model slot that subclasses fill. The overloads without
 * a component pass DataBindingUtil's default component, and the deprecated ones pass their
 * component to inflateInternal or bind together with this layout id.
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
import bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel;

public abstract class FragmentCheckOemThemeBinding extends ViewDataBinding {
  @NonNull
  public static FragmentCheckOemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckOemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<FragmentCheckOemThemeBinding>inflateInternal(inflater, R.layout.fragment_check_oem_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckOemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckOemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout attributes are not resolved against a parent until
    // the caller adds the view somewhere.
    return ViewDataBinding.<FragmentCheckOemThemeBinding>inflateInternal(inflater, R.layout.fragment_check_oem_theme, null, false, component);
  }

  public static FragmentCheckOemThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckOemThemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that has already been inflated from this layout, instead of inflating a new
    // one.
    return (FragmentCheckOemThemeBinding)bind(component, view, R.layout.fragment_check_oem_theme);
  }

  @Nullable
  public CheckOemThemeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable CheckOemThemeViewModel viewModel);

  protected FragmentCheckOemThemeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected CheckOemThemeViewModel mViewModel;
}
