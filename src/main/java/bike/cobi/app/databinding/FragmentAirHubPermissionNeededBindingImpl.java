/*
 * Connects an AirHubPermissionNeededViewModel to a permission-needed screen. The view model's
 * title and subtitle LiveData strings are animated into two text views, and the try-again button
 * forwards clicks to the view model. Pending work is kept as bits in mDirtyFlags: setViewModel,
 * invalidateAll and the LiveData change callbacks set bits and request a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views they cover. Text
 * reads and clicks both check for a null view model, so nothing reaches the view model until one
 * is set.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentAirHubPermissionNeededBindingImpl extends FragmentAirHubPermissionNeededBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 4 to 7 are views found only by id. Slots
     * 0 to 3 are the root and the three views this class writes to or listens on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 4);
        sViewsWithIds.put(R.id.airHubButtonImage, 5);
        sViewsWithIds.put(R.id.airHubImage, 6);
        sViewsWithIds.put(R.id.airHubBadge, 7);
    }
    /**
     * Root ConstraintLayout at slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * A single click listener, created once and attached by executeBindings, that routes every
     * try-again click to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public FragmentAirHubPermissionNeededBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 must cover the highest slot index, 7, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubPermissionNeededBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields, matching LiveData registration slots 0 (title)
        // and 1 (subtitle) in executeBindings; titleText comes from slot 1, subtitleText from slot
        // 2 and tryAgainButton from slot 3.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The bound views were located by their layout tags during mapBindings, so the tags are
        // cleared now that the references are held.
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback45 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which fills both texts and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces every pending bit rather than ORing. The 0x8 bit is
                // contained in both masks 0xd and 0xe and is tested alone for the listener, so one
                // pass refreshes both texts and sets the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone LiveData bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29, the id this class also notifies in setViewModel, is accepted. Any
        // other id returns false so the caller knows the variable is not used by this layout.
        if (29 == variableId) {
            // A variable of any other type fails here with ClassCastException.
            setViewModel((bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model re-reads and re-registers both
            // texts; the listener bit 0x8 is not set, so the listener is not re-attached.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the view model property changed, before the rebind
        // is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration: 0 is the
        // title LiveData and 1 is the subtitle LiveData. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        // Same rule as the title handler, setting the subtitle bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // this pass runs sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        // Reads mViewModel once, so a concurrent setViewModel cannot swap the model partway
        // through the pass.
        bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the title bit 0x1 plus the view model bit 0x4 plus the full refresh bit 0x8.
            // For example, a subtitle-only change leaves 0x2, and 0x2 & 0xd is 0, so the title is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // This runs even when the LiveData is null, so switching to a null view model
                    // drops the previous title registration instead of keeping the old observer.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // A null LiveData or an unset value leaves the text null, and that null is
                    // still passed to animateText.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            // 0xe is the subtitle bit 0x2 plus 0x4 and 0x8, so it mirrors the title block for
            // registration slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        // Views are written only after all reads are done, each under the same mask that guarded
        // its read.
        if ((dirtyFlags & 0xeL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
        // Only a full refresh (invalidateAll or construction) attaches the listener; later view
        // model changes rely on it reading mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tryAgainButton.setOnClickListener(mCallback45);
        }
    }
    /**
     * sourceId is not checked because the only callback created uses id 1. The view model is read
     * at click time, so a click while none is set is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.onTryAgainButtonClick();
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
