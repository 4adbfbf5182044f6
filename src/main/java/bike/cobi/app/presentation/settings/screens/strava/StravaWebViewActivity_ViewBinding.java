/*
 * Sets the activity's webView field from the R.id.webview view, looked up in the window decor view
 * unless a source view is given, and nulls it again on unbind.
 */
package bike.cobi.app.presentation.settings.screens.strava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.cachedwebview.StravaCachedWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StravaWebViewActivity_ViewBinding implements Unbinder {
  private StravaWebViewActivity target;

  @UiThread
  public StravaWebViewActivity_ViewBinding(StravaWebViewActivity target) {
    // Starting from the decor view makes the whole activity layout searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StravaWebViewActivity_ViewBinding(StravaWebViewActivity target, View source) {
    this.target = target;

    // Throws when the view is absent or is not a StravaCachedWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", StravaCachedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StravaWebViewActivity target = this.target;
    // Calling unbind twice throws rather than clearing the field a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
