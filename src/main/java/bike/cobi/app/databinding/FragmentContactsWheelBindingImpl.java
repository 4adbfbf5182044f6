/*
 * Connects a contacts wheel view model to the wheel screen: profile picture, name, contact count
 * and count description. Four LiveData values each own a bit in mDirtyFlags (0x1 to 0x8), the view
 * model owns 0x10, and 0x20 means a full refresh. The setter and the LiveData callbacks only set
 * bits and request a rebind. executeBindings takes the bits, re-reads and re-observes the changed
 * LiveData, then updates only the views those bits affect. There are no click listeners or
 * embedded layouts here.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentContactsWheelBindingImpl extends FragmentContactsWheelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No embedded layouts. The arc container, the arc and the play/pause button have no
        // expressions but are fields, so their ids map to slots 5, 6 and 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wheel_contacts_arc_container, 5);
        sViewsWithIds.put(R.id.wheel_contacts_arc, 6);
        sViewsWithIds.put(R.id.btn_play_pause, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * mapBindings fills 8 slots from the root: slots 0 to 4 are the root and the expression views,
     * and slots 5 to 7 come from the id table.
     */
    public FragmentContactsWheelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Four observed local fields, matching slots 0 to 3 in onFieldChange.
     */
    private FragmentContactsWheelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (bike.cobi.app.presentation.widgets.view.PercentRoundedCobiButton) bindings[7]
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.PercentTextView) bindings[3]
            , (bike.cobi.app.presentation.widgets.view.PercentTextView) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.PercentTextView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.CircledPercentRelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Only views that carry expressions, plus the root, had tags used by mapBindings; those
        // tags are cleared here.
        this.imgContact.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtContactCount.setTag(null);
        this.txtContactCountDescription.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 alone refreshes everything, since every section mask includes it; for example 0x20 &
     * 0x38 = 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * With no embedded binding, pending work means only that some dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 29, the wheel view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in masks 0x31, 0x32, 0x34 and 0x38, so a new model re-reads and re-observes all
     * four LiveData values.
     */
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot to bit mapping: 0 contactsLabel gives 0x1, 1 profilePicture 0x2, 2 contactsCount 0x4
     * and 3 name 0x8. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactsLabel((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfilePicture((android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelContactsCount((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, marks the label bit; returning true asks the
     * base class to schedule a rebind.
     */
    private boolean onChangeViewModelContactsLabel(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelContactsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting 0x2 for the picture.
     */
    private boolean onChangeViewModelProfilePicture(android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelProfilePicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting 0x4 for the count.
     */
    private boolean onChangeViewModelContactsCount(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelContactsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting 0x8 for the name.
     */
    private boolean onChangeViewModelName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelContactsCount = null;
        java.lang.String viewModelContactsCountGetValue = null;
        android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelProfilePicture = null;
        android.graphics.Bitmap viewModelProfilePictureGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelContactsLabel = null;
        java.lang.String viewModelContactsLabelGetValue = null;

        // 0x3f covers all six bits. Each inner block runs for its own bit, the view model bit 0x10
        // or the refresh bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.contactsLabel
                        ViewModelContactsLabel = viewModel.getContactsLabel();
                    }
                    // Registers the current label LiveData under slot 0. When there is no view
                    // model, null is passed, which drops the earlier observation.
                    updateLiveDataRegistration(0, ViewModelContactsLabel);

                    if (ViewModelContactsLabel != null) {
                        // read ViewModel.contactsLabel.getValue()
                        viewModelContactsLabelGetValue = ViewModelContactsLabel.getValue();
                    }
            }


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.profilePicture
                        ViewModelProfilePicture = viewModel.getProfilePicture();
                    }
                    // Same registration for the picture under slot 1; the value stays null without
                    // a model.
                    updateLiveDataRegistration(1, ViewModelProfilePicture);

                    if (ViewModelProfilePicture != null) {
                        // read ViewModel.profilePicture.getValue()
                        viewModelProfilePictureGetValue = ViewModelProfilePicture.getValue();
                    }
            }


            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.contactsCount
                        ViewModelContactsCount = viewModel.getContactsCount();
                    }
                    // The count is registered under slot 2; its value is a String, shown as text
                    // as it is.
                    updateLiveDataRegistration(2, ViewModelContactsCount);

                    if (ViewModelContactsCount != null) {
                        // read ViewModel.contactsCount.getValue()
                        viewModelContactsCountGetValue = ViewModelContactsCount.getValue();
                    }
            }


            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.name
                        ViewModelName = viewModel.getName();
                    }
                    // The name is registered under slot 3.
                    updateLiveDataRegistration(3, ViewModelName);

                    if (ViewModelName != null) {
                        // read ViewModel.name.getValue()
                        viewModelNameGetValue = ViewModelName.getValue();
                    }
            }
        }
        // The bitmap is null when there is no view model or no picture value yet.
        if ((dirtyFlags & 0x32L) != 0) {

            this.imgContact.setImageBitmap(viewModelProfilePictureGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // When no count is available, null is passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtContactCount, viewModelContactsCountGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The label LiveData, slot 0, feeds the description view, not the count view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtContactCountDescription, viewModelContactsLabelGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The name text is updated only for bits 0x8, 0x10 or 0x20.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, viewModelNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactsLabel
        flag 1 (0x2L): viewModel.profilePicture
        flag 2 (0x4L): viewModel.contactsCount
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
