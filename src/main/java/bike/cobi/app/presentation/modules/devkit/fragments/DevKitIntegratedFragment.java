/*
 * Hosts a DevKit web app in a full-screen WebView, with a contact picker carousel laid over it.
 * onCreate builds two view models from the injected factory. onCreateView binds the layout,
 * configures the carousel and the WebView, and wires the observers. The web view model drives the
 * loading indicator, URL loads and script evaluation. The main view model drives mode changes,
 * actions forwarded into the page, close requests, the contact list and the chooser. Subclasses
 * supply the default context and the close behaviour, and onDestroyView releases the script
 * subscription and the WebView.
 */
package bike.cobi.app.presentation.modules.devkit.fragments;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bike.cobi.app.R;
import bike.cobi.app.databinding.FragmentDevkitFullscreenBinding;
import bike.cobi.app.presentation.modules.contacts.ContactViewHolder;
import bike.cobi.app.presentation.modules.contacts.contactlist.ContactsCarouselAdapter;
import bike.cobi.app.presentation.modules.devkit.DevKitViewModel;
import bike.cobi.app.presentation.modules.devkit.DevKitWebViewModel;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.domain.services.devkit.data.DevKitApp;
import bike.cobi.domain.services.devkit.data.DevKitContext;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

import butterknife.ButterKnife;

import com.gtomato.android.ui.manager.CarouselLayoutManager;
import com.gtomato.android.ui.transformer.LinearViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class DevKitIntegratedFragment extends DevKitBaseFragment {

    /**
     * Assigned in onCreate, so it is null before that and must not be touched earlier.
     */
    protected DevKitViewModel viewModel;
    protected DevKitWebViewModel devKitWebViewModel;

    /**
     * Must be injected before onCreate runs, because both view models are obtained through it.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    @Nullable private WebView webView;
    @Nullable private CarouselView contactCarousel;
    /**
     * Carousel index from the most recent onItemSelected callback; the SELECT action uses it, and
     * it stays 0 until the first selection.
     */
    private int currentlySelectedItem;
    /**
     * Stays null until the first contacts emission; the contacts observer creates it on that
     * emission and reuses it afterwards.
     */
    private ContactsCarouselAdapter adapter;

    /**
     * Subscription that feeds scripts into the WebView; it is not tied to a lifecycle, so
     * onDestroyView disposes it by hand.
     */
    private Disposable msgDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_devkit_fullscreen;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initializeWebView(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                devKitWebViewModel.handlePageFinished();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                devKitWebViewModel.handlePageStarted();
            }
        });


        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);

        settings.setAllowContentAccess(false);

        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath() + "/devkit_demo/cache");


        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // The user agent comes from the view model and is applied before any URL is loaded.
        settings.setUserAgentString(viewModel.getUserAgent());

        webView.addJavascriptInterface(devKitWebViewModel.getJavascriptInterface(), "cobijsAndroidImpl");
    }

    /**
     * Expects the contacts LiveData to hold a list that contains the given position; it passes the
     * contact at that index to the view model.
     */
    private void selected(int position) {
        viewModel.contactSelected(viewModel.getContacts().getValue().get(position));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static, process-wide switch that allows remote inspection of WebView contents.
        WebView.setWebContentsDebuggingEnabled(true);

        // Scoped to this fragment through ViewModelProviders, so the same instances are returned
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DevKitViewModel.class);
        devKitWebViewModel = ViewModelProviders.of(this, viewModelFactory).get(DevKitWebViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds to the view inflated by the base class, which must be the layout returned by
        // getLayoutID.
        FragmentDevkitFullscreenBinding binding = FragmentDevkitFullscreenBinding.bind(view);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        ButterKnife.bind(this, view);

        webView = binding.webview;
        contactCarousel = binding.carousel;
        // Hidden at first; the contact chooser state observer fades it in or out.
        contactCarousel.setVisibility(View.GONE);
        // The centre item is scaled to 1.2 and the others stay at 1.0; the horizontal offset
        // percentage spaces the neighbouring items.
        contactCarousel.setTransformer(new LinearViewTransformer() {
            @Override
            public void onAttach(CarouselLayoutManager layoutManager) {
                super.onAttach(layoutManager);
                setScaleXFactor(1.2f);
                setScaleYFactor(1.2f);
                setScaleLargestAtCenter(true);
                setMinScaleX(1.0f);
                setMinScaleY(1.0f);
                setOffsetXPercent(1.5f);
            }
        });

        // On the first view creation this is still null; the contacts observer sets the real
        // adapter.
        contactCarousel.setAdapter(adapter);
        contactCarousel.setOnItemClickListener((parent, itemView, position, id) -> selected(position));
        contactCarousel.setOnItemSelectedListener(new CarouselView.OnItemSelectedListener() {
            @Override
            public void onItemDeselected(CarouselView pager, int index, int adapterIndex, RecyclerView.Adapter adapter) {
                // Returns null when the item is not laid out; the instanceof check skips that
                // case.
                RecyclerView.ViewHolder holder = contactCarousel.findViewHolderForAdapterPosition(adapterIndex);
                if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).updateView(false);
                }
            }

            @Override
            public void onItemSelected(CarouselView pager, int index, int adapterIndex, RecyclerView.Adapter adapter) {
                // Stores the carousel index rather than the adapter index, and selected later uses
                // it to index the contact list.
                currentlySelectedItem = index;
                RecyclerView.ViewHolder holder = contactCarousel.findViewHolderForAdapterPosition(adapterIndex);
                if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).updateView(true);
                }
            }
        });
        // Tapping an item does not scroll to it; the item click listener above picks the contact
        // directly.
        contactCarousel.setClickToScroll(false);


        binding.switchButton.setOnClickListener(v -> viewModel.switchToSettingsOrBack());

        initializeWebView(binding.webview);

        devKitWebViewModel.isLoading().observe(getViewLifecycleOwner(), active -> {
            // A null value is shown as loading, while the raw value, null included, is still
            // passed on to the view model.
            boolean isActiveNotNull = active == null ? true : active;
            AnimationUtil.toggleFadeIn(binding.loading, isActiveNotNull);
            viewModel.loadingStateChanged(active);
        });
        // Each URL the web view model emits is loaded into the WebView.
        devKitWebViewModel.getUrl().observe(getViewLifecycleOwner(), binding.webview::loadUrl);
        msgDisposable = devKitWebViewModel.getObserveJavascriptExecutions().subscribe(script -> binding.webview.evaluateJavascript(script, null));

        // Called here, with the subclass's module id and default context, before the observers
        // below start receiving values.
        viewModel.initWithModuleAndContext(getModuleId(), getDefaultContext());
        // Each context change re-applies the mode using the app value that is current at that
        // moment, which may still be null.
        viewModel.getDevKitContext().observe(getViewLifecycleOwner(), devKitContext -> {
            DevKitApp devKitApp = viewModel.getApp().getValue();
            devKitWebViewModel.changeMode(devKitApp, devKitContext);
        });
        viewModel.getActionsForDevkit().observe(getViewLifecycleOwner(), devKitWebViewModel::sendExternalInterfaceAction);
        viewModel.getCloseRequests().observe(getViewLifecycleOwner(), ignored -> forceClose());

        // The first list creates the adapter; later lists replace its data and refresh the whole
        // carousel.
        viewModel.getContacts().observe(getViewLifecycleOwner(), contacts -> {
            if (adapter == null) {
                adapter = new ContactsCarouselAdapter(contacts);
                contactCarousel.setAdapter(adapter);
            } else {
                adapter.setContacts(contacts);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.getContactChooserState().observe(getViewLifecycleOwner(), contactChooserState -> {
            if(contactChooserState == null)
                return;
            AnimationUtil.toggleFadeIn(contactCarousel, contactChooserState.getShowPicker());
        });

        viewModel.getContactChooserAction().observe(getViewLifecycleOwner(), action -> {
            if(action == null)
                return;
            // Scrolling moves one step from the current adapter position; for example, at position
            // 3 SCROLL_LEFT scrolls to 2 and SCROLL_RIGHT scrolls to 4.
            switch (action) {
                case SCROLL_LEFT:
                    contactCarousel.smoothScrollToPosition(contactCarousel.getCurrentAdapterPosition()-1);
                    break;
                case SCROLL_RIGHT:
                    contactCarousel.smoothScrollToPosition(contactCarousel.getCurrentAdapterPosition()+1);
                    break;
                case CANCEL:
                    viewModel.hideContactChooser();
                    break;
                case SELECT:
                    selected(currentlySelectedItem);
                    break;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposed before the WebView is destroyed, so no further scripts reach it; this relies on
        // onCreateView having run.
        msgDisposable.dispose();
        if(webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Called on every close request emitted by the view model.
     */
    protected abstract void forceClose();

    @Override
    protected void onModuleExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
        viewModel.handleInterfaceAction(externalInterfaceAction);
    }

    /**
     * Passed to the view model once per onCreateView, together with the module id.
     */
    protected abstract DevKitContext getDefaultContext();
}
