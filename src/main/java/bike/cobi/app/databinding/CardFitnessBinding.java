/*
 * Declares the abstract binding for the card_fitness layout: it keeps the @Bindable
 * FitnessCardViewModel and the FitnessArcView fitnessArc. Its static inflate and bind overloads
 * all target the card_fitness resource. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and a subclass supplies setViewModel and the arc update.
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

import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel;
import bike.cobi.app.presentation.widgets.view.FitnessArcView;

public abstract class CardFitnessBinding extends ViewDataBinding {
    @Bindable
    protected FitnessCardViewModel mViewModel;

    /**
     * Implementations store the model and request a rebind; getViewModel returns the stored value.
     */
    public abstract void setViewModel(@Nullable FitnessCardViewModel viewModel);

    @Nullable
    public FitnessCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The fitness implementation passes 1 as _localFieldCount, for its single observed field.
     */
    protected CardFitnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FitnessArcView fitnessArc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fitnessArc = fitnessArc;
    }
    @NonNull
    public final FitnessArcView fitnessArc;
    @NonNull
    public static CardFitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CardFitnessBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_fitness, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardFitnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardFitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the card is returned detached and gets no parent layout
        // params.
        return (CardFitnessBinding)inflateInternal(inflater, bike.cobi.app.R.layout.card_fitness, null, false, bindingComponent);
    }
    public static CardFitnessBinding bind(@NonNull View view) {
        // The view must already come from card_fitness; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardFitnessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardFitnessBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.card_fitness);
    }
}
