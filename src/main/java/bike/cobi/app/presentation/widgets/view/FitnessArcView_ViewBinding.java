/*
 * ButterKnife binding that looks up each required child of a FitnessArcView by id, assigns it to
 * the matching field, and nulls those fields again on unbind.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FitnessArcView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private FitnessArcView target;

  @UiThread
  public FitnessArcView_ViewBinding(FitnessArcView target) {
    // Uses the view itself as the source in which its children are looked up.
    this(target, target);
  }

  @UiThread
  public FitnessArcView_ViewBinding(FitnessArcView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view with that id exists or it is not of the given
    // class; the string names the field in that error.
    target.imageViewIconTop = Utils.findRequiredViewAsType(source, R.id.fitness_icon_top, "field 'imageViewIconTop'", ImageView.class);
    target.imageViewIconCenter = Utils.findRequiredViewAsType(source, R.id.fitness_icon_center, "field 'imageViewIconCenter'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.fitness_background, "field 'background'", CircledPercentRelativeLayout.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.fitness_rate, "field 'textViewValue'", TextView.class);
    target.textViewUnit = Utils.findRequiredViewAsType(source, R.id.fitness_unit, "field 'textViewUnit'", TextView.class);
    target.segmentedArcView = Utils.findRequiredViewAsType(source, R.id.fitness_arcview, "field 'segmentedArcView'", SegmentedArcView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessArcView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIconTop = null;
    target.imageViewIconCenter = null;
    target.background = null;
    target.textViewValue = null;
    target.textViewUnit = null;
    target.segmentedArcView = null;
  }
}
