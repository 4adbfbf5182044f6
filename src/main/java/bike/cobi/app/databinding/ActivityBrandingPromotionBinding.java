/*
 * Typed view holder for the activity_branding_promotion layout. The static inflate and bind
 * methods produce the concrete binding through ViewDataBinding, and the constructor stores each
 * resolved child view in a final public field. The current BrandingPromotionViewModel sits in
 * mViewModel, where the subclass reads it while applying values. How setting a new model leads to
 * a rebind is left to the abstract setViewModel. Overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.oemthemes.BrandingPromotionViewModel;
import bike.cobi.app.presentation.widgets.view.CenteredToolbar;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

@SuppressWarnings("ALL")
abstract public class ActivityBrandingPromotionBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the model last passed to setViewModel; getViewModel returns it and the subclass reads
     * it on each binding pass and on clicks.
     */
    @Bindable
    protected BrandingPromotionViewModel mViewModel;

    /**
     * Views arrive already resolved by the subclass; _localFieldCount tells the base class how
     * many observable slots to track, for example 1 for the single LiveData the subclass observes.
     */
    protected ActivityBrandingPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedCobiButton btnAction, ImageView imageView, ImageView imageView2
            , AppCompatImageView oemLogoView, TextView optionalModulesTextView, TextView textView2
            , TextView textView7, TextView titleView, CenteredToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.oemLogoView = oemLogoView;
        this.optionalModulesTextView = optionalModulesTextView;
        this.textView2 = textView2;
        this.textView7 = textView7;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; null is accepted, and
     * the bound logo is then given a null value.
     */
    public abstract void setViewModel(@Nullable bike.cobi.app.oemthemes.BrandingPromotionViewModel viewModel);

    @Nullable
    public bike.cobi.app.oemthemes.BrandingPromotionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final RoundedCobiButton btnAction;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final AppCompatImageView oemLogoView;
    @NonNull
    public final TextView optionalModulesTextView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CenteredToolbar toolbar;
    /**
     * Reaches the four-argument overload with the default component, which inflates layout
     * activity_branding_promotion under the given parent.
     */
    @NonNull
    public static ActivityBrandingPromotionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBrandingPromotionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from this layout, instead of inflating a new one.
     */
    public static ActivityBrandingPromotionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both component-taking inflate overloads cast the result of inflateInternal for this layout
     * to this type.
     */
    @Deprecated
    @NonNull
    public static ActivityBrandingPromotionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (ActivityBrandingPromotionBinding)android.databinding.ViewDataBinding.<ActivityBrandingPromotionBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_branding_promotion, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityBrandingPromotionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // The two-argument form passes a null parent and attachToRoot false, so the caller must
        // add the root view itself.
        return (ActivityBrandingPromotionBinding)android.databinding.ViewDataBinding.<ActivityBrandingPromotionBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_branding_promotion, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityBrandingPromotionBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Binds an existing hierarchy against this layout id and casts the returned binding.
        return (ActivityBrandingPromotionBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, bike.cobi.app.R.layout.activity_branding_promotion);
    }
}
