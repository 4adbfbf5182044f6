/*
 * Declares the views and bindable variables of the module list fragment binding, along with static
 * factories that inflate a new layout or attach to an existing view. Subclasses implement the two
 * setters, which store mBindings and mViewModel and schedule a rebind.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.home.modulelist.ModuleListViewModel;

import com.rd.PageIndicatorView;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

public abstract class FragmentModuleslistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout modulelistfragmentLayoutVertical;

  @NonNull
  public final ViewPager modulelistfragmentPages;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @Bindable
  protected OnItemBind mBindings;

  @Bindable
  protected ModuleListViewModel mViewModel;

  /**
   * The local field count tells the base class how many observables the subclass may register. The
   * view references arrive already located by the subclass.
   */
  protected FragmentModuleslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout modulelistfragmentLayoutVertical, ViewPager modulelistfragmentPages,
      PageIndicatorView pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modulelistfragmentLayoutVertical = modulelistfragmentLayoutVertical;
    this.modulelistfragmentPages = modulelistfragmentPages;
    this.pageIndicator = pageIndicator;
  }

  public abstract void setBindings(@Nullable OnItemBind Bindings);

  @Nullable
  public OnItemBind getBindings() {
    return mBindings;
  }

  public abstract void setViewModel(@Nullable ModuleListViewModel ViewModel);

  @Nullable
  public ModuleListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component use DataBindingUtil's default component and delegate to the
   * overloads that take one.
   */
  @NonNull
  public static FragmentModuleslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentModuleslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModuleslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentModuleslistBinding>inflateInternal(inflater, R.layout.fragment_moduleslist, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentModuleslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModuleslistBinding>inflateInternal(inflater, R.layout.fragment_moduleslist, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from fragment_moduleslist; the cast relies on the view
   * coming from that layout.
   */
  public static FragmentModuleslistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModuleslistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModuleslistBinding)bind(component, view, R.layout.fragment_moduleslist);
  }
}
