/*
 * Holds the views and the view model slot for the air hub no-internet layout, and offers static
 * methods that inflate that layout or bind a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component and delegate to the ones that take one, which
 * pass R.layout.fragment_air_hub_no_internet to ViewDataBinding. A concrete subclass supplies
 * setViewModel so a new view model leads to a rebind.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubNoInternetViewModel;

public abstract class FragmentAirHubNoInternetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airHubButtonImage;
    @NonNull
    public final ImageView airHubImage;
    /**
     * Unlike the other fields this one holds a ConstraintLayout container instead of a single
     * image, text or button view.
     */
    @NonNull
    public final ConstraintLayout hubConnectedLayout;
    @NonNull
    public final TextView serialNumberText;
    @NonNull
    public final Toolbar setupToolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedCobiButton tryAgainButton;
    @Bindable
    protected AirHubNoInternetViewModel mViewModel;

    /**
     * The base class receives the component, the root and the number of observed fields; every
     * view reference is stored once in a final field.
     */
    protected FragmentAirHubNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airHubButtonImage,
            ImageView airHubImage, ConstraintLayout hubConnectedLayout, TextView serialNumberText,
            Toolbar setupToolbar, TextView subtitleText, TextView titleText,
            RoundedCobiButton tryAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubImage = airHubImage;
        this.hubConnectedLayout = hubConnectedLayout;
        this.serialNumberText = serialNumberText;
        this.setupToolbar = setupToolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tryAgainButton = tryAgainButton;
    }

    /**
     * getViewModel only reads mViewModel, so it returns whatever an implementation of this method
     * stores there.
     */
    public abstract void setViewModel(@Nullable AirHubNoInternetViewModel viewModel);

    @Nullable
    public AirHubNoInternetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAirHubNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; the inflated view is added to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAirHubNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAirHubNoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false inflates the layout without attaching it anywhere.
        return (FragmentAirHubNoInternetBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.fragment_air_hub_no_internet,
                        null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAirHubNoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAirHubNoInternetBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.fragment_air_hub_no_internet,
                        root, attachToRoot, bindingComponent);
    }

    /**
     * Expects a view already inflated from fragment_air_hub_no_internet and uses the default
     * component.
     */
    public static FragmentAirHubNoInternetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAirHubNoInternetBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view comes from this layout.
        return (FragmentAirHubNoInternetBinding) bind(bindingComponent, view, R.layout.fragment_air_hub_no_internet);
    }
}
