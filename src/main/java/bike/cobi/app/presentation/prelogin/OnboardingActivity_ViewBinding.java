/*
 * Butter Knife binding that finds the page indicator and pager in the activity's window and wires
 * the register and login buttons to the activity's handlers through debouncing click listeners.
 * unbind clears the fields and listeners, and may be called only once.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View view2131427956;

  private View view2131427955;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type.
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_page_indicator, "field 'pageIndicator'", PageIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.onboarding_button_register, "method 'onRegisterClicked'");
    view2131427956 = view;
    // Further taps are ignored until the listener re-enables itself on the main thread, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_button_login, "method 'onLoginClicked'");
    view2131427955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicator = null;
    target.viewPager = null;

    // Listeners are detached so the buttons no longer reference the activity.
    view2131427956.setOnClickListener(null);
    view2131427956 = null;
    view2131427955.setOnClickListener(null);
    view2131427955 = null;
  }
}
