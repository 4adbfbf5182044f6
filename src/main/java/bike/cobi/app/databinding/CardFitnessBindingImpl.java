/*
 * Drives the fitness arc from a FitnessCardViewModel whose content is an ObservableField of
 * FitnessCardContent. There are three dirty bits: 0x1 when the content field changes (the slot-0
 * callback), 0x2 when setViewModel replaces the model, and 0x4 from invalidateAll. All three lie
 * in the 0x7 mask, so any one of them triggers the same full pass. That pass re-reads the content
 * field, re-registers slot 0 on it and passes its current value to
 * CardListBinding.setFitnessCardContent.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel;

public class CardFitnessBindingImpl extends CardFitnessBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Private methods
    private boolean onChangeViewModelContent(android.databinding.ObservableField<bike.cobi.app.presentation.home.modulelist.items.FitnessCardContent> ViewModelContent, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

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
                // Replaces the flags with 0x4, which lies in the 0x7 mask, so the arc is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the content field registered in executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((android.databinding.ObservableField<bike.cobi.app.presentation.home.modulelist.items.FitnessCardContent>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false.
        if (29 == variableId) {
            setViewModel((FitnessCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FitnessCardViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces a re-read, which also moves the slot-0 listener onto the new model's
            // content field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public CardFitnessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are expected: index 0 is the root LinearLayout and index 1 is the
        // FitnessArcView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardFitnessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 1 observable slot for the content field.
        super(bindingComponent, root, 1
            , (bike.cobi.app.presentation.widgets.view.FitnessArcView) bindings[1]
            );
        this.fitnessArc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass always reaches the arc
        // adapter.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableField<bike.cobi.app.presentation.home.modulelist.items.FitnessCardContent> viewModelContent = null;
        bike.cobi.app.presentation.home.modulelist.items.FitnessCardContent viewModelContentGet = null;
        // Copy-and-clear under the lock, so a content change during this pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FitnessCardViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // This runs even with a null field, so a previous model's content field stops
                // marking this binding dirty.
                updateRegistration(0, viewModelContent);

                // A null model or field leaves the content null, and that null is what the arc
                // adapter receives.
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a content-only change gives flags 0x1, and 0x1 & 0x7 is non-zero, so
            // the arc is updated with the newly read value.
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setFitnessCardContent(this.fitnessArc, viewModelContentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
