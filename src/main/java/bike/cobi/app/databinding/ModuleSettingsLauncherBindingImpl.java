/*
 * Binds a constraint layout's views to a ModuleSettingsLauncherViewModel. The constructor maps the
 * root's views into an array, hands the guidelines, image and text view to the superclass, and
 * marks the binding dirty. Dirty flags, guarded by synchronizing on this, record what changed:
 * setViewModel sets 0x1, invalidateAll sets 0x2, and executeBindings consumes them. Only the 0x2
 * bit attaches the click listener to the text view. Clicks route through _internalCallbackOnClick,
 * which reads the current view model at click time and calls onEditButtonClicked when it is
 * non-null.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class ModuleSettingsLauncherBindingImpl extends ModuleSettingsLauncherBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: imageView to 2, guidelineLeft to 3,
        // guideline2 to 4; the constructor's casts show slot 0 holds the root and slot 1 the text
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.guidelineLeft, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ModuleSettingsLauncherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, one slot for each index 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModuleSettingsLauncherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.AutoResizeTextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false so the caller knows it was
        // not handled here.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps other pending bits; notifyPropertyChanged then alerts observers of id 29
            // before a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 local fields, so no observable field is tracked and there is
        // nothing to react to.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made while bindings run sets fresh
        // flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel viewModel = mViewModel;
        // After construction the flags are 0x2, so the first pass attaches the listener; a later
        // setViewModel leaves only 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textView.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read once into a local, so a concurrent setViewModel(null) cannot null it
        // between this check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onEditButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
