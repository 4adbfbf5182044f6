/*
 * Declares the abstract binding for the card_devkit layout: it holds the @Bindable
 * DevKitCardViewModel plus two views, the title TextView cardTitleText and the HexagonImageView
 * devkitModuleIcon. Its static factories inflate or bind against the card_devkit resource.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and a subclass
 * implements setViewModel and the view updates.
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
import android.widget.TextView;

import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel;
import bike.cobi.app.presentation.widgets.view.hexagon.HexagonImageView;

public abstract class CardDevkitBinding extends ViewDataBinding {
    @Bindable
    protected DevKitCardViewModel mViewModel;

    /**
     * Implementations store the model and request a rebind; getViewModel returns the stored field
     * unchanged.
     */
    public abstract void setViewModel(@Nullable DevKitCardViewModel viewModel);

    @Nullable
    public DevKitCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Views arrive in the order title text, then icon; the devkit implementation takes them from
     * bindings indexes 1 and 2.
     */
    protected CardDevkitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardTitleText,
        HexagonImageView devkitModuleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTitleText = cardTitleText;
        this.devkitModuleIcon = devkitModuleIcon;
    }
    @NonNull
    public final TextView cardTitleText;
    @NonNull
    public final HexagonImageView devkitModuleIcon;
    @NonNull
    public static CardDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CardDevkitBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_devkit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardDevkitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the inflated card is returned detached.
        return (CardDevkitBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_devkit, null, false, bindingComponent);
    }
    public static CardDevkitBinding bind(@NonNull View view) {
        // The view must already be inflated from card_devkit, because bind does not inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardDevkitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardDevkitBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.card_devkit);
    }
}
