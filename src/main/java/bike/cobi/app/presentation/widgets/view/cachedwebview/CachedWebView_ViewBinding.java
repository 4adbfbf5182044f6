/*
 * Fills and clears the WebView and loader fields of CachedWebView. Each lookup is required and
 * throws if an id is missing or has the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package bike.cobi.app.presentation.widgets.view.cachedwebview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.CobiLoader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CachedWebView_ViewBinding implements Unbinder {
  private CachedWebView target;

  @UiThread
  public CachedWebView_ViewBinding(CachedWebView target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public CachedWebView_ViewBinding(CachedWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.cashed_webview, "field 'webView'", WebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.cashed_webview_loader, "field 'loader'", CobiLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CachedWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;
  }
}
