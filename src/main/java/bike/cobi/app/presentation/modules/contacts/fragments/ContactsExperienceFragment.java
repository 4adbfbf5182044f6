/*
 * Shows contacts from a view model in a full-screen carousel and lets the rider scroll through
 * them and call them by touch or by external interface actions. The view model supplies the
 * contact list and the toolbar title as observed data, and each list update switches between the
 * no-contacts layout and the carousel and rebinds the adapter. Centring an item maps its index
 * onto the favourite contacts with numbers computed from app state, stores that contact as
 * selected and speaks its name. SELECT or a click then starts a call to the contact held in app
 * state. appStateStore, telephonePlugin and analyticsService are inherited.
 */
package bike.cobi.app.presentation.modules.contacts.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.contacts.ContactViewHolder;
import bike.cobi.app.presentation.modules.contacts.contactlist.ContactsCarouselAdapter;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.AppStateComputedPropertiesKt;
import bike.cobi.domain.AppStateStoreExtensionsKt;
import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

import butterknife.BindView;

import com.gtomato.android.ui.manager.CarouselLayoutManager;
import com.gtomato.android.ui.transformer.LinearViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;

import java.util.List;

import javax.inject.Inject;

public class ContactsExperienceFragment extends ContactsFragment implements ExternalInterfaceListener {

    /**
     * Delay in milliseconds before the module indicators are shown again.
     */
    private static final long INDICATOR_ANIMATION_DELAY = 500L;

    private ContactsExperienceViewModel viewModel;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    ITTSPlugin ttsPlugin;

    @BindView(R.id.carousel)
    CarouselView carouselView;

    @BindView(R.id.no_contact_info)
    protected TextView textViewNoContactInfo;

    @BindView(R.id.no_contact_layout)
    protected View layoutNoContact;

    @BindView(R.id.no_contact_image)
    protected ImageView imageViewNoContact;

    @BindView(R.id.no_contact_title)
    protected TextView textViewNoContactTitle;

    private Handler indicatorAnimationHandler;
    private Runnable indicatorAnimationRunnable;
    private ContactsCarouselAdapter adapter;

    /**
     * Index of the last centred item; it starts at 0, so centring index 0 first neither updates
     * the app state nor speaks.
     */
    private int selectedContactIndex;

    // region Lifecycle

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Needs viewModelFactory, which the injector sets before the fragment is used;
        // ViewModelProviders keeps the view model across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactsExperienceViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Observers are bound to the view lifecycle, so they stop with the view and are registered
        // afresh for each new view.
        viewModel.getContacts().observe(getViewLifecycleOwner(), this::updateCarouselView);
        viewModel.getToolbarTitle().observe(getViewLifecycleOwner(), this::setToolbarTitle);
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
        super.onActiveThemeChanged(theme);
        // getView is null when no view exists yet or any more, in which case only the parent
        // handles the theme.
        if (getView() != null)
            getView().setBackgroundColor(theme.getBackgroundColor());
    }

    // endregion

    // region Options Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_contacts_experience, menu);
    }

    // endregion

    // region Core

    @Override
    protected void logEnterEventToAnalytics() {
        analyticsService.logEvent("module_ex_entered_social");
    }

    @Override
    protected void logLeaveEventToAnalytics() {
        analyticsService.logEvent("module_ex_social_left");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_contacts_fullscreen;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.contacts_module_title;
    }

    // endregion

    // region Module Indicators

    @Override
    protected void animateModuleIndicators(boolean visible) {
        if (!hasContacts()) {
            // Without contacts no indicators are animated: the no-contact info slides in only when
            // indicators are being hidden while the no-contact layout is visible, and slides out
            // otherwise.
            toggleNoContactInfo(visible == false && layoutNoContact.getVisibility() == View.VISIBLE);
            return;
        }

        // Created lazily on the calling thread, so it posts to that thread's Looper.
        if (indicatorAnimationHandler == null)
            indicatorAnimationHandler = new Handler();

        // Cancels a pending show, so a show requested before a hide cannot fire after it.
        if (indicatorAnimationRunnable != null) {
            indicatorAnimationHandler.removeCallbacks(indicatorAnimationRunnable);
        }

        // Showing waits 500 ms; hiding happens at once, and the runnable posted afterwards is
        // empty, so cancelling it later changes nothing.
        if (visible) {
            indicatorAnimationRunnable = () -> super.animateModuleIndicators(true);
        } else {
            super.animateModuleIndicators(false);
            indicatorAnimationRunnable = () -> {
            };
        }
        indicatorAnimationHandler.postDelayed(indicatorAnimationRunnable, INDICATOR_ANIMATION_DELAY);
    }

    // endregion

    // region ExternalInterfaceListener

    @Override
    protected void onModuleExternalInterfaceAction(final ExternalInterfaceAction action) {
        super.onModuleExternalInterfaceAction(action);

        // The actions scroll the carousel or start a call, so the handling is posted to the UI
        // thread.
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (!hasContacts()) {
                    return;
                }

                // LEFT and DOWN move one item back, RIGHT and UP one item forward, SELECT calls;
                // other actions are ignored.
                switch (action) {
                    case LEFT:
                    case DOWN:
                        scrollLeft();
                        break;
                    case RIGHT:
                    case UP:
                        scrollRight();
                        break;
                    case SELECT:
                        callSelectedContact();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // endregion

    // region Internal

    private void callSelectedContact() {
        if (!hasContacts()) {
            return;
        }

        // Stops here when the telephone plugin reports that permissions are missing.
        if (!telephonePlugin.checkPermissions(true)) {
            return;
        }

        // toNullable turns an empty selection into null, which skips both the call and the
        // analytics event.
        Contact selectedContact = appStateStore.getState().getSelectedContact().toNullable();
        if (selectedContact != null) {
            telephonePlugin.startCall(selectedContact);
            analyticsService.logEvent("contact_called");
        }
    }

    private boolean hasContacts() {
        return !AppStateComputedPropertiesKt.getFavoriteContactsWithNumbers(appStateStore.getState()).isEmpty();
    }

    /**
     * Example: with selectedContactIndex 2, centring index 3 stores contact 3 as selected and
     * speaks its name, and centring 3 again does nothing.
     */
    private void onItemCentered(int position) {
        if (selectedContactIndex != position) {
            selectedContactIndex = position;

            List<Contact> contacts = AppStateComputedPropertiesKt.getFavoriteContactsWithNumbers(appStateStore.getState());
            // The position has to lie within this computed list; a larger index makes get throw.
            Contact selectedContact = contacts.get(position);
            if (selectedContact != null) {
                AppStateStoreExtensionsKt.setSelectedContact(appStateStore, selectedContact);
                ttsPlugin.speak(selectedContact.getName());
            }
        }
    }

    private void scrollLeft() {
        // Example: from adapter position 4 this scrolls smoothly to 3.
        final int position = carouselView.getCurrentAdapterPosition() - 1;
        carouselView.smoothScrollToPosition(position);
    }

    private void scrollRight() {
        final int position = carouselView.getCurrentAdapterPosition() + 1;
        carouselView.smoothScrollToPosition(position);
    }

    /**
     * The clicked index updates the selected contact in the app state. The call goes to the
     * contact held in the app state.
     */
    private void selected(int position) {
        // Select the clicked item's contact if it differs from the current one
        onItemCentered(position);

        callSelectedContact();
    }

    private void toggleNoContactInfo(boolean visible) {
        AnimationUtil.slideAnimation(textViewNoContactInfo, visible, AnimationUtil.SlideDirection.BOTTOM);
    }

    private void updateCarouselView(final List<Contact> contacts) {
        // A null list and an empty list both count as having no contacts.
        boolean hasContacts = contacts != null && !contacts.isEmpty();
        ViewUtil.setVisibility(layoutNoContact, !hasContacts);
        boolean contactAccessGranted = appStateStore.getState().getContactsAccessGranted();
        if (!hasContacts) {
            // With contact access granted the texts report that there are no contacts; without it
            // they explain the missing permission.
            textViewNoContactTitle.setText(contactAccessGranted ? R.string.contacts_no_contacts_title : R.string.contacts_no_permission_title_experience);
            textViewNoContactInfo.setText(contactAccessGranted ? R.string.contacts_no_contacts_explanation_experience : R.string.contacts_no_permission_explanation_experience);
        }
        ViewUtil.setVisibility(carouselView, hasContacts);
        if (!hasContacts) {
            updateFallbackImage(imageViewNoContact, true);
            // The explanation slides in only while the user is not riding.
            toggleNoContactInfo(isRiding() == false);
            return;
        }

        // The adapter is created once and reused; later lists replace its data and trigger a full
        // rebind.
        if (adapter == null) {
            adapter = new ContactsCarouselAdapter(contacts);
        } else {
            adapter.setContacts(contacts);
            adapter.notifyDataSetChanged();
        }

        // Jumps without animation to the index getLastSelectedContactIndex returns for this list.
        carouselView.scrollToPosition(getLastSelectedContactIndex(contacts));
        carouselView.setClipChildren(false);
        carouselView.setClipToPadding(false);
        // Scale factor 1.2 with the largest scale at the centre and a minimum of 1.0 makes the
        // centred contact larger than its neighbours; transformer, adapter and listeners are set
        // again on every list update.
        carouselView.setTransformer(new LinearViewTransformer() {

            @Override
            public void onAttach(CarouselLayoutManager lm) {
                super.onAttach(lm);

                setScaleXFactor(1.2f);
                setScaleYFactor(1.2f);

                setScaleLargestAtCenter(true);

                setMinScaleX(1.0f);
                setMinScaleY(1.0f);

                setOffsetXPercent(1.5f);
            }
        });
        carouselView.setAdapter(adapter);

        // A click goes through selected, which first makes the clicked index the selected contact
        // and then places the call.
        carouselView.setOnItemClickListener((carouselView, view, index, id) -> {
            selected(index);
        });

        carouselView.setOnItemSelectedListener(new CarouselView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CarouselView carouselView, int index, int adapterPosition, RecyclerView.Adapter adapter) {
                // Selecting stores the new centre in app state and shows its frame; deselecting
                // hides the old frame. A holder that is not laid out comes back null, which the
                // instanceof check skips.
                onItemCentered(index);

                RecyclerView.ViewHolder holder = ContactsExperienceFragment.this.carouselView
                        .findViewHolderForAdapterPosition(adapterPosition);

                if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).updateView(true);
                }
            }

            @Override
            public void onItemDeselected(CarouselView carouselView, int index, int adapterPosition, RecyclerView.Adapter adapter) {
                RecyclerView.ViewHolder holder = ContactsExperienceFragment.this.carouselView
                        .findViewHolderForAdapterPosition(adapterPosition);

                if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).updateView(false);
                }
            }
        });
    }

    // endregion
}
