/*
 * Keeps a connection-lost screen in step with its view model. Two LiveData strings drive the title
 * and subtitle text, and two click listeners forward taps on the try-again button and the help
 * link to the view model. All changes meet in the mDirtyFlags bitmask: bit 0 is the title
 * LiveData, bit 1 the subtitle LiveData, bit 2 the view model itself and bit 3 a full refresh.
 * setViewModel and the LiveData callbacks only set bits and request a rebind, and executeBindings
 * later takes and clears the bits and updates just the views those bits affect.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentAirHubConnectionLostBindingImpl extends FragmentAirHubConnectionLostBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that take part in no binding expression still get fixed slots, 5 to 8, so the
        // constructor can hand them to the base class; slots 0 to 4 hold the root and the views
        // that bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 5);
        sViewsWithIds.put(R.id.airHubButtonImage, 6);
        sViewsWithIds.put(R.id.airHubImage, 7);
        sViewsWithIds.put(R.id.airHubBadge, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Every bit starts set, but the constructor's invalidateAll call replaces this with the
     * full-refresh bit before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAirHubConnectionLostBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest index, 8, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubConnectionLostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, matching the registration indices 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[3]
            );
        this.helpLink.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        mCallback19 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped; nothing is lost
                // because bit 3 alone satisfies every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit left by invalidateAll, counts as pending
            // work.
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
            setViewModel((bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel) variable);
        }
        else {
            // An unknown id leaves the view model untouched and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both the title mask 0xd and the subtitle mask 0xe, so a new view model
            // re-reads both texts but does not re-attach the click listeners.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the view model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for the title LiveData
        // and 1 for the subtitle; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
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
        // Reading and zeroing the flags under one lock means a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a title change alone leaves dirtyFlags at 0x1; 0x1 & 0xd is nonzero so this
            // block runs, while 0x1 & 0xe is 0 and the subtitle is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Registers slot 0 on the LiveData just read, so its next change reaches
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // With no view model or no LiveData the text value stays null and is passed on
                    // as null.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        // Listeners are set only on a full refresh because they never change; they read mViewModel
        // when clicked instead.
        if ((dirtyFlags & 0x8L) != 0) {

            this.helpLink.setOnClickListener(mCallback19);
            this.tryAgainButton.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel viewModel = mViewModel;



        // A click that arrives while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source 1 is mCallback18 on the try-again button and source 2 is mCallback19 on the
            // help link.
            switch(sourceId) {
                case 1: {
                    viewModel.onTryAgainButtonClick();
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
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
