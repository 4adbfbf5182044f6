/*
 * Applies a BrandingPromotionViewModel to the promotion screen. setViewModel, or a change in the
 * model's logoSvgContent LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later clears the bits, re-reads the LiveData, re-registers its observer and pushes the SVG
 * string into oemLogoView. The action button's click listener is set only on the full-invalidation
 * flag, and clicks reach handleGotItButtonClicked through _internalCallbackOnClick. All reads and
 * writes of mDirtyFlags happen under synchronized(this).
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;

@SuppressWarnings("ALL")
public class ActivityBrandingPromotionBindingImpl extends ActivityBrandingPromotionBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that only need a field reference to their slot in the bindings array;
        // slots 0 to 2 hold the root, btnAction and oemLogoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.optionalModulesTextView, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback32;

    public ActivityBrandingPromotionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indices 0 through 9, which are used in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBrandingPromotionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, index 0, used for the logoSvgContent LiveData.
        super(bindingComponent, root, 1
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.CenteredToolbar) bindings[9]
            );
        // Bound views have their tags cleared once they are captured in fields.
        this.btnAction.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oemLogoView.setTag(null);
        setRootTag(root);
        // One listener, built once with source id 1, is reused on every rebind; that id comes back
        // as sourceId on each click.
        mCallback32 = new OnClickListener(this, 1);
        // Required so the first binding pass installs the click listener, which is only set under
        // flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings, so a single pass refreshes the
                // logo and also sets the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the binding id of the viewModel variable
        if (29 == variableId) {
            setViewModel((bike.cobi.app.oemthemes.BrandingPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.app.oemthemes.BrandingPromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside mask 0x7, so the logo is re-read, but outside 0x4, so the click
            // listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelLogoSvgContent((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoSvgContent(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelLogoSvgContent, int fieldId) {
        // Only whole-object notifications (BR._all) set flag 0x1; any other field id returns false
        // and schedules nothing.
        if (fieldId == bike.cobi.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLogoSvgContent = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelLogoSvgContent1 = null;
        bike.cobi.app.oemthemes.BrandingPromotionViewModel viewModel = mViewModel;

        // For example, after the LiveData emits, dirtyFlags is 0x1: 0x1 & 0x7 is non-zero, so the
        // value is re-read, while 0x1 & 0x4 is zero, so the button is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.logoSvgContent
                    viewModelLogoSvgContent1 = viewModel.getLogoSvgContent();
                }
                // Runs even when the LiveData is null, so the observer in slot 0 moves to the
                // current model's LiveData or is removed if there is none.
                updateLiveDataRegistration(0, viewModelLogoSvgContent1);


                if (viewModelLogoSvgContent1 != null) {
                    // read viewModel.logoSvgContent.getValue()
                    viewModelLogoSvgContent = viewModelLogoSvgContent1.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAction.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no emitted value, setSvgContent receives null.
            bike.cobi.app.presentation.SvgBindingsKt.setSvgContent(this.oemLogoView, viewModelLogoSvgContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        bike.cobi.app.oemthemes.BrandingPromotionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before any model is set does nothing; sourceId is not checked
        // because only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.handleGotItButtonClicked();
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoSvgContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
