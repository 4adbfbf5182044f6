/*
 * Binds eleven view models to the dashboard fragment's views. Each setter stores its model, sets
 * one bit in a shared 64-bit dirty mask and requests a rebind. Each observed LiveData or
 * ObservableBoolean reports its changes through onFieldChange, which sets that source's own bit.
 * executeBindings later copies and clears the mask, re-reads and re-registers only the sources
 * whose group masks overlap it, and pushes the values into the views. Bits 0 to 21 stand for the
 * 22 observed sources, bits 22 to 32 for the model variables, and bit 33 for the full refresh set
 * by invalidateAll. An included walk-mode overlay binding and a lazily inflated legal-warning stub
 * are kept in step with this binding.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.Bindings;
import bike.cobi.app.presentation.BindingsKt;
import bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel;
import bike.cobi.app.presentation.dashboard.BikeBatteryViewModel;
import bike.cobi.app.presentation.dashboard.CruiseModeViewModel;
import bike.cobi.app.presentation.dashboard.DashboardEndRideView;
import bike.cobi.app.presentation.dashboard.DashboardNotificationContainer;
import bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel;
import bike.cobi.app.presentation.dashboard.DriveModeBindingsKt;
import bike.cobi.app.presentation.dashboard.DriveModeViewModel;
import bike.cobi.app.presentation.dashboard.EndRideViewModel;
import bike.cobi.app.presentation.dashboard.LegalWarningType;
import bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel;
import bike.cobi.app.presentation.dashboard.TurnSignalViewModel;
import bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel;
import bike.cobi.app.presentation.dashboard.sidebar.SidebarDataSlot;
import bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel;
import bike.cobi.app.presentation.widgets.view.DriveModeIndicatorView;
import bike.cobi.app.presentation.widgets.view.IndicatorBarView;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.TransmissionControlLayout;
import bike.cobi.app.presentation.widgets.view.TurnSignalView;
import bike.cobi.app.presentation.widgets.view.UnitLayout;
import bike.cobi.app.presentation.widgets.view.WheelView;
import bike.cobi.dashboard.DashboardModuleViewModel;

import cobi.bike.coreui.CurrentTimeView;
import cobi.bike.coreui.battery.PhoneBatteryImageView;

/**
 * The superclass declares the view fields and model fields that this class fills in, since they
 * are assigned here without being declared. This class owns the change tracking and decides the
 * order in which views are updated.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    /**
     * Describes the layouts included into this one. Slot 0, the root, includes the walk-mode
     * overlay, whose binding lands at index 17 of the 47-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array so that mapBindings can find views by id.
     * Slots 0 to 13 and 15 are not listed: the constructor clears their binding tags, so they are
     * found through those tags. Slot 17 is filled by the include instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 47 is the total slot count, indices 0 to 46. This matches the largest index in the id
        // map below and the size the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The three arrays run in parallel: the included layout's name, the slot its binding
        // occupies, and its layout resource. The leading 0 places the include directly under the
        // root slot.
        sIncludes.setIncludes(0, 
            new String[] {"layout_walkmode_overlay"},
            new int[] {17},
            new int[] { R.layout.layout_walkmode_overlay});
        // The slot numbers here decide which array entry the private constructor casts to which
        // view type. Changing one means changing the matching cast in the constructor as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuButton, 16);
        // Slot 14 is the legal-warning ViewStub, which the constructor wraps in a ViewStubProxy
        // instead of passing it as a plain view.
        sViewsWithIds.put(R.id.dashboard_legal_warning, 14);
        sViewsWithIds.put(R.id.dashboard_fullscreen_fragment, 18);
        sViewsWithIds.put(R.id.dashboard_experience_mode_cover, 19);
        sViewsWithIds.put(R.id.gradient_bg, 20);
        sViewsWithIds.put(R.id.summary_bg, 21);
        sViewsWithIds.put(R.id.left_wheel_bg, 22);
        sViewsWithIds.put(R.id.menu_left_bg, 23);
        sViewsWithIds.put(R.id.left_wheel, 24);
        sViewsWithIds.put(R.id.dashboard_vendor_logo, 25);
        sViewsWithIds.put(R.id.menu_left, 26);
        sViewsWithIds.put(R.id.left_labeled_data_speed_container, 27);
        sViewsWithIds.put(R.id.driveModeIndicatorVerticalGuideline, 28);
        sViewsWithIds.put(R.id.driveModeIndicatorHorizontalGuideline, 29);
        sViewsWithIds.put(R.id.leftWheelContent, 30);
        sViewsWithIds.put(R.id.velocityUnit, 31);
        sViewsWithIds.put(R.id.transmissionControl, 32);
        sViewsWithIds.put(R.id.img_transmission_manufacturer, 33);
        sViewsWithIds.put(R.id.transmission_control_button, 34);
        sViewsWithIds.put(R.id.tv_cadence_desired, 35);
        sViewsWithIds.put(R.id.iv_transmission_control_icon, 36);
        sViewsWithIds.put(R.id.dashboard_feedback_textview, 37);
        // Slot 38 is cast to CurrentTimeView in the constructor. Nothing in executeBindings writes
        // to it, so it only receives the reference.
        sViewsWithIds.put(R.id.time, 38);
        sViewsWithIds.put(R.id.menuLeftDisplayUnitClickArea, 39);
        sViewsWithIds.put(R.id.dashboard_ride_summary, 40);
        sViewsWithIds.put(R.id.dashboard_weathercard_container, 41);
        sViewsWithIds.put(R.id.dashboard_thumb_controller_manual_button, 42);
        sViewsWithIds.put(R.id.dashboard_feedback_container, 43);
        sViewsWithIds.put(R.id.dashboard_feedback_icon, 44);
        sViewsWithIds.put(R.id.dashboard_overlay_container, 45);
        sViewsWithIds.put(R.id.dashboard_notification_container, 46);
    }

    /**
     * Starts with every bit set, so anything that checks it before the constructor's invalidateAll
     * sees work pending. invalidateAll then replaces it with bit 33 alone. Every access after
     * construction happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and returns the 47 slot objects, found by tag,
     * by id or by include. The private constructor then hands them out to the typed fields.
     */
    public FragmentDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type at the matching position of the superclass constructor.
     * Argument order, not slot order, decides which field receives which view, so the two lists
     * must change together.
     */
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable sources this binding can watch: local field ids 0 to 21,
        // used by onFieldChange and by the update*Registration calls in executeBindings.
        super(bindingComponent, root, 22
            , (AppCompatImageView) bindings[10]
            , (DashboardEndRideView) bindings[15]
            , (View) bindings[19]
            , (RelativeLayout) bindings[43]
            , (ImageView) bindings[44]
            , (PercentTextView) bindings[37]
            , (FrameLayout) bindings[18]
            , new ViewStubProxy((ViewStub) bindings[14])
            , (DashboardNotificationContainer) bindings[46]
            , (FrameLayout) bindings[45]
            , (FrameLayout) bindings[40]
            , (PercentRelativeLayout) bindings[0]
            , (RoundedCobiButton) bindings[42]
            , (TurnSignalView) bindings[13]
            , (ImageView) bindings[25]
            , (LayoutWalkmodeOverlayBinding) bindings[17]
            , (FrameLayout) bindings[41]
            , (Guideline) bindings[29]
            , (Guideline) bindings[28]
            , (View) bindings[20]
            , (ImageView) bindings[33]
            , (IndicatorBarView) bindings[9]
            , (ImageView) bindings[36]
            , (LabeledDataView) bindings[2]
            , (LabeledDataView) bindings[4]
            , (LabeledDataView) bindings[5]
            , (LabeledDataView) bindings[6]
            , (ConstraintLayout) bindings[27]
            , (PercentRelativeLayout) bindings[24]
            , (View) bindings[22]
            , (PercentRelativeLayout) bindings[30]
            , (View) bindings[16]
            , (PercentRelativeLayout) bindings[26]
            , (View) bindings[23]
            , (View) bindings[39]
            , (PhoneBatteryImageView) bindings[11]
            , (ImageView) bindings[12]
            , (WheelView) bindings[1]
            , (View) bindings[21]
            , (CurrentTimeView) bindings[38]
            , (TransmissionControlLayout) bindings[32]
            , (LinearLayout) bindings[34]
            , (AppCompatImageView) bindings[8]
            , (DriveModeIndicatorView) bindings[7]
            , (View) bindings[3]
            , (PercentTextView) bindings[35]
            , (UnitLayout) bindings[31]
            );
        // These slots were located through binding marker tags. Setting each tag back to null
        // frees the tags of the root and of fourteen child views, slots 0 to 13 and 15.
        this.dashboardCruiseControl.setTag(null);
        this.dashboardEndRideView.setTag(null);
        // Slot 14 is not a tagged view but a stub proxy. Linking it to this binding lets it create
        // an inner binding with this binding's component when it inflates, and executeBindings
        // reaches that binding through getBinding.
        this.dashboardLegalWarning.setContainingBinding(this);
        this.dashboardRoot.setTag(null);
        this.dashboardTurnSignal.setTag(null);
        this.indicator.setTag(null);
        this.leftLabeledData1.setTag(null);
        this.leftLabeledData2.setTag(null);
        this.leftLabeledData3.setTag(null);
        this.leftLabeledData4.setTag(null);
        this.phoneBattery.setTag(null);
        this.phoneCharging.setTag(null);
        this.rightWheel.setTag(null);
        this.tripDataCruiseControl.setTag(null);
        this.tripDataDriveMode.setTag(null);
        this.tripDataRangeWarning.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Must run last, once every field is assigned. It sets the full-refresh bit and schedules
        // the first pass, which registers every observable source and gives every bound view its
        // initial value.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing into it. Bit 33 is part of every mask tested in
     * executeBindings, so this one bit makes the next pass recompute every value, including the
     * one-time setMaxPerformance(10).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000000L;
        }
        // The included overlay keeps its own dirty state, so it is invalidated on its own;
        // executeBindings runs its pending work through executeBindingsOn.
        dashboardWalkmodeOverlay.invalidateAll();
        // Schedules a pass instead of running it now. Views change only when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work held by this binding or by the included overlay binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, whether it came from a setter, a source change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dashboardWalkmodeOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a numeric variable id to its typed setter. Each cast expects the model type that
     * matches the id, so an object of another type raises ClassCastException, while null passes
     * through and clears that model. For example, setVariable(24, model) reaches
     * setDriveModeViewModel and returns true. An id not listed here changes nothing and returns
     * false, so a caller can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for every recognised id; only the final else branch clears it.
        boolean variableSet = true;
        if (15 == variableId) {
            setCruiseModeViewModel((CruiseModeViewModel) variable);
        }
        else if (13 == variableId) {
            setEndRideViewModel((EndRideViewModel) variable);
        }
        else if (22 == variableId) {
            setSidebarViewModel((SidebarViewModel) variable);
        }
        else if (18 == variableId) {
            setTrafficWarningViewModel((DashboardTrafficWarningViewModel) variable);
        }
        else if (21 == variableId) {
            setPhoneBatteryViewModel((PhoneBatteryViewModel) variable);
        }
        else if (9 == variableId) {
            setTurnSignalViewModel((TurnSignalViewModel) variable);
        }
        else if (27 == variableId) {
            setAssistanceIndicatorViewModel((AssistanceIndicatorViewModel) variable);
        }
        else if (31 == variableId) {
            setBikeBatteryViewModel((BikeBatteryViewModel) variable);
        }
        else if (2 == variableId) {
            setDashboardModuleViewModel((DashboardModuleViewModel) variable);
        }
        else if (24 == variableId) {
            setDriveModeViewModel((DriveModeViewModel) variable);
        }
        else if (26 == variableId) {
            setWalkModeViewModel((WalkModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 22, which both cruise-mode inner masks in executeBindings contain. Tint and
     * in-cruise-mode are then both re-read, and their LiveData registrations move to the new
     * model's sources. With a null model the pass reads a null tint and false for the visibility
     * flag.
     */
    @Override
    public void setCruiseModeViewModel(@Nullable CruiseModeViewModel mCruiseModeViewModel) {
        this.mCruiseModeViewModel = mCruiseModeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Raises a property change on this binding under id 15, the same id setVariable uses for
        // this model. requestRebind then schedules the pass that uses the new bit.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Sets bit 23, which drives three reads: the intention-to-end-ride flag, the surface rotation,
     * and the end-ride listener. The listener is fetched only from a non-null model.
     */
    @Override
    public void setEndRideViewModel(@Nullable EndRideViewModel mEndRideViewModel) {
        this.mEndRideViewModel = mEndRideViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Sets bit 24, part of every sidebar slot mask, so all four slot sources are re-read and
     * re-registered, one for each left labeled-data view.
     */
    @Override
    public void setSidebarViewModel(@Nullable SidebarViewModel mSidebarViewModel) {
        this.mSidebarViewModel = mSidebarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Sets bit 25, which refreshes the warning type and visibility. When the stub is already
     * inflated, bit 25 also hands the new model to the stub's binding as variable 29.
     */
    @Override
    public void setTrafficWarningViewModel(@Nullable DashboardTrafficWarningViewModel mTrafficWarningViewModel) {
        this.mTrafficWarningViewModel = mTrafficWarningViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Sets bit 26, which refreshes the charging icon, the phone battery level and the charging
     * visibility together.
     */
    @Override
    public void setPhoneBatteryViewModel(@Nullable PhoneBatteryViewModel mPhoneBatteryViewModel) {
        this.mPhoneBatteryViewModel = mPhoneBatteryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Sets bit 27. Apart from the signal-type source's bit 14 and the full refresh, it is the only
     * bit that reaches the turn-signal view.
     */
    @Override
    public void setTurnSignalViewModel(@Nullable TurnSignalViewModel mTurnSignalViewModel) {
        this.mTurnSignalViewModel = mTurnSignalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets bit 28, which refreshes both the full-performance flag and the bar level shown by the
     * indicator bar.
     */
    @Override
    public void setAssistanceIndicatorViewModel(@Nullable AssistanceIndicatorViewModel mAssistanceIndicatorViewModel) {
        this.mAssistanceIndicatorViewModel = mAssistanceIndicatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Sets bit 29. This model's range-critical value is an ObservableBoolean, so the pass
     * registers it with updateRegistration instead of the LiveData variant.
     */
    @Override
    public void setBikeBatteryViewModel(@Nullable BikeBatteryViewModel mBikeBatteryViewModel) {
        this.mBikeBatteryViewModel = mBikeBatteryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Sets bit 30, which refreshes the selected wheel index passed to the right wheel view.
     */
    @Override
    public void setDashboardModuleViewModel(@Nullable DashboardModuleViewModel mDashboardModuleViewModel) {
        this.mDashboardModuleViewModel = mDashboardModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets bit 31, which refreshes the trip-data visibility, the drive-mode count and the active
     * index.
     */
    @Override
    public void setDriveModeViewModel(@Nullable DriveModeViewModel mDriveModeViewModel) {
        this.mDriveModeViewModel = mDriveModeViewModel;
        synchronized(this) {
            // The L suffix matters here. As an int literal, 0x80000000 is negative and would
            // sign-extend into bits 31 to 63 when ORed into the long mask.
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Sets bit 32, which only mask 0x300000000 tests. That mask passes the model to the overlay
     * binding, and the overlay does its own reads from it.
     */
    @Override
    public void setWalkModeViewModel(@Nullable WalkModeViewModel mWalkModeViewModel) {
        this.mWalkModeViewModel = mWalkModeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included overlay so its LiveData expressions follow the same
     * lifecycle as this binding's. LiveData sources bound through data binding only deliver
     * updates once a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dashboardWalkmodeOverlay.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when a registered source reports a change. localFieldId is the
     * slot the source was registered under in executeBindings, and each case casts the source back
     * to its type. Returning true marks the change as relevant, and the base class then schedules
     * a rebind. Ids outside 0 to 21 return false. For example, a phone battery level change
     * arrives as id 15 and sets 0x8000. The next pass then enters the phone battery group but
     * re-reads only the level, not the icon or the charging visibility.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSidebarViewModelFirstSlot((MutableLiveData<SidebarDataSlot>) object, fieldId);
            case 1 :
                return onChangeDriveModeViewModelTripDataDriveModeVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeEndRideViewModelIntentionToEndRide((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSidebarViewModelThirdSlot((MutableLiveData<SidebarDataSlot>) object, fieldId);
            case 4 :
                return onChangeCruiseModeViewModelCruiseModeTint((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeAssistanceIndicatorViewModelIsInFullPerformanceLevel((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSidebarViewModelFourthSlot((MutableLiveData<SidebarDataSlot>) object, fieldId);
            case 7 :
                return onChangeTrafficWarningViewModelLegalWarningType((MutableLiveData<LegalWarningType>) object, fieldId);
            case 8 :
                return onChangeAssistanceIndicatorViewModelPerformanceBarLevel((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeEndRideViewModelSurfaceRotation((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangePhoneBatteryViewModelChargingIcon((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeSidebarViewModelSecondSlot((MutableLiveData<SidebarDataSlot>) object, fieldId);
            case 12 :
                return onChangeTrafficWarningViewModelLegalWarningVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeDashboardWalkmodeOverlay((LayoutWalkmodeOverlayBinding) object, fieldId);
            case 14 :
                return onChangeTurnSignalViewModelSignalType((MutableLiveData<TurnSignalViewModel.SignalType>) object, fieldId);
            case 15 :
                return onChangePhoneBatteryViewModelBatteryLevel((MutableLiveData<Short>) object, fieldId);
            case 16 :
                return onChangePhoneBatteryViewModelChargingVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeDriveModeViewModelDriveModeCount((MutableLiveData<Integer>) object, fieldId);
            case 18 :
                return onChangeBikeBatteryViewModelBatteryRangeCritical((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeDriveModeViewModelActiveDriveModeIndex((MutableLiveData<Integer>) object, fieldId);
            case 20 :
                return onChangeCruiseModeViewModelIsInCruiseMode((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeDashboardModuleViewModelSelectedWheel((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler here follows the same rule. Only field id 0, the whole-object change that
     * LiveData and ObservableBoolean observers report, sets the bit; any other id returns false.
     * The bit number equals the local field id, so here it is bit 0 (0x1) for the first sidebar
     * slot.
     */
    private boolean onChangeSidebarViewModelFirstSlot(MutableLiveData<SidebarDataSlot> SidebarViewModelFirstSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) affects only the trip-data drive-mode visibility, through inner mask
     * 0x280000002.
     */
    private boolean onChangeDriveModeViewModelTripDataDriveModeVisibility(MutableLiveData<Boolean> DriveModeViewModelTripDataDriveModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) re-reads the intention-to-end-ride flag, which sets the end-ride view's
     * visibility.
     */
    private boolean onChangeEndRideViewModelIntentionToEndRide(MutableLiveData<Boolean> EndRideViewModelIntentionToEndRide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) updates only the third left labeled-data view.
     */
    private boolean onChangeSidebarViewModelThirdSlot(MutableLiveData<SidebarDataSlot> SidebarViewModelThirdSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) re-reads the tint shared by both cruise-control images. The tint is applied
     * only on API 21 and above.
     */
    private boolean onChangeCruiseModeViewModelCruiseModeTint(MutableLiveData<Integer> CruiseModeViewModelCruiseModeTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) re-reads the full-performance flag passed to indicator.setShowFullPerformance.
     */
    private boolean onChangeAssistanceIndicatorViewModelIsInFullPerformanceLevel(MutableLiveData<Boolean> AssistanceIndicatorViewModelIsInFullPerformanceLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) updates only the fourth left labeled-data view.
     */
    private boolean onChangeSidebarViewModelFourthSlot(MutableLiveData<SidebarDataSlot> SidebarViewModelFourthSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) re-reads the warning type and its layout resource, which only takes effect
     * while the stub has not inflated.
     */
    private boolean onChangeTrafficWarningViewModelLegalWarningType(MutableLiveData<LegalWarningType> TrafficWarningViewModelLegalWarningType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) re-reads the bar level passed to indicator.setPerformance.
     */
    private boolean onChangeAssistanceIndicatorViewModelPerformanceBarLevel(MutableLiveData<Integer> AssistanceIndicatorViewModelPerformanceBarLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) re-reads the surface rotation used as the end-ride view's angle.
     */
    private boolean onChangeEndRideViewModelSurfaceRotation(MutableLiveData<Integer> EndRideViewModelSurfaceRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) re-reads the charging icon resource id.
     */
    private boolean onChangePhoneBatteryViewModelChargingIcon(MutableLiveData<Integer> PhoneBatteryViewModelChargingIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) updates only the second labeled-data view. Slot bits are not in slot order:
     * first is 0, second 11, third 3, fourth 6.
     */
    private boolean onChangeSidebarViewModelSecondSlot(MutableLiveData<SidebarDataSlot> SidebarViewModelSecondSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) re-reads the warning-visible flag, which is applied to the stub only before
     * inflation.
     */
    private boolean onChangeTrafficWarningViewModelLegalWarningVisible(MutableLiveData<Boolean> TrafficWarningViewModelLegalWarningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 (0x2000) when the included overlay binding reports a whole-object change.
     */
    private boolean onChangeDashboardWalkmodeOverlay(LayoutWalkmodeOverlayBinding DashboardWalkmodeOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) re-reads the turn signal type.
     */
    private boolean onChangeTurnSignalViewModelSignalType(MutableLiveData<TurnSignalViewModel.SignalType> TurnSignalViewModelSignalType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) re-reads the phone battery level, a Short that the pass unboxes to 0 when
     * the value is null.
     */
    private boolean onChangePhoneBatteryViewModelBatteryLevel(MutableLiveData<Short> PhoneBatteryViewModelBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) re-reads whether the charging image is visible.
     */
    private boolean onChangePhoneBatteryViewModelChargingVisibility(MutableLiveData<Boolean> PhoneBatteryViewModelChargingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) shares its inner mask with bit 19, so a change in either the count or the
     * index re-reads both.
     */
    private boolean onChangeDriveModeViewModelDriveModeCount(MutableLiveData<Integer> DriveModeViewModelDriveModeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) comes from the range-critical ObservableBoolean, not from a LiveData.
     */
    private boolean onChangeBikeBatteryViewModelBatteryRangeCritical(ObservableBoolean BikeBatteryViewModelBatteryRangeCritical, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000) re-reads the active drive-mode index together with the count.
     */
    private boolean onChangeDriveModeViewModelActiveDriveModeIndex(MutableLiveData<Integer> DriveModeViewModelActiveDriveModeIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) re-reads the in-cruise-mode flag, which sets the visibility of both
     * cruise-control images.
     */
    private boolean onChangeCruiseModeViewModelIsInCruiseMode(MutableLiveData<Boolean> CruiseModeViewModelIsInCruiseMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) re-reads the selected wheel index.
     */
    private boolean onChangeDashboardModuleViewModelSelectedWheel(MutableLiveData<Integer> DashboardModuleViewModelSelectedWheel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the mask in one locked step. A change that arrives during the pass sets
     * bits in the fresh mask and schedules another pass instead of being lost. The model fields
     * are copied to locals so that each is read once for the whole pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CruiseModeViewModel cruiseModeViewModel = mCruiseModeViewModel;
        EndRideViewModel endRideViewModel = mEndRideViewModel;
        SidebarViewModel sidebarViewModel = mSidebarViewModel;
        DashboardTrafficWarningViewModel trafficWarningViewModel = mTrafficWarningViewModel;
        PhoneBatteryViewModel phoneBatteryViewModel = mPhoneBatteryViewModel;
        TurnSignalViewModel turnSignalViewModel = mTurnSignalViewModel;
        AssistanceIndicatorViewModel assistanceIndicatorViewModel = mAssistanceIndicatorViewModel;
        BikeBatteryViewModel bikeBatteryViewModel = mBikeBatteryViewModel;
        DashboardModuleViewModel dashboardModuleViewModel = mDashboardModuleViewModel;
        DriveModeViewModel driveModeViewModel = mDriveModeViewModel;
        WalkModeViewModel walkModeViewModel = mWalkModeViewModel;
        // These defaults are also the values used when a model or a source is null: null for
        // objects, false for flags and 0 for numbers.
        LiveData<Integer> cruiseModeViewModelCruiseModeTint = null;
        Integer cruiseModeViewModelCruiseModeTintGetValue = null;
        LiveData<Boolean> cruiseModeViewModelIsInCruiseMode = null;
        boolean cruiseModeViewModelIsInCruiseModeGetValue = false;
        LiveData<Boolean> endRideViewModelIntentionToEndRide = null;
        boolean endRideViewModelIntentionToEndRideGetValue = false;
        LiveData<Integer> endRideViewModelSurfaceRotation = null;
        int endRideViewModelSurfaceRotationGetValue = 0;
        DashboardEndRideView.EndRideListener endRideListener = null;
        LiveData<SidebarDataSlot> sidebarViewModelFirstSlot = null;
        SidebarDataSlot sidebarViewModelFirstSlotGetValue = null;
        LiveData<SidebarDataSlot> sidebarViewModelSecondSlot = null;
        SidebarDataSlot sidebarViewModelSecondSlotGetValue = null;
        LiveData<SidebarDataSlot> sidebarViewModelThirdSlot = null;
        SidebarDataSlot sidebarViewModelThirdSlotGetValue = null;
        LiveData<SidebarDataSlot> sidebarViewModelFourthSlot = null;
        SidebarDataSlot sidebarViewModelFourthSlotGetValue = null;
        LiveData<LegalWarningType> trafficWarningViewModelLegalWarningType = null;
        LegalWarningType trafficWarningViewModelLegalWarningTypeGetValue = null;
        int trafficWarningViewModelLegalWarningTypeLayoutResource = 0;
        LiveData<Boolean> trafficWarningViewModelLegalWarningVisible = null;
        Boolean trafficWarningViewModelLegalWarningVisibleGetValue = null;
        LiveData<Integer> phoneBatteryViewModelChargingIcon = null;
        int phoneBatteryViewModelChargingIconGetValue = 0;
        LiveData<Short> phoneBatteryViewModelBatteryLevel = null;
        short phoneBatteryViewModelBatteryLevelGetValue = 0;
        LiveData<Boolean> phoneBatteryViewModelChargingVisibility = null;
        boolean phoneBatteryViewModelChargingVisibilityGetValue = false;
        LiveData<TurnSignalViewModel.SignalType> turnSignalViewModelSignalType = null;
        TurnSignalViewModel.SignalType turnSignalViewModelSignalTypeGetValue = null;
        LiveData<Boolean> assistanceIndicatorViewModelIsInFullPerformanceLevel = null;
        boolean assistanceIndicatorViewModelIsInFullPerformanceLevelGetValue = false;
        LiveData<Integer> assistanceIndicatorViewModelPerformanceBarLevel = null;
        int assistanceIndicatorViewModelPerformanceBarLevelGetValue = 0;
        ObservableBoolean bikeBatteryViewModelBatteryRangeCritical = null;
        boolean bikeBatteryViewModelBatteryRangeCriticalGet = false;
        LiveData<Integer> dashboardModuleViewModelSelectedWheel = null;
        int dashboardModuleViewModelSelectedWheelGetValue = 0;
        LiveData<Boolean> driveModeViewModelTripDataDriveModeVisibility = null;
        boolean driveModeViewModelTripDataDriveModeVisibilityGetValue = false;
        LiveData<Integer> driveModeViewModelDriveModeCount = null;
        int driveModeViewModelDriveModeCountValue = 0;
        LiveData<Integer> driveModeViewModelActiveDriveModeIndex = null;
        int driveModeViewModelActiveDriveModeIndexValue = 0;

        // Each group mask is the OR of the full-refresh bit, the model's bit and its sources'
        // bits. For example, 0x200500010 = bit 33 | bit 22 (cruise model) | bit 20
        // (in-cruise-mode) | bit 4 (tint). Each inner mask narrows the group down to one source.
        if ((dirtyFlags & 0x200500010L) != 0) {
            if ((dirtyFlags & 0x200400010L) != 0) {
                // read cruiseModeViewModel.getCruiseModeTint()
                cruiseModeViewModelCruiseModeTint = ((cruiseModeViewModel) != (null)) ? cruiseModeViewModel.getCruiseModeTint() : null;
                // Moves slot 4's observer from the LiveData it watched before to this one, or
                // unregisters it when this is null, so a replaced model no longer drives the view.
                updateLiveDataRegistration(4, cruiseModeViewModelCruiseModeTint);

                // read cruiseModeViewModel.getCruiseModeTint().getValue()
                cruiseModeViewModelCruiseModeTintGetValue = ((cruiseModeViewModelCruiseModeTint) != (null)) ? cruiseModeViewModelCruiseModeTint.getValue() : null;
            }
            if ((dirtyFlags & 0x200500000L) != 0) {
                // read cruiseModeViewModel.isInCruiseMode()
                cruiseModeViewModelIsInCruiseMode = ((cruiseModeViewModel) != (null)) ? cruiseModeViewModel.isInCruiseMode() : null;
                updateLiveDataRegistration(20, cruiseModeViewModelIsInCruiseMode);

                // read cruiseModeViewModel.isInCruiseMode().getValue()
                cruiseModeViewModelIsInCruiseModeGetValue = ViewDataBinding.safeUnbox(cruiseModeViewModelIsInCruiseMode != null ? cruiseModeViewModelIsInCruiseMode.getValue() : null);
            }
        }
        // 0x200800204 = bit 33 | bit 23 (end-ride model) | bit 9 (rotation) | bit 2 (intention).
        if ((dirtyFlags & 0x200800204L) != 0) {
            if ((dirtyFlags & 0x200800004L) != 0) {
                // read endRideViewModel.getIntentionToEndRide()
                endRideViewModelIntentionToEndRide = ((endRideViewModel) != (null)) ? endRideViewModel.getIntentionToEndRide() : null;
                updateLiveDataRegistration(2, endRideViewModelIntentionToEndRide);

                // read endRideViewModel.getIntentionToEndRide().getValue()
                endRideViewModelIntentionToEndRideGetValue = ViewDataBinding.safeUnbox(endRideViewModelIntentionToEndRide != null ? endRideViewModelIntentionToEndRide.getValue() : null);
            }
            if ((dirtyFlags & 0x200800200L) != 0) {
                // read endRideViewModel.getSurfaceRotation()
                endRideViewModelSurfaceRotation = ((endRideViewModel) != (null)) ? endRideViewModel.getSurfaceRotation() : null;
                updateLiveDataRegistration(9, endRideViewModelSurfaceRotation);

                // read endRideViewModel.getSurfaceRotation().getValue()
                endRideViewModelSurfaceRotationGetValue = ViewDataBinding.safeUnbox(endRideViewModelSurfaceRotation != null ? endRideViewModelSurfaceRotation.getValue() : null);
            }
            // The listener comes from a plain getter, not an observable, so it is re-read only
            // when the model changes or on a full refresh. With a null model it stays null.
            if ((dirtyFlags & 0x200800000L) != 0 && endRideViewModel != null) {
                // read endRideViewModel.getEndRideListener()
                endRideListener = endRideViewModel.getEndRideListener();
            }
        }
        // 0x201000849 combines bit 33 and bit 24 with the four slot bits 0, 3, 6 and 11. A change
        // in one slot re-reads only that slot.
        if ((dirtyFlags & 0x201000849L) != 0) {
            if ((dirtyFlags & 0x201000001L) != 0) {
                    // read sidebarViewModel.getFirstSlot()
                    sidebarViewModelFirstSlot = ((sidebarViewModel) != (null)) ? sidebarViewModel.getFirstSlot() : null;
                    updateLiveDataRegistration(0, sidebarViewModelFirstSlot);

                    // read sidebarViewModel.getFirstSlot().getValue()
                    sidebarViewModelFirstSlotGetValue = ((sidebarViewModelFirstSlot) != (null)) ? sidebarViewModelFirstSlot.getValue() : null;
                }
                if ((dirtyFlags & 0x201000008L) != 0) {
                    // read sidebarViewModel.getThirdSlot()
                    sidebarViewModelThirdSlot = ((sidebarViewModel) != (null)) ? sidebarViewModel.getThirdSlot() : null;
                    updateLiveDataRegistration(3, sidebarViewModelThirdSlot);

                    // read sidebarViewModel.getThirdSlot().getValue()
                    sidebarViewModelThirdSlotGetValue = ((sidebarViewModelThirdSlot) != (null)) ? sidebarViewModelThirdSlot.getValue() : null;
                }
                if ((dirtyFlags & 0x201000040L) != 0) {
                    // read sidebarViewModel.getFourthSlot()
                    sidebarViewModelFourthSlot = ((sidebarViewModel) != (null)) ? sidebarViewModel.getFourthSlot() : null;
                    updateLiveDataRegistration(6, sidebarViewModelFourthSlot);

                    // read sidebarViewModel.getFourthSlot().getValue()
                    sidebarViewModelFourthSlotGetValue = ((sidebarViewModelFourthSlot) != (null)) ? sidebarViewModelFourthSlot.getValue() : null;
                }
                if ((dirtyFlags & 0x201000800L) != 0) {
                    // read sidebarViewModel.getSecondSlot()
                    sidebarViewModelSecondSlot = ((sidebarViewModel) != (null)) ? sidebarViewModel.getSecondSlot() : null;
                    updateLiveDataRegistration(11, sidebarViewModelSecondSlot);

                    // read sidebarViewModel.getSecondSlot().getValue()
                    sidebarViewModelSecondSlotGetValue = ((sidebarViewModelSecondSlot) != (null)) ? sidebarViewModelSecondSlot.getValue() : null;
                }
        }
        // 0x202001080 = bit 33 | bit 25 (traffic model) | bit 12 (visible) | bit 7 (type).
        if ((dirtyFlags & 0x202001080L) != 0) {
            if ((dirtyFlags & 0x202000080L) != 0) {
                    // read trafficWarningViewModel.getLegalWarningType()
                    trafficWarningViewModelLegalWarningType = ((trafficWarningViewModel) != (null)) ? trafficWarningViewModel.getLegalWarningType() : null;
                    updateLiveDataRegistration(7, trafficWarningViewModelLegalWarningType);

                    // read trafficWarningViewModel.getLegalWarningType().getValue()
                    trafficWarningViewModelLegalWarningTypeGetValue = ((trafficWarningViewModelLegalWarningType) != (null)) ? trafficWarningViewModelLegalWarningType.getValue() : null;

                    // read trafficWarningViewModel.getLegalWarningType().getValue().getLayoutResource()
                    trafficWarningViewModelLegalWarningTypeLayoutResource = ((trafficWarningViewModelLegalWarningTypeGetValue) != (null)) ? trafficWarningViewModelLegalWarningTypeGetValue.getLayoutResource() : 0;
                }
                if ((dirtyFlags & 0x202001000L) != 0) {
                    // read trafficWarningViewModel.getLegalWarningVisible()
                    trafficWarningViewModelLegalWarningVisible = ((trafficWarningViewModel) != (null)) ? trafficWarningViewModel.getLegalWarningVisible() : null;
                    updateLiveDataRegistration(12, trafficWarningViewModelLegalWarningVisible);

                    // read trafficWarningViewModel.getLegalWarningVisible().getValue()
                    trafficWarningViewModelLegalWarningVisibleGetValue = ((trafficWarningViewModelLegalWarningVisible) != (null)) ? trafficWarningViewModelLegalWarningVisible.getValue() : null;
                }
        }
        // 0x204018400 combines bit 33 and bit 26 with bits 10 (icon), 15 (level) and 16 (charging
        // visibility).
        if ((dirtyFlags & 0x204018400L) != 0) {
            if ((dirtyFlags & 0x204000400L) != 0) {
                    // read phoneBatteryViewModel.getChargingIcon()
                    phoneBatteryViewModelChargingIcon = ((phoneBatteryViewModel) != (null)) ? phoneBatteryViewModel.getChargingIcon() : null;
                    updateLiveDataRegistration(10, phoneBatteryViewModelChargingIcon);

                    // read phoneBatteryViewModel.getChargingIcon().getValue()
                    phoneBatteryViewModelChargingIconGetValue = ViewDataBinding.safeUnbox(phoneBatteryViewModelChargingIcon != null ? phoneBatteryViewModelChargingIcon.getValue() : null);
                }
                if ((dirtyFlags & 0x204008000L) != 0) {
                    // read phoneBatteryViewModel.getBatteryLevel()
                    phoneBatteryViewModelBatteryLevel = ((phoneBatteryViewModel) != (null)) ? phoneBatteryViewModel.getBatteryLevel() : null;
                    updateLiveDataRegistration(15, phoneBatteryViewModelBatteryLevel);

                    // read phoneBatteryViewModel.getBatteryLevel().getValue()
                    phoneBatteryViewModelBatteryLevelGetValue = ViewDataBinding.safeUnbox(phoneBatteryViewModelBatteryLevel != null ? phoneBatteryViewModelBatteryLevel.getValue() : null);
                }
                if ((dirtyFlags & 0x204010000L) != 0) {
                    // read phoneBatteryViewModel.getChargingVisibility()
                    phoneBatteryViewModelChargingVisibility = ((phoneBatteryViewModel) != (null)) ? phoneBatteryViewModel.getChargingVisibility() : null;
                    updateLiveDataRegistration(16, phoneBatteryViewModelChargingVisibility);

                    // read phoneBatteryViewModel.getChargingVisibility().getValue()
                    phoneBatteryViewModelChargingVisibilityGetValue = ViewDataBinding.safeUnbox(phoneBatteryViewModelChargingVisibility != null ? phoneBatteryViewModelChargingVisibility.getValue() : null);
                }
        }
        // Single-source group: bit 33, bit 27 for the model and bit 14 for the signal type.
        if ((dirtyFlags & 0x208004000L) != 0) {
                // read turnSignalViewModel.getSignalType()
                turnSignalViewModelSignalType = ((turnSignalViewModel) != (null)) ? turnSignalViewModel.getSignalType() : null;
                updateLiveDataRegistration(14, turnSignalViewModelSignalType);

                // read turnSignalViewModel.getSignalType().getValue()
                turnSignalViewModelSignalTypeGetValue = ((turnSignalViewModelSignalType) != (null)) ? turnSignalViewModelSignalType.getValue() : null;
            }
        // 0x210000120 combines bit 33 and bit 28 with bits 5 (full performance) and 8 (bar level).
        if ((dirtyFlags & 0x210000120L) != 0) {
            if ((dirtyFlags & 0x210000020L) != 0) {
                    // read assistanceIndicatorViewModel.isInFullPerformanceLevel()
                    assistanceIndicatorViewModelIsInFullPerformanceLevel = ((assistanceIndicatorViewModel) != (null)) ? assistanceIndicatorViewModel.isInFullPerformanceLevel() : null;
                    updateLiveDataRegistration(5, assistanceIndicatorViewModelIsInFullPerformanceLevel);

                    // read assistanceIndicatorViewModel.isInFullPerformanceLevel().getValue()
                    assistanceIndicatorViewModelIsInFullPerformanceLevelGetValue = ViewDataBinding.safeUnbox(assistanceIndicatorViewModelIsInFullPerformanceLevel != null ? assistanceIndicatorViewModelIsInFullPerformanceLevel.getValue() : null);
                }
                if ((dirtyFlags & 0x210000100L) != 0) {
                    // read assistanceIndicatorViewModel.getPerformanceBarLevel()
                    assistanceIndicatorViewModelPerformanceBarLevel = ((assistanceIndicatorViewModel) != (null)) ? assistanceIndicatorViewModel.getPerformanceBarLevel() : null;
                    updateLiveDataRegistration(8, assistanceIndicatorViewModelPerformanceBarLevel);

                    // read assistanceIndicatorViewModel.getPerformanceBarLevel().getValue()
                    assistanceIndicatorViewModelPerformanceBarLevelGetValue = ViewDataBinding.safeUnbox(assistanceIndicatorViewModelPerformanceBarLevel != null ? assistanceIndicatorViewModelPerformanceBarLevel.getValue() : null);
                }
        }
        // 0x220040000 = bit 33 | bit 29 | bit 18. The ObservableBoolean goes through
        // updateRegistration and get(), with false used when the source is null.
        if ((dirtyFlags & 0x220040000L) != 0) {
                // read bikeBatteryViewModel.getBatteryRangeCritical()
                bikeBatteryViewModelBatteryRangeCritical = ((bikeBatteryViewModel) != (null)) ? bikeBatteryViewModel.getBatteryRangeCritical() : null;
                updateRegistration(18, bikeBatteryViewModelBatteryRangeCritical);

                // read bikeBatteryViewModel.getBatteryRangeCritical().get()
                bikeBatteryViewModelBatteryRangeCriticalGet = ((bikeBatteryViewModelBatteryRangeCritical) != (null)) ? bikeBatteryViewModelBatteryRangeCritical.get() : false;
        }
        // 0x240200000 = bit 33 | bit 30 (module model) | bit 21 (selected wheel).
        if ((dirtyFlags & 0x240200000L) != 0) {
                // read dashboardModuleViewModel.getSelectedWheel()
                dashboardModuleViewModelSelectedWheel = ((dashboardModuleViewModel) != (null)) ? dashboardModuleViewModel.getSelectedWheel() : null;
                updateLiveDataRegistration(21, dashboardModuleViewModelSelectedWheel);

                // read dashboardModuleViewModel.getSelectedWheel().getValue()
                dashboardModuleViewModelSelectedWheelGetValue = ViewDataBinding.safeUnbox(dashboardModuleViewModelSelectedWheel != null ? dashboardModuleViewModelSelectedWheel.getValue() : null);
        }
        // 0x2800a0002 = bit 33 | bit 31 (drive-mode model) | bits 17 and 19 (0xa0000) | bit 1
        // (trip-data visibility).
        if ((dirtyFlags & 0x2800a0002L) != 0) {
            if ((dirtyFlags & 0x280000002L) != 0) {
                // read driveModeViewModel.getTripDataDriveModeVisibility()
                driveModeViewModelTripDataDriveModeVisibility = ((driveModeViewModel) != (null)) ? driveModeViewModel.getTripDataDriveModeVisibility() : null;
                updateLiveDataRegistration(1, driveModeViewModelTripDataDriveModeVisibility);

                // read driveModeViewModel.getTripDataDriveModeVisibility().getValue()
                driveModeViewModelTripDataDriveModeVisibilityGetValue = ViewDataBinding.safeUnbox(driveModeViewModelTripDataDriveModeVisibility != null ? driveModeViewModelTripDataDriveModeVisibility.getValue() : null);
            }
            // Count and index are always read together because both consumers below take the pair.
            // For example, a new active index (bit 19) alone still re-reads the count, so
            // setDriveModeInfo receives both current values.
            if ((dirtyFlags & 0x2800a0000L) != 0) {
                // read driveModeViewModel.getDriveModeCount()
                driveModeViewModelDriveModeCount = ((driveModeViewModel) != (null)) ? driveModeViewModel.getDriveModeCount() : null;
                // read driveModeViewModel.getActiveDriveModeIndex()
                driveModeViewModelActiveDriveModeIndex = ((driveModeViewModel) != (null)) ? driveModeViewModel.getActiveDriveModeIndex() : null;
                updateLiveDataRegistration(17, driveModeViewModelDriveModeCount);
                updateLiveDataRegistration(19, driveModeViewModelActiveDriveModeIndex);

                // read driveModeViewModelDriveModeCount.getValue()
                driveModeViewModelDriveModeCountValue = ViewDataBinding.safeUnbox(driveModeViewModelDriveModeCount != null ? driveModeViewModelDriveModeCount.getValue() : null);
                // read driveModeViewModelActiveDriveModeIndex.getValue()
                driveModeViewModelActiveDriveModeIndexValue = ViewDataBinding.safeUnbox(driveModeViewModelActiveDriveModeIndex != null ? driveModeViewModelActiveDriveModeIndex.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200400010L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // Runs only on API 21 and above, and only when the tint, the cruise model or a
                // full refresh changed. A null tint value passes null to setImageTintList instead
                // of going through the color converter.
                this.dashboardCruiseControl.setImageTintList(cruiseModeViewModelCruiseModeTintGetValue != null ? Converters.convertColorToColorStateList(cruiseModeViewModelCruiseModeTintGetValue) : null);
                this.tripDataCruiseControl.setImageTintList(cruiseModeViewModelCruiseModeTintGetValue != null ? Converters.convertColorToColorStateList(cruiseModeViewModelCruiseModeTintGetValue) : null);
            }
        }
        if ((dirtyFlags & 0x200500000L) != 0) {
            // Both cruise-control images always get the same visibility, as they get the same
            // tint.
            Bindings.setVisibility(this.dashboardCruiseControl, cruiseModeViewModelIsInCruiseModeGetValue);
            Bindings.setVisibility(this.tripDataCruiseControl, cruiseModeViewModelIsInCruiseModeGetValue);
        }
        if ((dirtyFlags & 0x200800004L) != 0) {
            // toViewVisibility converts the boolean into a View visibility value for the end-ride
            // view.
            this.dashboardEndRideView.setVisibility(BindingsKt.toViewVisibility(endRideViewModelIntentionToEndRideGetValue));
        }
        if ((dirtyFlags & 0x200800000L) != 0) {
            // Runs on every end-ride model change or full refresh, passing the current model's
            // listener, which may be null.
            this.dashboardEndRideView.addListener(endRideListener);
        }
        if ((dirtyFlags & 0x200800200L) != 0) {
            // The angle is 0 when the model or the rotation value is null.
            this.dashboardEndRideView.setAngle(endRideViewModelSurfaceRotationGetValue);
        }
        if ((dirtyFlags & 0x202000080L) != 0) {
            // The layout resource and visibility go to the ViewStub only while it is not inflated.
            // After inflation both updates are skipped, and only the model hand-off below takes
            // effect.
            if (!this.dashboardLegalWarning.isInflated()) {
                this.dashboardLegalWarning.getViewStub()
                    .setLayoutResource(trafficWarningViewModelLegalWarningTypeLayoutResource);
            }
        }
        if ((dirtyFlags & 0x202001000L) != 0) {
            if (!this.dashboardLegalWarning.isInflated()) {
                this.dashboardLegalWarning.getViewStub()
                    .setVisibility(BindingsKt.toViewVisibility(trafficWarningViewModelLegalWarningVisibleGetValue));
            }
        }
        if ((dirtyFlags & 0x202000000L) != 0) {
            // After inflation, the stub's inner binding receives the traffic-warning model as
            // variable 29, on a model change or a full refresh. Its pending work runs at the end
            // of this pass.
            if (this.dashboardLegalWarning.isInflated()) {
                this.dashboardLegalWarning.getBinding()
                    .setVariable(29, trafficWarningViewModel);
            }
        }
        if ((dirtyFlags & 0x208004000L) != 0) {
            // A null signal type is passed on to setSignalType as null.
            BindingsKt.setSignalType(this.dashboardTurnSignal, turnSignalViewModelSignalTypeGetValue);
        }
        if ((dirtyFlags & 0x300000000L) != 0) {
            // Runs on bit 32 or bit 33. The overlay gets the walk-mode model, possibly null, and
            // applies it when executeBindingsOn runs at the end.
            this.dashboardWalkmodeOverlay.setViewModel(walkModeViewModel);
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
                    // The constant 10 is applied only when bit 33 is present. Only invalidateAll
                    // sets that bit, so this runs on the first pass and on any later full refresh.
                    this.indicator.setMaxPerformance(10);
                }
                if ((dirtyFlags & 0x210000100L) != 0) {
                    // The bar level is 0 when the model or the source is null.
                    this.indicator.setPerformance(assistanceIndicatorViewModelPerformanceBarLevelGetValue);
                }
                if ((dirtyFlags & 0x210000020L) != 0) {
                    this.indicator.setShowFullPerformance(assistanceIndicatorViewModelIsInFullPerformanceLevelGetValue);
        }
        if ((dirtyFlags & 0x2800a0000L) != 0) {
            // The same count and index pair drives both the indicator bar and the trip-data
            // drive-mode view, so the two stay in step.
            DriveModeBindingsKt.setDriveModeInfo(this.indicator, driveModeViewModelDriveModeCountValue, driveModeViewModelActiveDriveModeIndexValue);
            DriveModeBindingsKt.setSegmentInfo(this.tripDataDriveMode, driveModeViewModelDriveModeCountValue, driveModeViewModelActiveDriveModeIndexValue);
        }
        if ((dirtyFlags & 0x201000001L) != 0) {
            // Each left labeled-data view shows one sidebar slot value, which is null when the
            // model or the slot source is missing.
            this.leftLabeledData1.setDataSlot(sidebarViewModelFirstSlotGetValue);
        }
        if ((dirtyFlags & 0x201000800L) != 0) {
            this.leftLabeledData2.setDataSlot(sidebarViewModelSecondSlotGetValue);
        }
        if ((dirtyFlags & 0x201000008L) != 0) {
            this.leftLabeledData3.setDataSlot(sidebarViewModelThirdSlotGetValue);
        }
        if ((dirtyFlags & 0x201000040L) != 0) {
            this.leftLabeledData4.setDataSlot(sidebarViewModelFourthSlotGetValue);
        }
        if ((dirtyFlags & 0x204008000L) != 0) {
            // The level is 0 when the model or the source is null.
            this.phoneBattery.setBatteryLevel(phoneBatteryViewModelBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x204000400L) != 0) {
            // The icon resource id is 0 when the model or the source is null.
            Bindings.setImageResource(this.phoneCharging, phoneBatteryViewModelChargingIconGetValue);
        }
        if ((dirtyFlags & 0x204010000L) != 0) {
            Bindings.setVisibility(this.phoneCharging, phoneBatteryViewModelChargingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x240200000L) != 0) {
            // The right wheel gets index 0 when the module model or its source is null.
            this.rightWheel.setVisibleIndex(dashboardModuleViewModelSelectedWheelGetValue);
        }
        if ((dirtyFlags & 0x280000002L) != 0) {
            // A false or missing visibility flag from the drive-mode model reaches
            // toViewVisibility as false.
            this.tripDataDriveMode.setVisibility(BindingsKt.toViewVisibility(driveModeViewModelTripDataDriveModeVisibilityGetValue));
        }
        if ((dirtyFlags & 0x220040000L) != 0) {
            // The range warning's visibility follows the ObservableBoolean, which is false when
            // the source is null.
            this.tripDataRangeWarning.setVisibility(BindingsKt.toViewVisibility(bikeBatteryViewModelBatteryRangeCriticalGet));
        }
        // Runs the overlay's pending work after this binding's own views, so the walk-mode model
        // passed above shows up in the same pass.
        executeBindingsOn(dashboardWalkmodeOverlay);
        // The stub's binding exists only after inflation, so before that there is nothing to run.
        if (dashboardLegalWarning.getBinding() != null) {
            executeBindingsOn(dashboardLegalWarning.getBinding());
        }
    }

}
