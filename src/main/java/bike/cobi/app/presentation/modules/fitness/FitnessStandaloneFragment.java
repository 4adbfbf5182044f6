/*
 * Fragment that shows a cached web view whose address comes from a view model built with the
 * injected factory. The URL is loaded whenever the view model's link emits.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;
import bike.cobi.domain.services.modules.FitnessModule;

import javax.inject.Inject;

public class FitnessStandaloneFragment extends ModuleFragment<FitnessModule> {
    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final CachedWebView webView = (CachedWebView) view.findViewById(R.id.webview);

        // The factory must already be injected when the view is created. The observer is tied to
        // the view lifecycle owner rather than the fragment, so it is dropped with the view and
        // attached again when the view is recreated. Each value passes straight to loadUrl.
        ViewModelProviders.of(this, viewModelFactory).get(FitnessStandaloneViewModel.class)
                .getLink()
                .observe(getViewLifecycleOwner(), webView::loadUrl);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_fitness_standalone;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.module_tts_name_fitness;
    }
}
