/*
 * Binds the colour fragment's eight views by id and attaches a click listener to the select button
 * that calls onSelectClicked. The TextView and LinearLayout fields use typed lookups, which check
 * the view's class. The button is also kept in viewSelect, so unbind can remove its listener after
 * the target's fields have been nulled.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupBikeColorFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding {
  private SetupBikeColorFragment target;

  /**
   * Separate reference to the select button, because target.buttonSelect is cleared before the
   * listener is detached.
   */
  private View viewSelect;

  @UiThread
  public SetupBikeColorFragment_ViewBinding(final SetupBikeColorFragment target, View source) {
    super(target, source);

    this.target = target;

    target.containerBike = Utils.findRequiredView(source, R.id.setup_bike_color_bike, "field 'containerBike'");
    View view;
    // The same view serves as the buttonSelect field and as the click source, which is why the
    // lookup message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.setup_bike_color_select, "field 'buttonSelect' and method 'onSelectClicked'");
    target.buttonSelect = view;
    viewSelect = view;
    // The debouncing listener ignores a click that follows another before the main thread has run
    // again, so a quick double tap triggers onSelectClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    // findRequiredViewAsType also casts the view, so an id whose view is not the declared class
    // fails at bind time rather than at first use.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_title, "field 'textViewTitle'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_name, "field 'textViewName'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_container, "field 'layoutContainer'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_layout_center, "field 'layoutCenter'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.setup_bike_color_layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetupBikeColorFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerBike = null;
    target.buttonSelect = null;
    target.textViewTitle = null;
    target.textViewName = null;
    target.layoutContainer = null;
    target.layoutTop = null;
    target.layoutCenter = null;
    target.layoutBottom = null;

    // Detaching the listener stops the button from keeping a path back to the unbound fragment.
    viewSelect.setOnClickListener(null);
    viewSelect = null;

    super.unbind();
  }
}
