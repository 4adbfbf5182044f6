/*
 * Binds a HubStatusViewModel to an inflated layout. The view model's feedback-icon state goes
 * through a helper to feedbackIconView, its opacity becomes hubIconView's alpha, and its loader
 * flag sets the CobiLoader's visibility. Setting the view model, invalidating, or a change in one
 * of the three observed LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock. For each group whose bits are set, it re-reads
 * that LiveData, re-registers its observer slot and writes the views. The bit meanings are listed
 * in the block comment at the end of the class.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HubStatusAirIconBindingImpl extends HubStatusAirIconBinding {

    /**
     * Both lookup tables stay null, so mapBindings has no included layouts or extra id-based views
     * to resolve beyond the four it is told to collect.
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

    public HubStatusAirIconBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: indices 0 to 3 hold the root layout, hub icon,
        // feedback icon and loader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HubStatusAirIconBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots (0, 1, 2) that updateLiveDataRegistration and
        // onFieldChange use. Index 2 is the feedback icon and index 1 is the hub icon.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag each view carried for lookup now that the view is held in a field.
        this.feedbackIconView.setTag(null);
        this.hubIconView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads all three values even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 4 alone already lies in every group mask
                // (0x19, 0x1a, 0x1c) and forces all three values to be re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or LiveData change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only variable id accepted here, and it is the same id later passed to
        // notifyPropertyChanged. Other ids return false and store nothing, while a value of the
        // wrong type fails the cast with ClassCastException.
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
            // Flag 3 is in every group mask, so a new or null view model makes the next pass drop
            // the old LiveData observers and read all three values from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slots other than 0
        // to 2 report no change.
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
        // Only fieldId 0 marks the value dirty. Returning true tells the caller a rebind is
        // needed, while false leaves the views as they are.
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
            // Snapshot and clear happen together under the lock, so a change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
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


            // 0x19 is the feedback icon (0x1), the view model (0x8) and invalidate-all (0x10). For
            // example, if only opacity changed (0x4), then 0x4 & 0x19 is 0 and this block is
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.feedbackIcon
                    viewModelFeedbackIcon = null;
                if (viewModel != null) {
                    // read viewModel.getFeedbackIcon()
                    viewModelFeedbackIcon = viewModel.getFeedbackIcon();
                }
            // Moves observer slot 0 onto the current LiveData. A null argument leaves the slot
            // with nothing observed.
            updateLiveDataRegistration(0, viewModelFeedbackIcon);


                // With no view model or no LiveData, the value stays null and is still passed to
                // the icon helper below.
                if (viewModelFeedbackIcon != null) {
                    // read viewModel.feedbackIcon.getValue()
                    viewModelFeedbackIconGetValue = viewModelFeedbackIcon.getValue();
                }
            }
            // 0x1a combines the loader flag 0x2 with the view-model and invalidate flags.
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
            // 0x1c combines the opacity flag 0x4 with the view-model and invalidate flags.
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

                // safeUnbox turns a missing Float into 0f, so the hub icon is fully transparent
                // until an opacity value exists.
                viewModelHubIconOpacityGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelHubIconOpacityGetValueJavaLangObjectNull);
            }
        }
        // Uses the same mask as the read above, so a view is written only in a pass that re-read
        // its value.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHubStatusFeedbackIcon(this.feedbackIconView, viewModelFeedbackIconGetValue);
        }
        // View.setAlpha exists from API level 11. On older builds the hub icon keeps its current
        // alpha.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    this.hubIconView.setAlpha(viewModelHubIconOpacityGetValue);
            }
        }
        // A null or missing loader value was unboxed to false above, and that false is what gets
        // converted to a visibility here.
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
