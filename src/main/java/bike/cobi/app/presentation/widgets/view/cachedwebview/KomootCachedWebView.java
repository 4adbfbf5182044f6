/*
 * Lets a page report a result through a callback by redirecting to a local address. Its client
 * replaces the base client entirely, so links to other hosts are not sent to an external viewer,
 * and onPageFinished repeats the loader swap itself. Call the two-argument loadUrl so the callback
 * is set before any redirect arrives.
 */
package bike.cobi.app.presentation.widgets.view.cachedwebview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;

public class KomootCachedWebView extends CachedWebView {

    private WaitForObjectCallback<String> komootCallBack;

    public KomootCachedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                // Only the configured redirect scheme with host localhost matches. Without an
                // error parameter, the code query parameter goes to finished and the load is
                // consumed; with one, failed runs and default handling follows.
                if (uri.getScheme().equals(ViewUtil.getResources().getString(R.string.komoot_redirect_scheme)) && uri.getHost().equals("localhost")) {
                    if (!uri.getQueryParameterNames().contains("error")) {
                        komootCallBack.finished(uri.getQueryParameter("code"));
                        return true;
                    }
                    komootCallBack.failed();
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loader.setVisibility(GONE);
                webView.setVisibility(VISIBLE);
            }
        };
    }

    public void loadUrl(String url, WaitForObjectCallback<String> callback) {
        komootCallBack = callback;
        super.loadUrl(url);
    }
}
