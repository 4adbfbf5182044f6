/*
 * Declares the binding for the range calculation setting screen. It exposes the toolbar, the hub
 * disconnected message and the reset button, and holds two bindable variables: the screen fragment
 * and its view model. The setters are left to the concrete binding, which stores into mView or
 * mViewModel so the getters return the value. The static factories inflate or bind the
 * bike_range_calculation_setting layout.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.RangeCalculationSettingFragment;
import bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel;

public abstract class BikeRangeCalculationSettingBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar customToolbar;
    @NonNull
    public final TextView hubDisconnectedMessage;
    @NonNull
    public final Button resetHistoricalDataButton;
    /**
     * The concrete binding reads this at click time and calls the fragment when the reset button
     * is pressed.
     */
    @Bindable
    protected RangeCalculationSettingFragment mView;
    /**
     * Supplies the rangeResetAvailable state that drives the message and the button.
     */
    @Bindable
    protected RangeCalculationSettingViewModel mViewModel;

    protected BikeRangeCalculationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar customToolbar
        , TextView hubDisconnectedMessage
        , Button resetHistoricalDataButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customToolbar = customToolbar;
        this.hubDisconnectedMessage = hubDisconnectedMessage;
        this.resetHistoricalDataButton = resetHistoricalDataButton;
    }
    /**
     * The concrete binding stores the fragment, marks it dirty and requests a rebind.
     */
    public abstract void setView(@Nullable RangeCalculationSettingFragment View);
    @Nullable
    public RangeCalculationSettingFragment getView() {
        return mView;
    }

    /**
     * The concrete binding stores the view model, marks it dirty and requests a rebind, which
     * rereads its LiveData.
     */
    public abstract void setViewModel(@Nullable RangeCalculationSettingViewModel ViewModel);
    @Nullable
    public RangeCalculationSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BikeRangeCalculationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BikeRangeCalculationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BikeRangeCalculationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bike_range_calculation_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BikeRangeCalculationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BikeRangeCalculationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (BikeRangeCalculationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bike_range_calculation_setting, null, false, bindingComponent);
    }
    public static BikeRangeCalculationSettingBinding bind(@NonNull View view) {
        // Binds an existing view, which is expected to be the root of
        // bike_range_calculation_setting.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BikeRangeCalculationSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BikeRangeCalculationSettingBinding)bind(bindingComponent, view, R.layout.bike_range_calculation_setting);
    }
}
