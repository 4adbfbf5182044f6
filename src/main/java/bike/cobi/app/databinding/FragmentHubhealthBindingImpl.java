/*
 * Binds the hub health fragment layout to a HubHealthViewModel. Eight observable values from the
 * view model set the text and visibility of a button and four text views, and the same view model
 * is passed on to an included center hub layout. Setters and observable change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Clicks on the button and on the help text come back
 * through _internalCallbackOnClick, which forwards them to the view model when one is set.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentHubhealthBindingImpl extends FragmentHubhealthBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven slots match the seven entries of the binding array. The include entry says the
        // root view (slot 0) contains layout_center_hub_with_shadow, whose binding goes into slot
        // 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_center_hub_with_shadow"},
            new int[] {6},
            new int[] {bike.cobi.app.R.layout.layout_center_hub_with_shadow});
        // Null means no view is located by resource id; the constructor clears the tags of the six
        // tagged views after they are found.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    /**
     * Both click listeners are created once in the constructor: mCallback37 carries source id 1
     * for the action button, and mCallback38 carries id 2 for the help text.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    /**
     * Walks the inflated view tree once with mapBindings to fill a seven-entry array of views and
     * the included binding, then passes that array to the private constructor.
     */
    public FragmentHubhealthBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHubhealthBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable fields, ids 0 to 7 in onFieldChange. The casts
        // fix which slot holds which view: slot 6 is the included center hub binding and slot 0 is
        // the root RelativeLayout.
        super(bindingComponent, root, 8
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[4]
            , (LayoutCenterHubWithShadowBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find the views during mapping; setRootTag then ties
        // the root view to this binding.
        this.btnAction.setTag(null);
        this.layoutHubhealth.setTag(null);
        this.tvExplanation.setTag(null);
        this.tvFirmware.setTag(null);
        this.tvHelp.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        mCallback38 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, because bit 0x200 appears in every mask tested in executeBindings,
     * so narrower pending bits add nothing. The included center hub binding is invalidated as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        layoutCenterHub.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included layout still has
     * pending bindings. The bits are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCenterHub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 29 is accepted. The value is cast to HubHealthViewModel, so another type
     * throws ClassCastException; any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29: viewModel variable id
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.hubHealth.HubHealthViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x100 is in every view model mask of executeBindings. A new view model, including null,
     * therefore makes the next pass re-read and re-register all seven observables and pass the
     * model to the center hub. Listeners are not reattached, because 0x200 stays clear.
     */
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.hubHealth.HubHealthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Dispatches on the local id under which updateRegistration registered an observable; id 5 is
     * the included layout. A true result marks the binding as needing a rebind, and an unknown id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelExplanationText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHelpLinkText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHelpLinkVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLayoutCenterHub((LayoutCenterHubWithShadowBinding) object, fieldId);
            case 6 :
                return onChangeViewModelActionButtonVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelFirmwareText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern: only a change report with fieldId 0 counts, it
     * sets that observable's single bit under the lock, and returns true. Any other field id is
     * ignored.
     */
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplanationText(android.databinding.ObservableField<java.lang.String> ViewModelExplanationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(android.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpLinkText(android.databinding.ObservableField<java.lang.String> ViewModelHelpLinkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpLinkVisibility(android.databinding.ObservableBoolean ViewModelHelpLinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests bit 0x20. A pass started only by this bit updates no view
     * of this binding and just reaches executeBindingsOn for the included layout.
     */
    private boolean onChangeLayoutCenterHub(LayoutCenterHubWithShadowBinding LayoutCenterHub, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonVisibility(android.databinding.ObservableBoolean ViewModelActionButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareText(android.databinding.ObservableField<java.lang.String> ViewModelFirmwareText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock. A change reported while the views are being
     * written sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelExplanationTextGet = null;
        java.lang.String viewModelButtonTextGet = null;
        bike.cobi.app.presentation.hubHealth.HubHealthViewModel viewModel = mViewModel;
        java.lang.String viewModelHelpLinkTextGet = null;
        boolean viewModelHelpLinkVisibilityGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        android.databinding.ObservableField<java.lang.String> viewModelExplanationText = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        boolean viewModelActionButtonVisibilityGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelHelpLinkText = null;
        android.databinding.ObservableBoolean viewModelHelpLinkVisibility = null;
        android.databinding.ObservableBoolean viewModelActionButtonVisibility = null;
        java.lang.String viewModelFirmwareTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirmwareText = null;

        // 0x3df is every bit except 0x20, the included layout bit.
        if ((dirtyFlags & 0x3dfL) != 0) {


            // Each section runs for its own bit, for bit 8 (new view model) or for bit 9 (full
            // rebind). For example, with dirtyFlags 0x1 after a status change, 0x301 matches, so
            // only statusText is read, and 0x302 through 0x380 all miss.
            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel != null ? viewModel.statusText : null
                    viewModelStatusText = (viewModel != null) ? viewModel.getStatusText() : null;
                    // Moves the change listener for local id 0 to the current observable, or drops
                    // it when the view model is null; a null observable leaves the text null.
                    updateRegistration(0, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel != null ? viewModel.explanationText : null
                    viewModelExplanationText = (viewModel != null) ? viewModel.getExplanationText() : null;
                    updateRegistration(1, viewModelExplanationText);


                    if (viewModelExplanationText != null) {
                        // read viewModel.explanationText.get()
                        viewModelExplanationTextGet = viewModelExplanationText.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel != null ? viewModel.buttonText : null
                    viewModelButtonText = (viewModel != null) ? viewModel.getButtonText() : null;
                    updateRegistration(2, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        viewModelButtonTextGet = viewModelButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel != null ? viewModel.helpLinkText : null
                    viewModelHelpLinkText = (viewModel != null) ? viewModel.getHelpLinkText() : null;
                    updateRegistration(3, viewModelHelpLinkText);


                    if (viewModelHelpLinkText != null) {
                        // read viewModel.helpLinkText.get()
                        viewModelHelpLinkTextGet = viewModelHelpLinkText.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel != null ? viewModel.helpLinkVisibility : null
                    viewModelHelpLinkVisibility = (viewModel != null) ? viewModel.getHelpLinkVisibility() : null;
                    updateRegistration(4, viewModelHelpLinkVisibility);


                    if (viewModelHelpLinkVisibility != null) {
                        // read viewModel.helpLinkVisibility.get()
                        viewModelHelpLinkVisibilityGet = viewModelHelpLinkVisibility.get();
                    }
            }
            // The action button visibility uses local id 6 and bit 0x40, because id 5 belongs to
            // the included layout.
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel != null ? viewModel.actionButtonVisibility : null
                    viewModelActionButtonVisibility = (viewModel != null) ? viewModel.getActionButtonVisibility() : null;
                    updateRegistration(6, viewModelActionButtonVisibility);


                    if (viewModelActionButtonVisibility != null) {
                        // read viewModel.actionButtonVisibility.get()
                        viewModelActionButtonVisibilityGet = viewModelActionButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    // read viewModel != null ? viewModel.firmwareText : null
                    viewModelFirmwareText = (viewModel != null) ? viewModel.getFirmwareText() : null;
                    updateRegistration(7, viewModelFirmwareText);


                    if (viewModelFirmwareText != null) {
                        // read viewModel.firmwareText.get()
                        viewModelFirmwareTextGet = viewModelFirmwareText.get();
                    }
            }
        }
        // Listeners are attached only on a full rebind. They read mViewModel at click time, so a
        // later setViewModel needs no reattach.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnAction.setOnClickListener(mCallback37);
            this.tvHelp.setOnClickListener(mCallback38);
        }
        // Each view is written under the same mask as its read above, so a pass only writes values
        // it has just fetched.
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            bike.cobi.app.presentation.Bindings.setVisibility(this.btnAction, viewModelActionButtonVisibilityGet);
        }
        // The center hub is given the view model only when the model changes or on a full rebind,
        // not when an observable changes.
        if ((dirtyFlags & 0x300L) != 0) {

            this.layoutCenterHub.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExplanation, viewModelExplanationTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirmware, viewModelFirmwareTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHelp, viewModelHelpLinkTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            bike.cobi.app.presentation.Bindings.setHelpLinkVisibility(this.tvHelp, viewModelHelpLinkVisibilityGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusTextGet);
        }
        // Runs the included layout's pending bindings in this same pass, after its view model was
        // set above.
        executeBindingsOn(layoutCenterHub);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the action button and id 2 from the help text; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                bike.cobi.app.presentation.hubHealth.HubHealthViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click while no view model is set is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.handleActionClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                bike.cobi.app.presentation.hubHealth.HubHealthViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.handleHelpLinkClick();
                }
                break;
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also handed to the included layout, so both bindings use the same lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        try {
            layoutCenterHub.setLifecycleOwner(lifecycleOwner);
        } finally {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.explanationText
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): viewModel.helpLinkText
        flag 4 (0x10L): viewModel.helpLinkVisibility
        flag 5 (0x20L): layoutCenterHub
        flag 6 (0x40L): viewModel.actionButtonVisibility
        flag 7 (0x80L): viewModel.firmwareText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
