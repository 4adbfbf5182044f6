/*
 * Binds the intro fragment's bike container and title by id after the superclass binding, and
 * nulls both fields on unbind before the superclass unbinds.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment_ViewBinding;

import butterknife.internal.Utils;

public class SetupBikeIntroFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding {
  private SetupBikeIntroFragment target;

  @UiThread
  public SetupBikeIntroFragment_ViewBinding(SetupBikeIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.containerBike = Utils.findRequiredView(source, R.id.setup_bike_intro_bike, "field 'containerBike'");
    target.textViewTitle = Utils.findRequiredView(source, R.id.setup_bike_intro_title, "field 'textViewTitle'");
  }

  @Override
  public void unbind() {
    SetupBikeIntroFragment target = this.target;
    // The target is cleared next, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerBike = null;
    target.textViewTitle = null;

    super.unbind();
  }
}
