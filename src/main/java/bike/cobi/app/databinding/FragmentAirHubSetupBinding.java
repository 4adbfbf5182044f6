/*
 * Declares the bindable surface of the fragment_air_hub_setup layout. It exposes fifteen views as
 * final fields and holds the AirHubSetupViewModel as a @Bindable field, which getViewModel reads.
 * The static inflate and bind overloads inflate or bind that layout through the data binding
 * library and cast the result to this type. setViewModel is left abstract for the concrete
 * subclass, which stores the model and schedules view updates.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel;

public abstract class FragmentAirHubSetupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airHubButtonImage;
    @NonNull
    public final ImageView airHubHandImage;
    @NonNull
    public final ImageView airHubImage;
    @NonNull
    public final DottedIndicatorView dotsIndicator;
    @NonNull
    public final ImageView hubDashboardScreenImage;
    @NonNull
    public final android.support.constraint.Guideline hubHorizontalGuideline;
    @NonNull
    public final android.support.constraint.Guideline hubPairingHorizontalGuideline;
    @NonNull
    public final ImageView hubPairingScreenImage;
    @NonNull
    public final android.support.constraint.Guideline hubSearchGuideline;
    @NonNull
    public final android.support.constraint.Guideline hubSearchHandVerticalGuideline;
    @NonNull
    public final android.support.constraint.motion.MotionLayout hubSetupLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar hubSetupToolbar;
    @NonNull
    public final ImageView pairingHandImage;
    @NonNull
    public final TextView setupHeaderText;
    @NonNull
    public final TextView setupStatusText;
    /**
     * Set only through the subclass's setViewModel; it is null until then, and getViewModel
     * returns it as is.
     */
    @Bindable
    protected AirHubSetupViewModel mViewModel;

    /**
     * Views arrive already located from the mapped layout. _localFieldCount is the number of
     * observable fields the subclass will register, which is 2 in FragmentAirHubSetupBindingImpl.
     */
    protected FragmentAirHubSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView airHubButtonImage
        , ImageView airHubHandImage
        , ImageView airHubImage
        , DottedIndicatorView dotsIndicator
        , ImageView hubDashboardScreenImage
        , android.support.constraint.Guideline hubHorizontalGuideline
        , android.support.constraint.Guideline hubPairingHorizontalGuideline
        , ImageView hubPairingScreenImage
        , android.support.constraint.Guideline hubSearchGuideline
        , android.support.constraint.Guideline hubSearchHandVerticalGuideline
        , android.support.constraint.motion.MotionLayout hubSetupLayout
        , android.support.v7.widget.Toolbar hubSetupToolbar
        , ImageView pairingHandImage
        , TextView setupHeaderText
        , TextView setupStatusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubHandImage = airHubHandImage;
        this.airHubImage = airHubImage;
        this.dotsIndicator = dotsIndicator;
        this.hubDashboardScreenImage = hubDashboardScreenImage;
        this.hubHorizontalGuideline = hubHorizontalGuideline;
        this.hubPairingHorizontalGuideline = hubPairingHorizontalGuideline;
        this.hubPairingScreenImage = hubPairingScreenImage;
        this.hubSearchGuideline = hubSearchGuideline;
        this.hubSearchHandVerticalGuideline = hubSearchHandVerticalGuideline;
        this.hubSetupLayout = hubSetupLayout;
        this.hubSetupToolbar = hubSetupToolbar;
        this.pairingHandImage = pairingHandImage;
        this.setupHeaderText = setupHeaderText;
        this.setupStatusText = setupStatusText;
    }

    /**
     * Implementations must both store the model in mViewModel and schedule a rebind, or the views
     * keep the old values.
     */
    public abstract void setViewModel(@Nullable AirHubSetupViewModel viewModel);
    @Nullable
    public AirHubSetupViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentAirHubSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding registered for
        // fragment_air_hub_setup.
        return (FragmentAirHubSetupBinding)inflateInternal(inflater, bike.cobi.app.R.layout.fragment_air_hub_setup, null, false, component);
    }
    @NonNull
    public static FragmentAirHubSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAirHubSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAirHubSetupBinding)inflateInternal(inflater, bike.cobi.app.R.layout.fragment_air_hub_setup, root, attachToRoot, component);
    }
    /**
     * For a view already inflated from fragment_air_hub_setup; uses the default binding component.
     */
    public static FragmentAirHubSetupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAirHubSetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAirHubSetupBinding)bind(component, view, bike.cobi.app.R.layout.fragment_air_hub_setup);
    }
}
