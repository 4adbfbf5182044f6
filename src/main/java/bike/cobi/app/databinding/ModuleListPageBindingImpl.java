/*
 * Binds a module list page, whose only tracked view is a root LinearLayout, to a
 * ModuleListPageViewModel. It pushes the view model's list of module card view models into that
 * layout through CardListBinding.setPageContent. Setting the view model, or invalidating
 * everything, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and applies the list when either bit is set. No
 * observable fields are registered, so changes inside the view model reach the screen only when
 * the view model is set again or invalidateAll runs.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ModuleListPageBindingImpl extends ModuleListPageBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleListPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for a single bound view; with no includes and no id map, slot
        // 0 holds the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModuleListPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the initial pass so the list is applied on the first bind even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value with just 0x2,
                // which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending: 0x2 from invalidateAll plus this 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<bike.cobi.app.presentation.home.modulelist.items.ModuleCardViewModel> viewModelModuleViewModels = null;
        bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the list stays null and null is what setPageContent
                // receives.
                if (viewModel != null) {
                    // read viewModel.getModuleViewModels()
                    viewModelModuleViewModels = viewModel.getModuleViewModels();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            bike.cobi.app.presentation.home.modulelist.CardListBinding.setPageContent(this.mboundView0, viewModelModuleViewModels);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
