/*
 * Declares the typed view handles and the view-model slot for the activity_new_bike_detected
 * layout, leaving the setter to a concrete subclass. The static inflate and bind factories all
 * funnel into the base class's inflateInternal or bind with that layout id. When the caller gives
 * no binding component, they use the default one from DataBindingUtil, and they cast the result to
 * this type.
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
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

public abstract class ActivityNewBikeDetectedBinding extends ViewDataBinding {

    /**
     * Protected so the concrete setter can store the model; getViewModel returns it, null until
     * one is set.
     */
    @Bindable
    protected NewBikeDetectedViewModel mViewModel;
    @NonNull
    public final TextView bikeSwitchExplainText;
    @NonNull
    public final ImageView bikeSwitchedImage;
    @NonNull
    public final RoundedCobiButton customizeButton;
    @NonNull
    public final RoundedCobiButton defaultButton;
    @NonNull
    public final TextView titleView;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already looked up from the inflated layout and are kept in final fields.
     */
    protected ActivityNewBikeDetectedBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount,
                                             TextView bikeSwitchExplainText,
                                             ImageView bikeSwitchedImage,
                                             RoundedCobiButton customizeButton,
                                             RoundedCobiButton defaultButton,
                                             TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bikeSwitchExplainText = bikeSwitchExplainText;
        this.bikeSwitchedImage = bikeSwitchedImage;
        this.customizeButton = customizeButton;
        this.defaultButton = defaultButton;
        this.titleView = titleView;
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NewBikeDetectedViewModel viewModel);

    @Nullable
    public NewBikeDetectedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root is passed to the layout inflater, which uses it for layout parameters and, when
     * attachToRoot is true, as the parent of the new view.
     */
    @NonNull
    public static ActivityNewBikeDetectedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewBikeDetectedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable Object bindingComponent) {
        // The cast assumes the layout id resolves to this binding class.
        return (ActivityNewBikeDetectedBinding)inflateInternal(inflater, R.layout.activity_new_bike_detected, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewBikeDetectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewBikeDetectedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        return (ActivityNewBikeDetectedBinding)inflateInternal(inflater, R.layout.activity_new_bike_detected, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view; the layout id is passed so the binding for that view can be
     * resolved.
     */
    public static ActivityNewBikeDetectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewBikeDetectedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNewBikeDetectedBinding)bind(bindingComponent, view, R.layout.activity_new_bike_detected);
    }
}
