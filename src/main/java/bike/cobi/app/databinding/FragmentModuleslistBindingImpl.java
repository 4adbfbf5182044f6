/*
 * Concrete binding for the module list fragment. It feeds the view model's scrollItems LiveData,
 * together with the item binding in mBindings, into the ViewPager through
 * CardListBinding.setItemsWithSelectedIndex. A change to either variable or to the LiveData value
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings re-reads and reapplies
 * everything whenever any bit is set.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.coreviewmodels.ItemsWithSelectedIndex;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

public class FragmentModuleslistBindingImpl extends FragmentModuleslistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two views listed by id take slots 2 and 3. The root takes slot 0 and the ViewPager
        // takes slot 1 through its tag, which is why only those two have their tags cleared in the
        // constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modulelistfragment_layout_vertical, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentModuleslistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentModuleslistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the scrollItems LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[1]
            , (com.rd.PageIndicatorView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modulelistfragmentPages.setTag(null);
        setRootTag(root);
        // Bit 0x8 makes the first pass apply the pager items.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 4 sets the item binding and id 29 sets the view model. Both values are cast, so a
        // wrong type throws ClassCastException; any other id returns false.
        boolean variableSet = true;
        // 4: bindings variable id
        if (4 == variableId) {
            setBindings((me.tatarka.bindingcollectionadapter2.OnItemBind) variable);
        }
        // 29: viewModel variable id
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.home.modulelist.ModuleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindings(@Nullable me.tatarka.bindingcollectionadapter2.OnItemBind Bindings) {
        this.mBindings = Bindings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.home.modulelist.ModuleListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScrollItems((MutableLiveData<ItemsWithSelectedIndex<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change report with fieldId 0 sets bit 0x1; the LiveData's new value is read in the
     * next pass.
     */
    private boolean onChangeViewModelScrollItems(MutableLiveData<ItemsWithSelectedIndex<java.lang.Object>> ViewModelScrollItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.OnItemBind bindings = mBindings;
        MutableLiveData<ItemsWithSelectedIndex<java.lang.Object>> viewModelScrollItemsGetValue = null;
        ItemsWithSelectedIndex<java.lang.Object> viewModelScrollItemsGetValueJavaLangObjectNull = null;
        bike.cobi.app.presentation.home.modulelist.ModuleListViewModel viewModel = mViewModel;

        // Mask 0xf covers all four bits, so any change re-reads the LiveData and rebinds the
        // pager. For example, dirtyFlags 0x2 after setBindings alone still calls getScrollItems.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.scrollItems
                    viewModelScrollItemsGetValue = viewModel.getScrollItems();
                }
                // Runs even when the view model is null, so the observer moves to the new LiveData
                // or is removed. A null LiveData or a null value passes null items to the pager.
                updateLiveDataRegistration(0, viewModelScrollItemsGetValue);


                if (viewModelScrollItemsGetValue != null) {
                    // read viewModel.scrollItems.getValue()
                    viewModelScrollItemsGetValueJavaLangObjectNull = viewModelScrollItemsGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // toItemBinding wraps the OnItemBind from setBindings, so the pager receives the items
            // and the way to bind each one in a single call.
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setItemsWithSelectedIndex(this.modulelistfragmentPages, viewModelScrollItemsGetValueJavaLangObjectNull, BindingCollectionAdapters.toItemBinding(bindings));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scrollItems
        flag 1 (0x2L): bindings
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
