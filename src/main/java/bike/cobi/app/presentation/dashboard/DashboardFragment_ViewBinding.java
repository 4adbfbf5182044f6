/*
 * Binds DashboardFragment's view fields to views in an inflated layout, wires two click handlers,
 * and tears all of this down again. The constructor runs the base binding first, then looks up
 * each view by resource id and stores it in the fragment's field. It attaches debouncing listeners
 * that call onRightWheelClicked and onThumbControllerTutorialClicked on the fragment. It keeps the
 * target and the two clickable views so unbind can clear every field, detach both listeners and
 * finally hand over to the base unbind. Construction and unbind are paired, and each binding can
 * be unbound only once.
 */
package bike.cobi.app.presentation.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.DriveModeIndicatorView;
import bike.cobi.app.presentation.widgets.view.IndicatorBarView;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.TransmissionControlLayout;
import bike.cobi.app.presentation.widgets.view.TurnSignalView;
import bike.cobi.app.presentation.widgets.view.UnitLayout;
import bike.cobi.app.presentation.widgets.view.WheelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null as its marker for bindings already
   * cleared.
   */
  private DashboardFragment target;

  /**
   * The right wheel view, kept only so unbind can remove its click listener.
   */
  private View view2131755189;

  /**
   * Same role for the thumb controller manual button, which has no field in the fragment and is
   * bound only for its click.
   */
  private View thumbControllerManualButton;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    // Base-class fields are bound before this class's own, and unbind reverses that order by
    // calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error.
    target.fullscreenOverlay = Utils.findRequiredView(source, R.id.dashboard_experience_mode_cover, "field 'fullscreenOverlay'");
    target.fullscreenFragmentContainer = Utils.findRequiredView(source, R.id.dashboard_fullscreen_fragment, "field 'fullscreenFragmentContainer'");
    target.rideSummary = Utils.findRequiredView(source, R.id.dashboard_ride_summary, "field 'rideSummary'");
    // findRequiredViewAsType also casts the found view and fails if it is not of the given class,
    // so layout and field types must agree.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dashboard_root, "field 'rootView'", ViewGroup.class);
    target.leftWheel = Utils.findRequiredView(source, R.id.left_wheel, "field 'leftWheel'");
    target.leftWheelContent = Utils.findRequiredView(source, R.id.leftWheelContent, "field 'leftWheelContent'");
    // The right wheel is found once and cast separately, because the same view feeds both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.right_wheel, "field 'modulesWheelView' and method 'onRightWheelClicked'");
    target.modulesWheelView = Utils.castView(view, R.id.right_wheel, "field 'modulesWheelView'", WheelView.class);
    view2131755189 = view;
    // The debouncing listener ignores further taps until the main thread has moved past the
    // current one, so a rapid burst calls onRightWheelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightWheelClicked();
      }
    });
    target.time = Utils.findRequiredView(source, R.id.time, "field 'time'");
    target.phoneBattery = Utils.findRequiredView(source, R.id.phoneBattery, "field 'phoneBattery'");
    target.phoneCharging = Utils.findRequiredView(source, R.id.phoneCharging, "field 'phoneCharging'");
    target.menuLeftBg = Utils.findRequiredView(source, R.id.menu_left_bg, "field 'menuLeftBg'");
    target.summaryBg = Utils.findRequiredView(source, R.id.summary_bg, "field 'summaryBg'");
    target.gradientBg = Utils.findRequiredView(source, R.id.gradient_bg, "field 'gradientBg'");
    target.leftWheelBg = Utils.findRequiredView(source, R.id.left_wheel_bg, "field 'leftWheelBg'");
    target.menuLeft = Utils.findRequiredView(source, R.id.menu_left, "field 'menuLeft'");
    target.velocityUnit = Utils.findRequiredViewAsType(source, R.id.velocityUnit, "field 'velocityUnit'", UnitLayout.class);
    target.transmissionControl = Utils.findRequiredViewAsType(source, R.id.transmissionControl, "field 'transmissionControl'", TransmissionControlLayout.class);
    target.transmissionControlButton = Utils.findRequiredView(source, R.id.transmission_control_button, "field 'transmissionControlButton'");
    target.transmissionControlIcon = Utils.findRequiredViewAsType(source, R.id.iv_transmission_control_icon, "field 'transmissionControlIcon'", ImageView.class);
    target.desiredCadence = Utils.findRequiredViewAsType(source, R.id.tv_cadence_desired, "field 'desiredCadence'", PercentTextView.class);
    target.transmissionManufacturerLogo = Utils.findRequiredViewAsType(source, R.id.img_transmission_manufacturer, "field 'transmissionManufacturerLogo'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorBarView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menuButton, "field 'menuButton'", ViewGroup.class);
    target.containerDashboardNotification = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_container, "field 'containerDashboardNotification'", DashboardNotificationContainer.class);
    target.textViewFeedback = Utils.findRequiredViewAsType(source, R.id.dashboard_feedback_textview, "field 'textViewFeedback'", TextView.class);
    target.containerFeedback = Utils.findRequiredView(source, R.id.dashboard_feedback_container, "field 'containerFeedback'");
    target.imageViewFeedback = Utils.findRequiredViewAsType(source, R.id.dashboard_feedback_icon, "field 'imageViewFeedback'", ImageView.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.dashboard_vendor_logo, "field 'imageViewLogo'", ImageView.class);
    target.imageViewTripDataCruiseControl = Utils.findRequiredViewAsType(source, R.id.trip_data_cruise_control, "field 'imageViewTripDataCruiseControl'", ImageView.class);
    target.viewTurnSignal = Utils.findRequiredViewAsType(source, R.id.dashboard_turn_signal, "field 'viewTurnSignal'", TurnSignalView.class);
    target.containerSpeedTripData = Utils.findRequiredViewAsType(source, R.id.left_labeled_data_speed_container, "field 'containerSpeedTripData'", ViewGroup.class);
    target.viewTripDataDriveMode = Utils.findRequiredViewAsType(source, R.id.trip_data_drive_mode, "field 'viewTripDataDriveMode'", DriveModeIndicatorView.class);
    // Only the listener is wanted here; no fragment field is set for this button.
    view = Utils.findRequiredView(source, R.id.dashboard_thumb_controller_manual_button, "method 'onThumbControllerTutorialClicked'");
    thumbControllerManualButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThumbControllerTutorialClicked();
      }
    });
    // The four views go into the array in this order, so tripDataFields[0] is left_labeled_data1
    // and tripDataFields[3] is left_labeled_data4.
    target.tripDataFields = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.left_labeled_data1, "field 'tripDataFields'", LabeledDataView.class), 
        Utils.findRequiredViewAsType(source, R.id.left_labeled_data2, "field 'tripDataFields'", LabeledDataView.class), 
        Utils.findRequiredViewAsType(source, R.id.leftLabeledData3, "field 'tripDataFields'", LabeledDataView.class), 
        Utils.findRequiredViewAsType(source, R.id.left_labeled_data4, "field 'tripDataFields'", LabeledDataView.class));
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws here, because the first one set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment holds no views once the layout is gone.
    target.fullscreenOverlay = null;
    target.fullscreenFragmentContainer = null;
    target.rideSummary = null;
    target.rootView = null;
    target.leftWheel = null;
    target.leftWheelContent = null;
    target.modulesWheelView = null;
    target.time = null;
    target.phoneBattery = null;
    target.phoneCharging = null;
    target.menuLeftBg = null;
    target.summaryBg = null;
    target.gradientBg = null;
    target.leftWheelBg = null;
    target.menuLeft = null;
    target.velocityUnit = null;
    target.transmissionControl = null;
    target.transmissionControlButton = null;
    target.transmissionControlIcon = null;
    target.desiredCadence = null;
    target.transmissionManufacturerLogo = null;
    target.indicator = null;
    target.menuButton = null;
    target.containerDashboardNotification = null;
    target.textViewFeedback = null;
    target.containerFeedback = null;
    target.imageViewFeedback = null;
    target.imageViewLogo = null;
    target.imageViewTripDataCruiseControl = null;
    target.viewTurnSignal = null;
    target.containerSpeedTripData = null;
    target.viewTripDataDriveMode = null;
    target.tripDataFields = null;

    // Removing the listeners breaks the link from the views back to the fragment, which each
    // listener captures as target.
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    thumbControllerManualButton.setOnClickListener(null);
    thumbControllerManualButton = null;

    // Base-class fields are cleared last.
    super.unbind();
  }
}
