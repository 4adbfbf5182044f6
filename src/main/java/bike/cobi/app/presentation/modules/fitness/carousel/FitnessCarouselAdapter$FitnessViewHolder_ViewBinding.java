/*
 * Binds the eight views of a fitness carousel view holder from one inflated item layout, and
 * clears them all on unbind. Five views are required. The zone color image is optional. The center
 * view and the spacer above the average are looked up with plain findViewById, so all three are
 * null when the layout lacks them.
 */
package bike.cobi.app.presentation.modules.fitness.carousel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FitnessCarouselAdapter$FitnessViewHolder_ViewBinding implements Unbinder {
  private FitnessCarouselAdapter.FitnessViewHolder target;

  @UiThread
  public FitnessCarouselAdapter$FitnessViewHolder_ViewBinding(FitnessCarouselAdapter.FitnessViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or has a
    // different type.
    target.imageViewTop = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_icon_top, "field 'imageViewTop'", ImageView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_value, "field 'textViewValue'", TextView.class);
    target.textViewAverage = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_average, "field 'textViewAverage'", TextView.class);
    target.textViewAverageIcon = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_average_icon, "field 'textViewAverageIcon'", TextView.class);
    target.textViewUnit = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_unit, "field 'textViewUnit'", TextView.class);
    // A plain lookup with no type check or error; the field stays null when the id is absent.
    target.viewCenter = source.findViewById(R.id.fitness_carousel_center);
    // An optional lookup returns null when the id is absent, and the holder only draws the zone
    // color when this view is present.
    target.imageViewZoneColor = Utils.findOptionalViewAsType(source, R.id.fitness_carousel_zone_color, "field 'imageViewZoneColor'", ImageView.class);
    target.viewSpaceAboveAverage = source.findViewById(R.id.fitness_carousel_space_above_average);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessCarouselAdapter.FitnessViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound reference is released so the holder no longer keeps the view tree alive.
    target.imageViewTop = null;
    target.textViewValue = null;
    target.textViewAverage = null;
    target.textViewAverageIcon = null;
    target.textViewUnit = null;
    target.viewCenter = null;
    target.imageViewZoneColor = null;
    target.viewSpaceAboveAverage = null;
  }
}
