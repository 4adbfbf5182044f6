/*
 * Adds the wheel fragment's average text and average sign views to the fitness fragment bindings,
 * and clears them on unbind.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class FitnessWheelFragment_ViewBinding extends FitnessFragment_ViewBinding {
  private FitnessWheelFragment target;

  @UiThread
  public FitnessWheelFragment_ViewBinding(FitnessWheelFragment target, View source) {
    // The superclass binds the arc and evaluation views first. Both views here are required, so a
    // layout without them throws.
    super(target, source);

    this.target = target;

    target.textViewAverage = Utils.findRequiredViewAsType(source, R.id.fitness_wheel_average, "field 'textViewAverage'", TextView.class);
    target.textViewAverageSign = Utils.findRequiredViewAsType(source, R.id.fitness_wheel_average_sign, "field 'textViewAverageSign'", TextView.class);
  }

  @Override
  public void unbind() {
    FitnessWheelFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAverage = null;
    target.textViewAverageSign = null;

    // Subclass fields are cleared before the superclass releases its own.
    super.unbind();
  }
}
