/*
 * Shows a DevKitCardViewModel's module name and icon on the devkit card. onFieldChange always
 * returns false, so there are only two dirty bits: 0x1 from setViewModel and 0x2 from
 * invalidateAll. Both fall inside the 0x3 mask that gates the single refresh branch.
 * executeBindings reads moduleIcon and module, then the module's name, and hands the name to the
 * title TextView and the icon string to Bindings.setSvgAsset. Changes inside the model reach the
 * views only after another setViewModel or invalidateAll call.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel;

public class CardDevkitBindingImpl extends CardDevkitBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    // Basic methods
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so this alone forces both views to refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false.
        if (29 == variableId) {
            setViewModel((DevKitCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DevKitCardViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public CardDevkitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are expected: index 0 is the root ConstraintLayout, 1 is the title text and
        // 2 is the hexagon icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardDevkitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.hexagon.HexagonImageView) bindings[2]
            );
        this.cardTitleText.setTag(null);
        this.devkitModuleIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setViewModel during this pass schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moduleIconString = null;
        bike.cobi.domain.services.modules.DevKitModule viewModelModule = null;
        DevKitCardViewModel viewModel = mViewModel;
        java.lang.String viewModelModuleName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, the icon string and module stay null. The name is read only
                // from a non-null module, so both views receive null instead of throwing.
                if (viewModel != null) {
                    // read viewModel.moduleIcon
                    moduleIconString = viewModel.getModuleIcon();
                    // read viewModel.module
                    viewModelModule = viewModel.getModule();
                }


                if (viewModelModule != null) {
                    // read viewModel.module.name
                    viewModelModuleName = viewModelModule.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one dirty bit, so they are always updated together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitleText, viewModelModuleName);
            bike.cobi.app.presentation.Bindings.setSvgAsset(this.devkitModuleIcon, moduleIconString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
