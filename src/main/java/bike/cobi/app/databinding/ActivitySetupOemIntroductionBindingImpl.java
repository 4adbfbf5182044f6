/*
 * Binds the OEM setup introduction screen to two view models: the layout's views are resolved into
 * fixed slots, changed inputs are tracked as bits in mDirtyFlags, and a rebind pushes subtitle
 * text, background color and bike type into the views and the two included layouts. Setters and
 * LiveData callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the mask under the object lock and refreshes only the views whose bits are set. The included
 * bindings follow this binding's invalidation, pending checks, lifecycle owner and execution.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.oemthemes.CommonOemSetupViewModel;
import bike.cobi.app.oemthemes.OemSetupIntroductionViewModel;
import bike.cobi.app.presentation.widgets.view.CenteredToolbar;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.entities.hub.BikeType;

public class ActivitySetupOemIntroductionBindingImpl extends ActivitySetupOemIntroductionBinding {

    /**
     * Ten binding slots; the root layout at slot 0 includes the logo-or-name layout in slot 2 and
     * the bike layout in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 4 to 9, which must agree with the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_oem_logo_or_name", "bike_white_with_shadow"}, new int[]{2, 3}, new int[]{R.layout.layout_oem_logo_or_name, R.layout.bike_white_with_shadow});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.skipButton, 5);
        sViewsWithIds.put(R.id.next, 6);
        sViewsWithIds.put(R.id.oemBox, 7);
        sViewsWithIds.put(R.id.boxLeftGuideline, 8);
        sViewsWithIds.put(R.id.boxRightGuideline, 9);
    }

    /**
     * Bits: 0x1 include, 0x2 subtitle LiveData, 0x4 name title binding, 0x8 bike type LiveData,
     * 0x10 background color LiveData, 0x20 common view model, 0x40 view model, 0x80 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivitySetupOemIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 10 entries indexed by
        // the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySetupOemIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 matches local field ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (BikeWhiteWithShadowBinding) bindings[3]
                , (RoundedCobiButton) bindings[6]
                , (ImageView) bindings[7]
                , (LayoutOemLogoOrNameBinding) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (CenteredToolbar) bindings[4]
        );
        this.constraintLayout.setTag(null);
        this.setupSubtitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask tested by executeBindings (0xa8, 0xd2, 0xc2, 0xd0, 0xa0), so a
            // full invalidation refreshes every bound view.
            mDirtyFlags = 0x80L;
        }
        oemNameTitle.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that setters and change callbacks use to write the
            // flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 1 or 29, leaving no state changed.
        boolean variableSet = true;
        // 1: commonViewModel, 29: viewModel
        if (1 == variableId) {
            setCommonViewModel((CommonOemSetupViewModel) variable);
        } else if (29 == variableId) {
            setViewModel((OemSetupIntroductionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommonViewModel(@Nullable CommonOemSetupViewModel CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized (this) {
            // 0x20 makes the next pass re-read the bike type (mask 0xa8) and hand the model to the
            // name title (mask 0xa0).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OemSetupIntroductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 makes the next pass re-read both the subtitle (mask 0xc2) and the background
            // color (mask 0xd0).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the LiveData observed by the included bindings use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        oemNameTitle.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 3 and 4 are LiveData registered in executeBindings; slots 0 and 2 are the
        // included bindings. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeInclude((BikeWhiteWithShadowBinding) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeOemNameTitle((LayoutOemLogoOrNameBinding) object, fieldId);
            case 3:
                return onChangeCommonViewModelBikeType((MutableLiveData<BikeType>) object, fieldId);
            case 4:
                return onChangeViewModelBackgroundColor((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(BikeWhiteWithShadowBinding Include, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOemNameTitle(LayoutOemLogoOrNameBinding OemNameTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommonViewModelBikeType(MutableLiveData<BikeType> CommonViewModelBikeType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColor(MutableLiveData<Integer> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping under the lock means a change that arrives during this pass sets bits for the
        // next pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGetValue = null;
        BikeType commonViewModelBikeTypeGetValue = null;
        MutableLiveData<BikeType> commonViewModelBikeType = null;
        Integer viewModelBackgroundColorGetValue = null;
        MutableLiveData<String> viewModelSubtitle = null;
        MutableLiveData<Integer> viewModelBackgroundColor = null;
        CommonOemSetupViewModel commonViewModel = mCommonViewModel;
        OemSetupIntroductionViewModel viewModel = mViewModel;

        // 0xa8 is 0x80 | 0x20 | 0x8: a full refresh, a new common model, or a changed bike type
        // value.
        if ((dirtyFlags & 0xa8L) != 0) {

            if (commonViewModel != null) {
                // read CommonViewModel.bikeType
                commonViewModelBikeType = commonViewModel.getBikeType();
            }
            // Runs even when commonViewModelBikeType is null, so slot 3 follows whichever common
            // model is current.
            updateLiveDataRegistration(3, commonViewModelBikeType);


            if (commonViewModelBikeType != null) {
                // read CommonViewModel.bikeType.getValue()
                commonViewModelBikeTypeGetValue = commonViewModelBikeType.getValue();
            }
        }
        // 0xd2 joins the two inner masks, so the view model is read only when subtitle or color
        // work is due.
        if ((dirtyFlags & 0xd2L) != 0) {

            // 0xc2 is 0x80 | 0x40 | 0x2.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read ViewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateLiveDataRegistration(4, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    // read ViewModel.backgroundColor.getValue()
                    viewModelBackgroundColorGetValue = viewModelBackgroundColor.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A missing model, missing LiveData or null value all give 0. For example, with
            // mViewModel null the color stays null and 0 is converted.
            ViewBindingAdapter.setBackground(this.constraintLayout, Converters.convertColorToDrawable(viewModelBackgroundColorGetValue != null ? viewModelBackgroundColorGetValue : 0));
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Passes null when the common model, its LiveData or its value is absent.
            this.include.setBikeType(commonViewModelBikeTypeGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // 0xa0 leaves out the bike type bit, so the name title is updated only when the common
            // model object is replaced or on a full refresh.
            this.oemNameTitle.setViewModel(commonViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Uses the value read in the 0xc2 block, which is null when the model or its LiveData
            // is missing.
            TextViewBindingAdapter.setText(this.setupSubtitle, viewModelSubtitleGetValue);
        }
        // Runs after this binding has pushed its values into the included bindings, so they see
        // the current model and bike type.
        executeBindingsOn(oemNameTitle);
        executeBindingsOn(include);
    }
}
