/*
 * Defines the binding type for the hub firmware update layout. It holds one final reference to
 * each view the code reaches by name, together with the bindable view model field. Its static
 * inflate and bind methods obtain an instance either by inflating
 * R.layout.fragment_hub_firmware_update or by wrapping an already inflated root view. A concrete
 * subclass supplies setViewModel.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.constraint.motion.MotionLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.DashedProgressBar;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateViewModel;

public abstract class FragmentHubFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airHubButtonImage;

  @NonNull
  public final ImageView airHubHandImage;

  @NonNull
  public final ImageView airHubImage;

  @NonNull
  public final ImageView airHubTransparentImage;

  @NonNull
  public final ImageView connectingHandImage;

  @NonNull
  public final DottedIndicatorView dotsIndicator;

  @NonNull
  public final TextView fwGuideTitleText;

  @NonNull
  public final ImageView hubDashboardScreenImage;

  @NonNull
  public final Guideline hubGuideline;

  @NonNull
  public final Guideline hubHandVerticalGuideline;

  @NonNull
  public final Guideline hubHorizontalGuideline;

  @NonNull
  public final Guideline hubInstallingHorizontalGuideline;

  @NonNull
  public final ImageView hubRecoveryScreenImage;

  @NonNull
  public final MotionLayout hubUpdateLayout;

  @NonNull
  public final DashedProgressBar hubUpdateProgressBar;

  @NonNull
  public final TextView hubUpdateRemainingTime;

  @NonNull
  public final ImageView hubUpdateTimer;

  @NonNull
  public final TextView hubUpdateTimerLabel;

  @NonNull
  public final TextView hubUpdateTimerText;

  @NonNull
  public final Toolbar hubUpdateToolbar;

  @NonNull
  public final TextView updatingFwSubtitleText;

  @NonNull
  public final TextView updatingFwTitleText;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it. It is null until a
   * model is set.
   */
  @Bindable
  protected HubFirmwareUpdateViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and gives the number of observed fields the
   * subclass tracks. Each view reference is assigned once here and is final.
   */
  protected FragmentHubFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airHubButtonImage, ImageView airHubHandImage, ImageView airHubImage,
      ImageView airHubTransparentImage, ImageView connectingHandImage,
      DottedIndicatorView dotsIndicator, TextView fwGuideTitleText,
      ImageView hubDashboardScreenImage, Guideline hubGuideline, Guideline hubHandVerticalGuideline,
      Guideline hubHorizontalGuideline, Guideline hubInstallingHorizontalGuideline,
      ImageView hubRecoveryScreenImage, MotionLayout hubUpdateLayout,
      DashedProgressBar hubUpdateProgressBar, TextView hubUpdateRemainingTime,
      ImageView hubUpdateTimer, TextView hubUpdateTimerLabel, TextView hubUpdateTimerText,
      Toolbar hubUpdateToolbar, TextView updatingFwSubtitleText, TextView updatingFwTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airHubButtonImage = airHubButtonImage;
    this.airHubHandImage = airHubHandImage;
    this.airHubImage = airHubImage;
    this.airHubTransparentImage = airHubTransparentImage;
    this.connectingHandImage = connectingHandImage;
    this.dotsIndicator = dotsIndicator;
    this.fwGuideTitleText = fwGuideTitleText;
    this.hubDashboardScreenImage = hubDashboardScreenImage;
    this.hubGuideline = hubGuideline;
    this.hubHandVerticalGuideline = hubHandVerticalGuideline;
    this.hubHorizontalGuideline = hubHorizontalGuideline;
    this.hubInstallingHorizontalGuideline = hubInstallingHorizontalGuideline;
    this.hubRecoveryScreenImage = hubRecoveryScreenImage;
    this.hubUpdateLayout = hubUpdateLayout;
    this.hubUpdateProgressBar = hubUpdateProgressBar;
    this.hubUpdateRemainingTime = hubUpdateRemainingTime;
    this.hubUpdateTimer = hubUpdateTimer;
    this.hubUpdateTimerLabel = hubUpdateTimerLabel;
    this.hubUpdateTimerText = hubUpdateTimerText;
    this.hubUpdateToolbar = hubUpdateToolbar;
    this.updatingFwSubtitleText = updatingFwSubtitleText;
    this.updatingFwTitleText = updatingFwTitleText;
  }

  /**
   * The implementing subclass stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HubFirmwareUpdateViewModel viewModel);

  @Nullable
  public HubFirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHubFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component use DataBindingUtil's default component and end in
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHubFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so no parent
    // layout params are applied to its root.
    return ViewDataBinding.<FragmentHubFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_hub_firmware_update, null, false, component);
  }

  @NonNull
  public static FragmentHubFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHubFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<FragmentHubFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_hub_firmware_update, root, attachToRoot, component);
  }

  public static FragmentHubFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubFirmwareUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_hub_firmware_update, and the result of the layout-id
    // lookup is cast to this type.
    return (FragmentHubFirmwareUpdateBinding)bind(component, view, R.layout.fragment_hub_firmware_update);
  }
}
