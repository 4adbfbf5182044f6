/*
 * Typed handle for the work_info layout: it exposes the title and subtitle views as final fields
 * and offers static inflate and bind methods that cast the binding ViewDataBinding creates for
 * R.layout.work_info to this type. It declares no bindable variables, so callers fill the views
 * directly.
 */
package bike.cobi.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bike.cobi.app.R;

/**
 * Holds the views of work_info, one row of WorkInfosActivity: a title and a subtitle.
 */
public abstract class WorkInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass must pass subtitleView before titleView; both are plain TextViews, so a swap
     * would still compile and show each text in the other's place.
     */
    protected WorkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    /**
     * Uses the default binding component; the deprecated overloads below let a caller pass its
     * own.
     */
    @NonNull
    public static WorkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WorkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WorkInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.work_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WorkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WorkInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.work_info, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated work_info view instead of inflating a new one.
     */
    public static WorkInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WorkInfoBinding)bind(bindingComponent, view, R.layout.work_info);
    }
}
