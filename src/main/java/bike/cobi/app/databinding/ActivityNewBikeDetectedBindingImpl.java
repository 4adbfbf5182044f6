/*
 * Wires the two buttons of the new-bike-detected layout to the view model. The constructor creates
 * two click callbacks tagged 1 and 2, and executeBindings attaches them on a full invalidate. Each
 * click comes back through _internalCallbackOnClick, which reads the current view model and calls
 * its handler. No observable values are tracked, so onFieldChange always returns false and the
 * dirty mask records only the view model setter and invalidate all.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class ActivityNewBikeDetectedBindingImpl extends ActivityNewBikeDetectedBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The three id-only views take slots 3 to 5, while the root
        // and the two buttons use 0 to 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.bikeSwitchedImage, 4);
        sViewsWithIds.put(R.id.bikeSwitchExplainText, 5);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivityNewBikeDetectedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewBikeDetectedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no expression in the layout observes a view model property.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.customizeButton.setTag(null);
        this.defaultButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These numbers are the sourceId values switched on in _internalCallbackOnClick and must
        // stay in step with its cases. Both callbacks are created before invalidateAll, so the
        // first pass attaches non-null listeners.
        mCallback27 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        mCallback26 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, and it is what attaches the
                // listeners.
                mDirtyFlags = 0x2L;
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
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings never tests. The callbacks read mViewModel when clicked,
     * so a new model takes effect without re-setting any listener.
     */
    public void setViewModel(@Nullable bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * With no registered observables there is nothing to mark dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel viewModel = mViewModel;
        // The listeners do not depend on the view model, so they are attached even while it is
        // still null.
        if ((dirtyFlags & 0x2L) != 0) {
            this.customizeButton.setOnClickListener(mCallback26);
            this.defaultButton.setOnClickListener(mCallback27);
        }
    }
    // Dispatches clicks: 1 = customize button, 2 = default button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // For example, a click on customizeButton arrives as sourceId 1 through mCallback26 and
        // calls onCustomizeChosen. A sourceId other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click before any view model is set is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCustomizeChosen();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same guard for the default button; onDefaultChosen runs only when a view model
                // is present.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDefaultChosen();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
