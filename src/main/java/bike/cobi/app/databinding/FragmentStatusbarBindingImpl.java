/*
 * Keeps the status bar views in step with two models: four observables of a BikeBatteryViewModel
 * and the error level LiveData of a StatusBarErrorCodeViewModel. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits, then
 * re-reads and re-registers only the affected values. It writes the critical-range marker
 * visibility, battery icon, battery text and its visibility, and the error icon. The bits are 0x1
 * errorLevel, 0x2 rangeCritical, 0x4 batteryText, 0x8 batteryState, 0x10 textVisibility, 0x20
 * bikeBattery, 0x40 errorCodeViewModel and 0x80 full invalidation.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.Bindings;
import bike.cobi.app.presentation.BindingsKt;
import bike.cobi.app.presentation.NewConnectionBarBindingsKt;
import bike.cobi.app.presentation.dashboard.BikeBatteryViewModel;
import bike.cobi.dashboard.StatusBarErrorCodeViewModel;
import bike.cobi.domain.services.peripherals.ErrorLevel;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;

public class FragmentStatusbarBindingImpl extends FragmentStatusbarBinding {

    /**
     * Null means the layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the guidelines and light icons, which carry no expressions, to slots 5 to 8 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_text_baseline, 5);
        sViewsWithIds.put(R.id.guideline_text_upperlimit, 6);
        sViewsWithIds.put(R.id.status_bar_front_light, 7);
        sViewsWithIds.put(R.id.status_bar_rear_light, 8);
    }
    /**
     * Root layout, kept private because the base class does not expose it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The view whose visibility follows batteryRangeCritical.
     */
    @NonNull
    private final View mboundView4;

    public FragmentStatusbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8: 0 to 4 are tagged bound views and 5 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStatusbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observer slots are 0 for errorLevel (LiveData) and 1 to 4 for the battery
        // observables, matching onFieldChange.
        super(bindingComponent, root, 5
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.statusBarBattery.setTag(null);
        this.statusBarBatteryText.setTag(null);
        this.statusBarError.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x80, which lies inside every mask, so the first pass refreshes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in 0xbe, 0xa2, 0xa4, 0xa8, 0xb0 and 0xc1, so assigning it
                // selects every branch.
                mDirtyFlags = 0x80L;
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
        // Ids 30 and 25 are the ones passed to notifyPropertyChanged. Other ids return false.
        if (30 == variableId) {
            setBikeBattery((BikeBatteryViewModel) variable);
        }
        else if (25 == variableId) {
            setErrorCodeViewModel((StatusBarErrorCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBikeBattery(@Nullable BikeBatteryViewModel BikeBattery) {
        this.mBikeBattery = BikeBattery;
        synchronized(this) {
            // 0x20 lies in 0xa2, 0xa4, 0xa8 and 0xb0 but not in 0xc1. A new battery model
            // therefore refreshes the four battery values and leaves the error icon alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setErrorCodeViewModel(@Nullable StatusBarErrorCodeViewModel errorCodeViewModel) {
        this.mErrorCodeViewModel = errorCodeViewModel;
        synchronized(this) {
            // 0x40 lies only in 0xc1, so a new error model refreshes just the error icon.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings. An unknown slot marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorCodeViewModelErrorLevel((MutableLiveData<ErrorLevel>) object, fieldId);
            case 1 :
                return onChangeBikeBatteryBatteryRangeCritical((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBikeBatteryBatteryText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBikeBatteryBatteryState((ObservableField<BatteryCondition>) object, fieldId);
            case 4 :
                return onChangeBikeBatteryBatteryTextVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorCodeViewModelErrorLevel(MutableLiveData<ErrorLevel> errorCodeViewModelErrorLevel, int fieldId) {
        // Only fieldId 0 marks the value dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBikeBatteryBatteryRangeCritical(ObservableBoolean bikeBatteryBatteryRangeCritical, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBikeBatteryBatteryText(ObservableField<String> bikeBatteryBatteryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBikeBatteryBatteryState(ObservableField<BatteryCondition> bikeBatteryBatteryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBikeBatteryBatteryTextVisibility(ObservableBoolean bikeBatteryBatteryTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means changes arriving during the writes set
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BikeBatteryViewModel bikeBattery = mBikeBattery;
        StatusBarErrorCodeViewModel errorCodeViewModel = mErrorCodeViewModel;
        boolean bikeBatteryBatteryRangeCriticalGet = false;
        String bikeBatteryBatteryTextGet = null;
        BatteryCondition bikeBatteryBatteryStateGet = null;
        boolean bikeBatteryBatteryTextVisibilityGet = false;
        ErrorLevel errorCodeViewModelErrorLevelGetValue = null;
        ObservableBoolean bikeBatteryBatteryRangeCritical = null;
        ObservableField<String> bikeBatteryBatteryText = null;
        ObservableField<BatteryCondition> bikeBatteryBatteryState = null;
        ObservableBoolean bikeBatteryBatteryTextVisibility = null;
        LiveData<ErrorLevel> errorCodeViewModelErrorLevel = null;

        // 0xbe groups every battery-related bit (0x2, 0x4, 0x8, 0x10, 0x20 and 0x80). The error
        // level depends on the other model and is checked separately at 0xc1.
        if ((dirtyFlags & 0xbeL) != 0) {


            // 0xa2 is 0x2 | 0x20 | 0x80. A null model or observable leaves the flag at false.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (bikeBattery != null) {
                        // read bikeBattery.batteryRangeCritical
                        bikeBatteryBatteryRangeCritical = bikeBattery.getBatteryRangeCritical();
                    }
                    // Observable fields use updateRegistration, while the LiveData in slot 0 uses
                    // updateLiveDataRegistration. Each is called even with null, so the slot
                    // follows the current model.
                    updateRegistration(1, bikeBatteryBatteryRangeCritical);


                    if (bikeBatteryBatteryRangeCritical != null) {
                        // read bikeBattery.batteryRangeCritical.get()
                        bikeBatteryBatteryRangeCriticalGet = bikeBatteryBatteryRangeCritical.get();
                    }
            }
            // 0xa4 is 0x4 | 0x20 | 0x80; the text stays null when there is no model.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (bikeBattery != null) {
                        // read bikeBattery.batteryText
                        bikeBatteryBatteryText = bikeBattery.getBatteryText();
                    }
                    updateRegistration(2, bikeBatteryBatteryText);


                    if (bikeBatteryBatteryText != null) {
                        // read bikeBattery.batteryText.get()
                        bikeBatteryBatteryTextGet = bikeBatteryBatteryText.get();
                    }
            }
            // 0xa8 is 0x8 | 0x20 | 0x80.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (bikeBattery != null) {
                        // read bikeBattery.batteryState
                        bikeBatteryBatteryState = bikeBattery.getBatteryState();
                    }
                    updateRegistration(3, bikeBatteryBatteryState);


                    if (bikeBatteryBatteryState != null) {
                        // read bikeBattery.batteryState.get()
                        bikeBatteryBatteryStateGet = bikeBatteryBatteryState.get();
                    }
            }
            // 0xb0 is 0x10 | 0x20 | 0x80; with no model the visibility value stays false.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (bikeBattery != null) {
                        // read bikeBattery.batteryTextVisibility
                        bikeBatteryBatteryTextVisibility = bikeBattery.getBatteryTextVisibility();
                    }
                    updateRegistration(4, bikeBatteryBatteryTextVisibility);


                    if (bikeBatteryBatteryTextVisibility != null) {
                        // read bikeBattery.batteryTextVisibility.get()
                        bikeBatteryBatteryTextVisibilityGet = bikeBatteryBatteryTextVisibility.get();
                    }
            }
        }
        // 0xc1 is 0x1 | 0x40 | 0x80. For example, a new error level value sets only 0x1, so this
        // read and the error icon write are the only work done.
        if ((dirtyFlags & 0xc1L) != 0) {

                    if (errorCodeViewModel != null) {
                        // read errorCodeViewModel.errorLevel
                        errorCodeViewModelErrorLevel = errorCodeViewModel.getErrorLevel();
                    }
                    updateLiveDataRegistration(0, errorCodeViewModelErrorLevel);


                    if (errorCodeViewModelErrorLevel != null) {
                        // read errorCodeViewModel.errorLevel.getValue()
                        errorCodeViewModelErrorLevelGetValue = errorCodeViewModelErrorLevel.getValue();
                    }
        }
        // Writes reuse the read masks, so each view changes only when its value was re-read.
        // Missing sources reach the adapters as false or null.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.mboundView4.setVisibility(BindingsKt.toViewVisibility(bikeBatteryBatteryRangeCriticalGet));
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Receives null when there is no model or no state value.
            Bindings.setBatteryState(this.statusBarBattery, bikeBatteryBatteryStateGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            TextViewBindingAdapter.setText(this.statusBarBatteryText, bikeBatteryBatteryTextGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.statusBarBatteryText.setVisibility(BindingsKt.toViewVisibility(bikeBatteryBatteryTextVisibilityGet));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives null when no error model or error level value exists.
            NewConnectionBarBindingsKt.setErrorLevel(this.statusBarError, errorCodeViewModelErrorLevelGetValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorCodeViewModel.errorLevel
        flag 1 (0x2L): bikeBattery.batteryRangeCritical
        flag 2 (0x4L): bikeBattery.batteryText
        flag 3 (0x8L): bikeBattery.batteryState
        flag 4 (0x10L): bikeBattery.batteryTextVisibility
        flag 5 (0x20L): bikeBattery
        flag 6 (0x40L): errorCodeViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
