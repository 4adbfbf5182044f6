/*
 * Declares the view references and view model slot for the hub authorization screen, and gives the
 * static entry points that inflate that layout or attach to an already inflated view. Every entry
 * point without a component argument supplies DataBindingUtil's default component and delegates to
 * a deprecated overload. Those overloads call inflateInternal or bind with
 * R.layout.fragment_hub_authorization. Subclasses receive the views through the constructor and
 * must implement setViewModel.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel;

/**
 * Abstract base: the fields are public and final, so callers can reach views directly, while value
 * updates depend on the subclass's setViewModel.
 */
public abstract class FragmentHubAuthorizationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView airHubButtonImage;

    @NonNull
    public final ImageView airHubImage;

    @NonNull
    public final TextView authorizationStatusText;

    @NonNull
    public final Toolbar authorizationToolbar;

    @NonNull
    public final TextView authorizingText;

    @NonNull
    public final ImageView cloudIcon;

    @NonNull
    public final ImageView cloudImage;

    @NonNull
    public final DottedIndicatorView dotsIndicator;

    @NonNull
    public final Button helpLinkButton;

    @NonNull
    public final ConstraintLayout hubAuthorizationLayout;

    @NonNull
    public final RoundedCobiButton nextButton;

    @NonNull
    public final RoundedCobiButton tryAgainButton;

    @Bindable
    protected HubAuthorizationViewModel mViewModel;

    protected FragmentHubAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView airHubButtonImage, ImageView airHubImage, TextView authorizationStatusText,
        Toolbar authorizationToolbar, TextView authorizingText, ImageView cloudIcon, ImageView cloudImage,
        DottedIndicatorView dotsIndicator, Button helpLinkButton, ConstraintLayout hubAuthorizationLayout,
        RoundedCobiButton nextButton, RoundedCobiButton tryAgainButton) {
        // The local field count is handed to ViewDataBinding, which sizes its observer slots from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.airHubButtonImage = airHubButtonImage;
        this.airHubImage = airHubImage;
        this.authorizationStatusText = authorizationStatusText;
        this.authorizationToolbar = authorizationToolbar;
        this.authorizingText = authorizingText;
        this.cloudIcon = cloudIcon;
        this.cloudImage = cloudImage;
        this.dotsIndicator = dotsIndicator;
        this.helpLinkButton = helpLinkButton;
        this.hubAuthorizationLayout = hubAuthorizationLayout;
        this.nextButton = nextButton;
        this.tryAgainButton = tryAgainButton;
    }

    /**
     * Subclasses store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable HubAuthorizationViewModel viewModel);

    @Nullable
    public HubAuthorizationViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null if none was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentHubAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHubAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHubAuthorizationBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_hub_authorization layout for the
        // binding to map its views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHubAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload carries the real inflation. The others pass through it or its sibling with
        // the default component filled in.
        return ViewDataBinding.<FragmentHubAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_hub_authorization, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHubAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentHubAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_hub_authorization, null, false, component);
    }

    @Deprecated
    public static FragmentHubAuthorizationBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id and casts the result to this type.
        return (FragmentHubAuthorizationBinding)bind(component, view, R.layout.fragment_hub_authorization);
    }
}
