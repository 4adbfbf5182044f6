/*
 * Binds the activity's webView field to the R.id.webview view, searched in the window decor view
 * unless a source view is passed, and clears the field again on unbind.
 */
package bike.cobi.app.presentation.settings.screens.komoot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.cachedwebview.KomootCachedWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KomootWebViewActivity_ViewBinding implements Unbinder {
  private KomootWebViewActivity target;

  @UiThread
  public KomootWebViewActivity_ViewBinding(KomootWebViewActivity target) {
    // The decor view covers the whole window, so the lookup sees the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KomootWebViewActivity_ViewBinding(KomootWebViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a KomootCachedWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", KomootCachedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KomootWebViewActivity target = this.target;
    // A second unbind throws instead of quietly clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
