/*
 * Binds the air-hub-unknown layout to an AirHubUnknownViewModel. The constructor maps the inflated
 * view tree into an indexed array, hands the views to the superclass and schedules a full rebind.
 * Setting the view model, or a change in any of its three observed LiveData texts, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock, re-reads only the affected LiveData, re-registers observers on them and animates
 * each new text into its TextView. A click on the contact-support button goes through a numbered
 * callback to the view model.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;
import bike.cobi.app.presentation.TextViewBindingsKt;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubUnknownViewModel;

public class FragmentAirHubUnknownBindingImpl extends FragmentAirHubUnknownBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 5 to 8, after slots 0 to
        // 4 used by the root and the bound views, so the constructor can cast each slot.
        sViewsWithIds.put(R.id.setupToolbar, 5);
        sViewsWithIds.put(R.id.airHubButtonImage, 6);
        sViewsWithIds.put(R.id.airHubImage, 7);
        sViewsWithIds.put(R.id.airHubCheckIcon, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;

    public FragmentAirHubUnknownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slots 0 through 8, covering the root, four bound
        // views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching LiveData slots 0 to 2 in
        // onFieldChange and updateLiveDataRegistration; the views follow the superclass
        // constructor's parameter order, so swapping two casts of the same type would bind the
        // wrong view.
        super(bindingComponent, root, 3
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (RoundedCobiButton) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Resets the tags that data binding places on bound views so mapBindings can find them,
        // leaving the tags free once mapping is done.
        this.contactSupportButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serialNumberText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Sets flag 4, so the first executeBindings attaches the click listener and reads all
        // three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because every mask tested in executeBindings (0x1f,
                // 0x19, 0x1a, 0x1c, 0x10) contains bit 4, so any earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from setViewModel, a LiveData change or invalidateAll is still
            // waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 29 so the caller knows this layout has no such variable;
     * for id 29, an object of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((AirHubUnknownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AirHubUnknownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three texts but does not re-attach the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1 serial number,
        // 2 subtitle. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSerialNumberText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSerialNumberText(MutableLiveData<String> ViewModelSerialNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the flags are copied and cleared under the lock, a change that arrives during
        // this pass sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleTextGetValue = null;
        String viewModelSerialNumberTextGetValue = null;
        AirHubUnknownViewModel viewModel = mViewModel;
        LiveData<String> viewModelTitleText = null;
        String viewModelSubtitleTextGetValue = null;
        LiveData<String> viewModelSerialNumberText = null;
        LiveData<String> viewModelSubtitleText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines a title change (0x1), a new view model (0x8) and a full invalidate
            // (0x10). For example, a subtitle-only change sets 0x4, and 0x4 & 0x19 = 0, so the
            // title is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Moves observer slot 0 to the current view model's LiveData, dropping any
                    // earlier one; null leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // With no view model or a null LiveData, the value stays null and animateText
                    // receives null.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serialNumberText
                        viewModelSerialNumberText = viewModel.getSerialNumberText();
                    }
                    updateLiveDataRegistration(1, viewModelSerialNumberText);


                    if (viewModelSerialNumberText != null) {
                        // read viewModel.serialNumberText.getValue()
                        viewModelSerialNumberTextGetValue = viewModelSerialNumberText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        // mCallback17 never changes, so the listener is attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.contactSupportButton.setOnClickListener(mCallback17);
        }
        // Uses the same mask as the read block, because outside that block the local stays null
        // and would blank the view.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingsKt.animateText(this.serialNumberText, viewModelSerialNumberTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AirHubUnknownViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onContactSupportButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.serialNumberText
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
