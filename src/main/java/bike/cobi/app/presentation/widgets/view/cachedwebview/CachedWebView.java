/*
 * Hosts a WebView with a loading indicator and loads a page into it on demand. Each loadUrl call
 * stores the address, installs a fresh client, points the app cache at the application cache
 * directory, enables JavaScript and picks the cache mode from current connectivity before loading.
 * The client from getWebViewClient keeps navigation on the first page's host, hands other hosts to
 * an external viewer, and swaps the loader for the WebView once a page finishes. Subclasses
 * override it to change that behaviour.
 */
package bike.cobi.app.presentation.widgets.view.cachedwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CachedWebView extends RelativeLayout {

	@BindView(R.id.cashed_webview)
	WebView webView;
	@BindView(R.id.cashed_webview_loader)
	CobiLoader loader;

	/**
	 * Set only by loadUrl; the default client compares every navigation with this address.
	 */
	protected String url;

	public CachedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	private void initView() {
		RelativeLayout.inflate(getContext(), R.layout.layout_cashed_webview, this);

		ButterKnife.bind(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		webView.setWebViewClient(getWebViewClient());

		final String CACHE_DIR_PATH = getContext().getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(CACHE_DIR_PATH);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Use cache if available
		webView.getSettings().setCacheMode(ConnectivityUtil.isNetworkAvailable(getContext()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.loadUrl(url);
	}

	public CobiLoader getLoader() {
		return loader;
	}

	public WebView getWebView() {
		return webView;
	}

	protected WebViewClient getWebViewClient() {
		return new WebViewClient() {
			// This is the String overload. The platform's default request overload delegates to it
			// on API 24 and later, so every platform applies the host check.
			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
				// Here url is the outer field, the page given to loadUrl, and not the link being
				// followed.
				Uri originalUri = Uri.parse(url);
				Uri newUri = Uri.parse(newUrl);
				// TextUtils.equals treats two null hosts as equal. A link from host a to host b
				// starts an ACTION_VIEW intent and returns true, so the WebView does not load it.
				if (!TextUtils.equals(newUri.getHost(), originalUri.getHost())) {
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(newUri);
					getContext().startActivity(intent);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, newUrl);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				loader.setVisibility(GONE);
				webView.setVisibility(VISIBLE);
			}
		};
	}

	public void loadUrl(String url) {
		this.url = url;
		setupWebView();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
