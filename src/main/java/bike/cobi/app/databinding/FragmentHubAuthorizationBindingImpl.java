/*
 * Binds a HubAuthorizationViewModel to the hub authorization layout. Five LiveData fields of the
 * view model drive two texts, the cloud image and the dotted indicator, and three buttons send
 * their clicks back to the view model. All change tracking goes through the single mDirtyFlags bit
 * mask. setViewModel, invalidateAll and the onChange handlers set bits under the object lock and
 * request a rebind; executeBindings then takes and clears the mask, re-registers LiveData
 * observers and pushes values only to the views whose bits are set. Clicks arrive through three
 * callback objects tagged with ids 1 to 3, which _internalCallbackOnClick dispatches on.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentHubAuthorizationBindingImpl extends FragmentHubAuthorizationBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression go to slots 8 to 11 of the bindings
        // array. Slots 0 to 7 hold the bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.authorizationToolbar, 8);
        sViewsWithIds.put(R.id.cloudImage, 9);
        sViewsWithIds.put(R.id.airHubButtonImage, 10);
        sViewsWithIds.put(R.id.airHubImage, 11);
    }
    /**
     * The -1 start value is overwritten by invalidateAll at the end of the constructor, which
     * leaves only bit 0x40 set.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mNextButtonCallback;
    @Nullable
    private final android.view.View.OnClickListener mTryAgainButtonCallback;
    @Nullable
    private final android.view.View.OnClickListener mHelpLinkButtonCallback;

    public FragmentHubAuthorizationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, one slot per view, indexes 0 to 11, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHubAuthorizationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots. It must match localFieldId 0 to 4 in
        // onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (bike.cobi.app.presentation.widgets.view.DottedIndicatorView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[5]
            );
        // The tags are cleared once mapBindings has found these views, and setRootTag then links
        // this binding to the root view.
        this.authorizationStatusText.setTag(null);
        this.authorizingText.setTag(null);
        this.cloudIcon.setTag(null);
        this.dotsIndicator.setTag(null);
        this.helpLinkButton.setTag(null);
        this.hubAuthorizationLayout.setTag(null);
        this.nextButton.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        mNextButtonCallback = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        mTryAgainButtonCallback = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        mHelpLinkButtonCallback = new bike.cobi.app.generated.callback.OnClickListener(this, 3);
        // The first pass therefore reads every LiveData and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces the mask rather than ORing into it. Bit 0x40 alone is enough
        // because every per-field mask in executeBindings includes it; for example, 0x40 & 0x62 is
        // nonzero.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the variable id for viewModel, the same id sent by notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
        if (29 == variableId) {
            setViewModel((bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel ViewModel) {
        // Bit 0x20 is part of every per-field mask, so replacing the model re-reads all five
        // LiveData values and moves the observers to the new model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true marks the
        // binding as needing a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloudIcon((android.arch.lifecycle.MutableLiveData<bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel.CloudIcon>) object, fieldId);
            case 1 :
                return onChangeViewModelAuthorizationStatusText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAnimateDots((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAuthorizationOnGoingText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelColorDots((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCloudIcon(android.arch.lifecycle.MutableLiveData<bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel.CloudIcon> ViewModelCloudIcon, int fieldId) {
        // Only fieldId 0 sets the cloud icon bit; any other fieldId returns false and changes
        // nothing. The four handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorizationStatusText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelAuthorizationStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimateDots(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAnimateDots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorizationOnGoingText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelAuthorizationOnGoingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorDots(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelColorDots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps the whole pass on one model, even if setViewModel runs on another
        // thread meanwhile.
        bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel viewModel = mViewModel;
        java.lang.String viewModelAuthorizationOnGoingTextGetValue = null;
        boolean viewModelAnimateDotsGetValue = false;
        boolean viewModelColorDotsGetValue = false;
        bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel.CloudIcon viewModelCloudIconGetValue = null;
        java.lang.String viewModelAuthorizationStatusTextGetValue = null;
        android.arch.lifecycle.LiveData<bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel.CloudIcon> viewModelCloudIcon = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelAnimateDots = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelAuthorizationOnGoingText = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelAuthorizationStatusText = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelColorDots = null;

        // 0x7f covers all seven flag bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x01, so this block runs when the cloud icon changes, the
            // model is replaced, or everything is invalidated. After setViewModel, for example,
            // 0x20 & 0x61 = 0x20.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cloudIcon
                        viewModelCloudIcon = viewModel.getCloudIcon();
                    }
                    // Registration also runs with null, which drops the observer on a previous
                    // model's LiveData.
                    updateLiveDataRegistration(0, viewModelCloudIcon);


                    if (viewModelCloudIcon != null) {
                        // read viewModel.cloudIcon.getValue()
                        viewModelCloudIconGetValue = viewModelCloudIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorizationStatusText
                        viewModelAuthorizationStatusText = viewModel.getAuthorizationStatusText();
                    }
                    updateLiveDataRegistration(1, viewModelAuthorizationStatusText);


                    if (viewModelAuthorizationStatusText != null) {
                        // read viewModel.authorizationStatusText.getValue()
                        viewModelAuthorizationStatusTextGetValue = viewModelAuthorizationStatusText.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animateDots
                        viewModelAnimateDots = viewModel.getAnimateDots();
                    }
                    updateLiveDataRegistration(2, viewModelAnimateDots);


                    if (viewModelAnimateDots != null) {
                        // read viewModel.animateDots.getValue()
                        viewModelAnimateDotsGetValue = safeUnbox(viewModelAnimateDots.getValue());
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorizationOnGoingText
                        viewModelAuthorizationOnGoingText = viewModel.getAuthorizationOnGoingText();
                    }
                    updateLiveDataRegistration(3, viewModelAuthorizationOnGoingText);


                    if (viewModelAuthorizationOnGoingText != null) {
                        // read viewModel.authorizationOnGoingText.getValue()
                        viewModelAuthorizationOnGoingTextGetValue = viewModelAuthorizationOnGoingText.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorDots
                        viewModelColorDots = viewModel.getColorDots();
                    }
                    updateLiveDataRegistration(4, viewModelColorDots);


                    if (viewModelColorDots != null) {
                        // read viewModel.colorDots.getValue()
                        viewModelColorDotsGetValue = safeUnbox(viewModelColorDots.getValue());
                    }
            }
        }
        // Each setter below uses the same mask as its read block. When the model or the LiveData
        // is null, the value passed is null or false.
        if ((dirtyFlags & 0x62L) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.authorizationStatusText, viewModelAuthorizationStatusTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.authorizingText, viewModelAuthorizationOnGoingTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            bike.cobi.app.presentation.ImageViewBindingsKt.animateImage(this.cloudIcon, viewModelCloudIconGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Animation (bit 0x4) and coloring (bit 0x10) are updated independently, so a change
            // to one does not reapply the other.
            this.dotsIndicator.setAnimateDots(viewModelAnimateDotsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.dotsIndicator.setDotsColored(viewModelColorDotsGetValue);
        }
        // The callbacks are final and never change, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.helpLinkButton.setOnClickListener(mHelpLinkButtonCallback);
            this.nextButton.setOnClickListener(mNextButtonCallback);
            this.tryAgainButton.setOnClickListener(mTryAgainButtonCallback);
        }
    }
    /**
     * Called by the three callback objects with their sourceId. A click while no view model is set
     * is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Case 1 is the next button, case 2 is try again and case 3 is the help link, as wired
            // in the constructor.
            switch(sourceId) {
                case 3: {
                    viewModel.onHelpLinkClick();
                    break;
                }
                case 1: {
                    viewModel.onNextButtonClick();
                    break;
                }
                case 2: {
                    viewModel.onTryAgainButtonClick();
                    break;
                }
            }
        }
    }
    // flag mapping
    // flag 0 (0x1L): viewModel.cloudIcon
    // flag 1 (0x2L): viewModel.authorizationStatusText
    // flag 2 (0x4L): viewModel.animateDots
    // flag 3 (0x8L): viewModel.authorizationOnGoingText
    // flag 4 (0x10L): viewModel.colorDots
    // flag 5 (0x20L): viewModel
    // flag 6 (0x40L): null
    // flag mapping end
}
