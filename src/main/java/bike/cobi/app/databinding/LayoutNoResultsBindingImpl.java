/*
 * Drives the visibility of the no-results container from the view model's noResultsVisibility
 * LiveData. Setting a model sets dirty bit 0x2, a change in the observed LiveData reaches
 * onFieldChange and sets 0x1, and invalidateAll sets 0x4. Whenever any of these bits is set,
 * executeBindings re-reads the LiveData from the current model, re-registers observation on it in
 * slot 0, and applies its unboxed value to the container's visibility.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import bike.cobi.app.R;

public class LayoutNoResultsBindingImpl extends LayoutNoResultsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Image and text are found by id in slots 1 and 2; slot 0 is filled by mapBindings from
        // the layout root and cast to the container.
        sViewsWithIds.put(R.id.noresults_image, 1);
        sViewsWithIds.put(R.id.noresults_textview, 2);
    }

    public LayoutNoResultsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutNoResultsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observation slot, index 0, which is used for
        // noResultsVisibility.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.noResults.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the next executeBindings reads the model and
                // sets the visibility.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unlisted ids return false; a value for id 29 that is not an ISearchFieldViewModel throws
        // ClassCastException.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.search.ISearchFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not read noResultsVisibility itself; the LiveData is looked up on the next
     * executeBindings, so replacing the model also moves observation to the new model's LiveData.
     */
    public void setViewModel(@Nullable bike.cobi.app.search.ISearchFieldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed value; any other slot returns false.
                return onChangeViewModelNoResultsVisibility((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoResultsVisibility(LiveData<java.lang.Boolean> ViewModelNoResultsVisibility, int fieldId) {
        // Only field id 0 marks the binding dirty, and returning true lets the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelNoResultsVisibilityGetValue = null;
        bike.cobi.app.search.ISearchFieldViewModel viewModel = mViewModel;
        java.lang.Boolean androidxLifecycleLiveDataGetValueViewModelNoResultsVisibility = null;

        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataGetValueViewModelNoResultsVisibility = false;
        // 0x7 covers every bit, so a model change, a LiveData change and a full invalidation all
        // take this path.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.noResultsVisibility
                    viewModelNoResultsVisibilityGetValue = viewModel.getNoResultsVisibility();
                }
            // Called even when the LiveData is null, which drops observation of the previous
            // model's LiveData so its later changes no longer dirty this binding.
            updateLiveDataRegistration(0, viewModelNoResultsVisibilityGetValue);


                // For example, with no model set the LiveData stays null, the value stays null and
                // safeUnbox yields false.
                if (viewModelNoResultsVisibilityGetValue != null) {
                    // read viewModel.noResultsVisibility.getValue()
                    androidxLifecycleLiveDataGetValueViewModelNoResultsVisibility = viewModelNoResultsVisibilityGetValue.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.noResultsVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataGetValueViewModelNoResultsVisibility = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataGetValueViewModelNoResultsVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The unboxed Boolean is converted by toViewVisibility before reaching setVisibility.
            this.noResults.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataGetValueViewModelNoResultsVisibility));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noResultsVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
