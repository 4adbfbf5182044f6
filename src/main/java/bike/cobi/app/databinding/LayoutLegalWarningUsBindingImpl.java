/*
 * Drives the layout_legal_warning_us screen from an ILegalWarningViewModel, whose three Boolean
 * LiveData fields are observed in slots 0 to 2 and show or hide the loader, the dismiss button and
 * the dismiss hint. Each slot and the view model have their own bit in mDirtyFlags.
 * executeBindings reads and clears that mask, then re-reads and reapplies only the LiveData whose
 * bits are set. Taps flow the other way: a tap on the root layout calls
 * acknowledgeByUserInteraction, and a tap on the dismiss button calls acknowledgeByButtonClick.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;

public class LayoutLegalWarningUsBindingImpl extends LayoutLegalWarningUsBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 4 to 7 are views found by id that no binding touches; they still fill the array so
     * the constructor can hand them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.warning_icon, 4);
        sViewsWithIds.put(R.id.warning_title, 5);
        sViewsWithIds.put(R.id.warning_text_scroller, 6);
        sViewsWithIds.put(R.id.warning_text, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final bike.cobi.app.presentation.widgets.view.CobiLoader loader;
    /**
     * Source ids 2 and 1 tell _internalCallbackOnClick which of the two views was tapped.
     */
    @Nullable
    private final android.view.View.OnClickListener dismissButtonClickListener;
    /**
     * Set on the root layout, so taps not consumed by a child view acknowledge the warning.
     */
    @Nullable
    private final android.view.View.OnClickListener userInteractionClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLegalWarningUsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the four tagged views at 0 to 3 plus the four id-mapped views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutLegalWarningUsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is acknowledgeButtonVisible, 1 is loaderVisible and 2 is
        // hasWarningBeenAcknowledgedBefore.
        super(bindingComponent, root, 3
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the tagged views, at indices 0 to 3, have binding tags to clear.
        this.rootLayout.setTag(null);
        this.loader = (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[3];
        this.loader.setTag(null);
        this.warningDismissButton.setTag(null);
        this.warningDismissHint.setTag(null);
        setRootTag(root);
        // listeners
        dismissButtonClickListener = new OnClickListener(this, 2);
        userInteractionClickListener = new OnClickListener(this, 1);
        // Runs last, so the first full refresh finds both click listeners already built.
        invalidateAll();
    }

    /**
     * 0x10 is in every mask tested in executeBindings, so this one bit refreshes every view and
     * attaches both click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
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
     * Only id 29, the view model, belongs to this layout; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.dashboard.ILegalWarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in all three masks 0x19, 0x1a and 0x1c, so a new view model re-registers and
     * re-reads all three LiveData.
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
     * Each slot maps to its own bit: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4. Unknown slots
     * return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAcknowledgeButtonVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoaderVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasWarningBeenAcknowledgedBefore((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks the bit; the true return lets
     * the base class request a rebind.
     */
    private boolean onChangeViewModelAcknowledgeButtonVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelAcknowledgeButtonVisible, int fieldId) {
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
    private boolean onChangeViewModelLoaderVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelLoaderVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasWarningBeenAcknowledgedBefore(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelHasWarningBeenAcknowledgedBefore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock first, so changes that arrive during the pass
     * set fresh bits instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;
        // viewModel.acknowledgeButtonVisible.getValue(), unboxed
        boolean viewModelAcknowledgeButtonVisibleGetValue = false;
        // viewModel.loaderVisible.getValue(), unboxed
        boolean viewModelLoaderVisibleGetValue = false;
        // viewModel.hasWarningBeenAcknowledgedBefore.getValue(), unboxed
        boolean viewModelHasWarningBeenAcknowledgedBeforeGetValue = false;

        // 0x1f is any of the five bits; each inner block then tests its own bit together with 0x8
        // and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


                // For example, when only acknowledgeButtonVisible changes the mask is 0x1: this
                // block and the 0x19 test below run, while the loader and the hint keep their
                // state.
                if ((dirtyFlags & 0x19L) != 0) {
                    // viewModel.acknowledgeButtonVisible
                    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelAcknowledgeButtonVisible = null;
                    if (viewModel != null) {
                        // read viewModel.acknowledgeButtonVisible
                        viewModelAcknowledgeButtonVisible = viewModel.getAcknowledgeButtonVisible();
                    }
                    // Registering null when there is no view model drops the observer on the old
                    // LiveData.
                    updateLiveDataRegistration(0, viewModelAcknowledgeButtonVisible);
                    // read viewModel.acknowledgeButtonVisible.getValue()
                    viewModelAcknowledgeButtonVisibleGetValue = safeUnbox(viewModelAcknowledgeButtonVisible != null ? viewModelAcknowledgeButtonVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // viewModel.loaderVisible
                    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelLoaderVisible = null;
                    if (viewModel != null) {
                        // read viewModel.loaderVisible
                        viewModelLoaderVisible = viewModel.getLoaderVisible();
                    }
                    updateLiveDataRegistration(1, viewModelLoaderVisible);
                    // read viewModel.loaderVisible.getValue()
                    viewModelLoaderVisibleGetValue = safeUnbox(viewModelLoaderVisible != null ? viewModelLoaderVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    // viewModel.hasWarningBeenAcknowledgedBefore
                    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelHasWarningBeenAcknowledgedBefore = null;
                    if (viewModel != null) {
                        // read viewModel.hasWarningBeenAcknowledgedBefore
                        viewModelHasWarningBeenAcknowledgedBefore = viewModel.getHasWarningBeenAcknowledgedBefore();
                    }
                    updateLiveDataRegistration(2, viewModelHasWarningBeenAcknowledgedBefore);
                    // read viewModel.hasWarningBeenAcknowledgedBefore.getValue()
                    viewModelHasWarningBeenAcknowledgedBeforeGetValue = safeUnbox(viewModelHasWarningBeenAcknowledgedBefore != null ? viewModelHasWarningBeenAcknowledgedBefore.getValue() : null);
                }
        }
        // batch finished

        if ((0x10L & dirtyFlags) != 0) {
                // Attached only on a full refresh, normally once after construction.
                this.rootLayout.setOnClickListener(userInteractionClickListener);
                this.warningDismissButton.setOnClickListener(dismissButtonClickListener);
        }
        if ((0x1aL & dirtyFlags) != 0) {
                // A null LiveData or value unboxes to false before being turned into a visibility.
                this.loader.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelLoaderVisibleGetValue));
        }
        if ((0x19L & dirtyFlags) != 0) {
                bike.cobi.app.presentation.Bindings.setVisibility(this.warningDismissButton, viewModelAcknowledgeButtonVisibleGetValue);
        }
        if ((0x1cL & dirtyFlags) != 0) {
                bike.cobi.app.presentation.Bindings.setVisibility(this.warningDismissHint, viewModelHasWarningBeenAcknowledgedBeforeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the root layout tap and id 2 the dismiss button; any other id is ignored,
        // and with no view model set neither tap does anything.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.acknowledgeByUserInteraction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                bike.cobi.app.presentation.dashboard.ILegalWarningViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.acknowledgeByButtonClick();
                }
                break;
            }
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.acknowledgeButtonVisible
//   flag 1 (0x2L): viewModel.loaderVisible
//   flag 2 (0x4L): viewModel.hasWarningBeenAcknowledgedBefore
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): null
