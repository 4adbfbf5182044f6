/*
 * Keeps the wheel_devkit views in step with the devkit module: setDevkitModule stores the module
 * and sets a dirty bit, requestRebind schedules executeBindings, and executeBindings takes and
 * clears the bits under the lock, then writes the module's name and svg asset into the two views.
 * Dirty state lives in mDirtyFlags, guarded by synchronized(this) in every method that touches it.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.domain.services.modules.DevKitModule;

/**
 * Dirty bits: 0x1 devkit module, 0x2 invalidate all. Mask 0x3 rebinds both views on either.
 */
public class WheelDevkitBindingImpl extends WheelDevkitBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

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
        // Only variable id 16, the same id notifyPropertyChanged uses for this property, is taken;
        // any other id returns false so the caller knows the variable was not set.
        if (16 == variableId) {
            setDevkitModule((DevKitModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevkitModule(@Nullable DevKitModule DevkitModule) {
        // The field is written before the flag is set, so the executeBindings this schedules sees
        // the new module.
        mDevkitModule = DevkitModule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public WheelDevkitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings fills 3 slots: 0 is the root layout, 1 the icon, 2 the name; setTag(null) clears
     * each view's tag once it is mapped, and invalidateAll queues the first bind.
     */
    private WheelDevkitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.devkitModuleIcon.setTag(null);
        this.devkitModuleName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setDevkitModule that arrives during
            // binding sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DevKitModule devkitModule = mDevkitModule;
        java.lang.String devkitModuleName = null;
        java.lang.String devkitModuleAppSvgAsset = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no module both strings stay null, so the name text is cleared and
                // setSvgAsset is handed null.
                if (devkitModule != null) {
                    // read devkitModule.name
                    devkitModuleName = devkitModule.getName();
                    // read devkitModule.app.svgAsset
                    devkitModuleAppSvgAsset = devkitModule.getApp().getSvgAsset();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.devkitModuleName, devkitModuleName);
            bike.cobi.app.presentation.Bindings.setSvgAsset(this.devkitModuleIcon, devkitModuleAppSvgAsset);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
