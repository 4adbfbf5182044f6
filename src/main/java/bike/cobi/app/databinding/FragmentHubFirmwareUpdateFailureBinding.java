/*
 * Declares the view fields and the @Bindable view model of the hub firmware update failure screen,
 * and offers static inflate and bind factories for its layout.
 * FragmentHubFirmwareUpdateFailureBindingImpl fills these fields from its mapped view array and
 * supplies setViewModel, which is abstract here.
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
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateFailureViewModel;

public abstract class FragmentHubFirmwareUpdateFailureBinding extends ViewDataBinding {

    @NonNull
    public final ImageView airHubButtonImage;

    @NonNull
    public final ImageView airHubImage;

    @NonNull
    public final Toolbar hubUpdateToolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundedCobiButton tryAgainButton;

    /**
     * Protected so the subclass can write it in setViewModel; getViewModel returns it, and it is
     * null until a view model is set.
     */
    @Bindable
    protected HubFirmwareUpdateFailureViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its observable slots; the
     * subclass passes 3 for its three LiveData.
     */
    protected FragmentHubFirmwareUpdateFailureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView airHubButtonImage
        , ImageView airHubImage
        , Toolbar hubUpdateToolbar
        , TextView subtitleText
        , TextView titleText
        , RoundedCobiButton tryAgainButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubImage = airHubImage;
        this.hubUpdateToolbar = hubUpdateToolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tryAgainButton = tryAgainButton;
    }

    public abstract void setViewModel(@Nullable HubFirmwareUpdateFailureViewModel viewModel);

    @Nullable
    public HubFirmwareUpdateFailureViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated factories take the default component from DataBindingUtil and delegate to
     * the overloads that accept one explicitly.
     */
    @NonNull
    public static FragmentHubFirmwareUpdateFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHubFirmwareUpdateFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static FragmentHubFirmwareUpdateFailureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHubFirmwareUpdateFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_hub_firmware_update_failure and returns its binding,
        // which the cast narrows to this type.
        return (FragmentHubFirmwareUpdateFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hub_firmware_update_failure, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentHubFirmwareUpdateFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentHubFirmwareUpdateFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hub_firmware_update_failure, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentHubFirmwareUpdateFailureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentHubFirmwareUpdateFailureBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_hub_firmware_update_failure);
    }
}
