/*
 * Binds a legal-warning layout, made of a root constraint layout, a checkbox, an OK button and two
 * text views, to a title, a content string and an ILegalWarningViewModel. Setters and changes of
 * the observed legalWarningVisible LiveData each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose bits are set. In
 * the other direction, the checkbox writes doNotShowAgainSelected back into the view model, and
 * the OK button calls acknowledgeByButtonClick.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.generated.callback.OnClickListener;

public class LayoutLegalWarningBindingPortImpl extends LayoutLegalWarningBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by id alone; all five entries of the bindings array are views
     * used by bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with source id 1, and attached to the OK button only on a full
     * refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener okClickListener;
    // listeners
    private android.databinding.InverseBindingListener checkedAttrChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checkbox state back to viewModel.doNotShowAgainSelected
            boolean callbackArg_0 = dashboardTrafficWarningCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a view model the new checked state is not stored, and the next bind under
            // mask 0x18 sets the checkbox back to false.
            if (viewModelJavaLangObjectNull) {



                viewModel.setDoNotShowAgainSelected(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutLegalWarningBindingPortImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLegalWarningBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots: slot 0 holds viewModel.legalWarningVisible.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags once the views are found, which leaves setTag free for other
        // use.
        this.dashboardTrafficWarningCheckbox.setTag(null);
        this.dashboardTrafficWarningOk.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView4.setTag(null);
        this.warningTitle.setTag(null);
        setRootTag(root);
        // listeners
        okClickListener = new OnClickListener(this, 1);
        // Must follow the creation of okClickListener, because the full refresh it schedules
        // attaches that listener.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than ORing it: this bit is in every mask tested in executeBindings, so
     * it updates every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Routes the ids used with notifyPropertyChanged (6 content, 5 title, 29 viewModel) to their
     * setters; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setTitle((java.lang.String) variable);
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
     * Views change only when the scheduled rebind runs executeBindings, so several setters called
     * in a row can land in one pass.
     */
    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in masks 0x19 and 0x18, so a new view model re-registers the visibility
     * LiveData and re-reads both of its values.
     */
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.ILegalWarningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0, the visibility LiveData, is the only observed slot, and only its fieldId 0 (the
     * value itself changed) sets bit 0x1. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLegalWarningVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLegalWarningVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelLegalWarningVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshotting and zeroing the mask under the lock means a setter that runs mid-pass sets
     * fresh bits for another pass rather than being lost. For example, after setTitle alone the
     * mask is 0x4, so only the 0x14 test passes and only the title text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String content = mContent;
        java.lang.String title = mTitle;
        bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;
        // viewModel.doNotShowAgainSelected
        boolean viewModelDoNotShowAgainSelected = false;
        // viewModel.legalWarningVisible.getValue(), unboxed
        boolean viewModelLegalWarningVisibleGetValue = false;

        // 0x19 joins the LiveData bit 0x1, the view-model bit 0x8 and the refresh bit 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.legalWarningVisible
                android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelLegalWarningVisible = null;
                if (viewModel != null) {
                    // read viewModel.legalWarningVisible
                    viewModelLegalWarningVisible = viewModel.getLegalWarningVisible();
                }
                // Called even with null, so a cleared or replaced view model stops being observed.
                updateLiveDataRegistration(0, viewModelLegalWarningVisible);
                // read viewModel.legalWarningVisible.getValue()
                viewModelLegalWarningVisibleGetValue = safeUnbox(viewModelLegalWarningVisible != null ? viewModelLegalWarningVisible.getValue() : null);
                // On a LiveData-only change (0x1) this stays false, which is harmless because the
                // checkbox is only set under the same 0x18 mask.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.doNotShowAgainSelected
                    viewModelDoNotShowAgainSelected = viewModel.getDoNotShowAgainSelected();
                }
        }
        // batch finished

        if ((0x18L & dirtyFlags) != 0) {
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dashboardTrafficWarningCheckbox, viewModelDoNotShowAgainSelected);
        }
        if ((0x10L & dirtyFlags) != 0) {
                // Runs only on a full refresh, normally once after construction, so the listeners
                // are not re-attached on every pass.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dashboardTrafficWarningCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedAttrChangedListener);
                this.dashboardTrafficWarningOk.setOnClickListener(okClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // A missing view model, LiveData or value all unbox to false.
                bike.cobi.app.presentation.Bindings.setVisibilityFullscreenFade(this.rootLayout, viewModelLegalWarningVisibleGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, content);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.warningTitle, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId needs no check, as okClickListener is the only click source; with no view model
        // set, the tap does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.acknowledgeByButtonClick();
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.legalWarningVisible
//   flag 1 (0x2L): content
//   flag 2 (0x4L): title
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): null
