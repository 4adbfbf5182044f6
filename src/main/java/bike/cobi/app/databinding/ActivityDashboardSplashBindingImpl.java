/*
 * Keeps the dashboard splash screen in step with two LiveData values on DashboardSplashViewModel.
 * A new model, or a change in either LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads and applies only the value whose bits are set: the splash logo goes
 * into the unnamed image at slot 2, and the bottom-visible boolean controls whether smallCOBILogo
 * is shown. Observers are re-registered on each pass through updateLiveDataRegistration, and flag
 * access is guarded by synchronized(this).
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.BindingsKt;

@SuppressWarnings("ALL")
public class ActivityDashboardSplashBindingImpl extends ActivityDashboardSplashBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four guidelines are found by id; slots 0 to 2 (the root, smallCOBILogo and the
        // image at slot 2) are filled from bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logoLeftGuideline, 3);
        sViewsWithIds.put(R.id.logoRightGuideline, 4);
        sViewsWithIds.put(R.id.logoBottomGuideline, 5);
        sViewsWithIds.put(R.id.logoTopGuideline, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;

    public ActivityDashboardSplashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 through 6, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardSplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for isBottomLogoVisible and 1 for dashboardSplashLogo, as routed
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[6]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image at slot 2 has no public field; it is kept privately because only
        // executeBindings writes to it.
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.smallCOBILogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks 0xd and 0xe, so a full invalidation refreshes the logo
                // and its visibility in one pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending from any invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the binding id of the viewModel variable
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.dashboard.DashboardSplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.DashboardSplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the indices passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBottomLogoVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDashboardSplashLogo((android.arch.lifecycle.MutableLiveData<bike.cobi.app.presentation.dashboard.DashboardSplashLogo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBottomLogoVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBottomLogoVisible, int fieldId) {
        // Only BR._all marks flag 0x1; other field ids return false and trigger nothing.
        if (fieldId == bike.cobi.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDashboardSplashLogo(android.arch.lifecycle.MutableLiveData<bike.cobi.app.presentation.dashboard.DashboardSplashLogo> ViewModelDashboardSplashLogo, int fieldId) {
        // Only BR._all marks flag 0x2; other field ids return false and trigger nothing.
        if (fieldId == bike.cobi.app.BR._all) {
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
        // Copy and clear happen under the lock so that a change arriving mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsBottomLogoVisible = null;
        android.arch.lifecycle.MutableLiveData<bike.cobi.app.presentation.dashboard.DashboardSplashLogo> viewModelDashboardSplashLogo = null;
        boolean safeUnboxViewModelIsBottomLogoVisible = false;
        bike.cobi.app.presentation.dashboard.DashboardSplashViewModel viewModel = mViewModel;
        bike.cobi.app.presentation.dashboard.DashboardSplashLogo viewModelDashboardSplashLogoGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBottomLogoVisible1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8; for example, dirtyFlags 0x2 (logo changed) gives 0x2 & 0xd
            // = 0, so visibility is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBottomLogoVisible
                        viewModelIsBottomLogoVisible1 = viewModel.isBottomLogoVisible();
                    }
                    // Runs even with null, so the observer in slot 0 follows the current LiveData
                    // or is dropped.
                    updateLiveDataRegistration(0, viewModelIsBottomLogoVisible1);


                    if (viewModelIsBottomLogoVisible1 != null) {
                        // read viewModel.isBottomLogoVisible.getValue()
                        viewModelIsBottomLogoVisible = viewModelIsBottomLogoVisible1.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isBottomLogoVisible.getValue())
                    safeUnboxViewModelIsBottomLogoVisible = android.databinding.ViewDataBinding.safeUnbox(viewModelIsBottomLogoVisible);
            }
            // 0xe is 0x2, 0x4 and 0x8; a visibility-only change, 0x1, skips the logo read.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.dashboardSplashLogo
                        viewModelDashboardSplashLogo = viewModel.getDashboardSplashLogo();
                    }
                    // Keeps slot 1's observer on the current model's LiveData, or removes it when
                    // there is none.
                    updateLiveDataRegistration(1, viewModelDashboardSplashLogo);


                    if (viewModelDashboardSplashLogo != null) {
                        // read viewModel.dashboardSplashLogo.getValue()
                        viewModelDashboardSplashLogoGetValue = viewModelDashboardSplashLogo.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes null when there is no model or no emitted value.
            bike.cobi.app.presentation.BindingsKt.setDashboardSplashLogo(this.mboundView2, viewModelDashboardSplashLogoGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The boolean is turned into a View visibility constant by toViewVisibility.
            this.smallCOBILogo.setVisibility(BindingsKt.toViewVisibility(safeUnboxViewModelIsBottomLogoVisible));
        }
    }
    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isBottomLogoVisible
        flag 1 (0x2L): viewModel.dashboardSplashLogo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
