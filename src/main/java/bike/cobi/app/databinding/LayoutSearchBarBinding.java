/*
 * Declares the typed binding for the search bar layout: an EditText, an ImageView named
 * searchFieldClear and a CobiLoader, all assigned once in the constructor. It also holds an
 * ISearchFieldViewModel slot that subclasses fill via setViewModel. The static inflate and bind
 * overloads all reduce to ViewDataBinding.inflateInternal or bind with the layout_search_bar
 * resource. DataBindingUtil's default component is used whenever none is passed.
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
import android.widget.EditText;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.search.ISearchFieldViewModel;

public abstract class LayoutSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView searchFieldClear;

  @NonNull
  public final CobiLoader searchFieldLoader;

  @Bindable
  protected ISearchFieldViewModel mViewModel;

  /**
   * The three views are passed in already located and are never reassigned.
   */
  protected LayoutSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchField, ImageView searchFieldClear, CobiLoader searchFieldLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchField = searchField;
    this.searchFieldClear = searchFieldClear;
    this.searchFieldLoader = searchFieldLoader;
  }

  /**
   * Implementations store the model and schedule a rebind so the bound views reflect it.
   */
  public abstract void setViewModel(@Nullable ISearchFieldViewModel viewModel);

  @Nullable
  public ISearchFieldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_search_bar, into root when attachToRoot is true, and returns
    // its binding typed as this class.
    return ViewDataBinding.<LayoutSearchBarBinding>inflateInternal(inflater, R.layout.layout_search_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchBarBinding>inflateInternal(inflater, R.layout.layout_search_bar, null, false, component);
  }

  public static LayoutSearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view is expected to be the root of layout_search_bar.
    return (LayoutSearchBarBinding)bind(component, view, R.layout.layout_search_bar);
  }
}
