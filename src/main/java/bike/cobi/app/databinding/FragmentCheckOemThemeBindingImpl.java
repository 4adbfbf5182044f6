/*
 * Binds the check-OEM-theme layout to a CheckOemThemeViewModel, including a nested
 * bike_white_with_shadow binding for the included layout. Two LiveData values are observed: the
 * selected bike type, which is passed to the nested binding, and the busy flag, which becomes the
 * loader's visibility. setViewModel, LiveData changes and invalidateAll set dirty bits, and
 * executeBindings reads them and then runs the nested binding's pending work. Invalidation,
 * pending-state checks and the lifecycle owner are all forwarded to the nested binding so the two
 * stay in step.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.BindingsKt;
import bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.domain.entities.hub.BikeType;

public class FragmentCheckOemThemeBindingImpl extends FragmentCheckOemThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the three binding slots; the root at index 0 holds one
        // include, bike_white_with_shadow, whose binding goes to slot 2 with its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bike_white_with_shadow"},
            new int[] {2},
            new int[] {R.layout.bike_white_with_shadow});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final BikeWhiteWithShadowBinding mboundView01;
    @NonNull
    private final CobiLoader mboundView1;

    public FragmentCheckOemThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the loader at 1 and the included binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCheckOemThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: selectedBikeType in slot 0 and isBusy in slot 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (BikeWhiteWithShadowBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (CobiLoader) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so the first pass reads both values.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so it redraws along with this one.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((CheckOemThemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CheckOemThemeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model re-reads and re-registers both LiveData
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding receives the same owner so its LiveData observation follows the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedBikeType((MutableLiveData<BikeType>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBusy((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBikeType(MutableLiveData<BikeType> ViewModelSelectedBikeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(MutableLiveData<Boolean> ViewModelIsBusy, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BikeType viewModelSelectedBikeTypeGetValue = null;
        CheckOemThemeViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsBusy = null;
        LiveData<BikeType> viewModelSelectedBikeType = null;
        boolean viewModelIsBusyGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines a bike-type change (0x1), a new view model (0x4) and a full invalidate
            // (0x8). For example, a busy-only change sets 0x2, and 0x2 & 0xd = 0, so the bike type
            // is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedBikeType
                        viewModelSelectedBikeType = viewModel.getSelectedBikeType();
                    }
                    updateLiveDataRegistration(0, viewModelSelectedBikeType);


                    if (viewModelSelectedBikeType != null) {
                        // read viewModel.selectedBikeType.getValue()
                        viewModelSelectedBikeTypeGetValue = viewModelSelectedBikeType.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBusy
                        viewModelIsBusy = viewModel.isBusy();
                    }
                    updateLiveDataRegistration(1, viewModelIsBusy);


                    if (viewModelIsBusy != null) {
                        // read viewModel.isBusy.getValue()
                        viewModelIsBusyGetValue = ViewDataBinding.safeUnbox(viewModelIsBusy.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes null when there is no view model or no value.
            this.mboundView01.setBikeType(viewModelSelectedBikeTypeGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(BindingsKt.toViewVisibility(viewModelIsBusyGetValue));
        }
        // Runs after setBikeType so the included layout shows the new bike type in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedBikeType
        flag 1 (0x2L): viewModel.isBusy
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
