/*
 * Fills the contacts footer text from the view model's contact count, a MutableLiveData<Integer>.
 * setContactsViewModel sets bit 1, and the LiveData change handler sets bit 0. executeBindings
 * clears the mask, re-reads the count, re-registers the LiveData in slot 0 and hands the value to
 * setContactsFooterText. Bit 2 is the full-refresh bit, set by invalidateAll.
 */
package bike.cobi.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ContactsFooterBindingImpl extends ContactsFooterBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView0;

    public ContactsFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a single view: the root TextView in slot 0, which is also the only
        // bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContactsFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Seeds bit 2, so the first pass sets the text even before a view model is given.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id for the contacts view model, the same id the setter reports
        // through notifyPropertyChanged. Other ids return false and the value is ignored.
        if (23 == variableId) {
            setContactsViewModel((bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactsViewModel(@Nullable bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel ContactsViewModel) {
        this.mContactsViewModel = ContactsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; its object is the LiveData passed to
                // updateLiveDataRegistration.
                return onChangeContactsViewModelContactCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactsViewModelContactCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ContactsViewModelContactCount, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0 dirty; any other id reports no
        // change.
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
        java.lang.Integer contactsViewModelContactCountGetValue = null;
        bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel contactsViewModel = mContactsViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> contactsViewModelContactCount = null;

        // 0x7 covers all three bits, so any dirty state re-reads the count. With no view model or
        // no value, the count stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (contactsViewModel != null) {
                    // read contactsViewModel.contactCount
                    contactsViewModelContactCount = contactsViewModel.getContactCount();
                }
                // Registers the LiveData in slot 0. Passing null drops the previous one, so an old
                // view model's count stops triggering rebinds. LiveData changes reach
                // onFieldChange only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, contactsViewModelContactCount);


                if (contactsViewModelContactCount != null) {
                    // read contactsViewModel.contactCount.getValue()
                    contactsViewModelContactCountGetValue = contactsViewModelContactCount.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null count is passed to the adapter unchanged.
            bike.cobi.app.presentation.modules.contacts.fragments.ContactsFooterTextBindingKt.setContactsFooterText(this.mboundView0, contactsViewModelContactCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactsViewModel.contactCount
        flag 1 (0x2L): contactsViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
