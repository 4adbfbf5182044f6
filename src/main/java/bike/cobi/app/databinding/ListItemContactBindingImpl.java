/*
 * Fills a contact row from a ContactsListItem: its name and info go to two text views and its
 * bitmap to the image view. It observes no LiveData, so the views change only when setContactItem
 * is called or invalidateAll forces a pass. Both dirty bits select the same single read-and-apply
 * path.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListItemContactBindingImpl extends ListItemContactBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four views are found by their tags, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemContactBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 for the root LinearLayout, 1 for the image, 2 for the name and 3 for the
        // info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData slots are declared, which is why onFieldChange has nothing to route and
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.listItemContactData.setTag(null);
        this.listItemContactImg.setTag(null);
        this.listItemContactName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2. Since the single mask 0x3 covers both bits, the next pass
                // reads and applies everything.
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
        // Only id 28 is accepted; any other id returns false and leaves the row unchanged.
        if (28 == variableId) {
            setContactItem((bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactItem(@Nullable bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem ContactItem) {
        this.mContactItem = ContactItem;
        synchronized(this) {
            // Setting the same item again still marks the row dirty and rebinds it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
        java.lang.String contactItemName = null;
        java.lang.String contactItemInfo = null;
        bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsListItem contactItem = mContactItem;
        android.graphics.Bitmap contactItemImage = null;

        // Either bit matches 0x3, so a changed item and a full invalidation take the same path.
        // With a null item, all three locals stay null: both texts are set to null and the image
        // is given a null bitmap.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contactItem != null) {
                    // read contactItem.name
                    contactItemName = contactItem.getName();
                    // read contactItem.info
                    contactItemInfo = contactItem.getInfo();
                    // read contactItem.image
                    contactItemImage = contactItem.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContactData, contactItemInfo);
            this.listItemContactImg.setImageBitmap(contactItemImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContactName, contactItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactItem
        flag 1 (0x2L): null
    flag mapping end*/
}
