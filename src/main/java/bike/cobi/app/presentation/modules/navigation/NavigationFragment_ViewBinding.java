/*
 * Binds the compass arc, distance and unit texts, compass direction and bearing, advisor image and
 * arc, and street name of a navigation fragment on top of the module bindings.
 * NavigationFullscreenFragment_ViewBinding extends this binding, so its unbind runs after the
 * subclass clears its own fields.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CompassView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;

import butterknife.internal.Utils;

public class NavigationFragment_ViewBinding extends ModuleFragment_ViewBinding {

  /**
   * Set to null by unbind; this null is what makes a repeat unbind throw.
   */
  private NavigationFragment target;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    // super binds the ModuleFragment fields first.
    super(target, source);
    this.target = target;

    // Untyped container view; every other lookup below except the last is required and
    // type-checked.
    target.containerArc = Utils.findRequiredView(source, R.id.arc_container, "field 'containerArc'");
    target.compassArc = Utils.findRequiredViewAsType(source, R.id.arc_compass, "field 'compassArc'", CompassView.class);
    target.navigationDistanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_navigation_distance, "field 'navigationDistanceTextView'", TextView.class);
    target.navigationUnitTextView = Utils.findRequiredViewAsType(source, R.id.tv_navigation_unit, "field 'navigationUnitTextView'", TextView.class);
    target.navigationCompassDirectionView = Utils.findRequiredViewAsType(source, R.id.tv_navigation_compass_direction, "field 'navigationCompassDirectionView'", TextView.class);
    target.navigationCompassBearingView = Utils.findRequiredViewAsType(source, R.id.tv_navigation_compass_bearing, "field 'navigationCompassBearingView'", TextView.class);
    target.advisorImageView = Utils.findRequiredViewAsType(source, R.id.iv_advisor_img, "field 'advisorImageView'", CircularImageView.class);
    target.advisorArc = Utils.findRequiredViewAsType(source, R.id.arc_advisor, "field 'advisorArc'", PercentageArcView.class);
    target.streetNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_streetname, "field 'streetNameTextView'", TextView.class);
    // Optional lookup, so atDestinationTextView can be null in layouts without this id.
    target.atDestinationTextView = Utils.findOptionalViewAsType(source, R.id.tv_at_destination, "field 'atDestinationTextView'", TextView.class);
  }

  /**
   * Unlike the sibling bindings, this one clears the target reference after nulling the fields
   * rather than before.
   */
  @Override public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerArc = null;
    target.compassArc = null;
    target.navigationDistanceTextView = null;
    target.navigationUnitTextView = null;
    target.navigationCompassDirectionView = null;
    target.navigationCompassBearingView = null;
    target.advisorImageView = null;
    target.advisorArc = null;
    target.streetNameTextView = null;
    target.atDestinationTextView = null;

    this.target = null;
    // Releases the module bindings after this class's own fields are cleared.
    super.unbind();
  }
}
