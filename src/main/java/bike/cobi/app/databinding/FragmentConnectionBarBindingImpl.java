/*
 * Binds a connection-bar view model's seven MutableLiveData values to six views. Four visibility
 * flags drive the battery icon, battery text, health message view and loader, the health message
 * view also takes its text from one value, and a status icon view takes both its image and its
 * visibility from two more. setViewModel, invalidateAll and the LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then re-reads, re-registers and applies only the values whose bits are set. Bit 7 (model
 * replaced) and bit 8 (invalidate all) are part of every property mask, so either one refreshes
 * all seven values.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

public class FragmentConnectionBarBindingImpl extends FragmentConnectionBarBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array, using slots 6 to 20. Slots 0
        // to 5 hold the bound views, which are not listed here and are looked up by mapBindings
        // through its own means.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: connectionbar_layout_top is put at slot 6, so bindings[6] is the LinearLayout
        // passed as the twelfth view argument to the superclass constructor.
        sViewsWithIds.put(R.id.connectionbar_layout_top, 6);
        sViewsWithIds.put(R.id.connectionbar_lock_container, 7);
        sViewsWithIds.put(R.id.connectionbar_lock_frame, 8);
        sViewsWithIds.put(R.id.connectionbar_lock_icon, 9);
        sViewsWithIds.put(R.id.connectionbar_bikeinfo, 10);
        sViewsWithIds.put(R.id.connectionbar_bikename, 11);
        sViewsWithIds.put(R.id.connectionbar_error, 12);
        sViewsWithIds.put(R.id.connectionbar_icon_container, 13);
        sViewsWithIds.put(R.id.connectionbar_bluetooth_warning, 14);
        sViewsWithIds.put(R.id.connectionbar_no_hub_layout, 15);
        sViewsWithIds.put(R.id.connectionbar_no_hub_battery_icon, 16);
        sViewsWithIds.put(R.id.connectionbar_hub_last_seen, 17);
        sViewsWithIds.put(R.id.connectionbar_bike_name, 18);
        sViewsWithIds.put(R.id.connectionbar_disconnected, 19);
        sViewsWithIds.put(R.id.connectionbar_info_icon, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRootLayout;
    /**
     * Slot 4 is held privately because the superclass does not take it, while executeBindings sets
     * both its image and its visibility.
     */
    @NonNull
    private final android.widget.ImageView statusIconView;
    /**
     * Slot 5 is shown only while isCheckingHubHealth holds true.
     */
    @NonNull
    private final bike.cobi.app.presentation.widgets.view.CobiLoader hubHealthLoader;

    public FragmentConnectionBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 must stay one above the highest slot in use, which is 20 for
        // connectionbar_info_icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentConnectionBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 is the number of LiveData slots, 0 to 6. These match the ids passed to
        // updateLiveDataRegistration and the cases in onFieldChange. The eighteen casts that
        // follow must match the superclass constructor's parameter order, or the cast fails at run
        // time.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.theme.ThemedTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (bike.cobi.app.presentation.widgets.view.theme.ThemedTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag each bound view carried, which mapBindings used to find it, so the tag no
        // longer holds that value.
        this.connectionbarBatteryIcon.setTag(null);
        this.connectionbarBatteryText.setTag(null);
        this.hubHealthStatusTextView.setTag(null);
        this.boundRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.statusIconView = (android.widget.ImageView) bindings[4];
        this.statusIconView.setTag(null);
        this.hubHealthLoader = (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[5];
        this.hubHealthLoader.setTag(null);
        // Links this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Must come last, after every view field is set, because it schedules the first
        // executeBindings that reads these fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced. Nothing is lost,
                // because 0x100 is inside every mask in executeBindings and forces all seven
                // properties to refresh.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock the setters and callbacks write with, so a bit set on
        // another thread is seen here.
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
        // Only id 29 is accepted, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false to tell the caller this layout has no
        // such variable. An object that is not the expected view model type fails the cast.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.home.ConnectionBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable bike.cobi.app.presentation.home.ConnectionBarViewModel ViewModel) {
        // The field is written before the flag is set, so the pass that sees bit 7 (0x80) reads
        // the new model. A null model clears all seven registrations on that pass and sends the
        // default values to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        // Only schedules the pass. The views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot n sets bit
        // 1<<n. Example: slot 5 (statusIcon) sets 0x20. Unknown slots return false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHealthMessageTextVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheckingHubHealth((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHealthMessageText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsBatteryTextVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsBatteryImageVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelStatusIcon((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsStatusIconVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHealthMessageTextVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHealthMessageTextVisible, int fieldId) {
        // Only fieldId 0 counts as a value change here. Returning true tells the caller a rebind
        // is needed, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, and the only view that bit affects is the loader's visibility.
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
     * Slot 2 sets 0x4, which affects only the health message text and not that view's visibility.
     */
    private boolean onChangeViewModelHealthMessageText(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelHealthMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBatteryTextVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBatteryTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBatteryImageVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBatteryImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which affects only the status icon's image and leaves its visibility to
     * slot 6.
     */
    private boolean onChangeViewModelStatusIcon(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStatusIconVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsStatusIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets a fresh bit and gets its own pass, so it is not dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) stay in place when the model or its LiveData is null,
        // and the apply phase below then uses them as they are.
        java.lang.Boolean viewModelIsHealthMessageTextVisibleGet = false;
        java.lang.Boolean viewModelIsStatusIconVisibleGet = false;
        java.lang.String viewModelHealthMessageTextGet = null;
        java.lang.Integer viewModelStatusIconGet = 0;
        java.lang.Boolean viewModelIsBatteryImageVisibleGet = false;
        java.lang.Boolean viewModelIsCheckingHubHealthGet = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBatteryImageVisible = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCheckingHubHealth = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBatteryTextVisible = null;
        java.lang.Boolean viewModelIsBatteryTextVisibleGet = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHealthMessageTextVisible = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelHealthMessageText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelStatusIcon = null;
        bike.cobi.app.presentation.home.ConnectionBarViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStatusIconVisible = null;

        // 0x1ff covers all nine bits, so when nothing is dirty the whole read phase is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (own value), bit 7 (model replaced) and bit 8 (invalidate all).
            // Example: after setViewModel, dirtyFlags is 0x80, and 0x80 & 0x181 is not 0, so this
            // value is re-read.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHealthMessageTextVisible
                        viewModelIsHealthMessageTextVisible = viewModel.isHealthMessageTextVisible();
                    }
                    // This is called even with null, so replacing the model drops the observer on
                    // the old LiveData in slot 0 and attaches one to the new LiveData. Later
                    // changes then arrive through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelIsHealthMessageTextVisible);


                    if (viewModelIsHealthMessageTextVisible != null) {
                        // read viewModel.isHealthMessageTextVisible.getValue()
                        viewModelIsHealthMessageTextVisibleGet = viewModelIsHealthMessageTextVisible.getValue();
                    }
            }
            // Same pattern as above: read the LiveData, re-register it in its slot, then take its
            // current value, with 0x182 selecting bit 1.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isCheckingHubHealth
                        viewModelIsCheckingHubHealth = viewModel.isCheckingHubHealth();
                    }
                    updateLiveDataRegistration(1, viewModelIsCheckingHubHealth);


                    if (viewModelIsCheckingHubHealth != null) {
                        // read viewModel.isCheckingHubHealth.getValue()
                        viewModelIsCheckingHubHealthGet = viewModelIsCheckingHubHealth.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.healthMessageText
                        viewModelHealthMessageText = viewModel.getHealthMessageText();
                    }
                    updateLiveDataRegistration(2, viewModelHealthMessageText);


                    if (viewModelHealthMessageText != null) {
                        // read viewModel.healthMessageText.getValue()
                        viewModelHealthMessageTextGet = viewModelHealthMessageText.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBatteryTextVisible
                        viewModelIsBatteryTextVisible = viewModel.isBatteryTextVisible();
                    }
                    updateLiveDataRegistration(3, viewModelIsBatteryTextVisible);


                    if (viewModelIsBatteryTextVisible != null) {
                        // read viewModel.isBatteryTextVisible.getValue()
                        viewModelIsBatteryTextVisibleGet = viewModelIsBatteryTextVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBatteryImageVisible
                        viewModelIsBatteryImageVisible = viewModel.isBatteryImageVisible();
                    }
                    updateLiveDataRegistration(4, viewModelIsBatteryImageVisible);


                    if (viewModelIsBatteryImageVisible != null) {
                        // read viewModel.isBatteryImageVisible.getValue()
                        viewModelIsBatteryImageVisibleGet = viewModelIsBatteryImageVisible.getValue();
                    }
            }
            // If the LiveData holds null, getValue stores null here, and safeUnbox in the apply
            // phase turns that into 0.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statusIcon
                        viewModelStatusIcon = viewModel.getStatusIcon();
                    }
                    updateLiveDataRegistration(5, viewModelStatusIcon);


                    if (viewModelStatusIcon != null) {
                        // read viewModel.statusIcon.getValue()
                        viewModelStatusIconGet = viewModelStatusIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isStatusIconVisible
                        viewModelIsStatusIconVisible = viewModel.isStatusIconVisible();
                    }
                    updateLiveDataRegistration(6, viewModelIsStatusIconVisible);


                    if (viewModelIsStatusIconVisible != null) {
                        // read viewModel.isStatusIconVisible.getValue()
                        viewModelIsStatusIconVisibleGet = viewModelIsStatusIconVisible.getValue();
                    }
            }
        }
        // The apply phase reuses the read masks, so each view is touched only when its own value
        // or the model changed. Example: only isBatteryTextVisible changed, giving 0x8. Then 0x8 &
        // 0x190 is 0, so the battery icon is left alone, while 0x8 & 0x188 is not 0, so the
        // battery text is updated.
        if ((dirtyFlags & 0x190L) != 0) {

            // safeUnbox maps a null Boolean to false before it is turned into a visibility.
            this.connectionbarBatteryIcon.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(safeUnbox(viewModelIsBatteryImageVisibleGet)));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.connectionbarBatteryText.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(safeUnbox(viewModelIsBatteryTextVisibleGet)));
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The text comes from bit 2 and the visibility from bit 0 (next block), so each can
            // change without the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hubHealthStatusTextView, viewModelHealthMessageTextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.hubHealthStatusTextView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(safeUnbox(viewModelIsHealthMessageTextVisibleGet)));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // safeUnbox turns a null Integer into 0 before it is passed on as the image resource.
            bike.cobi.app.presentation.Bindings.setImageResource(this.statusIconView, safeUnbox(viewModelStatusIconGet));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.statusIconView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(safeUnbox(viewModelIsStatusIconVisibleGet)));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The loader follows isCheckingHubHealth alone, with no other value involved.
            this.hubHealthLoader.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(safeUnbox(viewModelIsCheckingHubHealthGet)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isHealthMessageTextVisible
        flag 1 (0x2L): viewModel.isCheckingHubHealth
        flag 2 (0x4L): viewModel.healthMessageText
        flag 3 (0x8L): viewModel.isBatteryTextVisible
        flag 4 (0x10L): viewModel.isBatteryImageVisible
        flag 5 (0x20L): viewModel.statusIcon
        flag 6 (0x40L): viewModel.isStatusIconVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
