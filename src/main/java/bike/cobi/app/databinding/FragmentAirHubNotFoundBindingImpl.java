/*
 * Connects the air-hub-not-found layout to an AirHubNotFoundViewModel by tracking what changed in
 * the bit set mDirtyFlags. setViewModel and LiveData change callbacks set bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-reads only the
 * affected title or subtitle LiveData and animates the values into their text views. A full
 * invalidation attaches two click listeners, for the help link and the retry button, whose source
 * ids _internalCallbackOnClick uses to pick the view model method to call.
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
import bike.cobi.coreviewmodels.setupguide.AirHubNotFoundViewModel;

public class FragmentAirHubNotFoundBindingImpl extends FragmentAirHubNotFoundBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to slots 5 to 8; slots 0 to 4 hold
        // the root and the four bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 5);
        sViewsWithIds.put(R.id.airHubButtonImage, 6);
        sViewsWithIds.put(R.id.airHubImage, 7);
        sViewsWithIds.put(R.id.airHubBadge, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback42;

    public FragmentAirHubNotFoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 title, 2 subtitle, 3 retry button, 4 help link, and 5 to 8 taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubNotFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: title is local id 0 and subtitle is local id 1.
        super(bindingComponent, root, 2
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (Toolbar) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RoundedCobiButton) bindings[3]
            );
        this.helpLink.setTag(null);
        // The base class has no field for the root layout, so this class keeps its own reference
        // to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both text masks (0xd, 0xe) and of the listener mask, so this
                // single bit forces a full rebind.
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
        // 29 is the viewModel variable id; for any other id the method returns false and nothing
        // is set.
        if (29 == variableId) {
            setViewModel((AirHubNotFoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AirHubNotFoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both text masks, so both LiveData registrations are redone for the new
            // view model, null included.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots below; true means a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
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
        // Copying and clearing in one locked step makes a change that arrives during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleTextGetValue = null;
        java.lang.String viewModelTitleTextGetValue = null;
        AirHubNotFoundViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        MutableLiveData<java.lang.String> viewModelTitleText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a subtitle change sets 0x2; 0x2 & 0xd is 0 and 0x2 & 0xe is 2, so only the
            // subtitle is read and animated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Runs even for a null LiveData, so slot 0 stops observing anything the
                    // previous view model supplied.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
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
        // The listeners are set only on full invalidation; they read mViewModel when clicked, so
        // replacing the view model needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.helpLink.setOnClickListener(mCallback43);
            this.tryAgainButton.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        // A null view model or a null LiveData passes null to animateText.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AirHubNotFoundViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An unknown source id matches no case and does nothing, as does any click before a view
        // model is set.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHelpLinkClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTryAgainButtonClick();
                }
                break;
            }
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
