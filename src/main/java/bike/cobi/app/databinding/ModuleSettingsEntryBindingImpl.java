/*
 * Binds one module row. From a ModuleEntry it sets an SVG icon, the drag handle's visibility, the
 * modifier button's visibility and image, and the module name, and a tap on the modifier button
 * hands that entry to the view model's onModifierClicked. setModule sets bit 0x1, setViewModel
 * sets 0x2 and invalidateAll sets 0x4. executeBindings refreshes the row content when 0x1 or 0x4
 * is set and attaches the click listener only on 0x4. The view model is never read while binding,
 * so setting it only matters for later clicks.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ModuleSettingsEntryBindingImpl extends ModuleSettingsEntryBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // moduleSetupView has an id but no expressions, so it gets fixed slot 5.
        sViewsWithIds.put(bike.cobi.app.R.id.moduleSetupView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback33;

    public ModuleSettingsEntryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 to 4 the bound views, 5 the id-only moduleSetupView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModuleSettingsEntryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is registered; changes inside a ModuleEntry
        // show only after setModule or invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The unnamed image view in slot 2 receives the entry's SVG asset.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.moduleDragAnchor.setTag(null);
        this.moduleModifier.setTag(null);
        this.moduleName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 20 maps to the entry and id 29 to the view model; any other id returns false.
        if (20 == variableId) {
            setModule((bike.cobi.app.presentation.modules.settings.ModuleEntry) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModule(@Nullable bike.cobi.app.presentation.modules.settings.ModuleEntry Module) {
        this.mModule = Module;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls outside both masks in executeBindings, so this setter alone rewrites
            // no view.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moduleSvgAsset = null;
        boolean moduleShowDragHandle = false;
        int moduleModifierDrawableGet = 0;
        java.lang.String moduleModuleName = null;
        bike.cobi.domain.services.modules.Module moduleModule = null;
        boolean moduleShowModifierButton = false;
        bike.cobi.app.presentation.modules.settings.ModuleEntry module = mModule;
        bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel viewModel = mViewModel;

        // Mask 0x5 covers the entry and full refresh: after only setViewModel, 0x2 & 0x5 is 0 and
        // this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null entry leaves the defaults: null asset and name, both flags false and
                // image resource 0.
                if (module != null) {
                    // read module.svgAsset
                    moduleSvgAsset = module.getSvgAsset();
                    // read module.showDragHandle
                    moduleShowDragHandle = module.getShowDragHandle();
                    // read module.modifierDrawable
                    moduleModifierDrawableGet = module.getModifierDrawable();
                    // read module.showModifierButton
                    moduleShowModifierButton = module.getShowModifierButton();
                    // read module.module
                    moduleModule = module.getModule();
                }


                // A null inner module leaves the name null, so the text view is set to null.
                if (moduleModule != null) {
                    // read module.module.name
                    moduleModuleName = moduleModule.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            bike.cobi.app.presentation.Bindings.setSvgAsset(this.mboundView2, moduleSvgAsset);
            bike.cobi.app.presentation.Bindings.setVisibility(this.moduleDragAnchor, moduleShowDragHandle);
            bike.cobi.app.presentation.Bindings.setVisibilityGoneOnFalse(this.moduleModifier, moduleShowModifierButton);
            bike.cobi.app.presentation.Bindings.setImageResource(this.moduleModifier, moduleModifierDrawableGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moduleName, moduleModuleName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mModule and mViewModel at click time, so it is attached only once
            // per full refresh.
            this.moduleModifier.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // module
        bike.cobi.app.presentation.modules.settings.ModuleEntry module = mModule;
        // viewModel
        bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // The click is ignored when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            // The entry is read at click time and passed as is, even if null.
            viewModel.onModifierClicked(module);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): module
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
