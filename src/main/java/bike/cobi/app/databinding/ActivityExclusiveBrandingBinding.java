/*
 * Typed view holder for the activity_exclusive_branding layout, which binds two models: a
 * CommonOemSetupViewModel and an ExclusiveBrandingViewModel, each with its own abstract setter and
 * a getter. Besides plain views such as the branding toggle and the toolbar, it holds two nested
 * bindings, bikeIcon and oemNameTitle, which the constructor registers with the base class. The
 * static inflate and bind methods create the concrete binding through ViewDataBinding, and those
 * without a component argument fall back to DataBindingUtil's default component.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.oemthemes.CommonOemSetupViewModel;
import bike.cobi.app.oemthemes.ExclusiveBrandingViewModel;
import bike.cobi.app.presentation.widgets.view.CenteredToolbar;

@SuppressWarnings("ALL")
abstract public class ActivityExclusiveBrandingBinding extends android.databinding.ViewDataBinding {

    /**
     * Kept separately from mViewModel, so each model can be set independently through its own
     * setter.
     */
    @Bindable
    protected CommonOemSetupViewModel mCommonViewModel;
    /**
     * Model for the branding-specific parts; getViewModel returns it unchanged.
     */
    @Bindable
    protected ExclusiveBrandingViewModel mViewModel;

    /**
     * bikeIcon and oemNameTitle arrive as child bindings rather than plain views, because they
     * come from included layouts.
     */
    protected ActivityExclusiveBrandingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BikeWhiteWithShadowBinding bikeIcon, SwitchCompat brandingToggle, View brandingToggledBackground
            , ImageView oemBox, LayoutOemLogoOrNameBinding oemNameTitle, CenteredToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bikeIcon = bikeIcon;
        // setContainedBinding links the nested binding to this one, so the nested binding can be
        // tied to this binding's lifecycle and pending work; it must follow the field assignment.
        setContainedBinding(this.bikeIcon);
        this.brandingToggle = brandingToggle;
        this.brandingToggledBackground = brandingToggledBackground;
        this.oemBox = oemBox;
        this.oemNameTitle = oemNameTitle;
        // The second nested binding is registered in the same way, right after it is stored.
        setContainedBinding(this.oemNameTitle);
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the subclass decides how storing a common model marks dirty state and schedules
     * a rebind.
     */
    public abstract void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel commonViewModel);

    @Nullable
    public bike.cobi.app.oemthemes.CommonOemSetupViewModel getCommonViewModel() {
        return mCommonViewModel;
    }

    /**
     * Set independently of setCommonViewModel; either may be null.
     */
    public abstract void setViewModel(@Nullable ExclusiveBrandingViewModel viewModel);

    @Nullable
    public ExclusiveBrandingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final BikeWhiteWithShadowBinding bikeIcon;
    @NonNull
    public final SwitchCompat brandingToggle;
    @NonNull
    public final View brandingToggledBackground;
    @NonNull
    public final ImageView oemBox;
    @NonNull
    public final LayoutOemLogoOrNameBinding oemNameTitle;
    @NonNull
    public final CenteredToolbar toolbar;
    /**
     * Reaches the four-argument overload with the default component, which inflates
     * activity_exclusive_branding under the given parent.
     */
    @NonNull
    public static ActivityExclusiveBrandingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExclusiveBrandingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityExclusiveBrandingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both component-taking inflate overloads cast inflateInternal's result for this layout to
     * this type.
     */
    @Deprecated
    @NonNull
    public static ActivityExclusiveBrandingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (ActivityExclusiveBrandingBinding)android.databinding.ViewDataBinding.<ActivityExclusiveBrandingBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_exclusive_branding, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityExclusiveBrandingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller must attach the root view.
        return (ActivityExclusiveBrandingBinding)android.databinding.ViewDataBinding.<ActivityExclusiveBrandingBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_exclusive_branding, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityExclusiveBrandingBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Binds an existing hierarchy against this layout id and casts the returned binding.
        return (ActivityExclusiveBrandingBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, bike.cobi.app.R.layout.activity_exclusive_branding);
    }
}
