/*
 * Binds a HubStatusViewModel to the hub_status_pro_icon views. The feedback-icon state is passed
 * to a helper for feedbackIconView, opacity sets hubIconView's alpha, and the loader flag sets the
 * CobiLoader's visibility. setViewModel, invalidateAll and changes in the three observed LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings then atomically takes and clears
 * the bits and refreshes only the groups whose bits are set. Within each group it re-registers the
 * LiveData observer before reading the value and writing the view.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HubStatusProIconBindingImpl extends HubStatusProIconBinding {

    /**
     * Both stay null, so mapBindings resolves nothing beyond the four views it collects.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final bike.cobi.app.presentation.widgets.view.CobiLoader mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HubStatusProIconBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array length: the root, hub icon, feedback icon and loader at indices
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HubStatusProIconBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots. Note that index 2 feeds the feedback icon
        // and index 1 the hub icon.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Removes the lookup tag now that the view is kept in a field.
        this.feedbackIconView.setTag(null);
        this.hubIconView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the views get their default values even while no view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) lies in every group mask below, so this single bit makes the next
                // pass refresh all three values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has cleared all pending bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is handled; the same id is passed to notifyPropertyChanged below.
        // Any other id returns false, and a non-HubStatusViewModel value throws ClassCastException
        // at the cast.
        if (29 == variableId) {
            setViewModel((bike.cobi.hubstatus.HubStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.hubstatus.HubStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three group masks, so swapping or clearing the model moves
            // every observer slot to the new model's LiveData on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch key is the slot number used with updateLiveDataRegistration. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedbackIcon((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelLoaderVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHubIconOpacity((android.arch.lifecycle.LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackIcon(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubStatus> ViewModelFeedbackIcon, int fieldId) {
        // Only fieldId 0 counts as a value change. A true result asks the caller to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHubIconOpacity(android.arch.lifecycle.LiveData<java.lang.Float> ViewModelHubIconOpacity, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps bits that are set during the view updates
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelHubIconOpacityGetValue = 0f;
        bike.cobi.hubstatus.HubStatusViewModel viewModel = mViewModel;
        android.arch.lifecycle.LiveData<java.lang.Float> viewModelHubIconOpacity = null;
        bike.cobi.domain.connectionbar.HubStatus viewModelFeedbackIconGetValue = null;
        boolean viewModelLoaderVisibilityGetValue = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelLoaderVisibility = null;
        java.lang.Float viewModelHubIconOpacityGetValueJavaLangObjectNull = null;
        android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubStatus> viewModelFeedbackIcon = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x1 | 0x8 | 0x10. A pass triggered only by the loader flag (0x2) gives 0x2 &
            // 0x19 = 0 and leaves the feedback icon alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.feedbackIcon
                    viewModelFeedbackIcon = null;
                if (viewModel != null) {
                    // read viewModel.getFeedbackIcon()
                    viewModelFeedbackIcon = viewModel.getFeedbackIcon();
                }
            // Points slot 0 at the current LiveData, or at nothing when it is null.
            updateLiveDataRegistration(0, viewModelFeedbackIcon);


                // A missing model or LiveData leaves the icon value null, and null is what the
                // helper then receives.
                if (viewModelFeedbackIcon != null) {
                    // read viewModel.feedbackIcon.getValue()
                    viewModelFeedbackIconGetValue = viewModelFeedbackIcon.getValue();
                }
            }
            // 0x1a = 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.loaderVisibility
                    viewModelLoaderVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getLoaderVisibility()
                    viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                }
            updateLiveDataRegistration(1, viewModelLoaderVisibility);


                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.getValue()
                    viewModelLoaderVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelLoaderVisibility.getValue());
                }
            }
            // 0x1c = 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.hubIconOpacity
                    viewModelHubIconOpacity = null;
                if (viewModel != null) {
                    // read viewModel.getHubIconOpacity()
                    viewModelHubIconOpacity = viewModel.getHubIconOpacity();
                }
            updateLiveDataRegistration(2, viewModelHubIconOpacity);


                if (viewModelHubIconOpacity != null) {
                    // read viewModel.hubIconOpacity.getValue()
                    viewModelHubIconOpacityGetValueJavaLangObjectNull = viewModelHubIconOpacity.getValue();
                }

                // A null opacity unboxes to 0f, which makes the hub icon fully transparent.
                viewModelHubIconOpacityGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelHubIconOpacityGetValueJavaLangObjectNull);
            }
        }
        // Mirrors the read mask, so a view is only written when its value was just re-read.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHubStatusFeedbackIcon(this.feedbackIconView, viewModelFeedbackIconGetValue);
        }
        // setAlpha needs API level 11. Below that, the hub icon's alpha is left unchanged.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    this.hubIconView.setAlpha(viewModelHubIconOpacityGetValue);
            }
        }
        // The unboxed loader flag, false when it was missing, is converted by toViewVisibility.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.mboundView3.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelLoaderVisibilityGetValue));
        }
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.feedbackIcon
        flag 1 (0x2L): viewModel.loaderVisibility
        flag 2 (0x4L): viewModel.hubIconOpacity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
