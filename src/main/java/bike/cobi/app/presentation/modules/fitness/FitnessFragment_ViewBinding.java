/*
 * Binds the fitness fragment's arc view and evaluation text from an inflated view tree, on top of
 * the bindings made by the module fragment binding, and clears them again on unbind.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.FitnessArcView;

import butterknife.internal.Utils;

public class FitnessFragment_ViewBinding extends ModuleFragment_ViewBinding {
  private FitnessFragment target;

  @UiThread
  public FitnessFragment_ViewBinding(FitnessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.arcFitness = Utils.findRequiredViewAsType(source, R.id.fitness_arc, "field 'arcFitness'", FitnessArcView.class);
    // The evaluation view is optional, so the field is left null when the layout has no such id; a
    // missing arc view throws instead.
    target.evaluation = Utils.findOptionalViewAsType(source, R.id.fitness_evaluation, "field 'evaluation'", TextView.class);
  }

  @Override
  public void unbind() {
    FitnessFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcFitness = null;
    target.evaluation = null;

    // Own fields are cleared first, then the superclass clears the fields it bound.
    super.unbind();
  }
}
