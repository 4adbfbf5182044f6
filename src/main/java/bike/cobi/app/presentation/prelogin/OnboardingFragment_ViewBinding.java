/*
 * Connects OnboardingFragment's view fields and its link click handler to views in the inflated
 * layout, and releases them again. The constructor runs the base binding first, then looks up each
 * required id in source and casts it to the field's type, failing with the quoted description if a
 * view is missing. unbind reverses this and may run only once, since a second call finds target
 * null and throws.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnboardingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnboardingFragment target;

  private View linkClickView;

  @UiThread
  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.onboarding_background, "field 'imageViewBackground'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.onboarding_title, "field 'textViewTitle'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.onboarding_content, "field 'textViewContent'", TextView.class);
    // The link view is looked up once and kept in linkClickView because it serves both as the
    // textViewLink field and as the click source; the debouncing listener forwards taps to
    // onLinkClicked.
    view = Utils.findRequiredView(source, R.id.onboarding_link, "field 'textViewLink' and method 'onLinkClicked'");
    target.textViewLink = Utils.castView(view, R.id.onboarding_link, "field 'textViewLink'", TextView.class);
    linkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkClicked();
      }
    });
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.onboarding_icon, "field 'imageViewIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackground = null;
    target.textViewTitle = null;
    target.textViewContent = null;
    target.textViewLink = null;
    target.imageViewIcon = null;

    // Removing the listener stops the view from calling back into a fragment whose bindings are
    // gone.
    linkClickView.setOnClickListener(null);
    linkClickView = null;

    super.unbind();
  }
}
