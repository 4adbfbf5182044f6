/*
 * Binds a full-screen no-contact layout to three values, a visibility flag, a title and a
 * subtitle, which are set through typed setters or through setVariable by numeric id. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and writes only the views
 * that depend on them. Bit 0x8 is set only by invalidateAll and lies in every mask tested, so a
 * full invalidation rewrites every view, including the one-time image setup.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import bike.cobi.app.R;

public class LayoutNoContactFullscreenBindingImpl extends LayoutNoContactFullscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image container is found by view id, landing in slot 4 of the array mapBindings
        // fills; the other slots are read in a fixed order by the constructor below.
        sViewsWithIds.put(R.id.no_contact_image_layout, 4);
    }

    public LayoutNoContactFullscreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must exceed the highest slot read from the array, since the constructor reads
        // bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNoContactFullscreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable values are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views so they do not stay on the views
        // after binding.
        this.noContactImage.setTag(null);
        this.noContactInfo.setTag(null);
        this.noContactLayout.setTag(null);
        this.noContactTitle.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all views, including the
        // image setup that no setter ever triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone lies in every mask executeBindings tests, so
                // any pending setter bits are covered anyway.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false and changes nothing; a value of the wrong type for a
        // listed id throws ClassCastException at the cast.
        if (19 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (3 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (12 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null value is allowed; executeBindings later unboxes it to false before converting it to a
     * visibility.
     */
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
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
        java.lang.Boolean visible = mVisible;
        java.lang.String subtitleText = mSubtitleText;
        java.lang.String titleText = mTitleText;

        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        // 0x9 is visible (0x1) or the full-invalidate bit (0x8); safeUnbox turns a null Boolean
        // into false instead of throwing.
        if ((dirtyFlags & 0x9L) != 0) {



                // read ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, since no setter sets 0x8, and passes null as the
            // second argument.
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setContactsPhotoOrCallback(this.noContactImage, null);
        }
        // 0xa is subtitleText (0x2) plus 0x8; for example, after only setSubtitleText, dirtyFlags
        // is 0x2, so this branch runs while the title branch (0xc & 0x2 = 0) and the visibility
        // branch (0x9 & 0x2 = 0) are skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.noContactInfo, subtitleText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.noContactLayout.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxVisible));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.noContactTitle, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): subtitleText
        flag 2 (0x4L): titleText
        flag 3 (0x8L): null
    flag mapping end*/
}
