/*
 * Binds the range calculation setting screen. It reads the view model's rangeResetAvailable
 * LiveData to enable the reset button and to show or hide the hub disconnected message, and it
 * forwards button clicks to the fragment. Setters and the LiveData callback set bits in
 * mDirtyFlags and request a rebind, then executeBindings reads the latest value and updates the
 * two views. The click listener is one fixed object made in the constructor, and it looks up the
 * current fragment only when a click arrives.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class BikeRangeCalculationSettingBindingImpl extends BikeRangeCalculationSettingBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is looked up by id, into slot 3. Slots 1 and 2 hold the button and the
        // message, and slot 0 holds the root.
        sViewsWithIds.put(R.id.custom_toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once with source id 1 and set on the reset button. It calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * The bits are 0x1 for rangeResetAvailable, 0x2 for a new fragment, 0x4 for a new view model
     * and 0x8 for a full invalidation. All of them are set at start.
     */
    private long mDirtyFlags = -1L;

    public BikeRangeCalculationSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BikeRangeCalculationSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which is used for rangeResetAvailable.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.hubDisconnectedMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetHistoricalDataButton.setTag(null);
        setRootTag(root);
        // Made before invalidateAll, so the first pass can attach it to the button.
        mCallback44 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 7 routes to the fragment and id 29 to the view model. Other ids return false.
        if (7 == variableId) {
            setView((bike.cobi.app.presentation.settings.screens.RangeCalculationSettingFragment) variable);
        }
        else if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable bike.cobi.app.presentation.settings.screens.RangeCalculationSettingFragment View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, because the fragment is only read when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so a new view model has its LiveData reread and the button and
            // message refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRangeResetAvailable((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRangeResetAvailable(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRangeResetAvailable, int fieldId) {
        // Only fieldId 0 counts as a change. Other ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bike.cobi.app.presentation.settings.screens.RangeCalculationSettingFragment view = mView;
        java.lang.Boolean viewModelRangeResetAvailableGet = null;
        boolean viewModelRangeResetAvailableUnboxed = false;
        boolean viewModelHubNotConnected = false;
        bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel viewModel = mViewModel;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelRangeResetAvailable = null;

        // 0xd is 0x8, 0x4 and 0x1 together: a full invalidation, a new view model or a change to
        // its LiveData.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.rangeResetAvailable
                    viewModelRangeResetAvailable = viewModel.getRangeResetAvailable();
                }
                // Re-registers slot 0 so the observer follows the LiveData of the current model.
                updateLiveDataRegistration(0, viewModelRangeResetAvailable);


                if (viewModelRangeResetAvailable != null) {
                    // read viewModel.rangeResetAvailable.get()
                    viewModelRangeResetAvailableGet = viewModelRangeResetAvailable.getValue();
                }

            // safeUnbox turns a null into false. With no view model or no value yet, the button is
            // disabled and hubNotConnected is true.
            viewModelRangeResetAvailableUnboxed = ViewDataBinding.safeUnbox(viewModelRangeResetAvailableGet);

            // read !safeUnbox(viewModel.rangeResetAvailable.get())
            viewModelHubNotConnected = !viewModelRangeResetAvailableUnboxed;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.hubDisconnectedMessage.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelHubNotConnected));
            this.resetHistoricalDataButton.setEnabled(viewModelRangeResetAvailableUnboxed);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full invalidation (0x8).
            this.resetHistoricalDataButton.setOnClickListener(mCallback44);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view != null
        boolean viewJavaLangObjectNull = false;
        // The fragment is read at click time, so whichever one was set most recently handles the
        // click. sourceId is not checked because mCallback44 is the only callback here.
        bike.cobi.app.presentation.settings.screens.RangeCalculationSettingFragment view = mView;



        viewJavaLangObjectNull = (view) != (null);
        // With no fragment set, the click does nothing.
        if (viewJavaLangObjectNull) {



            view.resetRangeData();
        }
    }
}
