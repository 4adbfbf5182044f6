/*
 * Keeps the contacts card's image and title in step with a ContactsCardViewModel using four dirty
 * bits: 0x1 for a contactImageUrl change, 0x2 for a cardTitle change, 0x4 for a new model and 0x8
 * for invalidateAll. Field callbacks reach onFieldChange by slot and set their bit.
 * executeBindings copies and clears the bits, reruns only the affected branch, re-registers that
 * slot's field and pushes the value to the image adapter or the TextView. The masks 0xd and 0xe
 * let a model swap or a full invalidation refresh both branches, while a single field change
 * refreshes only one.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.home.modulelist.CardListBinding;
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel;

public class CardContactsBindingImpl extends CardContactsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // Private methods
    private boolean onChangeViewModelCardTitle(android.databinding.ObservableField<java.lang.String> ViewModelCardTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty (bit 0x2). Any other id returns false and leaves
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelContactImageUrl, int fieldId) {
        // Same rule as the title callback, but it sets the image bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Basic methods
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. Both 0xd and 0xe include it, so every read and view update
                // reruns.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls in executeBindings: 0 is the image
        // URL field and 1 is the title field. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false.
        if (29 == variableId) {
            setViewModel((ContactsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactsCardViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to both masks, so a new model re-reads both values and moves both
            // observer registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public CardContactsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are expected: index 0 is the root LinearLayout, 1 is the title TextView and
        // 2 is the CircularImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardContactsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 observable slots, one for each ObservableField watched in executeBindings.
        super(bindingComponent, root, 2
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[2]
            );
        this.imgContact.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass updates both views even
        // when no model has been set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableField<java.lang.String> viewModelContactImageUrl = null;
        java.lang.String viewModelContactImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCardTitle = null;
        java.lang.String viewModelCardTitleGet = null;
        // Copy-and-clear under the lock, so a field change during this pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactsCardViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // For example, a title-only change leaves the flags at 0x2, and 0x2 & 0xd is 0, so
                // this image branch is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contactImageUrl
                            viewModelContactImageUrl = viewModel.getContactImageUrl();
                        }
                        // This runs even when the field is null, which moves or drops the slot-0
                        // listener so the previous model's field no longer marks this binding
                        // dirty.
                        updateRegistration(0, viewModelContactImageUrl);

                        // If the model or its field is null, the URL stays null and is passed to
                        // the adapter as is.
                        if (viewModelContactImageUrl != null) {
                            // read viewModel.contactImageUrl.get()
                            viewModelContactImageUrlGet = viewModelContactImageUrl.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cardTitle
                            viewModelCardTitle = viewModel.getCardTitle();
                        }
                        updateRegistration(1, viewModelCardTitle);

                        if (viewModelCardTitle != null) {
                            // read viewModel.cardTitle.get()
                            viewModelCardTitleGet = viewModelCardTitle.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // All values are read before any view is touched, and the adapter receives null when
            // no URL is available.
            CardListBinding.setContactsPhotoOrCallback(this.imgContact, viewModelContactImageUrlGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The TextView gets null text when the model or its title field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCardTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
