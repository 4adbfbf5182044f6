/*
 * Keeps an air hub locked screen in step with its view model. Four LiveData strings drive the help
 * link, title, serial number and subtitle text, and two click listeners forward taps on the
 * send-request button and help link to the view model. In mDirtyFlags, bits 0 to 3 stand for those
 * four LiveData fields in that order, bit 4 for the view model and bit 5 for a full refresh.
 * setViewModel and onFieldChange only set bits and request a rebind; executeBindings takes and
 * clears the bits, re-reads each affected LiveData, re-registers it for change callbacks and
 * pushes its value into the matching text view.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentAirHubLockedBindingImpl extends FragmentAirHubLockedBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get slots 6 to 9 so the constructor can pass them to
        // the base class; slots 0 to 5 hold the root and the five views bindings write to.
        sViewsWithIds.put(R.id.setupToolbar, 6);
        sViewsWithIds.put(R.id.airHubButtonImage, 7);
        sViewsWithIds.put(R.id.airHubImage, 8);
        sViewsWithIds.put(R.id.airHubCheckIcon, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with the
     * full-refresh bit before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAirHubLockedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest index, 9, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubLockedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching registration indices 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.helpLink.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendRequestButton.setTag(null);
        this.serialNumberText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        mCallback35 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with bit 5 alone; that bit is in every mask
                // executeBindings tests, so every text and both listeners are redone.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id of the viewModel variable
        if (29 == variableId) {
            setViewModel((bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel) variable);
        }
        else {
            // Ids other than the view model's are refused with false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in all four text masks, 0x31, 0x32, 0x34 and 0x38, so a new view model
            // re-reads every text while the listeners, tied only to bit 5, are left as they are.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the view model property, then schedules executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 help link text, 1
        // title, 2 serial number, 3 subtitle; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHelpLinkText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSerialNumberText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHelpLinkText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelHelpLinkText, int fieldId) {
        // Only fieldId 0 marks the flag; every other id returns false with the flags untouched.
        // The three handlers below follow the same rule for bits 1, 2 and 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSerialNumberText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelSerialNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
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
        // Taking and zeroing the flags under one lock lets a change that lands during binding set
        // new bits and trigger another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHelpLinkTextGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelHelpLinkText = null;
        java.lang.String viewModelTitleTextGetValue = null;
        java.lang.String viewModelSerialNumberTextGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSerialNumberText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;

        // 0x3f covers all six bits, so with no bits set nothing below is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a serial number change alone gives dirtyFlags 0x4; 0x4 & 0x31, 0x4 & 0x32
            // and 0x4 & 0x38 are all 0, while 0x4 & 0x34 is 4, so only the serial number block
            // runs and only that text view is updated.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.helpLinkText
                        viewModelHelpLinkText = viewModel.getHelpLinkText();
                    }
                    // Points slot 0 at the LiveData just read so its next change arrives in
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelHelpLinkText);


                    // With no view model or no LiveData the value stays null and null is passed on
                    // to the text view.
                    if (viewModelHelpLinkText != null) {
                        // read viewModel.helpLinkText.getValue()
                        viewModelHelpLinkTextGetValue = viewModelHelpLinkText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(1, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serialNumberText
                        viewModelSerialNumberText = viewModel.getSerialNumberText();
                    }
                    // Slot 2 follows the serial number LiveData, matching case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelSerialNumberText);


                    if (viewModelSerialNumberText != null) {
                        // read viewModel.serialNumberText.getValue()
                        viewModelSerialNumberTextGetValue = viewModelSerialNumberText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        // Listeners are set only on a full refresh; they look up mViewModel at click time, so a
        // later view model needs no new listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            this.helpLink.setOnClickListener(mCallback35);
            this.sendRequestButton.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The help link view both shows the help link text from the view model and carries the
            // mCallback35 click listener.
            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.helpLink, viewModelHelpLinkTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.serialNumberText, viewModelSerialNumberTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source 1 is mCallback34 on the send-request button and source 2 is mCallback35 on
            // the help link.
            switch(sourceId) {
                case 1: {
                    viewModel.onSendRequestButtonClick();
                    break;
                }
                case 2: {
                    viewModel.onHelpLinkClick();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.helpLinkText
        flag 1 (0x2L): viewModel.titleText
        flag 2 (0x4L): viewModel.serialNumberText
        flag 3 (0x8L): viewModel.subtitleText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
