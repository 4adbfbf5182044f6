/*
 * Declares the binding for the work info layout. It exposes the layout's RecyclerView and static
 * factories that either inflate activity_work_infos or attach to an already inflated view, each
 * returning the concrete binding the library picks for that layout id.
 */
package bike.cobi.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;

public abstract class ActivityWorkInfosBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView workInfosView;

    protected ActivityWorkInfosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView workInfosView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Holds the list view that the concrete binding resolves from the layout.
        this.workInfosView = workInfosView;
    }
    @NonNull
    public static ActivityWorkInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWorkInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWorkInfosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_work_infos, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWorkInfosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is attached to no view group and gets no
        // layout params from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWorkInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityWorkInfosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_work_infos, null, false, bindingComponent);
    }
    public static ActivityWorkInfosBinding bind(@NonNull View view) {
        // Use this for a view that is already inflated. The view is expected to be the root of
        // activity_work_infos.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWorkInfosBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityWorkInfosBinding)bind(bindingComponent, view, R.layout.activity_work_infos);
    }
}
