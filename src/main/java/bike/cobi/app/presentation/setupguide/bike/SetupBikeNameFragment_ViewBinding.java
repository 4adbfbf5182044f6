/*
 * Binds SetupBikeNameFragment's view fields and its next-button click, and undoes both in unbind.
 * The constructor lets the base binding run first, then looks up each required view by id; the
 * Utils lookups fail if a view is missing or of the wrong type. The button view is kept in its own
 * field so its listener can be removed later. unbind clears the target before anything else, so a
 * second call throws instead of running twice.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupBikeNameFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding
{

  // MEMBERS =============================================================

  private SetupBikeNameFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View buttonNextView;


  // METHODS =============================================================

  @UiThread
  public SetupBikeNameFragment_ViewBinding(SetupBikeNameFragment target, View source)
  {
    // Base-class bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    target.scrollViewRoot      = Utils.findRequiredViewAsType(source, R.id.setup_bike_name_scrollview,       "field 'scrollViewRoot'",      ScrollView.class);

    target.containerBike       = Utils.findRequiredView(source,       R.id.setup_bike_name_container_bike,   "field 'containerBike'");
    target.editTextBikeName    = Utils.findRequiredViewAsType(source, R.id.setup_bike_name_input,            "field 'editTextBikeName'",   EditText.class);
    // One lookup serves both the buttonNext field and the onNextClicked handler; castView then
    // checks it is a RoundedCobiButton.
    View view                  = Utils.findRequiredView(source, R.id.setup_bike_name_next,                   "field 'buttonNext' and method 'onNextClicked'");
    target.buttonNext          = Utils.castView(view, R.id.setup_bike_name_next, "field 'buttonNext'", RoundedCobiButton.class);
    buttonNextView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // the next step twice.
    buttonNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onNextClicked();
      }
    });
    target.textViewTitle       = Utils.findRequiredView(source,       R.id.setup_bike_name_title,            "field 'textViewTitle'");
  }

  @Override
  public void unbind()
  {
    SetupBikeNameFragment target = this.target;
    if (target == null)
    {
      // A repeated unbind fails fast here, because target was nulled by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollViewRoot       = null;

    target.containerBike        = null;
    target.editTextBikeName     = null;
    target.buttonNext           = null;
    target.textViewTitle        = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    super.unbind();
  }
}
