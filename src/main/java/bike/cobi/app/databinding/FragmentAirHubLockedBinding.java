/*
 * Holds the views and the view model slot for the air hub locked layout, and offers static methods
 * that either inflate that layout or bind a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component to the ones that take one, which hand
 * R.layout.fragment_air_hub_locked to ViewDataBinding. Subclasses implement setViewModel so that a
 * new view model leads to a rebind.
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
import bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel;

public abstract class FragmentAirHubLockedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airHubButtonImage;
    @NonNull
    public final ImageView airHubCheckIcon;
    @NonNull
    public final ImageView airHubImage;
    @NonNull
    public final TextView helpLink;
    @NonNull
    public final RoundedCobiButton sendRequestButton;
    @NonNull
    public final TextView serialNumberText;
    @NonNull
    public final Toolbar setupToolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected AirHubLockedViewModel mViewModel;

    /**
     * The base class receives the component, the root and the number of observed fields; each view
     * reference is then stored once in a final field.
     */
    protected FragmentAirHubLockedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airHubButtonImage,
            ImageView airHubCheckIcon, ImageView airHubImage, TextView helpLink,
            RoundedCobiButton sendRequestButton, TextView serialNumberText, Toolbar setupToolbar,
            TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubCheckIcon = airHubCheckIcon;
        this.airHubImage = airHubImage;
        this.helpLink = helpLink;
        this.sendRequestButton = sendRequestButton;
        this.serialNumberText = serialNumberText;
        this.setupToolbar = setupToolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * getViewModel only reads mViewModel, so it returns whatever an implementation of this method
     * stores there.
     */
    public abstract void setViewModel(@Nullable AirHubLockedViewModel viewModel);

    @Nullable
    public AirHubLockedViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAirHubLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; the inflated view is added to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAirHubLockedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAirHubLockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false means the layout is inflated without being attached anywhere.
        return (FragmentAirHubLockedBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.fragment_air_hub_locked,
                        null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAirHubLockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAirHubLockedBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.fragment_air_hub_locked,
                        root, attachToRoot, bindingComponent);
    }

    /**
     * Expects a view already inflated from fragment_air_hub_locked and uses the default component.
     */
    public static FragmentAirHubLockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAirHubLockedBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view comes from this layout.
        return (FragmentAirHubLockedBinding) bind(bindingComponent, view, R.layout.fragment_air_hub_locked);
    }
}
