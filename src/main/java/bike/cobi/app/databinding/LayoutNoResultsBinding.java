/*
 * Declares the typed binding for the no-results layout: three view references assigned once in the
 * constructor, plus a search view-model slot that the implementation fills through setViewModel.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * the layout_no_results resource. DataBindingUtil's default component is substituted whenever no
 * component is passed.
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
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.search.ISearchFieldViewModel;

public abstract class LayoutNoResultsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final ImageView noresultsImage;

  @NonNull
  public final TextView noresultsTextview;

  @Bindable
  protected ISearchFieldViewModel mViewModel;

  /**
   * The views arrive already located by the implementation's mapBindings call and are never
   * reassigned.
   */
  protected LayoutNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noResults, ImageView noresultsImage, TextView noresultsTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResults = noResults;
    this.noresultsImage = noresultsImage;
    this.noresultsTextview = noresultsTextview;
  }

  public abstract void setViewModel(@Nullable ISearchFieldViewModel viewModel);

  @Nullable
  public ISearchFieldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_no_results, optionally into root, and returns its binding
    // typed as this class.
    return ViewDataBinding.<LayoutNoResultsBinding>inflateInternal(inflater, R.layout.layout_no_results, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoResultsBinding>inflateInternal(inflater, R.layout.layout_no_results, null, false, component);
  }

  public static LayoutNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type; the view is expected to be the root of
    // layout_no_results.
    return (LayoutNoResultsBinding)bind(component, view, R.layout.layout_no_results);
  }
}
