/*
 * Binds the hub status screen's views to two view models. A status view model supplies the title,
 * a state object with texts and button settings, help link visibility and battery layout
 * visibility. A battery view model supplies primary and secondary battery text and state. Setters
 * and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, re-reads only the LiveData whose bits are set, re-registers
 * their observers and pushes the values into the views. Clicks on the action button and help link
 * come back through _internalCallbackOnClick, which forwards them to the status view model.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

/**
 * Implements the callback listener interface so both click listeners built in the constructor
 * report back here with their source id.
 */
public class FragmentHubStatusBindingImpl extends FragmentHubStatusBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps views that mapBindings finds by view id rather than by binding tag to their slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 and 13 are the last two of the 14 slots; slots 0 to 11 hold the tagged views
        // cast in the private constructor.
        sViewsWithIds.put(R.id.hubIconLayout, 12);
        sViewsWithIds.put(R.id.hubIconStub, 13);
    }

    /**
     * Root layout at slot 0, held so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * Shows the primary battery text from the battery view model.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Shows the secondary battery text; its visibility follows hasSecondaryBattery together with
     * secondaryBatteryIcon.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Both callbacks are created once in the constructor and attached to their views only on a
     * full invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Holds one bit per source of pending work. 0x1 to 0x100 are LiveData slots 0 to 8 in
     * onFieldChange order, 0x200 is a new battery view model, 0x400 a new status view model and
     * 0x800 a full invalidation; it is read and written under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 14-element array using the layout tags and the
     * id table above; the private constructor then casts each slot to its view type.
     */
    public FragmentHubStatusBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentHubStatusBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData observation slots, matching localFieldId 0 to 8 in
        // onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
                , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[10]
                , (cobi.bike.coreui.battery.HubCombinedBatteryImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.FrameLayout) bindings[12]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
                , (cobi.bike.coreui.battery.HubCombinedBatteryImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.Toolbar) bindings[1]
        );
        // Clears the tag that mapBindings used to locate each view, so later tag reads on these
        // views see null.
        this.actionButton.setTag(null);
        this.batteryIcon.setTag(null);
        this.batteryLayout.setTag(null);
        this.explanationTextView.setTag(null);
        this.firmwareInfoView.setTag(null);
        this.helpLinkView.setTag(null);
        // Lets the binding of whatever layout this stub inflates attach to this binding;
        // executeBindings runs that binding at its end when one exists.
        this.hubIconStub.setContainingBinding(this);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.secondaryBatteryIcon.setTag(null);
        this.statusTextView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Source ids 1 (mCallback6, action button) and 2 (mCallback7, help link) are the cases
        // that _internalCallbackOnClick switches on.
        mCallback7 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        // Starts with every binding pending, so the first executeBindings fills all views and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, replacing the initial -1. 0x800 alone is enough because
                // every mask tested in executeBindings includes it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own flags. It reads under the same lock that setters and
        // onFieldChange use to write them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 29 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false, and a value of the wrong type fails at the cast with
        // ClassCastException.
        if (14 == variableId) {
            setBatteryViewModel((bike.cobi.home.HubBatteryViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.hubstatus.HubStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatteryViewModel(@Nullable bike.cobi.home.HubBatteryViewModel BatteryViewModel) {
        // Only the flag update is locked. executeBindings copies this field into a local once per
        // pass. Passing null still marks 0x200, so the next pass drops slots 2, 3, 5, 7 and 8 and
        // feeds the battery views null or false values.
        this.mBatteryViewModel = BatteryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.hubstatus.HubStatusViewModel ViewModel) {
        // Marks 0x400, so the next pass re-reads the title, state, help link visibility and
        // battery visibility, but none of the battery view model's data.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and returning
        // true asks for a rebind. A slot outside 0 to 8 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHubBatteryVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelState((android.arch.lifecycle.MutableLiveData<bike.cobi.hubstatus.HubStatusViewState>) object, fieldId);
            case 2 :
                return onChangeBatteryViewModelSecondaryBatteryState((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState>) object, fieldId);
            case 3 :
                return onChangeBatteryViewModelSecondaryBatteryText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHelpLinkVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBatteryViewModelHasSecondaryBattery((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBatteryViewModelPrimaryBatteryText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBatteryViewModelPrimaryBatteryState((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHubBatteryVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelIsHubBatteryVisible, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id leaves the flags alone
        // and returns false. The other eight handlers follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(android.arch.lifecycle.MutableLiveData<bike.cobi.hubstatus.HubStatusViewState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new state value sets 0x2. On the next pass only the 0xc02
                    // blocks run, refreshing the action button, explanation, firmware, help text
                    // and status views together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryViewModelHasSecondaryBattery(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> BatteryViewModelHasSecondaryBattery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpLinkVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHelpLinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryViewModelPrimaryBatteryText(android.arch.lifecycle.MutableLiveData<java.lang.String> BatteryViewModelPrimaryBatteryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryViewModelSecondaryBatteryText(android.arch.lifecycle.MutableLiveData<java.lang.String> BatteryViewModelSecondaryBatteryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryViewModelSecondaryBatteryState(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState> BatteryViewModelSecondaryBatteryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryViewModelPrimaryBatteryState(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState> BatteryViewModelPrimaryBatteryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being updated sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false. When a view model, its LiveData or the LiveData
        // value is null, these defaults are what reach the views.
        java.lang.String batteryViewModelPrimaryBatteryTextGetValue = null;
        bike.cobi.hubstatus.HubStatusViewState viewModelStateValue = null;
        bike.cobi.home.HubBatteryViewModel batteryViewModel = mBatteryViewModel;
        boolean viewModelHelpLinkVisibilityGetValue = false;
        android.arch.lifecycle.LiveData<bike.cobi.hubstatus.HubStatusViewState> viewModelState = null;
        bike.cobi.hubstatus.HubStatusViewModel viewModel = mViewModel;
        java.lang.Boolean batteryViewModelHasSecondaryBatteryGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> batteryViewModelSecondaryBatteryText = null;
        java.lang.String viewModelNewFirmwareVersionText = null;
        boolean viewModelIsActionButtonArrowVisible = false;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        bike.cobi.domain.connectionbar.HubBatteryState batteryViewModelSecondaryBatteryStateGetValue = null;
        android.arch.lifecycle.LiveData<bike.cobi.domain.connectionbar.HubBatteryState> batteryViewModelSecondaryBatteryState = null;
        java.lang.String viewModelStateValueStatusText = null;
        bike.cobi.domain.connectionbar.HubBatteryState batteryViewModelPrimaryBatteryStateGetValue = null;
        boolean viewModelActionButtonVisibilityGetValue = false;
        java.lang.String viewModelExplanationText = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelHelpLinkVisibility = null;
        java.lang.String viewModelStateValueHelpLinkText = null;
        java.lang.String viewModelTitleValue = null;
        boolean viewModelIsHubBatteryVisibleGetValue = false;
        java.lang.String viewModelActionButtonText = null;
        boolean batteryViewModelHasSecondaryBatteryGetValueBoolean = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> batteryViewModelHasSecondaryBattery = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsHubBatteryVisible = null;
        java.lang.String batteryViewModelSecondaryBatteryTextGetValue = null;
        android.arch.lifecycle.LiveData<bike.cobi.domain.connectionbar.HubBatteryState> batteryViewModelPrimaryBatteryState = null;
        android.arch.lifecycle.LiveData<java.lang.String> batteryViewModelPrimaryBatteryText = null;

        // 0xbac is the union of the battery masks below: full invalidation, a new battery view
        // model, or any of its five LiveData slots (2, 3, 5, 7, 8).
        if ((dirtyFlags & 0xbacL) != 0) {

            // Each inner mask is 0x800 | 0x200 | one slot bit, e.g. 0xa04 for slot 2. A secondary
            // state change alone (0x4) runs only this block and its matching view update further
            // down.
            if ((dirtyFlags & 0xa04L) != 0) {
                if (batteryViewModel != null) {
                    batteryViewModelSecondaryBatteryState = batteryViewModel.getSecondaryBatteryState();
                }
                // Called even with null, so a replaced or removed view model's old LiveData stops
                // being observed. LiveData registered this way only delivers changes while the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(2, batteryViewModelSecondaryBatteryState);
                if (batteryViewModelSecondaryBatteryState != null) {
                    batteryViewModelSecondaryBatteryStateGetValue = batteryViewModelSecondaryBatteryState.getValue();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                if (batteryViewModel != null) {
                    batteryViewModelSecondaryBatteryText = batteryViewModel.getSecondaryBatteryText();
                }
                updateLiveDataRegistration(3, batteryViewModelSecondaryBatteryText);
                if (batteryViewModelSecondaryBatteryText != null) {
                    batteryViewModelSecondaryBatteryTextGetValue = batteryViewModelSecondaryBatteryText.getValue();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                if (batteryViewModel != null) {
                    batteryViewModelHasSecondaryBattery = batteryViewModel.getHasSecondaryBattery();
                }
                updateLiveDataRegistration(5, batteryViewModelHasSecondaryBattery);
                if (batteryViewModelHasSecondaryBattery != null) {
                    batteryViewModelHasSecondaryBatteryGetValue = batteryViewModelHasSecondaryBattery.getValue();
                }
                // safeUnbox turns a null Boolean into false, so missing secondary battery data
                // gives both secondary views the false visibility.
                batteryViewModelHasSecondaryBatteryGetValueBoolean = ViewDataBinding.safeUnbox(batteryViewModelHasSecondaryBatteryGetValue);
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                if (batteryViewModel != null) {
                    batteryViewModelPrimaryBatteryText = batteryViewModel.getPrimaryBatteryText();
                }
                updateLiveDataRegistration(7, batteryViewModelPrimaryBatteryText);
                if (batteryViewModelPrimaryBatteryText != null) {
                    batteryViewModelPrimaryBatteryTextGetValue = batteryViewModelPrimaryBatteryText.getValue();
                }
            }
            if ((dirtyFlags & 0xb00L) != 0) {
                if (batteryViewModel != null) {
                    batteryViewModelPrimaryBatteryState = batteryViewModel.getPrimaryBatteryState();
                }
                updateLiveDataRegistration(8, batteryViewModelPrimaryBatteryState);
                if (batteryViewModelPrimaryBatteryState != null) {
                    batteryViewModelPrimaryBatteryStateGetValue = batteryViewModelPrimaryBatteryState.getValue();
                }
            }
        }
        // 0xc53 is 0x800 | 0x400 plus the status view model's slots 0, 1, 4 and 6.
        if ((dirtyFlags & 0xc53L) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelIsHubBatteryVisible = viewModel.isHubBatteryVisible();
                }
                updateLiveDataRegistration(0, viewModelIsHubBatteryVisible);
                viewModelIsHubBatteryVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsHubBatteryVisible != null ? viewModelIsHubBatteryVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
                // A null state leaves all seven derived values null or false, so the texts are
                // cleared and the action button and its arrow get false.
                if (viewModelStateValue != null) {
                    viewModelNewFirmwareVersionText = viewModelStateValue.getNewFirmwareVersionText();
                    viewModelExplanationText = viewModelStateValue.getExplanationText();
                    viewModelStateValueStatusText = viewModelStateValue.getStatusText();
                    viewModelActionButtonVisibilityGetValue = viewModelStateValue.getActionButtonVisibility();
                    viewModelActionButtonText = viewModelStateValue.getActionButtonText();
                    viewModelStateValueHelpLinkText = viewModelStateValue.getHelpLinkText();
                    viewModelIsActionButtonArrowVisible = viewModelStateValue.isActionButtonArrowVisible();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelHelpLinkVisibility = viewModel.getHelpLinkVisibility();
                }
                updateLiveDataRegistration(4, viewModelHelpLinkVisibility);
                viewModelHelpLinkVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelHelpLinkVisibility != null ? viewModelHelpLinkVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(6, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
        }

        // Listeners are attached only on full invalidation. Because the callbacks read mViewModel
        // at click time, swapping the view model needs no re-attachment.
        if ((dirtyFlags & 0x800L) != 0) {

            this.actionButton.setOnClickListener(mCallback6);
            this.helpLinkView.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonText);
            bike.cobi.app.presentation.Bindings.setVisibility(this.actionButton, viewModelActionButtonVisibilityGetValue);
            bike.cobi.app.presentation.ButtonBindingsKt.showArrow(this.actionButton, viewModelIsActionButtonArrowVisible);
            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.explanationTextView, viewModelExplanationText);
            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.firmwareInfoView, viewModelNewFirmwareVersionText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.helpLinkView, viewModelStateValueHelpLinkText);
            bike.cobi.app.presentation.TextViewBindingsKt.animateText(this.statusTextView, viewModelStateValueStatusText);
        }
        // 0xb00 covers a primary state change (0x100), a new battery view model (0x200) or a full
        // pass (0x800).
        if ((dirtyFlags & 0xb00L) != 0) {

            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHubBatteryState(this.batteryIcon, batteryViewModelPrimaryBatteryStateGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The flag is mapped to a View visibility constant by toViewVisibility before being
            // applied.
            this.batteryLayout.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelIsHubBatteryVisibleGetValue));
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            bike.cobi.app.presentation.Bindings.setHelpLinkVisibility(this.helpLinkView, viewModelHelpLinkVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, batteryViewModelPrimaryBatteryTextGetValue);
        }
        // One boolean drives the visibility of both the secondary battery text and the secondary
        // battery icon.
        if ((dirtyFlags & 0xa20L) != 0) {

            this.mboundView8.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(batteryViewModelHasSecondaryBatteryGetValueBoolean));
            this.secondaryBatteryIcon.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(batteryViewModelHasSecondaryBatteryGetValueBoolean));
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, batteryViewModelSecondaryBatteryTextGetValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHubBatteryState(this.secondaryBatteryIcon, batteryViewModelSecondaryBatteryStateGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // A null title value is passed straight to the toolbar.
            this.toolbar.setTitle(viewModelTitleValue);
        }
        // Runs the pending bindings of the layout inflated from the stub, but only when the stub
        // currently holds a binding.
        if (hubIconStub.getBinding() != null) {
            executeBindingsOn(hubIconStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.hubstatus.HubStatusViewModel viewModel = mViewModel;



        // Uses the view model read once into a local above, so the null check and the call act on
        // the same reference. A null view model makes either click a no-op, and an unknown source
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleActionClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleHelpLinkClick();
                }
                break;
            }
        }
    }
}
