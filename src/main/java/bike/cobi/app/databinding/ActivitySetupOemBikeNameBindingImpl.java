/*
 * Binds the bike-name setup screen's views to two view models. The common view model's
 * backgroundColor and bikeType LiveData drive the container background and the included bike
 * layout. The name view model's name flows both ways with the EditText. Setters and LiveData
 * change handlers only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, reads only the values the set bits call for
 * and writes only the affected views. Clicks on next and text edits are passed back to the name
 * view model, and both are dropped while it is null.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import bike.cobi.app.R;

/**
 * Implements the click Listener interface so the next button's listener can call back into
 * _internalCallbackOnClick on this instance.
 */
public class ActivitySetupOemBikeNameBindingImpl extends ActivitySetupOemBikeNameBinding  implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; the view in slot 1 (the constraint layout) hosts the
        // bike_white_with_shadow include, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"bike_white_with_shadow"},
            new int[] {4},
            new int[] {R.layout.bike_white_with_shadow});
        // Toolbar and subtitle only need to be found by id (slots 5 and 6); executeBindings never
        // writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.setupSubtitle, 6);
    }
    /**
     * Created once in the constructor with source id 1 and attached to next only when flag 0x20 is
     * set, which is on the full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback40;
    // Inverse Binding Event Handlers
    private InverseBindingListener setupBikeNameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Reverse direction of the two-way text binding: pulls the current EditText text and hands
        // it to viewModel.setName. It runs through the text watcher installed in executeBindings.
        // With no view model the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) newValue)
            String viewModelName = null;
            // localize variables for thread safety
            bike.cobi.app.oemthemes.OemSetupBikeNameViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNameJavaLangObjectNull = false;


            // Read from the view itself rather than the event, so the value is always the full
            // current text.
            viewModelName = TextViewBindingAdapter.getTextString(setupBikeNameInput);
            // viewModel != null
            viewModelNameJavaLangObjectNull = (viewModel) != (null);
            // mViewModel is copied to a local first, so the null check and the setName call see
            // the same object even if setViewModel runs in between.
            if (viewModelNameJavaLangObjectNull) {



                // viewModel.setName((java.lang.String) newValue)
                viewModel.setName(((java.lang.String) viewModelName));
            }
        }
    };

    public ActivitySetupOemBikeNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 7-element array using the include and id
        // tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySetupOemBikeNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching onFieldChange cases 0 to 2. The
        // slot order is fixed by the tables: 0 container, 1 constraintLayout, 2 next, 3 input, 4
        // include, 5 toolbar, 6 subtitle.
        super(bindingComponent, root, 3
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (bike.cobi.app.databinding.BikeWhiteWithShadowBinding) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (bike.cobi.app.presentation.widgets.view.CenteredToolbar) bindings[5]
            );
        this.constraintLayout.setTag(null);
        this.container.setTag(null);
        this.next.setTag(null);
        this.setupBikeNameInput.setTag(null);

        setRootTag(root);
        // listeners
        mCallback40 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // The click listener must exist before this call, because the first executeBindings
        // attaches it under flag 0x20, which invalidateAll sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x20 is part of every mask in executeBindings, so it
                // alone makes every branch run, and other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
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
            setViewModel((bike.cobi.app.oemthemes.OemSetupBikeNameViewModel) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.OemSetupBikeNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonViewModelBackgroundColor((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInclude((bike.cobi.app.databinding.BikeWhiteWithShadowBinding) object, fieldId);
            case 2 :
                return onChangeCommonViewModelBikeType((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1, which lies in mask 0x29, so only the
     * background is recomputed.
     */
    private boolean onChangeCommonViewModelBackgroundColor(android.arch.lifecycle.MutableLiveData<java.lang.Integer> CommonViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in no mask of executeBindings. It only marks this binding as pending, while the
     * include's own views are refreshed through executeBindingsOn.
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
    /**
     * A new bikeType value sets bit 0x4, which lies in mask 0x2c, so only the include's bike type
     * is pushed again.
     */
    private boolean onChangeCommonViewModelBikeType(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType> CommonViewModelBikeType, int fieldId) {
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
        // Takes and clears the flags atomically, so any change arriving while views are being
        // written sets fresh bits and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer commonViewModelBackgroundColorGetValue = null;
        bike.cobi.domain.entities.hub.BikeType commonViewModelBikeTypeGetValue = null;
        java.lang.String viewModelNameJavaLangString = null;
        bike.cobi.app.oemthemes.CommonOemSetupViewModel commonViewModel = mCommonViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> commonViewModelBackgroundColor = null;
        bike.cobi.app.oemthemes.OemSetupBikeNameViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<bike.cobi.domain.entities.hub.BikeType> commonViewModelBikeType = null;

        // 0x2d combines bits 0, 2, 3 and 5. For example, after only a bikeType change (0x4), the
        // 0x29 branch is skipped and the 0x2c branch runs.
        if ((dirtyFlags & 0x2dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (commonViewModel != null) {
                        // read commonViewModel.backgroundColor
                        commonViewModelBackgroundColor = commonViewModel.getBackgroundColor();
                    }
                    // Runs even when the LiveData is null, so slot 0 always reflects the current
                    // commonViewModel rather than a replaced one.
                    updateLiveDataRegistration(0, commonViewModelBackgroundColor);


                    if (commonViewModelBackgroundColor != null) {
                        // read commonViewModel.backgroundColor.getValue()
                        commonViewModelBackgroundColorGetValue = commonViewModelBackgroundColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (commonViewModel != null) {
                        // read commonViewModel.bikeType
                        commonViewModelBikeType = commonViewModel.getBikeType();
                    }
                    // Same pattern as backgroundColor, using slot 2; a null commonViewModel leaves
                    // commonViewModelBikeTypeGetValue null.
                    updateLiveDataRegistration(2, commonViewModelBikeType);


                    if (commonViewModelBikeType != null) {
                        // read commonViewModel.bikeType.getValue()
                        commonViewModelBikeTypeGetValue = commonViewModelBikeType.getValue();
                    }
            }
        }
        // 0x30 is viewModel (0x10) or full invalidation (0x20).
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameJavaLangString = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null or unset LiveData value falls back to color 0, so the container always
            // receives a drawable.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(commonViewModelBackgroundColorGetValue != null ? commonViewModelBackgroundColorGetValue : 0));
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The include receives null when there is no common view model or no value yet.
            this.include.setBikeType(commonViewModelBikeTypeGetValue);
        }
        // Installed only on full invalidation; the watcher holds the inverse listener above.
        if ((dirtyFlags & 0x20L) != 0) {

            this.next.setOnClickListener(mCallback40);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.setupBikeNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, setupBikeNameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null name is passed through to the EditText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.setupBikeNameInput, viewModelNameJavaLangString);
        }
        // Runs last, so the include applies the bike type set just above in this same pass.
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        bike.cobi.app.oemthemes.OemSetupBikeNameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onNextClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonViewModel.backgroundColor
        flag 1 (0x2L): include
        flag 2 (0x4L): commonViewModel.bikeType
        flag 3 (0x8L): commonViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
