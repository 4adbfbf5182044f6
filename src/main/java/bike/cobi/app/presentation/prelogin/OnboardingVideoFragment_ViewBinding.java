/*
 * Fills OnboardingVideoFragment.videoViewIntro from the layout on construction and nulls it on
 * unbind; a second unbind throws because target is already cleared.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingVideoFragment_ViewBinding implements Unbinder {
  private OnboardingVideoFragment target;

  @UiThread
  public OnboardingVideoFragment_ViewBinding(OnboardingVideoFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view found there is not a VideoView.
    target.videoViewIntro = Utils.findRequiredViewAsType(source, R.id.onboarding_video, "field 'videoViewIntro'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewIntro = null;
  }
}
