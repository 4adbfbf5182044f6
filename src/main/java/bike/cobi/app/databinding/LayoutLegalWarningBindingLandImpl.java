/*
 * Landscape binding for the legal warning. It shows or fades the root according to the view
 * model's live visibility flag, keeps the "do not show again" checkbox in two-way sync with the
 * view model, and forwards OK-button clicks to acknowledgeByButtonClick. Dirty bits track the live
 * flag (0x1), a new view model (0x8) and full invalidation (0x10). executeBindings consumes them
 * in one pass taken under the object's lock.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class LayoutLegalWarningBindingLandImpl extends LayoutLegalWarningBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_title, 3);
        sViewsWithIds.put(R.id.textView4, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener dashboardTrafficWarningCheckboxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes, through the listener attached in
        // executeBindings, and copies isChecked into the view model. Reading mViewModel once into
        // a local keeps the null check and the call on the same instance; with no view model the
        // change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.doNotShowAgainSelected
            //         is viewModel.setDoNotShowAgainSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = dashboardTrafficWarningCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel
            bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setDoNotShowAgainSelected(((boolean) (callbackArg_0)));
            }
        }
    };

    public LayoutLegalWarningBindingLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, checkbox 1 and button 2 found through tags, title 3 and textView4 4
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLegalWarningBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single LiveData registered under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.dashboardTrafficWarningCheckbox.setTag(null);
        this.dashboardTrafficWarningOk.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the only bit that attaches listeners, and it is also part of masks
                // 0x19 and 0x18, so a full invalidation refreshes everything.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 5 and 29 route to content, title and view model; any other id returns false.
        if (6 == variableId) {
            setContent((String) variable);
        }
        else if (5 == variableId) {
            setTitle((String) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.dashboard.ILegalWarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Content and title are stored without setting a dirty bit or notifying, so no rebind follows
     * and no view in this layout reads them.
     */
    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.ILegalWarningViewModel ViewModel) {
        // Bit 0x8 makes the next pass re-read both the visibility flag and the checkbox state from
        // the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the visibility LiveData; a change with field id 0 sets bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLegalWarningVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLegalWarningVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelLegalWarningVisible, int fieldId) {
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
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelLegalWarningVisible = null;
        boolean safeUnboxViewModelLegalWarningVisible = false;
        boolean viewModelDoNotShowAgainSelected = false;
        bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;

        // 0x19 is the live-flag change, a new view model or full invalidation. safeUnbox turns a
        // null LiveData or a null value into false.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.legalWarningVisible
                    viewModelLegalWarningVisible = viewModel.getLegalWarningVisible();
                }
                updateLiveDataRegistration(0, viewModelLegalWarningVisible);


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.legalWarningVisible.getValue())
                safeUnboxViewModelLegalWarningVisible = ViewDataBinding.safeUnbox(viewModelLegalWarningVisible != null ? viewModelLegalWarningVisible.getValue() : null);
            // Checkbox state is read only under 0x18. For example, mask 0x1 leaves 0x18 zero, so a
            // visibility change alone does not reset the checkbox.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doNotShowAgainSelected
                        viewModelDoNotShowAgainSelected = viewModel.getDoNotShowAgainSelected();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter leaves the checkbox alone when it already has this state, so writing
            // back what the inverse listener just reported does not loop.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dashboardTrafficWarningCheckbox, viewModelDoNotShowAgainSelected);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on full invalidation. Both the inverse listener and the
            // click callback read mViewModel when an event fires, so they follow a replaced view
            // model without being attached again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dashboardTrafficWarningCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, dashboardTrafficWarningCheckboxandroidCheckedAttrChanged);
            this.dashboardTrafficWarningOk.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The root is shown or faded in line with the unboxed flag, which is false when no
            // view model is set.
            bike.cobi.app.presentation.Bindings.setVisibilityFullscreenFade(this.mboundView0, safeUnboxViewModelLegalWarningVisible);
        }
    }
    /**
     * sourceId is not checked, because the only callback created here uses id 1. A click with no
     * view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.acknowledgeByButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.legalWarningVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
