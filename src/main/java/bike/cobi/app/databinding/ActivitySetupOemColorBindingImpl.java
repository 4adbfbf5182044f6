/*
 * Fills in the color setup binding: it pushes the common view model's bikeType into the bike
 * include and the common view model into the logo-or-name include, and shows the color view
 * model's currentThemeName in themeNameText. Setters and LiveData change handlers only OR bits
 * into mDirtyFlags under the instance lock and request a rebind. executeBindings snapshots and
 * clears those bits, reads the LiveData the set bits require, writes the matching views and then
 * runs both includes. invalidateAll, hasPendingBindings and setLifecycleOwner each cover both
 * includes as well.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivitySetupOemColorBindingImpl extends ActivitySetupOemColorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in slot 0 hosts both includes, with layout_oem_logo_or_name in slot
        // 3 and bike_white_with_shadow in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_oem_logo_or_name", "bike_white_with_shadow"},
            new int[] {3, 4},
            new int[] {bike.cobi.app.R.layout.layout_oem_logo_or_name,
                bike.cobi.app.R.layout.bike_white_with_shadow});
        // Views found only by id. Their slots are 2, 5, 6, 7 and 8, and executeBindings writes to
        // none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(bike.cobi.app.R.id.setup_bike_color_container, 2);
        sViewsWithIds.put(bike.cobi.app.R.id.setup_guide_revealing_background, 5);
        sViewsWithIds.put(bike.cobi.app.R.id.toolbar, 6);
        sViewsWithIds.put(bike.cobi.app.R.id.setupSubtitle, 7);
        sViewsWithIds.put(bike.cobi.app.R.id.next, 8);
    }

    public ActivitySetupOemColorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySetupOemColorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches onFieldChange cases 0 to 3. Slot 1 is themeNameText, the only plain view
        // besides the root that gets a value.
        super(bindingComponent, root, 4
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (bike.cobi.app.databinding.BikeWhiteWithShadowBinding) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[8]
            , (bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.constraintLayout.setTag(null);
        this.themeNameText.setTag(null);

        setRootTag(root);
        // Sets the initial dirty state so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        oemNameTitle.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (oemNameTitle.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCommonViewModel((bike.cobi.app.oemthemes.CommonOemSetupViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.oemthemes.OemSetupColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.OemSetupColorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        oemNameTitle.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentThemeName((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInclude((bike.cobi.app.databinding.BikeWhiteWithShadowBinding) object, fieldId);
            case 2 :
                return onChangeOemNameTitle((bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) object, fieldId);
            case 3 :
                return onChangeCommonViewModelBikeType((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Bit 0x1 lies in mask 0x61, so only themeNameText is rewritten.
     */
    private boolean onChangeViewModelCurrentThemeName(android.arch.lifecycle.LiveData<java.lang.String> ViewModelCurrentThemeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x4 lie in no mask of executeBindings; each include refreshes through
     * executeBindingsOn instead.
     */
    private boolean onChangeInclude(bike.cobi.app.databinding.BikeWhiteWithShadowBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOemNameTitle(bike.cobi.app.databinding.LayoutOemLogoOrNameBinding OemNameTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies in mask 0x58, so a new bike type reaches the bike include without touching the
     * theme name.
     */
    private boolean onChangeCommonViewModelBikeType(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType> CommonViewModelBikeType, int fieldId) {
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
        // Taking and clearing the bits inside one lock means changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.app.oemthemes.CommonOemSetupViewModel commonViewModel = mCommonViewModel;
        android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType> commonViewModelBikeType = null;
        java.lang.String viewModelCurrentThemeNameGetValue = null;
        bike.cobi.app.oemthemes.OemSetupColorViewModel viewModel = mViewModel;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelCurrentThemeName = null;
        bike.cobi.domain.entities.hub.BikeType commonViewModelBikeTypeGetValue = null;

        // 0x58 combines bits 3, 4 and 6. For example, a pass after only setViewModel (0x20) skips
        // this branch and leaves the include's bike type as it was.
        if ((dirtyFlags & 0x58L) != 0) {



                if (commonViewModel != null) {
                    // read commonViewModel.bikeType
                    commonViewModelBikeType = commonViewModel.getBikeType();
                }
                // Registered even when null, so slot 3 follows whichever commonViewModel is
                // current.
                updateLiveDataRegistration(3, commonViewModelBikeType);


                if (commonViewModelBikeType != null) {
                    // read commonViewModel.bikeType.getValue()
                    commonViewModelBikeTypeGetValue = commonViewModelBikeType.getValue();
                }
        }
        // 0x61 combines bits 0, 5 and 6: a new theme name value, a new color view model or full
        // invalidation.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentThemeName
                    viewModelCurrentThemeName = viewModel.getCurrentThemeName();
                }
                updateLiveDataRegistration(0, viewModelCurrentThemeName);


                if (viewModelCurrentThemeName != null) {
                    // read viewModel.currentThemeName.getValue()
                    viewModelCurrentThemeNameGetValue = viewModelCurrentThemeName.getValue();
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.include.setBikeType(commonViewModelBikeTypeGetValue);
        }
        // 0x50 excludes 0x8, so a bike type change alone does not reassign the view model on
        // oemNameTitle.
        if ((dirtyFlags & 0x50L) != 0) {

            this.oemNameTitle.setViewModel(commonViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null theme name, from a missing view model or an unset LiveData, is passed to the
            // TextView as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameText, viewModelCurrentThemeNameGetValue);
        }
        // Both includes bind after their variables were set above in this pass.
        executeBindingsOn(oemNameTitle);
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentThemeName
        flag 1 (0x2L): include
        flag 2 (0x4L): oemNameTitle
        flag 3 (0x8L): commonViewModel.bikeType
        flag 4 (0x10L): commonViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
