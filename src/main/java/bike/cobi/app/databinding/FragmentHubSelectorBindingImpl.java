/*
 * Concrete binding for fragment_hub_selector. The constructor locates twelve views, creates three
 * click listeners and marks the whole binding dirty, so the first executeBindings pass attaches
 * those listeners to the Pro card, the Air card and the store button. Each click reaches
 * _internalCallbackOnClick, which reads the current mViewModel at that moment and forwards to
 * onCobiProClicked, onCobiAirClicked or onCobiShopClicked. mDirtyFlags, guarded by
 * synchronized(this), records changes between setters and executeBindings: bit 0x2 is set by
 * invalidateAll and drives the listener wiring, and bit 0x1 marks a replaced view model.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentHubSelectorBindingImpl extends FragmentHubSelectorBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 through 11 of the bindings array. Slots 0 through 3 hold the
        // root, the two cards and the store button, which carry binding expressions and are found
        // by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(bike.cobi.app.R.id.hubSelectorToolbar, 4);
        sViewsWithIds.put(bike.cobi.app.R.id.titleText, 5);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiProImage, 6);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiProTitleText, 7);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiProSubTitleText, 8);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiAirImage, 9);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiAirTitleText, 10);
        sViewsWithIds.put(bike.cobi.app.R.id.cobiAirSubitleText, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentHubSelectorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length, one slot for each view handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHubSelectorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate these views, so the views carry no
        // binding-specific tag afterwards.
        this.cobiAirCard.setTag(null);
        this.cobiProCard.setTag(null);
        this.cobiStoreBtn.setTag(null);
        this.layoutHubSelector.setTag(null);
        // Stores this binding on the root view so a later lookup on that root finds this instance
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback25 = new bike.cobi.app.generated.callback.OnClickListener(this, 3);
        // The numbers given to the listeners are the source ids that _internalCallbackOnClick
        // switches on: 1 for the Pro card, 2 for the Air card and 3 for the store button.
        mCallback23 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        mCallback24 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full invalidation covers every pending
                // change.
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
        // 29 is the property id this binding reports in setViewModel. Any other id returns false,
        // which tells the caller the variable does not belong to this layout.
        if (29 == variableId) {
            setViewModel((bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is raised under the same lock executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed objects whose changes could require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter running during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll, since the listeners look up the view model at click
            // time and replacing it needs no rebinding. Example: a setViewModel before the first
            // pass leaves the flags at 0x3, so the listeners are attached; a later setViewModel
            // leaves 0x1, so this block is skipped.
            this.cobiAirCard.setOnClickListener(mCallback24);
            this.cobiProCard.setOnClickListener(mCallback23);
            this.cobiStoreBtn.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCobiProClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCobiAirClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCobiShopClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
