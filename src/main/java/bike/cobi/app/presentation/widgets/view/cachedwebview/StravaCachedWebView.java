/*
 * Watches navigation for a redirect to a local address that carries a result, and passes that
 * result to the callback supplied with the URL. Its client stands in for the base client, so no
 * host check or external viewer applies, and it hides the loader itself when a page finishes. The
 * callback field is set only by the two-argument loadUrl.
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

public class StravaCachedWebView extends CachedWebView {

    private WaitForObjectCallback<String> stravaCallBack;

    public StravaCachedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                // A match with no error parameter passes the code parameter to finished and stops
                // the load. With an error parameter, failed runs and default handling follows.
                if (uri.getScheme().equals(ViewUtil.getResources().getString(R.string.strava_redirect_scheme)) && uri.getHost().equals("localhost")) {
                    if (!uri.getQueryParameterNames().contains("error")) {
                        stravaCallBack.finished(uri.getQueryParameter("code"));
                        return true;
                    }
                    stravaCallBack.failed();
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
        stravaCallBack = callback;
        super.loadUrl(url);
    }
}
