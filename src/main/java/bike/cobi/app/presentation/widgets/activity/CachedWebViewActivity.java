/*
 * Screen that shows a CachedWebView loading a URL passed in its start intent. newIntent stores the
 * URL under a private extra key, and getUrl reads it back. onCreate makes the view visible and
 * loads that URL once the base class has injected services and bound views. The layout comes from
 * getLayoutID.
 */
package bike.cobi.app.presentation.widgets.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;

import butterknife.BindView;

public class CachedWebViewActivity extends BaseActivity {
    // ---------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------
    private static final String KEY_URL = "keyUrl";

    // ---------------------------------------------------------------------------
    // Elements
    // ---------------------------------------------------------------------------

    @BindView(R.id.webview)
    protected CachedWebView webView;

    // ---------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, CachedWebViewActivity.class);
        // Callers should use this factory so the extra key matches the one that getUrl reads.
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    // ---------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------

    protected String getUrl() {
        // Returns null when the intent was built without this extra.
        return getIntent().getStringExtra(KEY_URL);
    }

    // --------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the base onCreate performs the ButterKnife binding that fills webView,
        // so loadUrl before it would hit a null field.
        super.onCreate(savedInstanceState);
        ViewUtil.setVisibility(webView, true);
        webView.loadUrl(getUrl());
    }

    // --------------------------------------------------------------------------
    // Supporting Class Functions
    // --------------------------------------------------------------------------

    @Override
    protected int getLayoutID() {
        // The layout must contain a view with id webview of type CachedWebView, because the
        // generated binding requires it.
        return R.layout.layout_webview;
    }
}
