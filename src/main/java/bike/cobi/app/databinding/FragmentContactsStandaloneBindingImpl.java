/*
 * Connects a contacts view model to the standalone contacts screen. It shows or hides the
 * tutorial, the list and the empty-state web view, fills the list, and hands the same view model
 * to an embedded no-results layout. Four observed LiveData values and the view model itself each
 * own one bit in mDirtyFlags, and a sixth bit stands for a full refresh. Setters and LiveData
 * change callbacks only set bits and ask for a rebind. executeBindings later takes the bits,
 * re-reads only what changed and pushes it to the views, then runs the embedded binding. A click
 * on the tutorial dismiss button comes back through _internalCallbackOnClick to the view model.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.BindingsKt;
import bike.cobi.app.presentation.ItemBindings;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentContactsStandaloneBindingImpl extends FragmentContactsStandaloneBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes one embedded layout: the view at slot 4 contains the no-results layout, and that
     * layout's binding is placed at slot 7 of the 8-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"layout_no_results"},
            new int[] {7},
            new int[] {R.layout.layout_no_results});
        // The toolbar has no expressions but is still needed as a field, so its id is mapped to
        // slot 6 for mapBindings to find it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Binding of the embedded no-results layout; invalidation, lifecycle owner, pending checks and
     * execution are all passed on to it.
     */
    @Nullable
    private final bike.cobi.app.databinding.LayoutNoResultsBinding mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings walks the root's view tree and fills an array of 8 slots, using the include and
     * id tables above; the private constructor then reads views out of that array by index.
     */
    public FragmentContactsStandaloneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observed local fields, matching the LiveData slots 0
     * to 3 that onFieldChange handles.
     */
    private FragmentContactsStandaloneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView) bindings[3]
            , (android.widget.ListView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // The tags on these views exist so that mapBindings can locate them; once the views are
        // captured the tags are cleared.
        this.btnContactsTutorialDismiss.setTag(null);
        this.contactsTutorial.setTag(null);
        this.layoutContacts.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (bike.cobi.app.databinding.LayoutNoResultsBinding) bindings[7];
        // Registers the embedded binding as a child of this one.
        setContainedBinding(this.mboundView4);
        this.noContactsWebView.setTag(null);
        this.standaloneContacts.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so every view gets its initial value.
        invalidateAll();
    }

    /**
     * Setting only 0x20 is enough for a full refresh, because every section mask in
     * executeBindings includes it; for example 0x20 & 0x31 = 0x20, which is non-zero. The embedded
     * binding is invalidated as well, so it redraws too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or the embedded binding still has
     * work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 23, the contacts view model, is accepted; any other id leaves the binding
     * untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setContactsViewModel((bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in masks 0x31, 0x32, 0x34 and 0x38, so a new view model causes all four
     * LiveData values to be re-read and re-observed. It also appears in 0x30, which passes the
     * model to the embedded binding. It is not in 0x20, so the click listener is not attached
     * again.
     */
    @Override
    public void setContactsViewModel(@Nullable bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel ContactsViewModel) {
        this.mContactsViewModel = ContactsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is items, 1 list visibility,
     * 2 tutorial visibility and 3 web view visibility. Each slot sets bit 1 << slot. An unknown
     * slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactsViewModelItems((android.arch.lifecycle.MutableLiveData<java.util.List<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem>>) object, fieldId);
            case 1 :
                return onChangeContactsViewModelContactsListVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeContactsViewModelTutorialVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeContactsViewModelNoContactsWebViewVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole LiveData value, marks the items bit; returning true
     * lets the base class schedule a rebind.
     */
    private boolean onChangeContactsViewModelItems(android.arch.lifecycle.MutableLiveData<java.util.List<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem>> ContactsViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the items handler, setting bit 0x2 for list visibility.
     */
    private boolean onChangeContactsViewModelContactsListVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelContactsListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x4 for tutorial visibility.
     */
    private boolean onChangeContactsViewModelTutorialVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelTutorialVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x8 for web view visibility.
     */
    private boolean onChangeContactsViewModelNoContactsWebViewVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelNoContactsWebViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The embedded binding gets the same lifecycle owner, so its LiveData observations follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that a change arriving while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so a setter running on another thread cannot
        // swap it halfway through the pass.
        bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel ContactsViewModel = mContactsViewModel;
        java.util.List<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem> contactsViewModelItemsGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.util.List<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem>> ContactsViewModelItems = null;
        int contactsViewModelContactsListVisibilityViewVISIBLEViewGONE = 0;
        boolean contactsViewModelTutorialVisibilitySafeUnbox = false;
        java.lang.Boolean contactsViewModelTutorialVisibilityGetValue = null;
        boolean contactsViewModelContactsListVisibilityGetValue = false;
        ItemBinding ItemBindingsContactItemBinding = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelTutorialVisibility = null;
        java.lang.Boolean contactsViewModelContactsListVisibilityGetValue1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelNoContactsWebViewVisibility = null;
        java.lang.Boolean contactsViewModelNoContactsWebViewVisibilityGetValue = null;
        boolean contactsViewModelNoContactsWebViewVisibilitySafeUnbox = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ContactsViewModelContactsListVisibility = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when items changed (0x1), the view model changed (0x10) or a full refresh was
            // requested (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    // read ItemBindings.INSTANCE
                    ItemBindingsContactItemBinding = ItemBindings.INSTANCE.getContactItemBinding();

                    if (ContactsViewModel != null) {
                        // read ContactsViewModel.items
                        ContactsViewModelItems = ContactsViewModel.getItems();
                    }
                    // Registers the current items LiveData under slot 0. When the view model is
                    // null, null is passed, which drops any earlier observation.
                    updateLiveDataRegistration(0, ContactsViewModelItems);

                    if (ContactsViewModelItems != null) {
                        // read ContactsViewModel.items.getValue()
                        contactsViewModelItemsGetValue = ContactsViewModelItems.getValue();
                    }
            }


            // Mask 0x32 covers list visibility, the view model and a full refresh.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ContactsViewModel != null) {
                        // read ContactsViewModel.contactsListVisibility
                        ContactsViewModelContactsListVisibility = ContactsViewModel.getContactsListVisibility();
                    }
                    updateLiveDataRegistration(1, ContactsViewModelContactsListVisibility);

                    if (ContactsViewModelContactsListVisibility != null) {
                        // read ContactsViewModel.contactsListVisibility.getValue()
                        contactsViewModelContactsListVisibilityGetValue1 = ContactsViewModelContactsListVisibility.getValue();
                    }

                    // read ContactsViewModel.contactsListVisibility.getValue() == true
                    contactsViewModelContactsListVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(contactsViewModelContactsListVisibilityGetValue1);
            }


            // Mask 0x34 covers tutorial visibility, the view model and a full refresh.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ContactsViewModel != null) {
                        // read ContactsViewModel.tutorialVisibility
                        ContactsViewModelTutorialVisibility = ContactsViewModel.getTutorialVisibility();
                    }
                    updateLiveDataRegistration(2, ContactsViewModelTutorialVisibility);

                    if (ContactsViewModelTutorialVisibility != null) {
                        // read ContactsViewModel.tutorialVisibility.getValue()
                        contactsViewModelTutorialVisibilityGetValue = ContactsViewModelTutorialVisibility.getValue();
                    }

                    // read ContactsViewModel.tutorialVisibility.getValue() == true
                    contactsViewModelTutorialVisibilitySafeUnbox = android.databinding.ViewDataBinding.safeUnbox(contactsViewModelTutorialVisibilityGetValue);
            }


            // Mask 0x38 covers web view visibility, the view model and a full refresh.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ContactsViewModel != null) {
                        // read ContactsViewModel.noContactsWebViewVisibility
                        ContactsViewModelNoContactsWebViewVisibility = ContactsViewModel.getNoContactsWebViewVisibility();
                    }
                    updateLiveDataRegistration(3, ContactsViewModelNoContactsWebViewVisibility);

                    if (ContactsViewModelNoContactsWebViewVisibility != null) {
                        // read ContactsViewModel.noContactsWebViewVisibility.getValue()
                        contactsViewModelNoContactsWebViewVisibilityGetValue = ContactsViewModelNoContactsWebViewVisibility.getValue();
                    }

                    // read ContactsViewModel.noContactsWebViewVisibility.getValue() == true
                    contactsViewModelNoContactsWebViewVisibilitySafeUnbox = android.databinding.ViewDataBinding.safeUnbox(contactsViewModelNoContactsWebViewVisibilityGetValue);
            }

            // The conversion to a View visibility constant happens only when the list visibility
            // section above has run, so it always uses a freshly read value.
            if ((dirtyFlags & 0x32L) != 0) {
                // read ContactsViewModel.contactsListVisibility.getValue() == true ? View.VISIBLE : View.GONE
                contactsViewModelContactsListVisibilityViewVISIBLEViewGONE = BindingsKt.toViewVisibility(contactsViewModelContactsListVisibilityGetValue);
            }
        }
        // The listener is attached only on a full refresh, which happens in the constructor and in
        // invalidateAll, not on view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnContactsTutorialDismiss.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            bike.cobi.app.presentation.Bindings.setVisibilityGoneOnFalse(this.contactsTutorial, contactsViewModelTutorialVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.layoutContacts.setVisibility(contactsViewModelContactsListVisibilityViewVISIBLEViewGONE);
        }
        // The embedded binding receives the same view model, possibly null, whenever the model is
        // replaced or a full refresh runs.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView4.setViewModel(ContactsViewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            bike.cobi.app.presentation.Bindings.setVisibility(this.noContactsWebView, contactsViewModelNoContactsWebViewVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The list may be null when there is no view model or the LiveData has no value yet.
            BindingCollectionAdapters.setAdapter(this.standaloneContacts, ItemBindingsContactItemBinding, null, contactsViewModelItemsGetValue, null, 0, null, null);
        }
        // The embedded binding runs its own pending updates after this binding's, so both update
        // in the same pass.
        executeBindingsOn(mboundView4);
    }
    /**
     * Only one callback exists, with id 1, so sourceId is not checked. If no view model is set,
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ContactsViewModel != null
        boolean ContactsViewModelJavaLangObjectNull = false;
        // ContactsViewModel
        bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel ContactsViewModel = mContactsViewModel;



        ContactsViewModelJavaLangObjectNull = (ContactsViewModel != null);
        if (ContactsViewModelJavaLangObjectNull) {




            ContactsViewModel.onTutorialDismissClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactsViewModel.items
        flag 1 (0x2L): contactsViewModel.contactsListVisibility
        flag 2 (0x4L): contactsViewModel.tutorialVisibility
        flag 3 (0x8L): contactsViewModel.noContactsWebViewVisibility
        flag 4 (0x10L): contactsViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
