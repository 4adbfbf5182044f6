/*
 * Keeps the walk-mode overlay in step with a WalkModeViewModel by observing three LiveData values:
 * a String for the label, an Integer for the icon and a Boolean for the overlay's visibility.
 * LiveData callbacks and setViewModel record which parts changed as bits in mDirtyFlags, under the
 * instance lock, and request a rebind. executeBindings then takes those bits, re-reads only the
 * matching LiveData and pushes each value to its view. A full invalidation (0x10) is part of every
 * mask, so it refreshes all three views.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class LayoutWalkmodeOverlayBindingImpl extends LayoutWalkmodeOverlayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is found by its id and placed in slot 3. It is held as a field but
        // receives no bound value.
        sViewsWithIds.put(R.id.guideline_text_top, 3);
    }

    public LayoutWalkmodeOverlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWalkmodeOverlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three LiveData slots: 0 text, 1 image and 2 visibility. The dirty bits follow
        // the same order (0x1, 0x2 and 0x4).
        super(bindingComponent, root, 3
            , (android.support.constraint.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.ivWalkmode.setTag(null);
        this.layoutWalkmode.setTag(null);
        this.tvWalkmode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Pending bits are replaced, which loses nothing
                // because 0x10 lies in each of the masks 0x19, 0x1a and 0x1c.
                mDirtyFlags = 0x10L;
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
        // Only id 29 routes to setViewModel; any other id returns false and changes nothing.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new or null view model refreshes the text, the
            // image and the visibility together and moves all three LiveData registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWalkModeOverlayVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is acted on, here and in the two handlers below; any other id returns
            // false with the flags unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelImage(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWalkModeOverlayVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWalkModeOverlayVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so bits set during this pass start
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextValue = null;
        boolean viewModelWalkModeOverlayVisibilityValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue = 0;
        bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWalkModeOverlayVisibility = null;
        java.lang.Boolean viewModelWalkModeOverlayVisibilityValue1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelImage = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: when the text LiveData changes, the flags are 0x1. 0x1 & 0x19 is non-zero
            // while 0x1 & 0x1c and 0x1 & 0x1a are 0, so only the label is re-read and reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    // With no view model, null is registered in slot 0, so the overlay stops
                    // observing any earlier text LiveData.
                    updateLiveDataRegistration(0, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextValue = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walkModeOverlayVisibility
                        viewModelWalkModeOverlayVisibility = viewModel.getWalkModeOverlayVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelWalkModeOverlayVisibility);


                    if (viewModelWalkModeOverlayVisibility != null) {
                        // read viewModel.walkModeOverlayVisibility.getValue()
                        viewModelWalkModeOverlayVisibilityValue1 = viewModelWalkModeOverlayVisibility.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.walkModeOverlayVisibility.getValue())
                    viewModelWalkModeOverlayVisibilityValue = android.databinding.ViewDataBinding.safeUnbox(viewModelWalkModeOverlayVisibilityValue1);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    updateLiveDataRegistration(1, viewModelImage);


                    if (viewModelImage != null) {
                        // read viewModel.image.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue1 = viewModelImage.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.image.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue = android.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue1);
            }
        }
        // Each apply block tests the same mask as its read block above, so a view is only touched
        // when its value was re-read in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            bike.cobi.app.presentation.Bindings.setImageResource(this.ivWalkmode, androidxDatabindingViewDataBindingSafeUnboxViewModelImageValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            bike.cobi.app.presentation.Bindings.setVisibilityFullscreenFade(this.layoutWalkmode, viewModelWalkModeOverlayVisibilityValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalkmode, viewModelTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.image
        flag 2 (0x4L): viewModel.walkModeOverlayVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
