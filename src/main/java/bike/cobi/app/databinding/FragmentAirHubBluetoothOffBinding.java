/*
 * Typed handle for the fragment_air_hub_bluetooth_off layout: seven view fields (three images, a
 * toolbar, two text views and a try-again button) and an AirHubBluetoothOffViewModel slot. The
 * constructor stores views found by a subclass. The static factories inflate or bind the layout
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_air_hub_bluetooth_off and cast the result to this type; the overloads without
 * a component use DataBindingUtil.getDefaultComponent(). setViewModel is left to the subclass,
 * which must keep mViewModel current for getViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubBluetoothOffViewModel;

public abstract class FragmentAirHubBluetoothOffBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airHubBadge;
    @NonNull
    public final ImageView airHubButtonImage;
    @NonNull
    public final ImageView airHubImage;
    @NonNull
    public final Toolbar setupToolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedCobiButton tryAgainButton;
    /**
     * Stays null until the subclass stores a view model; getViewModel returns whatever was last
     * stored.
     */
    @Bindable
    protected AirHubBluetoothOffViewModel mViewModel;
    /**
     * The parameter order is fixed. Views passed in another order would be stored under the wrong
     * fields, and a cast would not catch a swap between the same-typed ImageViews or TextViews.
     */
    protected FragmentAirHubBluetoothOffBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airHubBadge, ImageView airHubButtonImage, ImageView airHubImage, Toolbar setupToolbar, TextView subtitleText, TextView titleText, RoundedCobiButton tryAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubBadge = airHubBadge;
        this.airHubButtonImage = airHubButtonImage;
        this.airHubImage = airHubImage;
        this.setupToolbar = setupToolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tryAgainButton = tryAgainButton;
    }
    public abstract void setViewModel(@Nullable AirHubBluetoothOffViewModel viewModel);
    @Nullable
    public AirHubBluetoothOffViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentAirHubBluetoothOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubBluetoothOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAirHubBluetoothOffBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_bluetooth_off, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAirHubBluetoothOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubBluetoothOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAirHubBluetoothOffBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_air_hub_bluetooth_off, null, false, bindingComponent);
    }
    public static FragmentAirHubBluetoothOffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAirHubBluetoothOffBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAirHubBluetoothOffBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_air_hub_bluetooth_off);
    }
}
