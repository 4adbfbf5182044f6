/*
 * Connects the no-internet setup layout to an AirHubNoInternetViewModel by tracking what changed
 * in the bit set mDirtyFlags. setViewModel and LiveData change callbacks set bits and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * affected LiveData values and animates them into the title, subtitle and serial number texts. A
 * full invalidation also attaches one click listener to the retry button, which routes clicks
 * through _internalCallbackOnClick to the view model. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package bike.cobi.app.databinding;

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
import bike.cobi.coreviewmodels.setupguide.AirHubNoInternetViewModel;

public class FragmentAirHubNoInternetBindingImpl extends FragmentAirHubNoInternetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to slots 5 to 7 of the bindings
        // array; slots 0 to 4 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 5);
        sViewsWithIds.put(R.id.airHubButtonImage, 6);
        sViewsWithIds.put(R.id.airHubImage, 7);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback22;

    public FragmentAirHubNoInternetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: 0 layout, 1 title, 2 subtitle, 3 serial number, 4
        // retry button, and 5 to 7 taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubNoInternetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields: title, serial number and subtitle, which
        // are local ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (Toolbar) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RoundedCobiButton) bindings[4]
            );
        // The tags only served to find these views during mapBindings, so clearing them leaves
        // each view's tag free.
        this.hubConnectedLayout.setTag(null);
        this.serialNumberText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Sets flag 0x10 so that the first executeBindings attaches the listener and reads all
        // three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask in executeBindings
                // (0x19, 0x1a, 0x1c, 0x10), so this single bit forces a full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting; executeBindings zeroes the flags when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the variable id for viewModel in this binding; any other id returns false so the
        // caller knows the variable does not belong here.
        if (29 == variableId) {
            setViewModel((AirHubNoInternetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AirHubNoInternetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three text masks, so a new view model, null included, re-registers
            // every LiveData and re-reads every text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings; returning true
        // tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSerialNumberText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only fieldId 0, a change of the LiveData value as a whole, marks the title dirty; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSerialNumberText(MutableLiveData<java.lang.String> ViewModelSerialNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGetValue = null;
        MutableLiveData<java.lang.String> viewModelSerialNumberText = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        java.lang.String viewModelSerialNumberTextGetValue = null;
        MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        AirHubNoInternetViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.String> viewModelTitleText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a title change sets 0x1; 0x1 & 0x19 is nonzero, but 0x1 & 0x1a and 0x1 &
            // 0x1c are zero, so only the title is read and animated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Runs even when the LiveData is null, so slot 0 stops observing whatever the
                    // previous view model supplied.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // A missing view model or LiveData leaves the value null, and animateText then
                    // receives null.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serialNumberText
                        viewModelSerialNumberText = viewModel.getSerialNumberText();
                    }
                    updateLiveDataRegistration(1, viewModelSerialNumberText);


                    if (viewModelSerialNumberText != null) {
                        // read viewModel.serialNumberText.getValue()
                        viewModelSerialNumberTextGetValue = viewModelSerialNumberText.getValue();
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
        // Writes use the same masks as the reads above, so a view is touched only when its value
        // was recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingsKt.animateText(this.serialNumberText, viewModelSerialNumberTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
        // The listener reads mViewModel only at click time, so replacing the view model needs no
        // new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tryAgainButton.setOnClickListener(mCallback22);
        }
    }
    /**
     * sourceId is not checked since id 1 is the only source; a click before any view model is set
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AirHubNoInternetViewModel viewModel = mViewModel;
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
        flag 1 (0x2L): viewModel.serialNumberText
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
