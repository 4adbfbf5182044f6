/*
 * Declares the bindable surface of the fragment_air_hub_unknown layout. It exposes eight views as
 * final fields, including a contact-support button and a serial number text, and holds the
 * AirHubUnknownViewModel as a @Bindable field, which getViewModel reads. The static inflate and
 * bind overloads inflate or bind that layout and cast the result to this type. setViewModel stays
 * abstract for a concrete subclass.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubUnknownViewModel;

public abstract class FragmentAirHubUnknownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airHubButtonImage;
    @NonNull
    public final ImageView airHubCheckIcon;
    @NonNull
    public final ImageView airHubImage;
    @NonNull
    public final RoundedCobiButton contactSupportButton;
    @NonNull
    public final TextView serialNumberText;
    @NonNull
    public final Toolbar setupToolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected AirHubUnknownViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass registers; the
     * views are passed in already located from the layout.
     */
    protected FragmentAirHubUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView airHubButtonImage
        , ImageView airHubCheckIcon
        , ImageView airHubImage
        , RoundedCobiButton contactSupportButton
        , TextView serialNumberText
        , Toolbar setupToolbar
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubCheckIcon = airHubCheckIcon;
        this.airHubImage = airHubImage;
        this.contactSupportButton = contactSupportButton;
        this.serialNumberText = serialNumberText;
        this.setupToolbar = setupToolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * An implementation has to store the model in mViewModel and schedule a rebind for the views
     * to follow it.
     */
    public abstract void setViewModel(@Nullable AirHubUnknownViewModel viewModel);
    @Nullable
    public AirHubUnknownViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentAirHubUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast depends on inflateInternal returning the binding tied to
        // fragment_air_hub_unknown.
        return (FragmentAirHubUnknownBinding)inflateInternal(inflater, bike.cobi.app.R.layout.fragment_air_hub_unknown, null, false, component);
    }
    @NonNull
    public static FragmentAirHubUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAirHubUnknownBinding)inflateInternal(inflater, bike.cobi.app.R.layout.fragment_air_hub_unknown, root, attachToRoot, component);
    }
    /**
     * Binds a view already inflated from fragment_air_hub_unknown using the default binding
     * component.
     */
    public static FragmentAirHubUnknownBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAirHubUnknownBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAirHubUnknownBinding)bind(component, view, bike.cobi.app.R.layout.fragment_air_hub_unknown);
    }
}
