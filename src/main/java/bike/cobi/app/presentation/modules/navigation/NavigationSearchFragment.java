/*
 * Runs the destination search panel of the navigation screen as a small state machine over State.
 * A back stack of earlier states supports back navigation. Typed text is debounced by a Timer and
 * geocoded one query at a time, with at most one newer query queued. Other states fill the same
 * RecyclerView from recent destinations, favorites, phone contacts from the app-state store, or
 * komoot routes. Picking an entry hands a coordinate or route points to the parent
 * NavigationFullscreenFragment. Two ObjectAnimators drive the property setters that slide and fade
 * the panel. onResume creates the geocode callback list, and its presence gates every geocode
 * request and result until onPause sets it to null.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.AddressUtil;
import bike.cobi.app.infrastructure.utils.geo.CoordinateUtil;
import bike.cobi.app.presentation.modules.navigation.view.NavigationListAdapter;
import bike.cobi.app.presentation.modules.navigation.view.NavigationListAdapterEntries;
import bike.cobi.app.presentation.utils.KeyboardUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.domain.AppState;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.contacts.Address;
import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.social.ContactsFilterKt;
import bike.cobi.domain.services.track.IRouteProvider;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackProvider;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.ColorUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rxstatestore.IStore;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Must be hosted as a child of NavigationFullscreenFragment, since onViewCreated casts
 * parentFragment to that type.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class NavigationSearchFragment extends BaseFragment {

    private static final String TAG = "NavigationSearchFragment";

    // Debounce in milliseconds: a search starts one second after the last text change, and each
    // new keystroke restarts the wait.
    private static final long DELAY_SEARCH = 1000L;

    // Limits the overview to the newest recents. With 5 recents, 3 are listed plus a "more from
    // history" link; with 2, both are listed and no link appears.
    private static final int TOP_SEARCHES_COUNT = 3;

    // White with zero alpha, the start colour that updateLayout blends toward opaque white as the
    // layer opens.
    private static final int COLOR_TRANSPARENT_WHITE = 0x00ffffff;

    // Regex for one or more whitespace characters, so "main  street" splits into the two filter
    // tokens "main" and "street".
    private static final String CONTACTS_SEARCH_TEXT_SEPARATOR = "\\s+";

    // Holds a resource id, not milliseconds; onViewCreated resolves it with
    // getResources().getInteger before setting animator durations.
    private static final int SEARCH_VIEW_ANIMATION_DURATION = android.R.integer.config_shortAnimTime;

    // Bundle key under which onSaveInstanceState stores currentState for restoration in
    // onViewCreated.
    private static final String KEY_CURRENTSTATE = "KEY_CURRENT_STATE";

    @Inject
    INavigationService navigationManager;
    @Inject
    IRoutingService routingManager;
    @Inject
    IStore<AppState> appState;
    @Inject
    IGeocodeService geocodeService;
    @Inject
    ITrackService trackService;
    @Inject
    SchedulerFactory schedulerFactory;

    @BindView(R.id.searchOpener)
    View searchOpener;
    @BindView(R.id.searchFieldLayer)
    CardView searchFieldLayer;
    @BindView(R.id.searchFieldClear)
    ImageView searchFieldClear;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchFieldLoader)
    CobiLoader searchFieldLoader;
    @BindView(R.id.resultList)
    RecyclerView resultList;
    @BindView(R.id.loading)
    LinearLayout loader;
    @BindView(R.id.noResults)
    LinearLayout noResults;
    @BindView(R.id.noresults_image)
    ImageView noResultsImage;
    @BindView(R.id.noresults_textview)
    TextView noResultsTextView;

    private NavigationFullscreenFragment navigationFullscreenFragment;

    private boolean searchLayerVisible;

    // Keeps geocode callbacks strongly reachable, because the geocode service only receives
    // WeakReferences to them. It is null between onPause and onResume, and searchFor and the
    // callbacks treat null as "paused" and do nothing.
    private List<WaitForObjectCallback<List<Coordinate>>> geocodeCallbackList;

    // ObjectAnimator finds setSearchLayerVisibilityProgress by this property name via reflection,
    // so renaming or hiding that public setter would silently stop the animation.
    private final ObjectAnimator searchLayerVisibilityProgressAnimator = ObjectAnimator.ofFloat(this, "searchLayerVisibilityProgress", 0);
    // Animates the property behind the public setSearchFieldVisibilityProgress setter; the same
    // naming rule applies.
    private final ObjectAnimator searchFieldVisibilityProgressAnimator = ObjectAnimator.ofFloat(this, "searchFieldVisibilityProgress", 0);
    private NavigationListAdapter resultAdapter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    // Holds the EditText's original background, removed in onViewCreated and put back only while
    // the search content is open.
    private Drawable searchFieldBackground;
    private final CompositeDisposable disposables = new CompositeDisposable();
    // The current contacts stream; it is replaced on each contacts search and disposed when
    // leaving CONTACTS.
    private Disposable contactsSubscription;
    // May be null or unauthenticated; every komoot entry point checks both before use.
    private IRouteProvider komootRouteProvider;

    // The public variant always records the state being left on the back stack.
    public void setState(State state) {
        setState(state, false);
    }

    // HIDDEN hides the whole view and CLOSED collapses it to the opener. The remaining states open
    // the panel and decide which list is shown.
    public enum State {
        UNDEFINED,
        HIDDEN,
        CLOSED,
        OVERVIEW,
        SEARCH,
        HISTORY,
        FAVORITES,
        CONTACTS,
        KOMOOT
    }

    // Created in onViewCreated and holds states to return to, newest first.
    // notifyForActivationState empties it whenever the panel reaches CLOSED.
    private Deque<State> stateBackStack;
    private State previousState = State.OVERVIEW;
    private State currentState = State.CLOSED;

    public State getPreviousState() {
        return previousState;
    }

    public State getCurrentState() {
        return currentState;
    }

    // 0 means the search layer is collapsed and 1 means fully open.
    private float searchLayerVisibilityProgress = 0.0f;
    // 1 means the search field is fully visible at the bottom edge and 0 means hidden.
    private float searchFieldVisibilityProgress = 1.0f;

    // Holds the query whose geocode request is in flight; null means no request is running and a
    // new one may start.
    private String searching = null;
    // Holds the latest query typed while a request was running; only the newest is kept and it
    // runs once the current one finishes.
    private String searchNext = null;

    // A cancelled java.util.Timer cannot schedule again, which is why the text watcher creates a
    // new Timer for each debounce.
    private Timer searchTimer = new Timer();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_navigation_search;
    }

    @OnClick(R.id.searchOpener)
    public void onSearchOpenerClick() {
        this.setState(NavigationSearchFragment.State.OVERVIEW);
        analyticsService.logEvent("nav_search");
    }

    @OnClick(R.id.searchFieldClear)
    public void onClearPressed() {
        onBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null when no komoot provider is registered; showOverview and onKomootClick check for
        // that.
        komootRouteProvider = trackService.getTrackProvider(TrackProvider.KOMOOT);

        // Recreated with each view, so states from an earlier view are not kept.
        stateBackStack = new ArrayDeque<>();

        loader.setVisibility(View.GONE);

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Consumes all listed IME actions and Enter presses, and always hides the keyboard for
            // them.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Searches at once only when the panel is CLOSED or HIDDEN, where the text
                    // watcher never schedules a search.
                    if (!TextUtils.isEmpty(searchField.getText()) && (currentState == NavigationSearchFragment.State.CLOSED || currentState == NavigationSearchFragment.State.HIDDEN)) {
                        // Drops any pending debounce so the same text is not searched twice.
                        searchTimer.cancel();
                        searchForCurrentState(searchField.getText().toString());
                    }

                    KeyboardUtil.setKeyboardVisibility(searchField, false);

                    return true;
                }

                return false;
            }
        });

        searchField.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        //Empty
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //Empty
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the clear button only when text is present, even while closed.
                        searchFieldClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);

                        // Trims before checking for emptiness, so text made only of spaces counts
                        // as empty and returns to OVERVIEW.
                        final String string = s.toString().trim();

                        // Every edit cancels the pending search. For example, typing "ber" quickly
                        // gives one search for "ber" one second after the last key.
                        searchTimer.cancel();

                        if (currentState != NavigationSearchFragment.State.CLOSED && currentState != NavigationSearchFragment.State.HIDDEN) {
                            if (!TextUtils.isEmpty(string)) {
                                // A fresh Timer is required because the previous one was just
                                // cancelled.
                                searchTimer = new Timer();
                                searchTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the timer's own background thread, so
                                        // the search is posted to the UI thread before it touches
                                        // views or state.
                                        runOnUIThread(new SafeRunnable() {
                                            @Override
                                            public void safeRun() {
                                                Log.v(TAG, "searchField > TextWatcher > onEditorAction > string: " + string);

                                                searchForCurrentState(string);
                                            }
                                        });
                                    }
                                }, DELAY_SEARCH);
                            } else {
                                // Emptying the field returns to the overview and drops both the
                                // running and the queued query, so late results are ignored.
                                setState(NavigationSearchFragment.State.OVERVIEW);

                                searching = null;
                                searchNext = null;
                            }
                        }
                    }
                }
        );

        searchFieldVisibilityProgressAnimator.setDuration(getResources().getInteger(SEARCH_VIEW_ANIMATION_DURATION));
        searchLayerVisibilityProgressAnimator.setDuration(getResources().getInteger(SEARCH_VIEW_ANIMATION_DURATION));
        // The attached listener's callbacks are all empty.
        searchLayerVisibilityProgressAnimator.addListener(createSearchLayerProgressListener());

        searchFieldBackground = searchField.getBackground();
        // The field starts without a background; openSearchContent restores it only while open.
        searchField.setBackground(null);

        searchField.setHint(R.string.navigation_search_placeholder);

        resultAdapter = new NavigationListAdapter();

        // Throws ClassCastException if the parent is any other fragment type; setState and every
        // entry click rely on this reference.
        navigationFullscreenFragment = (NavigationFullscreenFragment) parentFragment;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        resultList.addItemDecoration(new NavigationListAdapter.NavigationListItemDecoration(getActivity()));
        resultList.setLayoutManager(linearLayoutManager);
        resultList.setAdapter(resultAdapter);

        ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
            // Only coordinate entries flagged deletable can be swiped, and only to the right;
            // every other row returns no movement flags.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // view type 1 holds coordinate entries
                if (resultAdapter.isViewHolderAdded(viewHolder)
                        && resultAdapter.getViewTypeForViewHolder(viewHolder) == NavigationListAdapterEntries.VIEWTYPE_COORDINATE) {
                    NavigationListAdapterEntries.CoordinateEntry entry = (NavigationListAdapterEntries.CoordinateEntry) resultAdapter.getEntryForViewHolder(viewHolder);

                    if (entry.deletable) {
                        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
                    }
                }

                return makeMovementFlags(0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Keeps the position before removal so undo can reinsert the entry at the same
                // index and scroll back to it.
                final int position = resultAdapter.getEntryPositionForViewHolder(viewHolder);
                final NavigationListAdapterEntries.CoordinateEntry entry = (NavigationListAdapterEntries.CoordinateEntry) resultAdapter.getEntryAt(position);

                resultAdapter.removeEntryAt(position);
                updateResultList();

                // The message names the entry's first address line and says whether it was a
                // favorite or a recent destination.
                final Snackbar snackbar = Snackbar.make(resultList, String.format(getResources().getString(entry.favorite ? R.string.removedFavorite : R.string.removedRecent), AddressUtil.getFirstAddressLine(entry.coordinate)), Snackbar.LENGTH_LONG);

                snackbar.setAction(R.string.undoRemove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo restores the entry in the navigation service as well as in the
                        // list; recents keep their original last-use date.
                        if (entry.favorite) {
                            navigationManager.markDestinationAsFavorite(entry.coordinate);
                        } else {
                            navigationManager.addToRecents(entry.coordinate, entry.coordinate.getLastUseDate());
                        }

                        resultAdapter.insertEntryAt(entry, position);
                        resultList.scrollToPosition(position);
                        updateResultList();
                    }
                });

                // The service change happens right away rather than when the snackbar is
                // dismissed, so undo has to re-add the entry explicitly.
                if (entry.favorite) {
                    navigationManager.unmarkDestinationAsFavorite(entry.coordinate);
                } else {
                    navigationManager.removeFromRecents(entry.coordinate);
                }

                snackbar.show();
            }
        };

        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(resultList);

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtil.setKeyboardVisibility(searchField, false);
                }
            }
        });

        // Must run after rootView exists; onDestroyView removes the same listener.
        registerForLayoutUpdates();

        // Only the state is restored, not the query text, so a saved SEARCH reopens as OVERVIEW.
        // CLOSED, HIDDEN and UNDEFINED restore nothing.
        if (savedInstanceState != null && ((NavigationSearchFragment.State) savedInstanceState.getSerializable(KEY_CURRENTSTATE)) != null) {
            switch (((NavigationSearchFragment.State) savedInstanceState.getSerializable(KEY_CURRENTSTATE))) {
                case OVERVIEW: {
                    this.onSearchOpenerClick();
                }
                break;
                case SEARCH: {
                    this.onSearchOpenerClick();
                }
                break;
                case HISTORY: {
                    this.onHistoryClick();
                }
                break;
                case FAVORITES: {
                    this.onFavouritesClick();
                }
                break;
                case CONTACTS: {
                    this.onContactsClick();
                }
                break;
                case KOMOOT: {
                    this.onKomootClick();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads komoot routes on each resume while that list is shown.
        if (currentState == NavigationSearchFragment.State.KOMOOT) {
            onKomootClick();
        }

        // A new list here re-enables geocode searches after a pause.
        geocodeCallbackList = new ArrayList<>();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable(KEY_CURRENTSTATE, currentState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Setting this to null makes pending SearchGeocodeCallbacks return early and stops contact
        // geocoding from starting.
        geocodeCallbackList.clear();
        geocodeCallbackList = null;

        // Also hides the field spinner, so a search interrupted by pausing leaves no spinner
        // behind.
        clearSearchState();

        KeyboardUtil.setKeyboardVisibility(searchField, false);
    }

    @Override
    public void onDestroyView() {
        if (globalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        // Disposes komoot subscriptions so their callbacks stop touching this view, while the
        // composite stays usable for the next view.
        disposables.clear();

        super.onDestroyView();
    }

    // Called by the layer animator on each frame; every call repositions the panel.
    public void setSearchLayerVisibilityProgress(float searchLayerVisibilityProgress) {
        this.searchLayerVisibilityProgress = searchLayerVisibilityProgress;
        updateLayout();
    }

    // Called by the field animator; a change here alters the peeking height used in updateLayout.
    public void setSearchFieldVisibilityProgress(float searchFieldVisibilityProgress) {
        this.searchFieldVisibilityProgress = searchFieldVisibilityProgress;
        updateLayout();
    }

    @Override
    public boolean onUpPressed() {
        if (getCurrentState() != NavigationSearchFragment.State.CLOSED) {
            setState(NavigationSearchFragment.State.CLOSED);
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (stateBackStack.size() > 0) {
            NavigationSearchFragment.State newState = stateBackStack.pop();
            setState(newState, true);

            if (stateBackStack.size() > 0) {
                return true;
            }
        }

        return false;
    }

    // With skipState false the state being left is pushed, which is how onBackPressed finds its
    // way back.
    private void setState(NavigationSearchFragment.State newState, boolean skipState) {
        Log.d(TAG, "setState > currentState: " + currentState + " | newState: " + newState);

        // Hides the loader even when the view is gone and nothing else changes.
        loader.setVisibility(View.GONE);

        // Without a view the call is a no-op, and currentState keeps its old value.
        if (getView() == null) {
            return;
        }

        // Setting the current state again changes nothing and pushes nothing.
        if (currentState != newState) {
            previousState = currentState;

            // If the target is already on the stack, everything down to and including it is
            // popped, dropping the states visited after it. When this loop runs, the push below
            // stores the new state rather than the old one.
            if (stateBackStack.contains(newState)) {
                do {
                    currentState = stateBackStack.pop();
                } while (currentState != newState);
            }

            if (!skipState) {
                stateBackStack.push(currentState);
            }

            currentState = newState;

            // Stops contact updates once the contacts list is left, so a late emission cannot
            // replace another list.
            if (currentState != State.CONTACTS && contactsSubscription != null) {
                contactsSubscription.dispose();
            }

            getView().setVisibility(newState == NavigationSearchFragment.State.HIDDEN ? View.GONE : View.VISIBLE);

            // Must run after currentState is updated, since it compares previousState with the new
            // state.
            notifyForActivationState();

            if (currentState == State.OVERVIEW) {
                showOverview();
            }

            // Invalidates the options menu only when the komoot flag actually flips.
            if(navigationFullscreenFragment.showKomootMenuItem != (currentState == State.KOMOOT)) {
                navigationFullscreenFragment.showKomootMenuItem = currentState == State.KOMOOT;
                getActivity().invalidateOptionsMenu();
            }

            if (currentState == State.OVERVIEW || currentState == State.SEARCH) {
                searchField.requestFocus();
            }

            // The keyboard is shown only in states that type into the search field.
            KeyboardUtil.setKeyboardVisibility(rootView, currentState == State.OVERVIEW || currentState == State.SEARCH);

            // Snaps the field to fully visible without animating it.
            searchFieldVisibilityProgress = 1.0f;
            // Opens the layer for every state except CLOSED and HIDDEN.
            openSearchContent(currentState != NavigationSearchFragment.State.CLOSED && currentState != NavigationSearchFragment.State.HIDDEN);
            // The list-only states hide the whole search card.
            searchFieldLayer.setVisibility(currentState == State.HISTORY || currentState == State.FAVORITES || currentState == State.KOMOOT ? View.GONE : View.VISIBLE);
        }
    }

    // Only slides the field while the layer is fully collapsed and the field is not already at its
    // target. Example: with show false, field progress 1 and layer 0, it animates the field from 1
    // to 0.
    public void toggleSearchBar(final boolean show) {
        final boolean isCollapsed = searchLayerVisibilityProgress == 0.0f;
        boolean isVisible = (show && searchFieldVisibilityProgress == 1.0f) || (!show && searchFieldVisibilityProgress == 0.0f);

        if (!isCollapsed || isVisible) {
            return;
        }

        searchFieldVisibilityProgressAnimator.setFloatValues(searchFieldVisibilityProgress, show ? 1.0f : 0.0f);
        searchFieldVisibilityProgressAnimator.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
        searchFieldVisibilityProgressAnimator.start();
    }

    private void openSearchContent(boolean open) {
        // Repeated calls with the same value are ignored, so animations do not restart.
        if (searchLayerVisible == open) {
            return;
        }

        searchLayerVisible = open;

        searchOpener.setVisibility(open ? View.GONE : View.VISIBLE);
        searchFieldClear.setVisibility(open && searchField.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // The card loses its elevation while open and regains the dimen value when collapsed.
        searchFieldLayer.setCardElevation(open ? 0 : getResources().getDimension(R.dimen.elevation_searchfield));

        searchField.setBackground(open ? searchFieldBackground : null);

        if (open) {
            // Only non-empty text is reset, because setText fires the TextWatcher, which with an
            // open state calls setState(OVERVIEW).
            clearSearchField();
        }

        // Starts from the current progress, so reversing mid-animation continues from where it is
        // instead of jumping.
        searchLayerVisibilityProgressAnimator.setFloatValues(searchLayerVisibilityProgress, open ? 1.0f : 0.0f);
        searchLayerVisibilityProgressAnimator.setInterpolator(open ? new DecelerateInterpolator() : new AccelerateInterpolator());
        searchLayerVisibilityProgressAnimator.start();
    }

    private Animator.AnimatorListener createSearchLayerProgressListener() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                //Empty
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //Empty
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                //Empty
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                //Empty
            }
        };
    }

    private void clearSearchField() {
        if (!TextUtils.isEmpty(searchField.getText())) {
            searchField.setText("");
        }
    }

    private void clearSearchState() {
        searching = null;
        searchNext = null;

        searchFieldLoader.setVisibility(View.GONE);
    }

    private float getSearchFieldVisibleHeight() {
        // Multiplies the field height plus padding by the progress. Example: 48 px height with 16
        // px padding at progress 0.5 gives 32 px visible.
        return (searchField.getHeight() + getResources().getDimension(R.dimen.default_fullscreen_padding)) * searchFieldVisibilityProgress;
    }

    private void notifyForActivationState() {
        // Opening from CLOSED to any non-hidden state activates search in the parent fragment.
        if (previousState == NavigationSearchFragment.State.CLOSED && currentState != NavigationSearchFragment.State.HIDDEN) {
            navigationFullscreenFragment.setSearchActivated(true);
        } else if (currentState == NavigationSearchFragment.State.CLOSED) {
            // Reaching CLOSED always empties the back stack, so back navigation starts fresh on
            // the next open.
            stateBackStack.clear();

            navigationFullscreenFragment.setSearchActivated(false);
        }
    }

    private void registerForLayoutUpdates() {
        // Reuses one listener instance so onDestroyView can remove exactly the one that was added.
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // only layout once the root view has a height
                    if (rootView.getHeight() > 0) {
                        updateLayout();
                    }
                }
            };
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void updateLayout() {
        if (!isAdded()) {
            return;
        }

        // Slides the panel down by its height minus the visible field, scaled by the remaining
        // collapse. Example: root 1000 px with 64 px visible field gives 936 px at progress 0 and
        // 0 at progress 1.
        rootView.setTranslationY((rootView.getHeight() - getSearchFieldVisibleHeight()) * (1.0f - searchLayerVisibilityProgress));
        // Blends the background from transparent to opaque white as the layer opens.
        rootView.setBackgroundColor(ColorUtil.mix(COLOR_TRANSPARENT_WHITE, Color.WHITE, searchLayerVisibilityProgress));
    }

    private void setResultList(List<? extends NavigationListAdapterEntries.Entry> adapterEntries) {
        Log.v(TAG, "setResultList > entries: " + adapterEntries);

        // Skipped before onViewCreated has created the adapter.
        if (resultAdapter == null) {
            return;
        }

        // Null or empty input leaves the list empty, which then shows the no-results layout.
        resultAdapter.clear();

        if (adapterEntries != null && adapterEntries.size() > 0) {
            resultAdapter.addAll(adapterEntries);
        }

        updateResultList();
    }

    private void searchFor(final String toSearch) {
        // Always posts to the UI thread, so searching and searchNext are only touched there.
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                Log.v(TAG, "searchFor > searching: " + searching + " | text: " + toSearch);

                // A null list means the fragment is paused, so the request is dropped.
                if (geocodeCallbackList == null) {
                    return;
                }

                if (TextUtils.isEmpty(toSearch)) {
                    setState(NavigationSearchFragment.State.OVERVIEW);

                    searching = null;
                    searchNext = null;
                } else {
                    setState(NavigationSearchFragment.State.SEARCH);

                    // Only one geocode request runs at a time. If "a" is in flight and "ab" then
                    // "abc" arrive, only "abc" is queued and searched next.
                    if (searching == null) {
                        searching = toSearch;

                        searchFieldLoader.setVisibility(View.VISIBLE);

                        SearchGeocodeCallback callback = new SearchGeocodeCallback(toSearch);

                        geocodeCallbackList.add(callback);

                        // The service gets a WeakReference; the callback stays alive only because
                        // geocodeCallbackList holds it.
                        geocodeService.getCoordinatesByString(toSearch, new WeakReference<>((WaitForObjectCallback<List<Coordinate>>) callback));
                    } else {
                        searchNext = toSearch;
                    }
                }
            }
        });
    }

    private void searchForCurrentState(String string) {
        // In CONTACTS the text filters contacts locally instead of geocoding it.
        if (currentState == State.CONTACTS) {
            showFilteredContacts(string);
        } else {
            searchFor(string);
        }
    }

    // Remembers the text it searched for, so results for an older query are not shown.
    private class SearchGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {
        private final String searchedText;

        private SearchGeocodeCallback(String searchedText) {
            this.searchedText = searchedText;
        }

        @Override
        public void finished(final List<Coordinate> destinations) {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Results arriving after onPause are discarded.
                    if (geocodeCallbackList == null) {
                        return;
                    }

                    geocodeCallbackList.remove(SearchGeocodeCallback.this);

                    Log.v(TAG, "searchFor > getCoordinatesByString > finished > destinations: " + destinations);

                    // Builds the list only if this is still the running query.
                    if (searching != null && searching.equals(searchedText)) {
                        List<NavigationListAdapterEntries.CoordinateEntry> adapterEntries = new ArrayList<>();

                        for (final Coordinate destination : destinations) {
                            Drawable drawable = CoordinateUtil.getCategoryIcon(destination);

                            // Falls back to a generic destination icon when the coordinate has no
                            // category icon.
                            if (drawable == null) {
                                drawable = ViewUtil.getDrawable(R.drawable.ic_search_destination);
                            }

                            NavigationListAdapterEntries.CoordinateEntry entry = new NavigationListAdapterEntries.CoordinateEntry(destination, false, false, drawable, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    navigationFullscreenFragment.calculateRouteOptions(destination);
                                }
                            });

                            Coordinate startCoordinate = navigationFullscreenFragment.getRouteStartLocation();

                            // Shows a distance only when the parent has a route start; the value
                            // is truncated to whole metres.
                            if (startCoordinate != null) {
                                entry.setDistanceMeters((int) bike.cobi.domain.utils.CoordinateUtil.calculateDistance(startCoordinate, destination));
                            }

                            adapterEntries.add(entry);
                        }

                        // Orders results by the entries' own natural ordering before display.
                        Collections.sort(adapterEntries);

                        setResultList(adapterEntries);

                        // Clearing this lets the queued query below start its own request.
                        searching = null;
                    }

                    // Runs the newest queued query; the spinner stays visible until no query is
                    // pending.
                    if (searchNext != null) {
                        String toSearch = searchNext;
                        searchNext = null;

                        searchFor(toSearch);
                    } else {
                        searchFieldLoader.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void failed() {
            Log.e(TAG, "searchFor > getCoordinatesByString > failed");

            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    if (geocodeCallbackList == null) {
                        return;
                    }

                    geocodeCallbackList.remove(SearchGeocodeCallback.this);
                    setResultList(Collections.<NavigationListAdapterEntries.Entry>emptyList());

                    clearSearchState();
                }
            });
        }
    }

    // Geocodes the chosen contact address; it carries the contact's name, which is copied onto the
    // resulting coordinate.
    private class ContactGeocodeCallback implements WaitForObjectCallback<List<Coordinate>> {

        private final String contactName;

        private ContactGeocodeCallback(String contactName) {
            this.contactName = contactName;
        }

        @Override
        public void finished(final List<Coordinate> coordinates) {

            if (geocodeCallbackList != null) {
                geocodeCallbackList.remove(this);
            }

            // Ignores results once the user has left the contacts list.
            if (currentState != State.CONTACTS) {
                Log.w(TAG, "ignoring too late geocode callback");
                return;
            }

            NavigationSearchFragment.this.runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Undoes the hiding done by the contact entry click.
                    searchFieldLayer.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);

                    if (!CollectionUtil.isEmpty(coordinates)) {
                        Coordinate firstCoordinate = coordinates.get(0);

                        if (firstCoordinate != null) {
                            // add coordinate name here
                            firstCoordinate.setName(contactName);

                            // Only the first geocoded coordinate is used for routing; other
                            // matches are ignored.
                            navigationFullscreenFragment.calculateRouteOptions(firstCoordinate);
                        }
                    }
                }
            });

        }

        @Override
        public void failed() {
            // Handled as an empty result: the callback is unregistered and the contact list shown
            // again.
            finished(null);
        }
    }

    private void updateResultList() {
        Log.v(TAG, "updateResultList");

        // if the last item is a divider, the no-results layout is shown as well
        if (resultAdapter == null || resultAdapter.getItemCount() == 0) {
            showNoResultLayout();

            resultList.setVisibility(View.GONE);

            return;
        } else {
            resultList.setVisibility(View.VISIBLE);

            // Skips pending row-state drawable animations before the data is redrawn.
            resultList.jumpDrawablesToCurrentState();

            resultAdapter.notifyDataSetChanged();

            // A trailing divider means a section header with nothing under it. For example,
            // favorites with no entries hold only the divider, so the no-results text appears
            // below it.
            if (resultAdapter.getEntryAt(resultAdapter.getItemCount() - 1) instanceof NavigationListAdapterEntries.DividerEntry) {
                showNoResultLayout();
            } else {
                noResults.setVisibility(View.GONE);
            }
        }
    }

    private void showNoResultLayout() {
        // Generic text for states not listed below; only CONTACTS also shows the image.
        int text = R.string.no_results;

        boolean showImageView = false;

        noResults.setVisibility(View.VISIBLE);

        switch (currentState) {
            case FAVORITES:
                text = R.string.new_navigation_favorites_empty;
                break;
            case CONTACTS:
                text = R.string.search_contacts_no_results;
                showImageView = true;
                break;
            case KOMOOT:
                text = R.string.navigation_komoot_resultpage_none_generic;
                break;
        }

        noResultsTextView.setText(text);

        ViewUtil.setVisibility(noResultsImage, showImageView);
    }

    public void onContactsClick() {
        // Null means no filter, so every address of every contact is listed.
        showFilteredContacts(null);
    }

    public void showFilteredContacts(String filter) {
        // The state is set first, so leaving CONTACTS later disposes the subscription created
        // below.
        setState(NavigationSearchFragment.State.CONTACTS);

        // Disposes the previous stream so only the newest filter keeps updating the list.
        if (contactsSubscription != null) {
            contactsSubscription.dispose();
        }

        // observeDistinct re-emits when the contacts change; each emission rebuilds the list on
        // the main scheduler with the filter captured here.
        contactsSubscription = appState.observeDistinct(AppState::getContacts)
                .map(contacts -> ContactsFilterKt.filter(contacts, false, false, true))
                .observeOn(schedulerFactory.getMain())
                .subscribe(phoneContacts -> addFilteredContacts(phoneContacts, filter));
        viewSubscriptions.add(contactsSubscription);
    }

    // Adds one entry per address, not per contact, with each contact's addresses sorted. Filters
    // are lowercased tokens, for example "Main St" becomes "main" and "st".
    private void addFilteredContacts(List<Contact> phoneContacts, String filter) {
        List<NavigationListAdapterEntries.Entry> adapterEntries = new ArrayList<>();

        if (phoneContacts != null) {
            String[] filters = null;

            if (filter != null && filter.length() != 0) {
                filters = filter.split(CONTACTS_SEARCH_TEXT_SEPARATOR);
            }

            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    filters[i] = filters[i].toLowerCase();
                }
            }

            String[] finalFilters = filters;

            for (final Contact phoneContact : phoneContacts) {
                List<? extends Address> addresses = new ArrayList<>(phoneContact.getAddresses());
                Collections.sort(addresses);

                for (final Address address : addresses) {
                    // With no filter every address is added; otherwise the match is checked on the
                    // contact and on each address.
                    if (finalFilters == null || phoneContact.matchesFilter(finalFilters) || address.matchesFilter(finalFilters)) {
                        adapterEntries.add(new NavigationListAdapterEntries.ContactEntry(phoneContact, address, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "NavigationListAdapterEntries.ContactEntry onClick " + address.getAddress());

                                // Hides the list and search card behind the loader until
                                // ContactGeocodeCallback restores them.
                                resultList.setVisibility(View.GONE);
                                searchFieldLayer.setVisibility(View.GONE);
                                loader.setVisibility(View.VISIBLE);

                                // Geocoding only starts while the fragment is resumed.
                                if (geocodeCallbackList != null) {
                                    ContactGeocodeCallback callback = new ContactGeocodeCallback(phoneContact.getName());

                                    geocodeCallbackList.add(callback);
                                    geocodeService.getCoordinatesByString(address.getAddress(), new WeakReference<>((WaitForObjectCallback<List<Coordinate>>) callback));
                                }
                            }
                        }));
                    }
                }
            }
        }

        setResultList(adapterEntries);
    }

    public void onHistoryClick() {
        // Lists every recent destination, unlike the overview, which caps them at
        // TOP_SEARCHES_COUNT.
        setState(NavigationSearchFragment.State.HISTORY);

        List<NavigationListAdapterEntries.Entry> adapterEntries = new ArrayList<>();

        for (final Coordinate destination : routingManager.getRecentDestinations()) {
            adapterEntries.add(new NavigationListAdapterEntries.CoordinateEntry(destination,
                    false,
                    true,
                    getResources().getDrawable(R.drawable.ic_history),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigationFullscreenFragment.calculateRouteOptions(destination);
                        }
                    }));
        }

        setResultList(adapterEntries);
    }

    public void onFavouritesClick() {
        // Favorite entries are created with different flags from history entries, and the swipe
        // handler uses those flags to decide whether to unmark a favorite or remove a recent.
        setState(NavigationSearchFragment.State.FAVORITES);

        List<Coordinate> favoriteDestinations = routingManager.getFavoriteDestinations();
        List<NavigationListAdapterEntries.Entry> adapterEntries = new ArrayList<>();

        // The header comes first, so an empty favorites list ends in a divider and
        // updateResultList adds the empty-favorites text.
        adapterEntries.add(new NavigationListAdapterEntries.DividerEntry(getResources().getString(R.string.Favorites)));

        if (favoriteDestinations.size() > 0) {
            for (final Coordinate fav : favoriteDestinations) {
                adapterEntries.add(new NavigationListAdapterEntries.CoordinateEntry(fav, true, true, getResources().getDrawable(R.drawable.ic_favoritestarlist), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        navigationFullscreenFragment.calculateRouteOptions(fav);
                    }
                }));
            }
        }

        setResultList(adapterEntries);
    }

    // Builds the landing list in order: up to three recents, a "more" link if more exist, a spacer
    // if any recents, then the komoot, favorites and contacts links.
    private void showOverview() {
        List<NavigationListAdapterEntries.Entry> adapterEntries = new ArrayList<>();

        List<Coordinate> recentDestinations = routingManager.getRecentDestinations();
        int maxResults = Math.min(TOP_SEARCHES_COUNT, recentDestinations.size());

        for (int i = 0; i < maxResults; i++) {
            final Coordinate coordinate = recentDestinations.get(i);

            adapterEntries.add(new NavigationListAdapterEntries.CoordinateEntry(coordinate,
                    false,
                    true,
                    getResources().getDrawable(R.drawable.ic_history),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigationFullscreenFragment.calculateRouteOptions(coordinate);
                        }
                    }));
        }

        // Example: with 5 recents, 3 are listed and the link is added; with exactly 3 there is no
        // link.
        if (recentDestinations.size() > maxResults) {
            adapterEntries.add(new NavigationListAdapterEntries.LinkEntry(getResources().getString(R.string.moreFromHistory),
                    getResources().getDrawable(R.drawable.ic_historygroup),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onHistoryClick();
                        }
                    }));
        }

        if (recentDestinations.size() > 0) {
            adapterEntries.add(new NavigationListAdapterEntries.SpaceEntry());
        }

        // The komoot link appears only for an authenticated provider, matching the check in
        // onKomootClick.
        if (komootRouteProvider != null && komootRouteProvider.isAuthenticated()) {
            adapterEntries.add(new NavigationListAdapterEntries.LinkEntry(
                    getResources().getString(R.string.settingsExternalServiceKomoot),
                    getResources().getDrawable(R.drawable.ic_komoot),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKomootClick();
                        }
                    }
            ));
        }

        adapterEntries.add(new NavigationListAdapterEntries.LinkEntry(getResources().getString(R.string.all_favorites),
                getResources().getDrawable(R.drawable.ic_favoritesgroup),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFavouritesClick();
                    }
                }));
        adapterEntries.add(new NavigationListAdapterEntries.LinkEntry(getResources().getString(R.string.destination_search_contacts),
                getResources().getDrawable(R.drawable.ic_contactsgroup),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactsClick();
                    }
                }));

        setResultList(adapterEntries);

        // Empties the field after the list is built; the TextWatcher ignores empty text only
        // outside open states, so this runs after setState has opened the panel.
        clearSearchField();
    }

    public void onKomootClick() {
        // Silently ignored without an authenticated provider, including when restoring a saved
        // KOMOOT state.
        if (komootRouteProvider == null || !komootRouteProvider.isAuthenticated()) {
            return;
        }

        setState(NavigationSearchFragment.State.KOMOOT);
        resultList.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        // The subscription is kept in disposables so onDestroyView can stop it; results after
        // detaching are filtered out.
        disposables.add(komootRouteProvider.getRoutes()
                .observeOn(schedulerFactory.getMain())
                .filter(value -> isAdded())
                .subscribe(routes -> {

                    loader.setVisibility(View.GONE);

                    List<NavigationListAdapterEntries.Entry> adapterEntries = new ArrayList<>();

                    // No routes leaves the list empty, which shows the komoot no-results text.
                    if (routes.size() > 0) {
                        List<NavigationListAdapterEntries.KomootEntry> plannedKomootEntries = new ArrayList<>();
                        List<NavigationListAdapterEntries.KomootEntry> recordedKomootEntries = new ArrayList<>();

                        for (Route route : routes) {
                            boolean planned = route.getType() == Route.RouteType.PLANNED;
                            NavigationListAdapterEntries.KomootEntry entry = new NavigationListAdapterEntries.KomootEntry(route,
                                    planned ? ViewUtil.getDrawable(R.drawable.ic_track_komoot_planned) : ViewUtil.getDrawable(R.drawable.ic_track_komoot_recorded),
                                    v -> {
                                        resultList.setVisibility(View.GONE);
                                        loader.setVisibility(View.VISIBLE);
                                        disposables.add(komootRouteProvider.getRouteDetails(route)
                                                        .observeOn(schedulerFactory.getMain())
                                                        .subscribe(
                                                                routePoints -> {
                                                                    // Points are used only if the user is still on the
                                                                    // komoot list.
                                                                    if (currentState == State.KOMOOT) {
                                                                        loader.setVisibility(View.GONE);
                                                                        navigationFullscreenFragment.calculateRouteFromPoints(routePoints);
                                                                    }
                                                                },
                                                                e -> {
                                                                    // A detail failure replaces the list with the
                                                                    // offline message while still in KOMOOT.
                                                                    if (currentState == State.KOMOOT) {
                                                                        loader.setVisibility(View.GONE);

                                                                        List<NavigationListAdapterEntries.Entry> entries = new ArrayList<>();

                                                                        entries.add(new NavigationListAdapterEntries.TextEntry(getResources().getString(R.string.route_error_offline_text)));

                                                                        setResultList(entries);
                                                                    }
                                                                }));

                                    });

                            if (route.getType() == Route.RouteType.PLANNED) {
                                plannedKomootEntries.add(entry);
                            } else {
                                recordedKomootEntries.add(entry);
                            }
                        }

                        // The planned section always has a header, with a "none planned" text when
                        // no planned routes exist.
                        adapterEntries.add(new NavigationListAdapterEntries.DividerEntry(getResources().getString(R.string.komoot_planned_tracks_section_title)));

                        if (plannedKomootEntries.isEmpty()) {
                            adapterEntries.add(new NavigationListAdapterEntries.TextEntry(getResources().getString(R.string.navigation_komoot_resultpage_none_planned)));
                        } else {
                            adapterEntries.addAll(plannedKomootEntries);
                        }
                    }

                    setResultList(adapterEntries);
                }, e -> {
                    loader.setVisibility(View.GONE);

                    List<NavigationListAdapterEntries.Entry> entries = new ArrayList<>();

                    entries.add(new NavigationListAdapterEntries.TextEntry(getResources().getString(R.string.route_error_offline_text)));

                    setResultList(entries);
                }));
    }
}
