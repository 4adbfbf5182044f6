/*
 * Shows an OEM name as text and an SVG logo in an image view, each with its own visibility, all
 * read from four MutableLiveData values on a CommonOemSetupViewModel. Each LiveData has an
 * observation slot (0 name, 1 logo, 2 hasOemLogo, 3 hasOemName) and a matching dirty bit from 0x1
 * to 0x8. The model itself uses bit 0x10 and a full invalidation uses 0x20. executeBindings swaps
 * the flags out under the lock, then re-reads and re-registers only the LiveData whose own bit,
 * the model bit or the full bit is set. It then writes only the view properties that depend on
 * those values.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutOemLogoOrNameBindingImpl extends LayoutOemLogoOrNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all three views come from mapBindings slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;

    public LayoutOemLogoOrNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutOemLogoOrNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one observation slot for each LiveData read in executeBindings.
        super(bindingComponent, root, 4);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask tested in executeBindings, so the next pass reads all
                // four values and writes every view property.
                mDirtyFlags = 0x20L;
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
        // Unlisted ids return false; a value for id 29 of another type throws ClassCastException.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.oemthemes.CommonOemSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 is part of 0x31, 0x32, 0x34 and 0x38, so all four read branches rerun and each
     * registers the new model's LiveData in place of the old one.
     */
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of each updateLiveDataRegistration call in
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOemName((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOemLogo((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHasOemLogo((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasOemName((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOemName(MutableLiveData<java.lang.String> ViewModelOemName, int fieldId) {
        // Only field id 0 sets the bit and returns true, letting the base class schedule a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOemLogo(MutableLiveData<java.lang.String> ViewModelOemLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOemLogo(MutableLiveData<java.lang.Boolean> ViewModelHasOemLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOemName(MutableLiveData<java.lang.Boolean> ViewModelHasOemName, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> viewModelOemLogo = null;
        bike.cobi.app.oemthemes.CommonOemSetupViewModel viewModel = mViewModel;
        java.lang.String viewModelOemLogoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemLogoGetValue = false;
        MutableLiveData<java.lang.Boolean> viewModelHasOemLogo = null;
        java.lang.String viewModelOemNameGetValue = null;
        java.lang.Boolean viewModelHasOemLogoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemNameGetValue = false;
        MutableLiveData<java.lang.Boolean> viewModelHasOemName = null;
        MutableLiveData<java.lang.String> viewModelOemName = null;
        java.lang.Boolean viewModelHasOemNameGetValue = null;

        // 0x3f is the union of all six bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x31 is oemName 0x1 | model 0x10 | full 0x20; for example, a change to oemName
                // alone gives dirtyFlags 0x1, so only this branch runs (0x32, 0x34 and 0x38 each
                // AND 0x1 to 0) and only the text is rewritten.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oemName
                            viewModelOemName = viewModel.getOemName();
                        }
                    // Registration runs even for a null LiveData, which releases the previous
                    // model's oemName so its later changes no longer mark this binding dirty.
                    updateLiveDataRegistration(0, viewModelOemName);


                    if (viewModelOemName != null) {
                        // read viewModel.oemName.getValue()
                        viewModelOemNameGetValue = viewModelOemName.getValue();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oemLogo
                            viewModelOemLogo = viewModel.getOemLogo();
                        }
                    updateLiveDataRegistration(1, viewModelOemLogo);


                    if (viewModelOemLogo != null) {
                        // read viewModel.oemLogo.getValue()
                        viewModelOemLogoGetValue = viewModelOemLogo.getValue();
                    }
                }
                // safeUnbox gives false when the model, the LiveData or its value is null.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasOemLogo
                            viewModelHasOemLogo = viewModel.getHasOemLogo();
                        }
                    updateLiveDataRegistration(2, viewModelHasOemLogo);


                    if (viewModelHasOemLogo != null) {
                        // read viewModel.hasOemLogo.getValue()
                        viewModelHasOemLogoGetValue = viewModelHasOemLogo.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.hasOemLogo.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemLogoGetValue = ViewDataBinding.safeUnbox(viewModelHasOemLogoGetValue);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasOemName
                            viewModelHasOemName = viewModel.getHasOemName();
                        }
                    updateLiveDataRegistration(3, viewModelHasOemName);


                    if (viewModelHasOemName != null) {
                        // read viewModel.hasOemName.getValue()
                        viewModelHasOemNameGetValue = viewModelHasOemName.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.hasOemName.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemNameGetValue = ViewDataBinding.safeUnbox(viewModelHasOemNameGetValue);
                }
        }
        // Each write is guarded by the same mask as the read that feeds it, so a view property
        // changes only when a value it depends on was re-read; a null name is passed to setText as
        // is.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelOemNameGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Text visibility follows hasOemName only, regardless of whether oemName holds any
            // text.
            this.mboundView1.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemNameGetValue));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasOemLogoGetValue));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The logo string goes to setSvgContent, and it is null when no model, LiveData or
            // value is present.
            bike.cobi.app.presentation.SvgBindingsKt.setSvgContent(this.mboundView2, viewModelOemLogoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oemName
        flag 1 (0x2L): viewModel.oemLogo
        flag 2 (0x4L): viewModel.hasOemLogo
        flag 3 (0x8L): viewModel.hasOemName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
