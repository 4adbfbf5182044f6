/*
 * Binds ModuleFragment's two optional views on top of the BaseFragment bindings and clears them on
 * unbind.
 */
package bike.cobi.app.presentation.modules;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.ModuleIndicatorView;

import butterknife.internal.Utils;

public class ModuleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ModuleFragment target;

  @UiThread
  public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
    super(target, source);
    this.target = target;

    // A missing view leaves the field null, which matches its @Nullable declaration; the label
    // names the field in the error thrown on a type mismatch.
    target.moduleIndicatorView = Utils.findOptionalViewAsType(source, R.id.module_indicators, "field 'moduleIndicatorView'", ModuleIndicatorView.class);
    target.viewClock = source.findViewById(R.id.experience_clock_layout);
  }

  @Override
  public void unbind() {
    ModuleFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleIndicatorView = null;
    target.viewClock = null;

    super.unbind();
  }
}
