/*
 * Binds the hub firmware update failure screen to a HubFirmwareUpdateFailureViewModel. A toolbar
 * title, a title and a subtitle come from three LiveData values, and the try-again button passes
 * clicks to the view model. Changes to the view model or any of the LiveData set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates only the
 * matching views. Slots 0–2 observe title, toolbar title and subtitle, and each slot number is
 * also the bit position of its flag.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;
import bike.cobi.app.presentation.TextViewBindingsKt;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateFailureViewModel;

public class FragmentHubFirmwareUpdateFailureBindingImpl extends FragmentHubFirmwareUpdateFailureBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback28;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two image views have ids but no bindings. Indices 5 and 6 place them after the root
        // (0) and the four bound views (1–4).
        sViewsWithIds.put(R.id.airHubButtonImage, 5);
        sViewsWithIds.put(R.id.airHubImage, 6);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.toolbarTitle
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    public FragmentHubFirmwareUpdateFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, indices 0–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHubFirmwareUpdateFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots, matching LiveData ids 0–2 in executeBindings.
        super(bindingComponent, root, 3
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RoundedCobiButton) bindings[4]
            );
        this.hubUpdateToolbar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // One listener instance serves for the binding's whole life. Source id 1 is handed back to
        // _internalCallbackOnClick, which does not tell sources apart.
        mCallback28 = new OnClickListener(this, 1);
        // Overwrites the -1L start value with 0x10, the full-rebind flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during the update
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleTextGetValue = null;
        LiveData<String> viewModelToolbarTitle = null;
        String viewModelToolbarTitleGetValue = null;
        String viewModelSubtitleTextGetValue = null;
        LiveData<String> viewModelTitleText = null;
        HubFirmwareUpdateFailureViewModel viewModel = mViewModel;
        LiveData<String> viewModelSubtitleText = null;

        // 0x1f covers all five flags. Each text uses 0x10 | 0x08 plus its own bit: 0x19 for the
        // title, 0x1a for the toolbar, 0x1c for the subtitle.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Points slot 0 at the current title LiveData and drops any earlier observer.
                    // With no view model the slot is emptied and the title view receives null.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }
                    updateLiveDataRegistration(1, viewModelToolbarTitle);


                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.getValue()
                        viewModelToolbarTitleGetValue = viewModelToolbarTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.hubUpdateToolbar.setTitle(viewModelToolbarTitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
        // Only the full-rebind flag 0x10 attaches the listener. The click reads mViewModel when it
        // happens, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tryAgainButton.setOnClickListener(mCallback28);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 is in every mask, so every text is reread and the
                // listener is set.
                mDirtyFlags = 0x10L;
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
        // 29 is the only id accepted; any other returns false and changes nothing.
        if (29 == variableId) {
            setViewModel((HubFirmwareUpdateFailureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HubFirmwareUpdateFailureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three text masks but not in 0x10, so swapping view models rereads the
            // texts without touching the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; ids other than 0–2 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
        // fieldId 0 means the LiveData value changed. Slots 0, 1 and 2 set bits 0x1, 0x2 and 0x4,
        // and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(MutableLiveData<String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the view model at click time, so clicks reach whichever view model is current;
        // with none set, the click does nothing.
        HubFirmwareUpdateFailureViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onTryAgainButtonClick();
        }
    }
}
