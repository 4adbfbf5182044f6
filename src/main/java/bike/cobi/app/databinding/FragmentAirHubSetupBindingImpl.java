/*
 * Drives the AirHub setup screen from an AirHubSetupViewModel. Its stateHeaderText and stateText
 * LiveData strings are animated into setupHeaderText and setupStatusText. As on the
 * permission-needed screen, bits in mDirtyFlags record what changed: setViewModel, invalidateAll
 * and LiveData callbacks set bits, and executeBindings clears them under the lock and redraws only
 * what they cover. The motion layout, guidelines, indicator and images are only located by id and
 * never written here. No click listeners are set, so a full refresh touches just the two texts.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentAirHubSetupBindingImpl extends FragmentAirHubSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 15 are views found only by id. Slots 0 to 2 are the root and the two text
        // views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hubSetupToolbar, 3);
        sViewsWithIds.put(R.id.hubSetupLayout, 4);
        sViewsWithIds.put(R.id.pairingHandImage, 5);
        sViewsWithIds.put(R.id.dotsIndicator, 6);
        sViewsWithIds.put(R.id.airHubHandImage, 7);
        sViewsWithIds.put(R.id.hubHorizontalGuideline, 8);
        sViewsWithIds.put(R.id.hubPairingHorizontalGuideline, 9);
        sViewsWithIds.put(R.id.hubSearchHandVerticalGuideline, 10);
        sViewsWithIds.put(R.id.airHubButtonImage, 11);
        sViewsWithIds.put(R.id.airHubImage, 12);
        sViewsWithIds.put(R.id.hubSearchGuideline, 13);
        sViewsWithIds.put(R.id.hubDashboardScreenImage, 14);
        sViewsWithIds.put(R.id.hubPairingScreenImage, 15);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentAirHubSetupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0 to 15 used by the root, the two texts and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields, matching LiveData slots 0 (stateText) and 1
        // (stateHeaderText). setupHeaderText comes from slot 1 and setupStatusText from slot 2.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (bike.cobi.app.presentation.widgets.view.DottedIndicatorView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.support.constraint.Guideline) bindings[13]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.support.constraint.motion.MotionLayout) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setupHeaderText.setTag(null);
        this.setupStatusText.setTag(null);
        // Stores this binding on the root so later lookups for that view return this instance.
        setRootTag(root);
        // Triggers the first pass, which fills both texts from the view model or with null if none
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both masks 0xd and 0xe, so it forces both texts to refresh;
                // the assignment replaces any bits already pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29, the same id notified by setViewModel, is accepted; other ids return
        // false, and a wrong type throws ClassCastException.
        if (29 == variableId) {
            setViewModel((bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model re-reads and re-registers both LiveData
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is stateText, which feeds setupStatusText, and slot 1 is stateHeaderText, which
        // feeds setupHeaderText; the slot order does not follow the screen order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStateHeaderText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelStateText, int fieldId) {
        // Only fieldId 0 sets the stateText bit 0x1; other ids return false without changing
        // flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateHeaderText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelStateHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates that arrive during the pass schedule
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<java.lang.String> viewModelStateText = null;
        java.lang.String viewModelStateTextGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelStateHeaderText = null;
        java.lang.String viewModelStateHeaderTextGetValue = null;
        // One read of mViewModel keeps the whole pass on a single model even if setViewModel runs
        // concurrently.
        bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the stateText bit 0x1 plus 0x4 and 0x8. A header-only change (0x2) fails this
            // test and skips the status text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateText
                        viewModelStateText = viewModel.getStateText();
                    }
                    // Runs even with a null LiveData so the previous observer on slot 0 is dropped
                    // when the model or its field goes away.
                    updateLiveDataRegistration(0, viewModelStateText);


                    if (viewModelStateText != null) {
                        // read viewModel.stateText.getValue()
                        viewModelStateTextGetValue = viewModelStateText.getValue();
                    }
            }
            // 0xe is the stateHeaderText bit 0x2 plus 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateHeaderText
                        viewModelStateHeaderText = viewModel.getStateHeaderText();
                    }
                    updateLiveDataRegistration(1, viewModelStateHeaderText);


                    if (viewModelStateHeaderText != null) {
                        // read viewModel.stateHeaderText.getValue()
                        viewModelStateHeaderTextGetValue = viewModelStateHeaderText.getValue();
                    }
            }
        }
        // The header text is written from slot 1's value under the same 0xe mask that guarded its
        // read.
        if ((dirtyFlags & 0xeL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.setupHeaderText, viewModelStateHeaderTextGetValue);
        }
        // The status text is written from slot 0's value; null passes through to animateText when
        // there is no model or no value.
        if ((dirtyFlags & 0xdL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.setupStatusText, viewModelStateTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateText
        flag 1 (0x2L): viewModel.stateHeaderText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
