/*
 * Drives the module settings activity layout from a ModuleSettingsViewModel. The view model's
 * showFooter LiveData sets the visibility of the footer background, the become-developer button
 * and a text view, and a click on that button calls onFooterActionButtonClicked. The LiveData is
 * registered as local field 0, so a change to it routes through onFieldChange, sets bit 0x1 and
 * requests a rebind; setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings takes and
 * clears the bits and re-reads and re-registers the LiveData whenever any bit is set. It attaches
 * the click listener only on the full refresh bit.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.BindingsKt;

public class ModuleSettingsActivityBindingImpl extends ModuleSettingsActivityBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get fixed slots after the bound ones: toolbar at 4 and
        // recyclerView at 5.
        sViewsWithIds.put(bike.cobi.app.R.id.toolbar, 4);
        sViewsWithIds.put(bike.cobi.app.R.id.recyclerView, 5);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback16;

    public ModuleSettingsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all: 0 is the root, 1 to 3 are the footer views driven by showFooter, and 4
        // and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModuleSettingsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the showFooter LiveData registration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.bottomBackgroundView.setTag(null);
        this.btnBecomeDeveloper.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and both the 0x7 visibility block and the 0x4 listener block
                // react to it.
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
        // Only variable id 29 maps to a setter here; other ids return false.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData passed to updateLiveDataRegistration(0, ...); any
                // other id returns false.
                return onChangeViewModelShowFooter((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowFooter(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowFooter, int fieldId) {
        // fieldId 0 signals the whole value changed; returning true tells the base class a rebind
        // is needed.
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
            // Copy and clear under the lock so a change arriving mid-bind sets new bits for
            // another pass.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelShowFooterGet = null;
        java.lang.Boolean viewModelShowFooter = null;
        int viewModelShowFooterViewVisible = 0;
        boolean safeUnboxViewModelShowFooterGet = false;
        bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves the LiveData null, and registering null drops the
                // observer on field 0.
                if (viewModel != null) {
                    // read viewModel.getShowFooter()
                    viewModelShowFooterGet = viewModel.getShowFooter();
                }
            // Re-registering each pass moves the observer to the new LiveData when the view model
            // is swapped.
            updateLiveDataRegistration(0, viewModelShowFooterGet);


                if (viewModelShowFooterGet != null) {
                    // read viewModel.showFooter.get()
                    viewModelShowFooter = viewModelShowFooterGet.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.showFooter.get())
                safeUnboxViewModelShowFooterGet = ViewDataBinding.safeUnbox(viewModelShowFooter);


                // read BindingsKt.toViewVisibility(ViewDataBinding.safeUnbox(viewModel.showFooter.get()))
                viewModelShowFooterViewVisible = BindingsKt.toViewVisibility(safeUnboxViewModelShowFooterGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bottomBackgroundView.setVisibility(viewModelShowFooterViewVisible);
            this.btnBecomeDeveloper.setVisibility(viewModelShowFooterViewVisible);
            this.textView3.setVisibility(viewModelShowFooterViewVisible);
        }
        // The callback reads mViewModel at click time, so a later setViewModel needs no new
        // listener and only the full refresh attaches it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnBecomeDeveloper.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is ignored when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onFooterActionButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showFooter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
