/*
 * Butter Knife view binding for MusicFragment. The constructor fills the optional view fields from
 * the source view and wires the play/pause click to onPlayPausePressed. unbind clears those fields
 * and the listener, and calling it twice throws.
 */
package bike.cobi.app.presentation.modules.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.RotatingImageView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicFragment_ViewBinding extends ModuleFragment_ViewBinding {
  private MusicFragment target;

  private View buttonPlayPauseView;

  @UiThread
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    super(target, source);

    this.target = target;

    target.arc_music = Utils.findOptionalViewAsType(source, R.id.arc_music, "field 'arc_music'", PercentageArcView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.cover = Utils.findOptionalViewAsType(source, R.id.img_cover, "field 'cover'", ImageView.class);
    target.coverRotatingArc = Utils.findOptionalViewAsType(source, R.id.img_cover_rotating_arc, "field 'coverRotatingArc'", RotatingImageView.class);
    // Looked up directly so the click listener is attached only when the button exists in the
    // layout.
    View view = source.findViewById(R.id.btn_play_pause);
    target.buttonPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'buttonPlayPause'", RoundedCobiButton.class);
    if (view != null) {
      buttonPlayPauseView = view;
      // The debouncing listener drops repeated clicks until it re-enables itself on the next
      // main-thread pass.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPlayPausePressed();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arc_music = null;
    target.title = null;
    target.cover = null;
    target.coverRotatingArc = null;
    target.buttonPlayPause = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    if (buttonPlayPauseView != null) {
      buttonPlayPauseView.setOnClickListener(null);
      buttonPlayPauseView = null;
    }

    // The parent binding is released last, after this class's fields.
    super.unbind();
  }
}
