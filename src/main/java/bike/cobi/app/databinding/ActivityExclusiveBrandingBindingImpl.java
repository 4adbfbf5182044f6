/*
 * Keeps an exclusive-branding screen in step with two view models. The constructor maps the
 * inflated layout into typed view fields, and a bit mask then records which inputs have changed.
 * Observable inputs report changes through onFieldChange, which sets a dirty bit: three LiveData
 * values and one ObservableBoolean on the view model, plus the two included layouts. Setters and
 * invalidateAll also set bits and request a rebind. executeBindings takes and clears the mask
 * under the lock, re-registers observers, pushes only the affected values into views and then runs
 * the included layouts' own bindings. The switch writes its state back through an inverse
 * listener.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.domain.entities.hub.BikeType;

public class ActivityExclusiveBrandingBindingImpl extends ActivityExclusiveBrandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are mapped: the root at 0, the two included layouts at 3 and 4, and views
        // with ids at 5 and 6. Slots 1 and 2 are read by the constructor as the toggle background
        // and the switch.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_oem_logo_or_name", "bike_white_with_shadow"},
            new int[] {3, 4},
            new int[] {bike.cobi.app.R.layout.layout_oem_logo_or_name,
                bike.cobi.app.R.layout.bike_white_with_shadow});
        // Views that have ids but no bound expressions still get slots, so the constructor can
        // hand them to the base class as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(bike.cobi.app.R.id.toolbar, 5);
        sViewsWithIds.put(bike.cobi.app.R.id.oemBox, 6);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    // Writes the switch state back into viewModel.brandingEnabled
    private android.databinding.InverseBindingListener brandingToggleandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.brandingEnabled.get()
            //         is viewModel.brandingEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = brandingToggle.isChecked();
            // localize variables for thread safety
            // viewModel.brandingEnabled
            android.databinding.ObservableBoolean brandingEnabled = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.brandingEnabled != null
            boolean viewModelBrandingEnabledJavaLangObjectNull = false;
            // viewModel
            bike.cobi.app.oemthemes.ExclusiveBrandingViewModel viewModel = mViewModel;



            // If either the view model or its brandingEnabled is null, the new switch state is
            // dropped without error and the model keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                brandingEnabled = viewModel.getBrandingEnabled();

                viewModelBrandingEnabledJavaLangObjectNull = (brandingEnabled) != (null);
                if (viewModelBrandingEnabledJavaLangObjectNull) {




                    // Setting the ObservableBoolean reports back through
                    // onChangeViewModelBrandingEnabled and sets bit 0x2. The rebind that follows
                    // pushes the same value into the switch, and setChecked leaves the switch
                    // alone when it already shows that state.
                    brandingEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityExclusiveBrandingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a seven-element array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityExclusiveBrandingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are declared, matching ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (bike.cobi.app.databinding.BikeWhiteWithShadowBinding) bindings[4]
            , (android.support.v7.widget.SwitchCompat) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) bindings[3]
            , (bike.cobi.app.presentation.widgets.view.CenteredToolbar) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these bound views.
        this.brandingToggle.setTag(null);
        this.brandingToggledBackground.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding with a full invalidate, so the first executeBindings pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set, but every mask tested in executeBindings contains 0x100,
                // so all values are recomputed on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The included layouts are invalidated as well, so their own views refresh when
        // executeBindingsOn runs them.
        oemNameTitle.invalidateAll();
        bikeIcon.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included layout still has dirty bits.
     */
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
        if (bikeIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids 1 and 29 map to the two view models. Any other id returns false, so the caller
     * learns the variable does not belong to this layout. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCommonViewModel((bike.cobi.app.oemthemes.CommonOemSetupViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.oemthemes.ExclusiveBrandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which only re-pushes the common view model into the included title layout.
     */
    public void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every view-model-derived mask (0x181, 0x182, 0x184, 0x1a0). A new view
     * model therefore re-reads all four observables and moves their observer registrations to the
     * new instance.
     */
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.ExclusiveBrandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Forwarding the owner to the included layouts lets their LiveData expressions observe with
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        oemNameTitle.setLifecycleOwner(lifecycleOwner);
        bikeIcon.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration;
     * cases 3 and 4 handle the included layouts. Each handler returns true only for fieldId 0,
     * where the whole object changed, and then sets its dirty bit. Returning true makes the base
     * class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBikeType((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType>) object, fieldId);
            case 1 :
                return onChangeViewModelBrandingEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDefaultBackgroundColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeBikeIcon((bike.cobi.app.databinding.BikeWhiteWithShadowBinding) object, fieldId);
            case 4 :
                return onChangeOemNameTitle((bike.cobi.app.databinding.LayoutOemLogoOrNameBinding) object, fieldId);
            case 5 :
                return onChangeViewModelThemeBackgroundColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * For example, a new bike type arrives as slot 0 with fieldId 0 and sets 0x1. Of the view
     * updates, only the 0x181 branch matches, so only the bike icon is updated on the next pass.
     */
    private boolean onChangeViewModelBikeType(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType> ViewModelBikeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandingEnabled(android.databinding.ObservableBoolean ViewModelBrandingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultBackgroundColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDefaultBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in none of the masks tested by executeBindings, so it only marks this binding
     * pending. The included layout still runs its own bindings at the end of each pass.
     */
    private boolean onChangeBikeIcon(bike.cobi.app.databinding.BikeWhiteWithShadowBinding BikeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 likewise appears in no tested mask; the title layout refreshes through
     * executeBindingsOn.
     */
    private boolean onChangeOemNameTitle(bike.cobi.app.databinding.LayoutOemLogoOrNameBinding OemNameTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeBackgroundColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelThemeBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the mask under the lock means a change arriving during the pass sets
     * fresh bits and triggers another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on the same pair of view
        // models.
        bike.cobi.app.oemthemes.CommonOemSetupViewModel commonViewModel = mCommonViewModel;
        bike.cobi.app.oemthemes.ExclusiveBrandingViewModel viewModel = mViewModel;
        // viewModel.getBikeType().getValue()
        BikeType viewModelBikeTypeGet = null;
        // viewModel.getBrandingEnabled().get()
        boolean viewModelBrandingEnabledGetGet = false;
        // safeUnbox(viewModel.getDefaultBackgroundColor().getValue())
        int viewModelDefaultBackgroundColorGetValueInt = 0;
        // safeUnbox(viewModel.getThemeBackgroundColor().getValue())
        int viewModelThemeBackgroundColorGetValueInt = 0;

        // 0x1a7 joins every bit that needs a value from the view model: its four observables (0x1,
        // 0x2, 0x4, 0x20), the view model itself (0x80) and invalidate all (0x100).
        if ((dirtyFlags & 0x1a7L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // Re-registering slot 0 moves the observer onto the current LiveData, or drops it
                // when the view model is null. In that case the default null goes to the bike
                // icon.
                LiveData<BikeType> viewModelBikeType = viewModel == null ? null : viewModel.getBikeType();
                updateLiveDataRegistration(0, viewModelBikeType);
                if (viewModelBikeType != null) {
                    viewModelBikeTypeGet = viewModelBikeType.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean viewModelBrandingEnabled = viewModel == null ? null : viewModel.getBrandingEnabled();
                updateRegistration(1, viewModelBrandingEnabled);
                if (viewModelBrandingEnabled != null) {
                    viewModelBrandingEnabledGetGet = viewModelBrandingEnabled.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<Integer> viewModelDefaultBackgroundColor = viewModel == null ? null : viewModel.getDefaultBackgroundColor();
                updateLiveDataRegistration(2, viewModelDefaultBackgroundColor);
                // safeUnbox turns a null colour into 0, so a missing view model or an unset value
                // paints the root with colour int 0, which is fully transparent.
                viewModelDefaultBackgroundColorGetValueInt = android.databinding.ViewDataBinding.safeUnbox(
                        viewModelDefaultBackgroundColor != null ? viewModelDefaultBackgroundColor.getValue() : null);
            }
            // Theme colour uses slot 5, matching case 5 in onFieldChange and bit 0x20.
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Integer> viewModelThemeBackgroundColor = viewModel == null ? null : viewModel.getThemeBackgroundColor();
                updateLiveDataRegistration(5, viewModelThemeBackgroundColor);
                viewModelThemeBackgroundColorGetValueInt = android.databinding.ViewDataBinding.safeUnbox(
                        viewModelThemeBackgroundColor != null ? viewModelThemeBackgroundColor.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.bikeIcon.setBikeType(viewModelBikeTypeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brandingToggle, viewModelBrandingEnabledGetGet);
        }
        // The change listener is attached only on passes that include the invalidate bit. It does
        // not depend on the view model, because it reads mViewModel each time it fires.
        if ((dirtyFlags & 0x100L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.brandingToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, brandingToggleandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.brandingToggledBackground.setBackgroundColor(viewModelThemeBackgroundColorGetValueInt);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView0.setBackgroundColor(viewModelDefaultBackgroundColorGetValueInt);
        }
        // 0x140 covers the common view model setter and invalidate all.
        if ((dirtyFlags & 0x140L) != 0) {
            this.oemNameTitle.setViewModel(commonViewModel);
        }
        // Included layouts run their pending bindings after the parent has pushed its values, so
        // the title sees the new common view model in this same pass.
        android.databinding.ViewDataBinding.executeBindingsOn(oemNameTitle);
        android.databinding.ViewDataBinding.executeBindingsOn(bikeIcon);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then overwrites it with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bikeType
        flag 1 (0x2L): viewModel.brandingEnabled
        flag 2 (0x4L): viewModel.defaultBackgroundColor
        flag 3 (0x8L): bikeIcon
        flag 4 (0x10L): oemNameTitle
        flag 5 (0x20L): viewModel.themeBackgroundColor
        flag 6 (0x40L): commonViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
