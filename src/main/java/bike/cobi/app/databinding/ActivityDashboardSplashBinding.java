/*
 * Typed view holder for the activity_dashboard_splash layout. It exposes the four guidelines that
 * frame the logo and the small logo image as final fields, filled by the constructor from views
 * the subclass resolves. The current DashboardSplashViewModel is kept in mViewModel for the
 * subclass to read when it applies LiveData values. The static inflate and bind methods create the
 * concrete binding through ViewDataBinding, and those without a component argument fall back to
 * DataBindingUtil's default component.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.presentation.dashboard.DashboardSplashViewModel;

@SuppressWarnings("ALL")
abstract public class ActivityDashboardSplashBinding extends android.databinding.ViewDataBinding {

    /**
     * Set in the subclass's setViewModel and read on each binding pass; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected DashboardSplashViewModel mViewModel;

    /**
     * The subclass passes 2 as _localFieldCount, one slot for each LiveData it observes on the
     * model.
     */
    protected ActivityDashboardSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline logoBottomGuideline, Guideline logoLeftGuideline, Guideline logoRightGuideline
            , Guideline logoTopGuideline, ImageView smallCOBILogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoBottomGuideline = logoBottomGuideline;
        this.logoLeftGuideline = logoLeftGuideline;
        this.logoRightGuideline = logoRightGuideline;
        this.logoTopGuideline = logoTopGuideline;
        this.smallCOBILogo = smallCOBILogo;
    }

    /**
     * Storing a model, or null, marks it dirty and requests a rebind; with null, both LiveData
     * reads yield null.
     */
    public abstract void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.DashboardSplashViewModel viewModel);

    @Nullable
    public bike.cobi.app.presentation.dashboard.DashboardSplashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final Guideline logoBottomGuideline;
    @NonNull
    public final Guideline logoLeftGuideline;
    @NonNull
    public final Guideline logoRightGuideline;
    @NonNull
    public final Guideline logoTopGuideline;
    @NonNull
    public final ImageView smallCOBILogo;
    /**
     * Reaches the four-argument overload with the default component, which inflates
     * activity_dashboard_splash under the given parent.
     */
    @NonNull
    public static ActivityDashboardSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDashboardSplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityDashboardSplashBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both component-taking inflate overloads cast inflateInternal's result for this layout to
     * this type.
     */
    @Deprecated
    @NonNull
    public static ActivityDashboardSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (ActivityDashboardSplashBinding)android.databinding.ViewDataBinding.<ActivityDashboardSplashBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_dashboard_splash, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityDashboardSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller must attach the root view.
        return (ActivityDashboardSplashBinding)android.databinding.ViewDataBinding.<ActivityDashboardSplashBinding>inflateInternal(inflater, bike.cobi.app.R.layout.activity_dashboard_splash, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityDashboardSplashBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Binds an existing hierarchy against this layout id and casts the returned binding.
        return (ActivityDashboardSplashBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, bike.cobi.app.R.layout.activity_dashboard_splash);
    }
}
