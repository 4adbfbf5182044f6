/*
 * Binds the fullscreen music fragment's views with ButterKnife after the base class's bindings.
 * The carousel must exist in the layout; the speed, timer text and timer arc views are looked up
 * as optional, so they stay null when the layout lacks them. unbind clears these fields and then
 * the base bindings.
 */
package bike.cobi.app.presentation.modules.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.music.carousel.MusicCarouselView;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;

import butterknife.internal.Utils;

public class MusicFullscreenFragment_ViewBinding extends MusicFragment_ViewBinding {
  private MusicFullscreenFragment target;

  @UiThread
  public MusicFullscreenFragment_ViewBinding(MusicFullscreenFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the view is missing, whereas the optional lookups below leave
    // the field null.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.music_carousel, "field 'carouselView'", MusicCarouselView.class);
    target.speedData = Utils.findOptionalViewAsType(source, R.id.overlay_speed, "field 'speedData'", LabeledDataView.class);
    target.timerText = Utils.findOptionalViewAsType(source, R.id.overlay_timer_text, "field 'timerText'", TextView.class);
    target.timerArc = Utils.findOptionalViewAsType(source, R.id.overlay_timer_arc, "field 'timerArc'", PercentageArcView.class);
  }

  @Override
  public void unbind() {
    MusicFullscreenFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;
    target.speedData = null;
    target.timerText = null;
    target.timerArc = null;

    super.unbind();
  }
}
