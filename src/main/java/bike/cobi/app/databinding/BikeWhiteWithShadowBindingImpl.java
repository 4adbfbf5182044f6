/*
 * Pushes a BikeType value onto the layout's single image view. setBikeType stores the value, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later copies and clears the flags under the
 * instance lock, then calls BindingsKt.setBikeType when bit 0x1 or 0x2 is set. Nothing inside a
 * BikeType is observed, so the view changes only after another setBikeType or invalidateAll call.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.BindingsKt;

public class BikeWhiteWithShadowBindingImpl extends BikeWhiteWithShadowBinding {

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
                // This replaces the flags instead of OR-ing them. A pending 0x1 is dropped, but
                // 0x2 still falls inside the 0x3 mask, so the bike type is reapplied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (10 == variableId) {
            setBikeType((bike.cobi.domain.entities.hub.BikeType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBikeType(@Nullable bike.cobi.domain.entities.hub.BikeType BikeType) {
        // Only the dirty bit is guarded by the lock. The view itself changes later, in
        // executeBindings.
        mBikeType = BikeType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public BikeWhiteWithShadowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are expected in the bindings array: index 0 is the root RelativeLayout and
        // index 1 is the image view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BikeWhiteWithShadowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.layoutBikeWithShadowBike.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x2, so the first pass applies mBikeType
        // even while it is still null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setBikeType that arrives during the view
        // update sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.domain.entities.hub.BikeType bikeType = mBikeType;

        // The mask 0x3 covers the setter bit and the invalidateAll bit. For example, flags 0x2 &
        // 0x3 = 0x2, which is non-zero, so the adapter runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // read bikeType
            BindingsKt.setBikeType(this.layoutBikeWithShadowBike, bikeType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
