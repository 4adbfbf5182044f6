/*
 * Binds the AirHub connected screen to an AirHubConnectedViewModel. The battery icon follows a
 * LiveData of HubBatteryState, the text view in slot 2 follows a LiveData battery string, and the
 * next button forwards clicks to the view model. setViewModel and the two LiveData observers each
 * set a bit in mDirtyFlags and request a rebind. executeBindings reads and clears the bits and
 * updates only the views they select. Bit 0x1 is the battery state, 0x2 the battery text, 0x4 a
 * new view model and 0x8 a full invalidation. The title text view is only looked up by id and
 * receives no data here.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;
import bike.cobi.app.presentation.NewConnectionBarBindingsKt;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubConnectedViewModel;
import bike.cobi.domain.connectionbar.HubBatteryState;

import cobi.bike.coreui.battery.HubCombinedBatteryImageView;

public class FragmentAirHubConnectedBindingImpl extends FragmentAirHubConnectedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 of the bindings array are found by these ids. Slots 0 to 3 hold the root
        // layout, the battery icon, the battery text view and the next button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.airHubButtonImage, 6);
        sViewsWithIds.put(R.id.airHubImage, 7);
        sViewsWithIds.put(R.id.airHubCheckIcon, 8);
        sViewsWithIds.put(R.id.batteryLayout, 9);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback41;

    public FragmentAirHubConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 watches the battery state and slot 1 the battery text, the
        // same ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (HubCombinedBatteryImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (RoundedCobiButton) bindings[3]
            , (Toolbar) bindings[4]
            , (TextView) bindings[5]
            );
        this.batteryIcon.setTag(null);
        this.hubConnectedLayout.setTag(null);
        // The battery text view has no public field, so this class keeps its own reference for
        // executeBindings.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.navigateToNextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        // Schedules the first full bind, which is also the only pass that attaches the next-button
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings (0xd, 0xe, 0x8), so it forces
                // all views and the listener to refresh.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted and routed to setViewModel. Any other id returns false.
        if (29 == variableId) {
            setViewModel((AirHubConnectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirHubConnectedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 refreshes the battery icon and text but not the listener, which reads mViewModel
            // when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the battery state
        // and 1 for the battery text. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBatteryState((MutableLiveData<HubBatteryState>) object, fieldId);
            case 1 :
                return onChangeViewModelBatteryText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBatteryState(MutableLiveData<HubBatteryState> ViewModelBatteryState, int fieldId) {
        // Only field id 0 marks the battery state dirty. Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryText(MutableLiveData<String> ViewModelBatteryText, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means bits set while binding is under way are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<HubBatteryState> viewModelBatteryState = null;
        String viewModelBatteryTextGetValue = null;
        HubBatteryState viewModelBatteryStateGetValue = null;
        LiveData<String> viewModelBatteryText = null;
        AirHubConnectedViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. Example: a battery-text change alone gives dirtyFlags 0x2. Then
            // 0x2 & 0xd is 0, so the icon is skipped, and 0x2 & 0xe is 0x2, so only the text is
            // set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batteryState
                        viewModelBatteryState = viewModel.getBatteryState();
                    }
                    // Registers slot 0 with the battery-state LiveData read just above, so its
                    // later changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelBatteryState);


                    // With no view model or no LiveData the value stays null, and
                    // setHubBatteryState receives null.
                    if (viewModelBatteryState != null) {
                        // read viewModel.batteryState.getValue()
                        viewModelBatteryStateGetValue = viewModelBatteryState.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batteryText
                        viewModelBatteryText = viewModel.getBatteryText();
                    }
                    // Registers slot 1 with the battery-text LiveData so its changes reach
                    // onFieldChange with id 1.
                    updateLiveDataRegistration(1, viewModelBatteryText);


                    if (viewModelBatteryText != null) {
                        // read viewModel.batteryText.getValue()
                        viewModelBatteryTextGetValue = viewModelBatteryText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            NewConnectionBarBindingsKt.setHubBatteryState(this.batteryIcon, viewModelBatteryStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null battery text is passed to setText as is.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelBatteryTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation (0x8); a new view model reuses this listener.
            this.navigateToNextButton.setOnClickListener(mCallback41);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        AirHubConnectedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is ignored when no view model is set. sourceId is not checked, since the only
        // callback created is id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNextButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
