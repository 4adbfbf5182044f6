/*
 * Wires SetupGuideIntroductionFragment's views to its fields and the clicks of three views to its
 * handlers, then undoes it all on unbind. The constructor looks up each view by id in the source
 * hierarchy and casts the two RoundedCobiButton views. It keeps each clickable view in a field so
 * unbind can later remove that view's listener. The parent binding runs first in the constructor
 * and last in unbind, so its views are set before these and cleared after them.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupGuideIntroductionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SetupGuideIntroductionFragment target;

  /**
   * Kept only so unbind can detach the next button's click listener; the two fields below do the
   * same for the done button and the no-cobi link.
   */
  private View view7f110189;

  private View view7f11018a;

  private View view7f110188;

  @UiThread
  public SetupGuideIntroductionFragment_ViewBinding(final SetupGuideIntroductionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.hexagon = Utils.findRequiredView(source, R.id.setup_guide_hexagon, "field 'hexagon'");
    target.hexagonCap = Utils.findRequiredView(source, R.id.setup_guide_hexagon_cap, "field 'hexagonCap'");
    target.containerGetStartedText = Utils.findRequiredView(source, R.id.setup_guide_start_text_container, "field 'containerGetStartedText'");
    target.containerBottomNext = Utils.findRequiredView(source, R.id.setup_guide_bottom_container_next, "field 'containerBottomNext'");
    // One lookup serves both the field and the click handler, so the description used in the
    // missing-view error names both.
    view = Utils.findRequiredView(source, R.id.setup_guide_button_next, "field 'buttonNext' and method 'onNextClicked'");
    target.buttonNext = Utils.castView(view, R.id.setup_guide_button_next, "field 'buttonNext'", RoundedCobiButton.class);
    view7f110189 = view;
    // Clicks go through DebouncingOnClickListener, which drops taps that come too soon after a
    // previous one before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.secondText = Utils.findRequiredView(source, R.id.setup_guide_second_text, "field 'secondText'");
    target.containerBottomDone = Utils.findRequiredView(source, R.id.setup_guide_bottom_container_done, "field 'containerBottomDone'");
    view = Utils.findRequiredView(source, R.id.setup_guide_button_done, "field 'buttonDone' and method 'onDoneClicked'");
    target.buttonDone = Utils.castView(view, R.id.setup_guide_button_done, "field 'buttonDone'", RoundedCobiButton.class);
    view7f11018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.bikeImage = Utils.findRequiredView(source, R.id.setup_guide_bike_image, "field 'bikeImage'");
    // The no-cobi link has no field on the fragment; it is looked up only to attach
    // onNoCobiClicked.
    view = Utils.findRequiredView(source, R.id.setup_guide_link_no_cobi, "method 'onNoCobiClicked'");
    view7f110188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoCobiClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetupGuideIntroductionFragment target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hexagon = null;
    target.hexagonCap = null;
    target.containerGetStartedText = null;
    target.containerBottomNext = null;
    target.buttonNext = null;
    target.secondText = null;
    target.containerBottomDone = null;
    target.buttonDone = null;
    target.bikeImage = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the fragment through target.
    view7f110189.setOnClickListener(null);
    view7f110189 = null;
    view7f11018a.setOnClickListener(null);
    view7f11018a = null;
    view7f110188.setOnClickListener(null);
    view7f110188 = null;

    super.unbind();
  }
}
