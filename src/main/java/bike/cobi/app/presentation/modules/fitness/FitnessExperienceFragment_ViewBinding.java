/*
 * Looks up the fitness experience fragment's big carousel and three text views in an inflated view
 * hierarchy and assigns them to the fragment, after the parent binder has bound its own views.
 * Unbind reverses this by nulling those fields. Construction is marked for the UI thread, and
 * unbind succeeds only once.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.fitness.carousel.FitnessCarouselView;

import butterknife.internal.Utils;

public class FitnessExperienceFragment_ViewBinding extends FitnessFragment_ViewBinding {
  private FitnessExperienceFragment target;

  @UiThread
  public FitnessExperienceFragment_ViewBinding(FitnessExperienceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.carouselBig = Utils.findRequiredViewAsType(source, R.id.fitness_carousel_big, "field 'carouselBig'", FitnessCarouselView.class);
    target.textViewTotalAscent = Utils.findRequiredViewAsType(source, R.id.fitness_experience_total_ascent, "field 'textViewTotalAscent'", TextView.class);
    target.textViewTotalCalorieBurnt = Utils.findRequiredViewAsType(source, R.id.fitness_experience_total_calorie_burnt, "field 'textViewTotalCalorieBurnt'", TextView.class);
    target.textViewEbikeNoUserPowerWarning = Utils.findRequiredViewAsType(source, R.id.fitness_experience_ebike_no_user_power_warning, "field 'textViewEbikeNoUserPowerWarning'", TextView.class);
  }

  @Override public void unbind() {
    FitnessExperienceFragment target = this.target;
    // A repeated unbind lands here, because the next line clears the target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselBig = null;
    target.textViewTotalAscent = null;
    target.textViewTotalCalorieBurnt = null;
    target.textViewEbikeNoUserPowerWarning = null;

    // The parent's inherited bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
