/*
 * ButterKnife binding that fills the activity's webView field from its view hierarchy and clears
 * the field again on unbind.
 */
package bike.cobi.app.presentation.widgets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CachedWebViewActivity_ViewBinding implements Unbinder {
  private CachedWebViewActivity target;

  @UiThread
  public CachedWebViewActivity_ViewBinding(CachedWebViewActivity target) {
    // Uses the window's decor view as the root that is searched for bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CachedWebViewActivity_ViewBinding(CachedWebViewActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a CachedWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CachedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CachedWebViewActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
