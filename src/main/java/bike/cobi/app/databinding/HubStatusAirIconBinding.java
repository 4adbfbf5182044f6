/*
 * Base binding type for the hub_status_air_icon layout, exposing its two ImageViews and a bindable
 * HubStatusViewModel. The static inflate and bind methods either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap a view already inflated from it. The overloads without a
 * component use DataBindingUtil's default component. setViewModel is abstract and left to a
 * subclass, and getViewModel returns whatever that subclass last stored in mViewModel.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.hubstatus.HubStatusViewModel;

public abstract class HubStatusAirIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView feedbackIconView;
    @NonNull
    public final ImageView hubIconView;

    /**
     * Null until a subclass setter stores a model.
     */
    @Bindable
    protected HubStatusViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding and sets how many observer slots a subclass
     * may register.
     */
    protected HubStatusAirIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView feedbackIconView, ImageView hubIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackIconView = feedbackIconView;
        this.hubIconView = hubIconView;
    }

    public abstract void setViewModel(@Nullable HubStatusViewModel viewModel);

    @Nullable
    public HubStatusViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HubStatusAirIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HubStatusAirIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HubStatusAirIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hub_status_air_icon, root, attachToRoot, component);
    }

    @NonNull
    public static HubStatusAirIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HubStatusAirIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned views are detached.
        return (HubStatusAirIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hub_status_air_icon, null, false, component);
    }

    public static HubStatusAirIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HubStatusAirIconBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from hub_status_air_icon, using ViewDataBinding's static
        // bind with that layout id.
        return (HubStatusAirIconBinding) bind(component, view, R.layout.hub_status_air_icon);
    }
}
