/*
 * Declares the binding for the bike_white_with_shadow layout. It exposes the bike ImageView and
 * one bindable variable, the bike type, whose setter the concrete binding supplies. Its static
 * factories inflate the layout or bind an already inflated root. The setup summary binding
 * includes this layout and hands it the bike type through setBikeType.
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
import bike.cobi.domain.entities.hub.BikeType;

public abstract class BikeWhiteWithShadowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView layoutBikeWithShadowBike;
    /**
     * Holds the last bike type given to the setter. It is null while the including screen has no
     * value.
     */
    @Bindable
    protected BikeType mBikeType;

    protected BikeWhiteWithShadowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView layoutBikeWithShadowBike
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBikeWithShadowBike = layoutBikeWithShadowBike;
    }
    /**
     * The concrete binding stores the value into mBikeType so getBikeType returns it.
     */
    public abstract void setBikeType(@Nullable BikeType BikeType);
    @Nullable
    public BikeType getBikeType() {
        return mBikeType;
    }

    @NonNull
    public static BikeWhiteWithShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BikeWhiteWithShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BikeWhiteWithShadowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bike_white_with_shadow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BikeWhiteWithShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is attached to no view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BikeWhiteWithShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (BikeWhiteWithShadowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bike_white_with_shadow, null, false, bindingComponent);
    }
    public static BikeWhiteWithShadowBinding bind(@NonNull View view) {
        // Binds an existing view, which is expected to be the root of bike_white_with_shadow.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BikeWhiteWithShadowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BikeWhiteWithShadowBinding)bind(bindingComponent, view, R.layout.bike_white_with_shadow);
    }
}
