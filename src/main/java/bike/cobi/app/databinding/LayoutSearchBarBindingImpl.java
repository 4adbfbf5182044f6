/*
 * Binds a search bar layout to an ISearchFieldViewModel, with text flowing both ways. The view
 * model's hint and search term fill the text field, its clear-button visibility LiveData shows or
 * hides the clear icon, and edits in the field are written back into the search-term LiveData.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags under the instance lock and then
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose masks match. A click on the clear icon reaches _internalCallbackOnClick, which asks the
 * current view model to clear its term.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class LayoutSearchBarBindingImpl extends LayoutSearchBarBinding  implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The loader view is found by its id through this table and placed in slot 3. The other
        // three views are matched by their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.searchFieldLoader, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public LayoutSearchBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root layout, 1 the text field, 2 the clear icon and 3
        // the loader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSearchBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 for the search term
        // and slot 1 for the clear-button visibility. These are the ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags mapBindings used to find these views are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.searchField.setTag(null);
        this.searchFieldClear.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x8, so the first executeBindings reads every view-model property and installs
        // the text watcher and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. Nothing is lost,
                // because 0x8 is part of every mask tested in executeBindings (0xc, 0xd, 0xe and
                // 0xf).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; false is returned only after
            // executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted. Any other id changes nothing and returns false to report that
        // this binding does not hold that variable.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.search.ISearchFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.app.search.ISearchFieldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new view model, or null, refreshes the
            // hint, the text and the clear icon together. It also moves both LiveData
            // registrations to the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateLiveDataRegistration. An unknown slot
        // returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchTerm((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearButtonVisibility((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchTerm(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchTerm, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the term dirty (bit 0x1); for any other id the flags stay as
            // they are and false is returned.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearButtonVisibility(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelClearButtonVisibility, int fieldId) {
        switch (fieldId) {
            // Same rule as for the search term, but this sets bit 0x2, which only the visibility
            // masks 0xe and 0xf test.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A change that arrives while this pass
            // runs therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue = false;
        int viewModelHint = 0;
        java.lang.String viewModelSearchTermValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValueViewVisibilityBindingAdapterViewGoneFalseViewVisibilityBindingAdapterViewVisible = 0;
        bike.cobi.app.search.ISearchFieldViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSearchTerm = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelClearButtonVisibility = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue2 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setViewModel the flags are 0x4, and 0x4 & 0xc is non-zero, so the
            // hint is read. When only the term changed (0x1), 0x1 & 0xc is 0 and the hint is left
            // alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getHint();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchTerm
                        viewModelSearchTerm = viewModel.getSearchTerm();
                    }
                    // Registering on every matching pass moves the observer from an old LiveData
                    // to the current one. With no view model, null is registered, so nothing stays
                    // observed in slot 0.
                    updateLiveDataRegistration(0, viewModelSearchTerm);


                    // A missing view model, a missing LiveData or a null value all leave the text
                    // null, and that null is still passed to the field below.
                    if (viewModelSearchTerm != null) {
                        // read viewModel.searchTerm.getValue()
                        viewModelSearchTermValue = viewModelSearchTerm.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearButtonVisibility
                        viewModelClearButtonVisibility = viewModel.getClearButtonVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelClearButtonVisibility);


                    if (viewModelClearButtonVisibility != null) {
                        // read viewModel.clearButtonVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue2 = viewModelClearButtonVisibility.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.clearButtonVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue = android.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue2);
                    // read BindingsKt.toViewVisibility(android.databinding.ViewDataBinding.safeUnbox(viewModel.clearButtonVisibility.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValueViewVisibilityBindingAdapterViewGoneFalseViewVisibilityBindingAdapterViewVisible = bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValue);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The hint stays 0 when there is no view model, and that 0 is still passed to setHint.
            this.searchField.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchField, viewModelSearchTermValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full rebind (0x8). The watcher and click listener are therefore
            // installed once per invalidateAll, not again on every term or visibility change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, searchFieldandroidTextAttrChanged);
            this.searchFieldClear.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the int derived above, so it is re-applied whenever the visibility LiveData,
            // the view model or the whole binding changes.
            this.searchFieldClear.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelClearButtonVisibilityValueViewVisibilityBindingAdapterViewGoneFalseViewVisibilityBindingAdapterViewVisible);
        }
    }
    /**
     * Neither sourceId nor the clicked view is read. If no view model is set, the click does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        bike.cobi.app.search.ISearchFieldViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearSearchTerm();
        }
    }
    /**
     * Handles edits made in the text field. It reads the field's current string and stores it in
     * the view model's search-term LiveData, but only when both the view model and that LiveData
     * exist; otherwise the edit stays in the view alone. The stored value comes back through
     * onChangeViewModelSearchTerm as bit 0x1, which rebinds the field's text.
     */
    private android.databinding.InverseBindingListener searchFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchTerm.getValue()
            //         is viewModel.searchTerm.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchField);
            // localize variables for thread safety
            // android.databinding.ViewDataBinding.safeUnbox(viewModel.searchTerm != null)
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSearchTerm1 = false;
            // viewModel.searchTerm
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSearchTerm = null;
            bike.cobi.app.search.ISearchFieldViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            java.lang.Boolean viewModelSearchTermJavaLangObjectNull = null;
            // viewModel.searchTerm != null
            boolean viewModelSearchTermJavaLangObjectNull1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchTerm = viewModel.getSearchTerm();

                viewModelSearchTermJavaLangObjectNull = (viewModelSearchTerm) != (null);
                androidxDatabindingViewDataBindingSafeUnboxViewModelSearchTerm1 = android.databinding.ViewDataBinding.safeUnbox(viewModelSearchTermJavaLangObjectNull);
                viewModelSearchTermJavaLangObjectNull1 = androidxDatabindingViewDataBindingSafeUnboxViewModelSearchTerm1;
                if (viewModelSearchTermJavaLangObjectNull1) {
                    viewModelSearchTerm.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchTerm
        flag 1 (0x2L): viewModel.clearButtonVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
