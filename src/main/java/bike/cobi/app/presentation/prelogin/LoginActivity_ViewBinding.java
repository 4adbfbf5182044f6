/*
 * Butter Knife binding that, when constructed, finds the email, password, forgot-password and
 * login views, stores the two text fields on the activity, and wires focus, editor-action and
 * click listeners to its methods. unbind reverses all of this.
 */
package bike.cobi.app.presentation.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private LoginActivity target;

  private View view2131427609;

  private View view2131427978;

  private View view2131427453;

  private View view2131427856;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names which field or method
    // needed it.
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail' and method 'onEmailFocusChange'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", EditText.class);
    view2131427609 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEmailFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onPasswordEditorAction'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
    view2131427978 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the returned flag tells the framework whether the
        // action was consumed.
        return target.onPasswordEditorAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onForgotPasswordClicked'");
    view2131427453 = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    view2131427856 = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the activity and its views stop referencing each other.
    target.mEmail = null;
    target.mPassword = null;

    view2131427609.setOnFocusChangeListener(null);
    view2131427609 = null;
    ((TextView) view2131427978).setOnEditorActionListener(null);
    view2131427978 = null;
    view2131427453.setOnClickListener(null);
    view2131427453 = null;
    view2131427856.setOnClickListener(null);
    view2131427856 = null;
  }
}
