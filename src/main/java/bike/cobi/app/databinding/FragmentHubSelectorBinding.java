/*
 * Declares the typed access point to the fragment_hub_selector layout. Public final fields expose
 * the layout's two cards with their images and titles, the store button, the toolbar, the root
 * ConstraintLayout and the header text. mViewModel holds the HubSelectorViewModel the layout
 * reads. The static inflate and bind overloads are the entry points; each ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). setViewModel stays abstract so
 * FragmentHubSelectorBindingImpl can record the change and schedule a rebind.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel;

public abstract class FragmentHubSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CardView cobiAirCard;

  @NonNull
  public final ImageView cobiAirImage;

  @NonNull
  public final TextView cobiAirSubitleText;

  @NonNull
  public final TextView cobiAirTitleText;

  @NonNull
  public final CardView cobiProCard;

  @NonNull
  public final ImageView cobiProImage;

  @NonNull
  public final TextView cobiProSubTitleText;

  @NonNull
  public final TextView cobiProTitleText;

  @NonNull
  public final RoundedCobiButton cobiStoreBtn;

  @NonNull
  public final Toolbar hubSelectorToolbar;

  @NonNull
  public final ConstraintLayout layoutHubSelector;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HubSelectorViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected FragmentHubSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cobiAirCard, ImageView cobiAirImage, TextView cobiAirSubitleText,
      TextView cobiAirTitleText, CardView cobiProCard, ImageView cobiProImage,
      TextView cobiProSubTitleText, TextView cobiProTitleText, RoundedCobiButton cobiStoreBtn,
      Toolbar hubSelectorToolbar, ConstraintLayout layoutHubSelector, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cobiAirCard = cobiAirCard;
    this.cobiAirImage = cobiAirImage;
    this.cobiAirSubitleText = cobiAirSubitleText;
    this.cobiAirTitleText = cobiAirTitleText;
    this.cobiProCard = cobiProCard;
    this.cobiProImage = cobiProImage;
    this.cobiProSubTitleText = cobiProSubTitleText;
    this.cobiProTitleText = cobiProTitleText;
    this.cobiStoreBtn = cobiStoreBtn;
    this.hubSelectorToolbar = hubSelectorToolbar;
    this.layoutHubSelector = layoutHubSelector;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable HubSelectorViewModel viewModel);

  @Nullable
  public HubSelectorViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHubSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHubSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHubSelectorBinding)ViewDataBinding.<FragmentHubSelectorBinding>inflateInternal(inflater, bike.cobi.app.R.layout.fragment_hub_selector, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentHubSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent with attachToRoot false returns a detached tree whose layout
    // parameters are left for the caller to set.
    return (FragmentHubSelectorBinding)ViewDataBinding.<FragmentHubSelectorBinding>inflateInternal(inflater, bike.cobi.app.R.layout.fragment_hub_selector, null, false, bindingComponent);
  }

  public static FragmentHubSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubSelectorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated fragment_hub_selector layout, because the layout id
    // passed here picks the binding class.
    return (FragmentHubSelectorBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.fragment_hub_selector);
  }
}
