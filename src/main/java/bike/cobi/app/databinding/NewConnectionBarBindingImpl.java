/*
 * Keeps a connection bar layout in step with two view models and sends its clicks back to one of
 * them. The layout's views are mapped once in the constructor. After that, any change only records
 * a bit in mDirtyFlags and asks for a rebind. A change can come from one of fifteen observed
 * LiveData values through onFieldChange, from setViewModel or setBatteryViewModel, or from
 * invalidateAll. A later executeBindings pass takes and clears those bits, re-reads only the
 * LiveData whose bits are set, moves its observers onto them, and pushes the values into the
 * matching views. Listener objects carry a numeric source id, and the _internalCallback methods
 * switch on that id to choose the view model method.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

/**
 * Implements both listener interfaces so the four callback objects built in the constructor can
 * call back into this one instance, each passing its own source id.
 */
public class NewConnectionBarBindingImpl extends NewConnectionBarBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener, bike.cobi.app.generated.callback.OnLongClickListener.Listener {

    /**
     * Stays null because the layout nests no other bound layouts, so mapBindings has nothing to
     * place inside the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are found by resource id rather than by binding tag; the two containers take
     * slots 11 and 12 of the bindings array, after the tagged views in slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.secondLineContainer, 11);
        sViewsWithIds.put(R.id.meWillAlignCenterEverythingInside, 12);
    }
    // views
    @NonNull
    private final bike.cobi.app.presentation.widgets.view.CobiLoader mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Long-click listener for the whole bar (newConnectionBar), source id 1; only
     * _internalCallbackOnLongClick handles id 1.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback12;
    /**
     * Click listener for lockIcon, source id 2; it is attached through setOnClick together with
     * the lock's clickable flag.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Click listener for enterRidingButton, source id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks the view tree under root and fills a 13-slot array, indexes 0 to 12, using
     * the tags and the id table above.
     */
    public NewConnectionBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of observable slots, the ids 0 to 14 that
     * updateLiveDataRegistration and onFieldChange use. The casts must stay in the order of the
     * base constructor's parameters, since each slot index is bound to one view type.
     */
    private NewConnectionBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (cobi.bike.coreui.battery.HubCombinedBatteryImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears the lookup tags that mapBindings used, so the mapped views keep no tag left over
        // from the binding step.
        this.batteryIcon.setTag(null);
        this.batteryTextView.setTag(null);
        this.bikeNameView.setTag(null);
        this.enterRidingButton.setTag(null);
        this.errorIcon.setTag(null);
        this.lockIcon.setTag(null);
        // The loader is the one mapped view the base class has no field for, so it is kept here to
        // have its visibility set in executeBindings.
        this.mboundView10 = (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[10];
        this.mboundView10.setTag(null);
        this.newConnectionBar.setTag(null);
        this.statusIcon.setTag(null);
        this.statusMessageView.setTag(null);
        this.wakeUpButton.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new bike.cobi.app.generated.callback.OnClickListener(this, 4);
        mCallback12 = new bike.cobi.app.generated.callback.OnLongClickListener(this, 1);
        mCallback13 = new bike.cobi.app.generated.callback.OnClickListener(this, 2);
        mCallback14 = new bike.cobi.app.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with just bit 17 (0x20000). Every
        // mask in executeBindings includes that bit, so the first pass reads every value and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any bits already pending are dropped; nothing is
                // lost because bit 17 alone selects every block in executeBindings.
                mDirtyFlags = 0x20000L;
        }
        // Called outside the lock; the rebind it asks for is what later runs executeBindings and
        // clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True as long as any bit is set; only executeBindings (and invalidateAll, which sets bit
        // 17) change the whole value.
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
        // 14 and 29 are the variable ids the two setters also pass to notifyPropertyChanged. An
        // object of the wrong type fails the cast with a ClassCastException, and any other id
        // returns false so the caller knows this layout does not use it.
        if (14 == variableId) {
            setBatteryViewModel((bike.cobi.home.HubBatteryViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.home.NewConnectionBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatteryViewModel(@Nullable bike.cobi.home.HubBatteryViewModel BatteryViewModel) {
        // Stored before the flag is raised, so the next executeBindings pass reads the new model.
        this.mBatteryViewModel = BatteryViewModel;
        synchronized(this) {
            // Bit 15 is part of all three battery masks (0x28004, 0x28008, 0x28080), so a new
            // battery model causes text, visibility and state to be re-read and their observers to
            // move to the new LiveData.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.home.NewConnectionBarViewModel ViewModel) {
        // Stored before the flag is raised, so the next executeBindings pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is part of every mask that starts with 0x3xxxx, so replacing the view model
            // re-reads all twelve of its LiveData values and moves their observers.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a LiveData was registered under in executeBindings; each case
        // casts to the type registered in that slot. An id outside 0 to 14 falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBikeName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheckingHubHealth((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBatteryViewModelBatteryText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBatteryViewModelIsVisibleOnConnectionBar((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHasStatusMessage((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLockEnabled((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsWakeUpButtonVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBatteryViewModelBatteryState((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState>) object, fieldId);
            case 8 :
                return onChangeViewModelErrorLevel((android.arch.lifecycle.MutableLiveData<bike.cobi.domain.services.peripherals.ErrorLevel>) object, fieldId);
            case 9 :
                return onChangeViewModelAlarmActive((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelHasActiveTour((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsLockVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelStatusIcon((android.arch.lifecycle.MutableLiveData<bike.cobi.home.ConnectionBarStatusIcon>) object, fieldId);
            case 13 :
                return onChangeViewModelStatusMessage((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsEnterRidingButtonVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Returning false tells the base class that nothing was marked, so no rebind is asked for.
        return false;
    }
    /**
     * A LiveData update arrives with fieldId 0, which marks the bit equal to 1 << localFieldId
     * (here 0x1) and returns true to request a rebind. Any other fieldId is ignored. Bit 0x1
     * drives only bikeNameView's text.
     */
    private boolean onChangeViewModelBikeName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelBikeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x2 drives only the loader's visibility (mboundView10).
     */
    private boolean onChangeViewModelIsCheckingHubHealth(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCheckingHubHealth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x4 drives only batteryTextView's text.
     */
    private boolean onChangeBatteryViewModelBatteryText(android.arch.lifecycle.MutableLiveData<java.lang.String> BatteryViewModelBatteryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x8 drives the visibility of both batteryIcon and batteryTextView.
     */
    private boolean onChangeBatteryViewModelIsVisibleOnConnectionBar(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> BatteryViewModelIsVisibleOnConnectionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x10 drives only statusMessageView's visibility.
     */
    private boolean onChangeViewModelHasStatusMessage(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x20 drives both the lock image (with alarmActive) and whether lockIcon is
     * clickable.
     */
    private boolean onChangeViewModelIsLockEnabled(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLockEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x40 drives only wakeUpButton's visibility.
     */
    private boolean onChangeViewModelIsWakeUpButtonVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWakeUpButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x80 drives only the battery state shown on batteryIcon.
     */
    private boolean onChangeBatteryViewModelBatteryState(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.connectionbar.HubBatteryState> BatteryViewModelBatteryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x100 drives only errorIcon.
     */
    private boolean onChangeViewModelErrorLevel(android.arch.lifecycle.MutableLiveData<bike.cobi.domain.services.peripherals.ErrorLevel> ViewModelErrorLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x200 drives the lock image only, not the lock's click handling.
     */
    private boolean onChangeViewModelAlarmActive(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAlarmActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x400 drives setHasActiveTour on enterRidingButton.
     */
    private boolean onChangeViewModelHasActiveTour(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasActiveTour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x800 drives only lockIcon's visibility.
     */
    private boolean onChangeViewModelIsLockVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLockVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x1000 drives only the statusIcon view.
     */
    private boolean onChangeViewModelStatusIcon(android.arch.lifecycle.MutableLiveData<bike.cobi.home.ConnectionBarStatusIcon> ViewModelStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x2000 drives only statusMessageView's text.
     */
    private boolean onChangeViewModelStatusMessage(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x4000 drives only enterRidingButton's visibility.
     */
    private boolean onChangeViewModelIsEnterRidingButtonVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnterRidingButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A LiveData change that
        // lands while this pass runs sets a fresh bit and leads to another pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both models are read once into locals, so a setter called on another thread during the
        // pass cannot mix values from an old and a new model.
        bike.cobi.home.HubBatteryViewModel batteryViewModel = mBatteryViewModel;
        bike.cobi.home.NewConnectionBarViewModel viewModel = mViewModel;
        // These defaults (null and false) are what the views receive when a model or its LiveData
        // is null.
        android.arch.lifecycle.LiveData<java.lang.String> batteryViewModelBatteryText = null;
        java.lang.String batteryViewModelBatteryTextLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> batteryViewModelIsVisibleOnConnectionBar = null;
        java.lang.Boolean batteryViewModelIsVisibleOnConnectionBarLiveDataValue = null;
        boolean batteryViewModelIsVisibleOnConnectionBarLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<bike.cobi.domain.connectionbar.HubBatteryState> batteryViewModelBatteryState = null;
        bike.cobi.domain.connectionbar.HubBatteryState batteryViewModelBatteryStateLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelBikeName = null;
        java.lang.String viewModelBikeNameLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsCheckingHubHealth = null;
        java.lang.Boolean viewModelIsCheckingHubHealthLiveDataValue = null;
        boolean viewModelIsCheckingHubHealthLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelHasStatusMessage = null;
        java.lang.Boolean viewModelHasStatusMessageLiveDataValue = null;
        boolean viewModelHasStatusMessageLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsLockEnabled = null;
        java.lang.Boolean viewModelIsLockEnabledLiveDataValue = null;
        boolean viewModelIsLockEnabledLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelAlarmActive = null;
        java.lang.Boolean viewModelAlarmActiveLiveDataValue = null;
        boolean viewModelAlarmActiveLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsWakeUpButtonVisible = null;
        java.lang.Boolean viewModelIsWakeUpButtonVisibleLiveDataValue = null;
        boolean viewModelIsWakeUpButtonVisibleLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<bike.cobi.domain.services.peripherals.ErrorLevel> viewModelErrorLevel = null;
        bike.cobi.domain.services.peripherals.ErrorLevel viewModelErrorLevelLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelHasActiveTour = null;
        java.lang.Boolean viewModelHasActiveTourLiveDataValue = null;
        boolean viewModelHasActiveTourLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsLockVisible = null;
        java.lang.Boolean viewModelIsLockVisibleLiveDataValue = null;
        boolean viewModelIsLockVisibleLiveDataValueJavaLangBooleanFalse = false;
        android.arch.lifecycle.LiveData<bike.cobi.home.ConnectionBarStatusIcon> viewModelStatusIcon = null;
        bike.cobi.home.ConnectionBarStatusIcon viewModelStatusIconLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelStatusMessage = null;
        java.lang.String viewModelStatusMessageLiveDataValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnterRidingButtonVisible = null;
        java.lang.Boolean viewModelIsEnterRidingButtonVisibleLiveDataValue = null;
        boolean viewModelIsEnterRidingButtonVisibleLiveDataValueJavaLangBooleanFalse = false;

        // 0x2808c joins the three battery value bits (0x4, 0x8, 0x80) with bit 15 (new battery
        // model) and bit 17 (invalidate all). For example, if only statusMessage changed,
        // dirtyFlags is 0x2000 and this whole battery section is skipped.
        if ((dirtyFlags & 0x2808cL) != 0) {

            if ((dirtyFlags & 0x28004L) != 0) {

                // With no battery model the LiveData stays null, so the registration below drops
                // the old observer and the text stays null.
                if (batteryViewModel != null) {
                    // read batteryViewModel.batteryText
                    batteryViewModelBatteryText = batteryViewModel.getBatteryText();
                }
                // Slot 2 must match case 2 in onFieldChange and bit 0x4, or updates to the text
                // would mark the wrong bit.
                updateLiveDataRegistration(2, batteryViewModelBatteryText);

                if (batteryViewModelBatteryText != null) {
                    // read batteryViewModel.batteryText.getValue()
                    batteryViewModelBatteryTextLiveDataValue = batteryViewModelBatteryText.getValue();
                }
            }
            // The visibility value is re-read when its own bit 0x8, the battery model or
            // invalidate-all is set.
            if ((dirtyFlags & 0x28008L) != 0) {

                if (batteryViewModel != null) {
                    // read batteryViewModel.isVisibleOnConnectionBar
                    batteryViewModelIsVisibleOnConnectionBar = batteryViewModel.isVisibleOnConnectionBar();
                }
                // Slot 3 pairs with onFieldChange case 3 and bit 0x8.
                updateLiveDataRegistration(3, batteryViewModelIsVisibleOnConnectionBar);

                // A null LiveData or a null value leaves the Boolean null, and safeUnbox then
                // turns it into false.
                if (batteryViewModelIsVisibleOnConnectionBar != null) {
                    // read batteryViewModel.isVisibleOnConnectionBar.getValue()
                    batteryViewModelIsVisibleOnConnectionBarLiveDataValue = batteryViewModelIsVisibleOnConnectionBar.getValue();
                }

                // read safeUnbox(batteryViewModel.isVisibleOnConnectionBar.getValue())
                batteryViewModelIsVisibleOnConnectionBarLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(batteryViewModelIsVisibleOnConnectionBarLiveDataValue);
            }
            // Battery state has its own mask, 0x28080, so it is not re-read when only text or
            // visibility changed.
            if ((dirtyFlags & 0x28080L) != 0) {

                if (batteryViewModel != null) {
                    // read batteryViewModel.batteryState
                    batteryViewModelBatteryState = batteryViewModel.getBatteryState();
                }
                // Slot 7 pairs with onFieldChange case 7 and bit 0x80.
                updateLiveDataRegistration(7, batteryViewModelBatteryState);

                if (batteryViewModelBatteryState != null) {
                    // read batteryViewModel.batteryState.getValue()
                    batteryViewModelBatteryStateLiveDataValue = batteryViewModelBatteryState.getValue();
                }
            }
        }

        // 0x37f73 is the twelve viewModel value bits plus bits 16 and 17; the battery bits 0x4,
        // 0x8, 0x80 and 0x8000 are left out. With dirtyFlags 0x2000 this section runs, but only
        // the 0x32000 block inside it matches.
        if ((dirtyFlags & 0x37f73L) != 0) {

            // Each block below uses the same 0x30000 prefix, so a new viewModel or invalidate-all
            // re-reads every one of them.
            if ((dirtyFlags & 0x30001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bikeName
                    viewModelBikeName = viewModel.getBikeName();
                }
                // Slot 0 pairs with onFieldChange case 0 and bit 0x1.
                updateLiveDataRegistration(0, viewModelBikeName);

                if (viewModelBikeName != null) {
                    // read viewModel.bikeName.getValue()
                    viewModelBikeNameLiveDataValue = viewModelBikeName.getValue();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCheckingHubHealth
                    viewModelIsCheckingHubHealth = viewModel.isCheckingHubHealth();
                }
                // Slot 1 pairs with onFieldChange case 1 and bit 0x2.
                updateLiveDataRegistration(1, viewModelIsCheckingHubHealth);

                if (viewModelIsCheckingHubHealth != null) {
                    // read viewModel.isCheckingHubHealth.getValue()
                    viewModelIsCheckingHubHealthLiveDataValue = viewModelIsCheckingHubHealth.getValue();
                }

                // read safeUnbox(viewModel.isCheckingHubHealth.getValue())
                viewModelIsCheckingHubHealthLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckingHubHealthLiveDataValue);
            }
            // Mask 0x30010 covers only hasStatusMessage; the text of the message has its own block
            // under 0x32000.
            if ((dirtyFlags & 0x30010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasStatusMessage
                    viewModelHasStatusMessage = viewModel.getHasStatusMessage();
                }
                // Slot 4 pairs with onFieldChange case 4 and bit 0x10.
                updateLiveDataRegistration(4, viewModelHasStatusMessage);

                if (viewModelHasStatusMessage != null) {
                    // read viewModel.hasStatusMessage.getValue()
                    viewModelHasStatusMessageLiveDataValue = viewModelHasStatusMessage.getValue();
                }

                // read safeUnbox(viewModel.hasStatusMessage.getValue())
                viewModelHasStatusMessageLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelHasStatusMessageLiveDataValue);
            }
            // isLockEnabled (0x20) and alarmActive (0x200) share one block because setLockIcon
            // needs both values. A change to either one re-reads both, so the other argument is
            // never left at its default false.
            if ((dirtyFlags & 0x30220L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLockEnabled
                    viewModelIsLockEnabled = viewModel.isLockEnabled();
                    // read viewModel.alarmActive
                    viewModelAlarmActive = viewModel.getAlarmActive();
                }
                // Slot 5 pairs with bit 0x20 and slot 9 with bit 0x200; both registrations are
                // refreshed even if only one of the two changed.
                updateLiveDataRegistration(5, viewModelIsLockEnabled);
                updateLiveDataRegistration(9, viewModelAlarmActive);

                if (viewModelIsLockEnabled != null) {
                    // read viewModel.isLockEnabled.getValue()
                    viewModelIsLockEnabledLiveDataValue = viewModelIsLockEnabled.getValue();
                }
                if (viewModelAlarmActive != null) {
                    // read viewModel.alarmActive.getValue()
                    viewModelAlarmActiveLiveDataValue = viewModelAlarmActive.getValue();
                }

                // read safeUnbox(viewModel.isLockEnabled.getValue())
                viewModelIsLockEnabledLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelIsLockEnabledLiveDataValue);
                // read safeUnbox(viewModel.alarmActive.getValue())
                viewModelAlarmActiveLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelAlarmActiveLiveDataValue);
            }
            // Wake-up button visibility is handled alone under 0x30040.
            if ((dirtyFlags & 0x30040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isWakeUpButtonVisible
                    viewModelIsWakeUpButtonVisible = viewModel.isWakeUpButtonVisible();
                }
                // Slot 6 pairs with onFieldChange case 6 and bit 0x40.
                updateLiveDataRegistration(6, viewModelIsWakeUpButtonVisible);

                if (viewModelIsWakeUpButtonVisible != null) {
                    // read viewModel.isWakeUpButtonVisible.getValue()
                    viewModelIsWakeUpButtonVisibleLiveDataValue = viewModelIsWakeUpButtonVisible.getValue();
                }

                // read safeUnbox(viewModel.isWakeUpButtonVisible.getValue())
                viewModelIsWakeUpButtonVisibleLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelIsWakeUpButtonVisibleLiveDataValue);
            }
            // The error level is passed on as an object, so a null model or value reaches
            // setErrorLevel as null instead of being unboxed.
            if ((dirtyFlags & 0x30100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorLevel
                    viewModelErrorLevel = viewModel.getErrorLevel();
                }
                // Slot 8 pairs with onFieldChange case 8 and bit 0x100.
                updateLiveDataRegistration(8, viewModelErrorLevel);

                if (viewModelErrorLevel != null) {
                    // read viewModel.errorLevel.getValue()
                    viewModelErrorLevelLiveDataValue = viewModelErrorLevel.getValue();
                }
            }
            // hasActiveTour is unboxed to false when it is missing, then given to
            // setHasActiveTour.
            if ((dirtyFlags & 0x30400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasActiveTour
                    viewModelHasActiveTour = viewModel.getHasActiveTour();
                }
                // Slot 10 pairs with onFieldChange case 10 and bit 0x400.
                updateLiveDataRegistration(10, viewModelHasActiveTour);

                if (viewModelHasActiveTour != null) {
                    // read viewModel.hasActiveTour.getValue()
                    viewModelHasActiveTourLiveDataValue = viewModelHasActiveTour.getValue();
                }

                // read safeUnbox(viewModel.hasActiveTour.getValue())
                viewModelHasActiveTourLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelHasActiveTourLiveDataValue);
            }
            // Lock visibility has its own bit, separate from the lock image and click blocks.
            if ((dirtyFlags & 0x30800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLockVisible
                    viewModelIsLockVisible = viewModel.isLockVisible();
                }
                // Slot 11 pairs with onFieldChange case 11 and bit 0x800.
                updateLiveDataRegistration(11, viewModelIsLockVisible);

                if (viewModelIsLockVisible != null) {
                    // read viewModel.isLockVisible.getValue()
                    viewModelIsLockVisibleLiveDataValue = viewModelIsLockVisible.getValue();
                }

                // read safeUnbox(viewModel.isLockVisible.getValue())
                viewModelIsLockVisibleLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelIsLockVisibleLiveDataValue);
            }
            // The status icon value is kept as an object, and null reaches
            // setConnectionBarStatusIcon as null.
            if ((dirtyFlags & 0x31000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel.getStatusIcon();
                }
                // Slot 12 pairs with onFieldChange case 12 and bit 0x1000.
                updateLiveDataRegistration(12, viewModelStatusIcon);

                if (viewModelStatusIcon != null) {
                    // read viewModel.statusIcon.getValue()
                    viewModelStatusIconLiveDataValue = viewModelStatusIcon.getValue();
                }
            }
            // The message text is read here; whether the message view is visible comes from
            // hasStatusMessage under 0x30010.
            if ((dirtyFlags & 0x32000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusMessage
                    viewModelStatusMessage = viewModel.getStatusMessage();
                }
                // Slot 13 pairs with onFieldChange case 13 and bit 0x2000.
                updateLiveDataRegistration(13, viewModelStatusMessage);

                if (viewModelStatusMessage != null) {
                    // read viewModel.statusMessage.getValue()
                    viewModelStatusMessageLiveDataValue = viewModelStatusMessage.getValue();
                }
            }
            // Enter-riding visibility is separate from hasActiveTour, though both end up on
            // enterRidingButton.
            if ((dirtyFlags & 0x34000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnterRidingButtonVisible
                    viewModelIsEnterRidingButtonVisible = viewModel.isEnterRidingButtonVisible();
                }
                // Slot 14 pairs with onFieldChange case 14 and bit 0x4000.
                updateLiveDataRegistration(14, viewModelIsEnterRidingButtonVisible);

                if (viewModelIsEnterRidingButtonVisible != null) {
                    // read viewModel.isEnterRidingButtonVisible.getValue()
                    viewModelIsEnterRidingButtonVisibleLiveDataValue = viewModelIsEnterRidingButtonVisible.getValue();
                }

                // read safeUnbox(viewModel.isEnterRidingButtonVisible.getValue())
                viewModelIsEnterRidingButtonVisibleLiveDataValueJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(viewModelIsEnterRidingButtonVisibleLiveDataValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28008L) != 0) {
            // batteryIcon and batteryTextView share one flag, so they always get the same
            // visibility; a null battery model gives both toViewVisibility(false).
            this.batteryIcon.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(batteryViewModelIsVisibleOnConnectionBarLiveDataValueJavaLangBooleanFalse));
            this.batteryTextView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(batteryViewModelIsVisibleOnConnectionBarLiveDataValueJavaLangBooleanFalse));
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            // Receives null when there is no battery model or no current state value.
            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHubBatteryState(this.batteryIcon, batteryViewModelBatteryStateLiveDataValue);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            // The same mask as the read block, so the text is only written when it was re-read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTextView, batteryViewModelBatteryTextLiveDataValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // Gets null text when the view model or its bikeName value is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bikeNameView, viewModelBikeNameLiveDataValue);
        }
        // Tests bit 17 only. The callback objects are fixed for the life of the binding, so they
        // are attached on invalidate-all passes and left alone on ordinary updates.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.enterRidingButton.setOnClickListener(mCallback14);
            this.newConnectionBar.setOnLongClickListener(mCallback12);
            this.wakeUpButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // Visibility and the active-tour state (below) both target enterRidingButton but have
            // separate bits, so one can change without rewriting the other.
            this.enterRidingButton.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelIsEnterRidingButtonVisibleLiveDataValueJavaLangBooleanFalse));
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setHasActiveTour(this.enterRidingButton, viewModelHasActiveTourLiveDataValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // Passes the raw ErrorLevel, which may be null.
            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setErrorLevel(this.errorIcon, viewModelErrorLevelLiveDataValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // lockIcon gets three separate writes (visibility, image, click handling), each under
            // its own mask.
            bike.cobi.app.presentation.Bindings.setVisibilityGoneOnFalse(this.lockIcon, viewModelIsLockVisibleLiveDataValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x30220L) != 0) {
            // Arguments are alarmActive first, then isLockEnabled; both were re-read together in
            // the 0x30220 block.
            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setLockIcon(this.lockIcon, viewModelAlarmActiveLiveDataValueJavaLangBooleanFalse, viewModelIsLockEnabledLiveDataValueJavaLangBooleanFalse);
        }
        // Mask 0x30020 leaves out the alarmActive bit 0x200. A change only to the alarm re-reads
        // the enabled value in the shared block but does not touch the listener or clickable
        // state.
        if ((dirtyFlags & 0x30020L) != 0) {
            // the lock only reacts to clicks while it is enabled
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.lockIcon, mCallback13, viewModelIsLockEnabledLiveDataValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // The loader's visibility follows isCheckingHubHealth, which is false when it is
            // missing.
            this.mboundView10.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelIsCheckingHubHealthLiveDataValueJavaLangBooleanFalse));
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // Passes the raw ConnectionBarStatusIcon, which may be null.
            bike.cobi.app.presentation.NewConnectionBarBindingsKt.setConnectionBarStatusIcon(this.statusIcon, viewModelStatusIconLiveDataValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            // Sets the message text; visibility is set separately from hasStatusMessage.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusMessageView, viewModelStatusMessageLiveDataValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // Visibility is set independently of the text, so the view can hold old text while
            // hidden.
            this.statusMessageView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelHasStatusMessageLiveDataValueJavaLangBooleanFalse));
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // Runs last, but no step here depends on the order of the view writes, since each one
            // targets its own view property.
            this.wakeUpButton.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelIsWakeUpButtonVisibleLiveDataValueJavaLangBooleanFalse));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        bike.cobi.home.NewConnectionBarViewModel viewModel = mViewModel;
        // mViewModel is read once, so the null check and the call below use the same object even
        // if setViewModel runs on another thread meanwhile.
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Source ids come from the constructor: 4 is wakeUpButton, 3 is enterRidingButton, 2 is
        // lockIcon. Any other id, or a null view model, does nothing.
        switch(sourceId) {
            case 4: {
                if(viewModelJavaLangObjectNull) {
                    viewModel.onWakeUpButtonClick();
                }
                break;
            }
            case 3: {
                if(viewModelJavaLangObjectNull) {
                    viewModel.onEnterRidingButtonClick();
                }
                break;
            }
            case 2: {
                if(viewModelJavaLangObjectNull) {
                    viewModel.onLockClick();
                }
                break;
            }
        }
    }
    /**
     * Handles source id 1, the only long-click callback, so sourceId is not checked.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        bike.cobi.home.NewConnectionBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onBarLongClick(callbackArg_0)
        boolean viewModelOnBarLongClickCallbackArg0 = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The clicked view is handed to onBarLongClick unchanged.
        if (viewModelJavaLangObjectNull) {
            // viewModel.onBarLongClick(callbackArg_0)
            viewModelOnBarLongClickCallbackArg0 = viewModel.onBarLongClick(callbackArg_0);
        }


        // Stays false when there is no view model, so the long click is reported as not handled;
        // otherwise the view model's own result is returned.
        return viewModelOnBarLongClickCallbackArg0;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.bikeName
        flag 1 (0x2L): viewModel.isCheckingHubHealth
        flag 2 (0x4L): batteryViewModel.batteryText
        flag 3 (0x8L): batteryViewModel.isVisibleOnConnectionBar
        flag 4 (0x10L): viewModel.hasStatusMessage
        flag 5 (0x20L): viewModel.isLockEnabled
        flag 6 (0x40L): viewModel.isWakeUpButtonVisible
        flag 7 (0x80L): batteryViewModel.batteryState
        flag 8 (0x100L): viewModel.errorLevel
        flag 9 (0x200L): viewModel.alarmActive
        flag 10 (0x400L): viewModel.hasActiveTour
        flag 11 (0x800L): viewModel.isLockVisible
        flag 12 (0x1000L): viewModel.statusIcon
        flag 13 (0x2000L): viewModel.statusMessage
        flag 14 (0x4000L): viewModel.isEnterRidingButtonVisible
        flag 15 (0x8000L): batteryViewModel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
