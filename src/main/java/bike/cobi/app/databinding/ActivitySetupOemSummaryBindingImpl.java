/*
 * Binds the setup summary screen. It takes a shared setup view model and pushes its background
 * color and bike type into the root layout, the background image and two included sub-bindings.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and redraws only the views
 * whose mask matches. Both included bindings get the same lifecycle owner, invalidation and
 * pending checks as this one, and they are flushed at the end of each binding pass.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class ActivitySetupOemSummaryBindingImpl extends ActivitySetupOemSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Slot 0 is the root layout, which declares two includes
        // whose bindings land in slots 2 and 3. The views looked up by id fill slots 4 to 9, and
        // slot 1 holds an ImageView.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_oem_logo_or_name", "bike_white_with_shadow"},
            new int[] {2, 3},
            new int[] {R.layout.layout_oem_logo_or_name,
                R.layout.bike_white_with_shadow});
        // Each id maps to the slot where mapBindings stores the found view, matching the indices
        // the private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.setupSubtitle, 5);
        sViewsWithIds.put(R.id.next, 6);
        sViewsWithIds.put(R.id.explanationText, 7);
        sViewsWithIds.put(R.id.bikeVisualLeft, 8);
        sViewsWithIds.put(R.id.bikeVisualRight, 9);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until its first pass. The
     * bits are 0x1 for the background color LiveData, 0x2 and 0x4 for the two includes, 0x8 for
     * the bike type LiveData, 0x10 for a new common model and 0x40 for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivitySetupOemSummaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 10-slot array that the private
        // constructor turns into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetupOemSummaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching the four cases of
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (bike.cobi.app.databinding.BikeWhiteWithShadowBinding) bindings[3]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[6]
            , (bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (bike.cobi.app.presentation.widgets.view.CenteredToolbar) bindings[4]
            );
        // Clears the tags the view lookup relied on, now that these views are held directly.
        this.bikeBackgroundImage.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is part of every mask in executeBindings, so all
                // views are rebound anyway.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty state, so they are invalidated separately.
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
        // Pending work in either include counts as pending work here.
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
        // Id 1 routes to the common view model and id 29 to the screen view model. Any other id
        // returns false, so the caller knows it was not consumed.
        if (1 == variableId) {
            setCommonViewModel((bike.cobi.app.oemthemes.CommonOemSetupViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.oemthemes.OemSetupSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel CommonViewModel) {
        // The field is stored before bit 0x10 is set, so the next pass reads the new model. 0x10
        // is in all three redraw masks, so the background, the bike type and the title include are
        // all refreshed.
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.OemSetupSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both includes so their LiveData observation follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        oemNameTitle.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the background color
        // and 3 is the bike type. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonViewModelBackgroundColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInclude((bike.cobi.app.databinding.BikeWhiteWithShadowBinding) object, fieldId);
            case 2 :
                return onChangeOemNameTitle((bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) object, fieldId);
            case 3 :
                return onChangeCommonViewModelBikeType((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonViewModelBackgroundColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> CommonViewModelBackgroundColor, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer commonViewModelBackgroundColorGet = null;
        bike.cobi.app.oemthemes.CommonOemSetupViewModel commonViewModel = mCommonViewModel;
        bike.cobi.domain.entities.hub.BikeType commonViewModelBikeTypeGet = null;
        android.arch.lifecycle.LiveData<java.lang.Integer> commonViewModelBackgroundColor = null;
        android.arch.lifecycle.LiveData<bike.cobi.domain.entities.hub.BikeType> commonViewModelBikeType = null;

        // 0x59 joins the background mask (0x51) and the bike type mask (0x58). For example, a
        // color change sets only 0x1, so 0x51 matches and 0x58 does not: the color is reread while
        // the bike type and the title stay as they are.
        if ((dirtyFlags & 0x59L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.backgroundColor
                    commonViewModelBackgroundColor = commonViewModel.getBackgroundColor();
                }
                // Re-registers slot 0 on every matching pass, so the observer follows whichever
                // LiveData the current model holds, including none.
                updateLiveDataRegistration(0, commonViewModelBackgroundColor);


                if (commonViewModelBackgroundColor != null) {
                    // read commonViewModel.backgroundColor.get()
                    commonViewModelBackgroundColorGet = commonViewModelBackgroundColor.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.bikeType
                    commonViewModelBikeType = commonViewModel.getBikeType();
                }
                // Does the same for slot 3, so the observer tracks the bike type LiveData of the
                // current model.
                updateLiveDataRegistration(3, commonViewModelBikeType);


                if (commonViewModelBikeType != null) {
                    // read commonViewModel.bikeType.get()
                    commonViewModelBikeTypeGet = commonViewModelBikeType.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // A null model or an unset LiveData passes a null bike type to both the background
            // image and the include.
            bike.cobi.app.presentation.BindingsKt.setBackgroundBikeType(this.bikeBackgroundImage, commonViewModelBikeTypeGet);
            this.include.setBikeType(commonViewModelBikeTypeGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // A null color falls back to 0 before it is turned into a drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout, android.databinding.adapters.Converters.convertColorToDrawable(commonViewModelBackgroundColorGet != null ? commonViewModelBackgroundColorGet : 0));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The title include needs only the model itself, so it is refreshed just on a new
            // model or a full invalidation (0x50).
            this.oemNameTitle.setViewModel(commonViewModel);
        }
        // Runs the includes' own pending bindings after this pass, including the bike type just
        // handed to include.
        executeBindingsOn(oemNameTitle);
        executeBindingsOn(include);
    }
}
