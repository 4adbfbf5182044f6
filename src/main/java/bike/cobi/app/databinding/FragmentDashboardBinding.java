/*
 * Holds typed references to the views of the fragment_dashboard layout and to eleven dashboard
 * view models, and offers static entry points that inflate or bind that layout. The inflate and
 * bind overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_dashboard. Because this class is abstract, what comes back is a
 * concrete subclass instance, which fills the views through the protected constructor and
 * implements the abstract setters. Callers reach views through the public final fields and view
 * models through the getters.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel;
import bike.cobi.app.presentation.dashboard.BikeBatteryViewModel;
import bike.cobi.app.presentation.dashboard.CruiseModeViewModel;
import bike.cobi.app.presentation.dashboard.DashboardEndRideView;
import bike.cobi.app.presentation.dashboard.DashboardNotificationContainer;
import bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel;
import bike.cobi.app.presentation.dashboard.DriveModeViewModel;
import bike.cobi.app.presentation.dashboard.EndRideViewModel;
import bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel;
import bike.cobi.app.presentation.dashboard.TurnSignalViewModel;
import bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel;
import bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel;
import bike.cobi.app.presentation.widgets.view.DriveModeIndicatorView;
import bike.cobi.app.presentation.widgets.view.IndicatorBarView;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.TransmissionControlLayout;
import bike.cobi.app.presentation.widgets.view.TurnSignalView;
import bike.cobi.app.presentation.widgets.view.UnitLayout;
import bike.cobi.app.presentation.widgets.view.WheelView;
import bike.cobi.dashboard.DashboardModuleViewModel;

import cobi.bike.coreui.CurrentTimeView;
import cobi.bike.coreui.battery.PhoneBatteryImageView;

/**
 * Every view-model setter is abstract, so an instance is always a subclass. The view fields are
 * final, so each binding stays tied to the one view hierarchy it was built from.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dashboardCruiseControl;

  @NonNull
  public final DashboardEndRideView dashboardEndRideView;

  @NonNull
  public final View dashboardExperienceModeCover;

  @NonNull
  public final RelativeLayout dashboardFeedbackContainer;

  @NonNull
  public final ImageView dashboardFeedbackIcon;

  @NonNull
  public final PercentTextView dashboardFeedbackTextview;

  @NonNull
  public final FrameLayout dashboardFullscreenFragment;

  /**
   * This wraps a ViewStub, so the legal warning's views do not exist until the stub is inflated.
   * Until then ViewStubProxy.isInflated is false and getRoot returns null; code must check this
   * before touching the inflated views.
   */
  @NonNull
  public final ViewStubProxy dashboardLegalWarning;

  @NonNull
  public final DashboardNotificationContainer dashboardNotificationContainer;

  @NonNull
  public final FrameLayout dashboardOverlayContainer;

  @NonNull
  public final FrameLayout dashboardRideSummary;

  @NonNull
  public final PercentRelativeLayout dashboardRoot;

  @NonNull
  public final RoundedCobiButton dashboardThumbControllerManualButton;

  @NonNull
  public final TurnSignalView dashboardTurnSignal;

  @NonNull
  public final ImageView dashboardVendorLogo;

  /**
   * This is a nested binding for an included layout, not a plain view. The constructor registers
   * it with setContainedBinding, so its pending bindings are executed through this parent binding.
   */
  @NonNull
  public final LayoutWalkmodeOverlayBinding dashboardWalkmodeOverlay;

  @NonNull
  public final FrameLayout dashboardWeathercardContainer;

  /**
   * Guidelines are invisible ConstraintLayout anchors; other views in the constraint layout are
   * positioned against them, and they draw no content themselves.
   */
  @NonNull
  public final Guideline driveModeIndicatorHorizontalGuideline;

  @NonNull
  public final Guideline driveModeIndicatorVerticalGuideline;

  @NonNull
  public final View gradientBg;

  @NonNull
  public final ImageView imgTransmissionManufacturer;

  @NonNull
  public final IndicatorBarView indicator;

  @NonNull
  public final ImageView ivTransmissionControlIcon;

  /**
   * The four labeled data views are separate fields with no shared container type, so code that
   * updates all of them has to address each one by name.
   */
  @NonNull
  public final LabeledDataView leftLabeledData1;

  @NonNull
  public final LabeledDataView leftLabeledData2;

  @NonNull
  public final LabeledDataView leftLabeledData3;

  @NonNull
  public final LabeledDataView leftLabeledData4;

  @NonNull
  public final ConstraintLayout leftLabeledDataSpeedContainer;

  @NonNull
  public final PercentRelativeLayout leftWheel;

  @NonNull
  public final View leftWheelBg;

  @NonNull
  public final PercentRelativeLayout leftWheelContent;

  @NonNull
  public final View menuButton;

  @NonNull
  public final PercentRelativeLayout menuLeft;

  @NonNull
  public final View menuLeftBg;

  @NonNull
  public final View menuLeftDisplayUnitClickArea;

  @NonNull
  public final PhoneBatteryImageView phoneBattery;

  @NonNull
  public final ImageView phoneCharging;

  @NonNull
  public final WheelView rightWheel;

  @NonNull
  public final View summaryBg;

  @NonNull
  public final CurrentTimeView time;

  @NonNull
  public final TransmissionControlLayout transmissionControl;

  @NonNull
  public final LinearLayout transmissionControlButton;

  @NonNull
  public final AppCompatImageView tripDataCruiseControl;

  @NonNull
  public final DriveModeIndicatorView tripDataDriveMode;

  @NonNull
  public final View tripDataRangeWarning;

  @NonNull
  public final PercentTextView tvCadenceDesired;

  @NonNull
  public final UnitLayout velocityUnit;

  @Bindable
  protected DashboardModuleViewModel mDashboardModuleViewModel;

  @Bindable
  protected DriveModeViewModel mDriveModeViewModel;

  @Bindable
  protected EndRideViewModel mEndRideViewModel;

  @Bindable
  protected CruiseModeViewModel mCruiseModeViewModel;

  @Bindable
  protected TurnSignalViewModel mTurnSignalViewModel;

  @Bindable
  protected SidebarViewModel mSidebarViewModel;

  @Bindable
  protected AssistanceIndicatorViewModel mAssistanceIndicatorViewModel;

  @Bindable
  protected BikeBatteryViewModel mBikeBatteryViewModel;

  @Bindable
  protected PhoneBatteryViewModel mPhoneBatteryViewModel;

  @Bindable
  protected WalkModeViewModel mWalkModeViewModel;

  @Bindable
  protected DashboardTrafficWarningViewModel mTrafficWarningViewModel;

  /**
   * The constructor receives every view already located in the inflated hierarchy and stores each
   * one once. _localFieldCount goes to ViewDataBinding, which sizes its array of observable-field
   * listeners from it, so it must cover every observable the subclass tracks.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dashboardCruiseControl, DashboardEndRideView dashboardEndRideView,
      View dashboardExperienceModeCover, RelativeLayout dashboardFeedbackContainer,
      ImageView dashboardFeedbackIcon, PercentTextView dashboardFeedbackTextview,
      FrameLayout dashboardFullscreenFragment, ViewStubProxy dashboardLegalWarning,
      DashboardNotificationContainer dashboardNotificationContainer,
      FrameLayout dashboardOverlayContainer, FrameLayout dashboardRideSummary,
      PercentRelativeLayout dashboardRoot, RoundedCobiButton dashboardThumbControllerManualButton,
      TurnSignalView dashboardTurnSignal, ImageView dashboardVendorLogo,
      LayoutWalkmodeOverlayBinding dashboardWalkmodeOverlay,
      FrameLayout dashboardWeathercardContainer, Guideline driveModeIndicatorHorizontalGuideline,
      Guideline driveModeIndicatorVerticalGuideline, View gradientBg,
      ImageView imgTransmissionManufacturer, IndicatorBarView indicator,
      ImageView ivTransmissionControlIcon, LabeledDataView leftLabeledData1,
      LabeledDataView leftLabeledData2, LabeledDataView leftLabeledData3,
      LabeledDataView leftLabeledData4, ConstraintLayout leftLabeledDataSpeedContainer,
      PercentRelativeLayout leftWheel, View leftWheelBg, PercentRelativeLayout leftWheelContent,
      View menuButton, PercentRelativeLayout menuLeft, View menuLeftBg,
      View menuLeftDisplayUnitClickArea, PhoneBatteryImageView phoneBattery,
      ImageView phoneCharging, WheelView rightWheel, View summaryBg, CurrentTimeView time,
      TransmissionControlLayout transmissionControl, LinearLayout transmissionControlButton,
      AppCompatImageView tripDataCruiseControl, DriveModeIndicatorView tripDataDriveMode,
      View tripDataRangeWarning, PercentTextView tvCadenceDesired, UnitLayout velocityUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardCruiseControl = dashboardCruiseControl;
    this.dashboardEndRideView = dashboardEndRideView;
    this.dashboardExperienceModeCover = dashboardExperienceModeCover;
    this.dashboardFeedbackContainer = dashboardFeedbackContainer;
    this.dashboardFeedbackIcon = dashboardFeedbackIcon;
    this.dashboardFeedbackTextview = dashboardFeedbackTextview;
    this.dashboardFullscreenFragment = dashboardFullscreenFragment;
    this.dashboardLegalWarning = dashboardLegalWarning;
    this.dashboardNotificationContainer = dashboardNotificationContainer;
    this.dashboardOverlayContainer = dashboardOverlayContainer;
    this.dashboardRideSummary = dashboardRideSummary;
    this.dashboardRoot = dashboardRoot;
    this.dashboardThumbControllerManualButton = dashboardThumbControllerManualButton;
    this.dashboardTurnSignal = dashboardTurnSignal;
    this.dashboardVendorLogo = dashboardVendorLogo;
    this.dashboardWalkmodeOverlay = dashboardWalkmodeOverlay;
    // This must run after the field assignment above, because it passes the field and not the
    // parameter; moved earlier, it would register null. Afterwards, executePendingBindings on the
    // overlay binding defers to this binding.
    setContainedBinding(this.dashboardWalkmodeOverlay);;
    this.dashboardWeathercardContainer = dashboardWeathercardContainer;
    this.driveModeIndicatorHorizontalGuideline = driveModeIndicatorHorizontalGuideline;
    this.driveModeIndicatorVerticalGuideline = driveModeIndicatorVerticalGuideline;
    this.gradientBg = gradientBg;
    this.imgTransmissionManufacturer = imgTransmissionManufacturer;
    this.indicator = indicator;
    this.ivTransmissionControlIcon = ivTransmissionControlIcon;
    this.leftLabeledData1 = leftLabeledData1;
    this.leftLabeledData2 = leftLabeledData2;
    this.leftLabeledData3 = leftLabeledData3;
    this.leftLabeledData4 = leftLabeledData4;
    this.leftLabeledDataSpeedContainer = leftLabeledDataSpeedContainer;
    this.leftWheel = leftWheel;
    this.leftWheelBg = leftWheelBg;
    this.leftWheelContent = leftWheelContent;
    this.menuButton = menuButton;
    this.menuLeft = menuLeft;
    this.menuLeftBg = menuLeftBg;
    this.menuLeftDisplayUnitClickArea = menuLeftDisplayUnitClickArea;
    this.phoneBattery = phoneBattery;
    this.phoneCharging = phoneCharging;
    this.rightWheel = rightWheel;
    this.summaryBg = summaryBg;
    this.time = time;
    this.transmissionControl = transmissionControl;
    this.transmissionControlButton = transmissionControlButton;
    this.tripDataCruiseControl = tripDataCruiseControl;
    this.tripDataDriveMode = tripDataDriveMode;
    this.tripDataRangeWarning = tripDataRangeWarning;
    this.tvCadenceDesired = tvCadenceDesired;
    this.velocityUnit = velocityUnit;
  }

  public abstract void setDashboardModuleViewModel(
      @Nullable DashboardModuleViewModel dashboardModuleViewModel);

  /**
   * The getter returns the field as it currently stands, which is null before any assignment or
   * after null was stored.
   */
  @Nullable
  public DashboardModuleViewModel getDashboardModuleViewModel() {
    return mDashboardModuleViewModel;
  }

  /**
   * Like the other setters, this one leaves storage into mDriveModeViewModel and any view refresh
   * to the subclass.
   */
  public abstract void setDriveModeViewModel(@Nullable DriveModeViewModel driveModeViewModel);

  @Nullable
  public DriveModeViewModel getDriveModeViewModel() {
    return mDriveModeViewModel;
  }

  public abstract void setEndRideViewModel(@Nullable EndRideViewModel endRideViewModel);

  @Nullable
  public EndRideViewModel getEndRideViewModel() {
    return mEndRideViewModel;
  }

  public abstract void setCruiseModeViewModel(
      @Nullable CruiseModeViewModel cruiseModeViewModel);

  @Nullable
  public CruiseModeViewModel getCruiseModeViewModel() {
    return mCruiseModeViewModel;
  }

  public abstract void setTurnSignalViewModel(@Nullable TurnSignalViewModel turnSignalViewModel);

  @Nullable
  public TurnSignalViewModel getTurnSignalViewModel() {
    return mTurnSignalViewModel;
  }

  public abstract void setSidebarViewModel(@Nullable SidebarViewModel sidebarViewModel);

  @Nullable
  public SidebarViewModel getSidebarViewModel() {
    return mSidebarViewModel;
  }

  public abstract void setAssistanceIndicatorViewModel(
      @Nullable AssistanceIndicatorViewModel assistanceIndicatorViewModel);

  @Nullable
  public AssistanceIndicatorViewModel getAssistanceIndicatorViewModel() {
    return mAssistanceIndicatorViewModel;
  }

  /**
   * The bike and phone battery models are separate properties, so setting one does not affect the
   * other or its views.
   */
  public abstract void setBikeBatteryViewModel(@Nullable BikeBatteryViewModel bikeBatteryViewModel);

  @Nullable
  public BikeBatteryViewModel getBikeBatteryViewModel() {
    return mBikeBatteryViewModel;
  }

  public abstract void setPhoneBatteryViewModel(
      @Nullable PhoneBatteryViewModel phoneBatteryViewModel);

  @Nullable
  public PhoneBatteryViewModel getPhoneBatteryViewModel() {
    return mPhoneBatteryViewModel;
  }

  public abstract void setWalkModeViewModel(@Nullable WalkModeViewModel walkModeViewModel);

  @Nullable
  public WalkModeViewModel getWalkModeViewModel() {
    return mWalkModeViewModel;
  }

  public abstract void setTrafficWarningViewModel(
      @Nullable DashboardTrafficWarningViewModel trafficWarningViewModel);

  @Nullable
  public DashboardTrafficWarningViewModel getTrafficWarningViewModel() {
    return mTrafficWarningViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater rules. With true, the inflated layout is added to root. A
   * non-null root also supplies layout params. The method passes DataBindingUtil's current default
   * component on to the four-argument overload.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflates with no parent, so the root view gets no parent layout params and is attached
   * nowhere. The caller must add binding.getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit binding component. inflateInternal inflates
   * R.layout.fragment_dashboard through DataBindingUtil and returns the binding, typed by the
   * explicit type argument.
   */
  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  /**
   * The same as the overload above, but with root fixed to null and attachToRoot to false, so the
   * result is a detached hierarchy.
   */
  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  /**
   * This is for a view hierarchy already inflated from fragment_dashboard by other means. It binds
   * that hierarchy with the default component instead of inflating a new one.
   */
  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from this layout id and the view's tag, and the result is
    // cast to this type. The view must therefore be the root of a fragment_dashboard hierarchy.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
