/*
 * Binds a hub-health view model to a hub image, a status icon with a loader over it, and a battery
 * area. Each observable the view model exposes owns one bit of a dirty mask. A value change, a new
 * view model or a full invalidation sets bits and asks for a rebind. The rebind pass takes and
 * clears the mask under the object's lock, reads only the observables whose bits are set,
 * re-registers listeners on them and pushes the values into the views. The hub-state container is
 * shown when either the status icon or the loader is visible, so those two values are read
 * together.
 */
package bike.cobi.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class LayoutCenterHubWithShadowBindingImpl extends LayoutCenterHubWithShadowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and given slots 6 to 9 of the bindings
        // array; slots 0 to 5 are found through the tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_battery, 6);
        sViewsWithIds.put(R.id.tv_battery, 7);
        sViewsWithIds.put(R.id.iv_hub_state_bg, 8);
        sViewsWithIds.put(R.id.shadow, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCenterHubWithShadowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and every mapped view into an array of 10 slots, one for each index
        // the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCenterHubWithShadowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is how many observables this binding can listen to, matching local field ids 0 to
        // 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[8]
            , (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that were used to locate the bound views, now that the views are held in
        // fields.
        this.centerHub.setTag(null);
        this.ivHubState.setTag(null);
        this.ivLoader.setTag(null);
        this.layoutBattery.setTag(null);
        this.layoutHubstate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows view-model data.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than OR-ing into it, leaving only bit 0x80. Every mask tested in
     * executeBindings includes 0x80, so the next pass refreshes every view; for example 0x80 &
     * 0xc1 is non-zero, so loader visibility is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 29 is accepted and routed to setViewModel. Any other id leaves state untouched and
     * returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.hubHealth.HubHealthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every mask in executeBindings, so all observables are fetched again from
     * the new instance. A null view model leaves every local at false or 0 in the next pass.
     */
    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.hubHealth.HubHealthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Dispatches a change by the local id that was passed to updateRegistration: 0 loader
     * visibility, 1 status icon visibility, 2 battery visibility, 3 hub image, 4 status icon, 5
     * hub image alpha. Returning true asks for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoaderVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStatusIconVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBatteryStateVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHubImage((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelStatusIcon((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelHubImageAlpha((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the observable's own value, counts as a change; other field ids return
     * false. The handlers below follow the same rule, each setting its own bit from 0x2 up to
     * 0x20.
     */
    private boolean onChangeViewModelLoaderVisibility(android.databinding.ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusIconVisibility(android.databinding.ObservableBoolean ViewModelStatusIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryStateVisibility(android.databinding.ObservableBoolean ViewModelBatteryStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHubImage(android.databinding.ObservableInt ViewModelHubImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusIcon(android.databinding.ObservableInt ViewModelStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHubImageAlpha(android.databinding.ObservableInt ViewModelHubImageAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of false, 0 and null are what the views receive when the view model or an
        // observable is null.
        boolean viewModelStatusIconVisibilityGet = false;
        boolean viewModelStatusIconVisibilityOrLoaderVisibility = false;
        android.databinding.ObservableBoolean viewModelLoaderVisibility = null;
        boolean viewModelBatteryStateGet = false;
        int viewModelHubImageGet = 0;
        boolean viewModelLoaderVisibilityGet = false;
        int viewModelHubImageAlphaGet = 0;
        bike.cobi.app.presentation.hubHealth.HubHealthViewModel viewModel = mViewModel;
        int viewModelStatusIconGet = 0;
        android.databinding.ObservableBoolean viewModelStatusIconVisibility = null;
        android.databinding.ObservableBoolean viewModelBatteryStateVisibility = null;
        android.databinding.ObservableInt viewModelHubImage = null;
        android.databinding.ObservableInt viewModelStatusIcon = null;
        android.databinding.ObservableInt viewModelHubImageAlpha = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is full invalidation 0x80, new view model 0x40 or loader change 0x1.
            // Registration runs even with a null observable, so the listener always follows the
            // current observable.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                    }
                    updateRegistration(0, viewModelLoaderVisibility);


                    if (viewModelLoaderVisibility != null) {
                        // read viewModel.loaderVisibility.get()
                        viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                    }
            }
            // 0xc3 adds the status-icon-visibility bit 0x2 to 0xc1. A loader-only change still
            // reads icon visibility, because both values feed the hub-state container.
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusIconVisibility
                        viewModelStatusIconVisibility = viewModel.getStatusIconVisibility();
                    }
                    updateRegistration(1, viewModelStatusIconVisibility);


                    if (viewModelStatusIconVisibility != null) {
                        // read viewModel.statusIconVisibility.get()
                        viewModelStatusIconVisibilityGet = viewModelStatusIconVisibility.get();
                    }
                // Records which branch of the OR below applies: 0x200 when the icon is visible,
                // 0x100 when it is hidden. Only 0x100 is tested later, where it forces the loader
                // value to be read.
                if((dirtyFlags & 0xc3L) != 0) {
                    if(viewModelStatusIconVisibilityGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batteryStateVisibility
                        viewModelBatteryStateVisibility = viewModel.getBatteryStateVisibility();
                    }
                    updateRegistration(2, viewModelBatteryStateVisibility);


                    if (viewModelBatteryStateVisibility != null) {
                        // read viewModel.batteryStateVisibility.get()
                        viewModelBatteryStateGet = viewModelBatteryStateVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hubImage
                        viewModelHubImage = viewModel.getHubImage();
                    }
                    updateRegistration(3, viewModelHubImage);


                    if (viewModelHubImage != null) {
                        // read viewModel.hubImage.get()
                        viewModelHubImageGet = viewModelHubImage.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusIcon
                        viewModelStatusIcon = viewModel.getStatusIcon();
                    }
                    updateRegistration(4, viewModelStatusIcon);


                    if (viewModelStatusIcon != null) {
                        // read viewModel.statusIcon.get()
                        viewModelStatusIconGet = viewModelStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hubImageAlpha
                        viewModelHubImageAlpha = viewModel.getHubImageAlpha();
                    }
                    updateRegistration(5, viewModelHubImageAlpha);


                    if (viewModelHubImageAlpha != null) {
                        // read viewModel.hubImageAlpha.get()
                        viewModelHubImageAlphaGet = viewModelHubImageAlpha.get();
                    }
            }
        }
        // Covers masks where the icon changed but the loader did not. For example, with mask 0x2
        // the 0xc1 block above is skipped; if the icon is now hidden, 0x100 is set and the loader
        // value is fetched here so the OR uses its real value rather than false.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loaderVisibility
                    viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                }
                updateRegistration(0, viewModelLoaderVisibility);


                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                }
        }
        // When the icon is visible the loader value is not needed; otherwise the result equals
        // loader visibility. For example, icon false and loader true gives true.
        if ((dirtyFlags & 0xc3L) != 0) {

                // read viewModel.statusIconVisibility.get() ? true : viewModel.loaderVisibility.get()
                viewModelStatusIconVisibilityOrLoaderVisibility = viewModelStatusIconVisibilityGet ? true : viewModelLoaderVisibilityGet;
        }
        // 0xe0 is full invalidation, new view model or alpha change 0x20.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.centerHub.setAlpha(viewModelHubImageAlphaGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            bike.cobi.app.presentation.Bindings.setImageResource(this.centerHub, viewModelHubImageGet);
        }
        // Uses 0xc2 rather than 0xc3, so a loader-only change leaves the status icon's visibility
        // untouched.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.ivHubState.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelStatusIconVisibilityGet));
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            bike.cobi.app.presentation.Bindings.setImageResource(this.ivHubState, viewModelStatusIconGet);
        }
        // Loader visibility follows only its own bit 0x1 plus the view-model and full bits.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.ivLoader.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelLoaderVisibilityGet));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            bike.cobi.app.presentation.Bindings.setVisibility(this.layoutBattery, viewModelBatteryStateGet);
        }
        // The container stays visible while either the icon or the loader is visible.
        if ((dirtyFlags & 0xc3L) != 0) {

            this.layoutHubstate.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(viewModelStatusIconVisibilityOrLoaderVisibility));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loaderVisibility
        flag 1 (0x2L): viewModel.statusIconVisibility
        flag 2 (0x4L): viewModel.batteryStateVisibility
        flag 3 (0x8L): viewModel.hubImage
        flag 4 (0x10L): viewModel.statusIcon
        flag 5 (0x20L): viewModel.hubImageAlpha
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.statusIconVisibility.get() ? true : viewModel.loaderVisibility.get()
        flag 9 (0x200L): viewModel.statusIconVisibility.get() ? true : viewModel.loaderVisibility.get()
    flag mapping end*/
}
