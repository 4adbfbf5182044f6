/*
 * Declares the data-binding contract for the fragment_navigation_wheel layout. It has final fields
 * for the wheel's views, two nullable view model slots, and static helpers that inflate or bind
 * that layout. The constructor stores views that a concrete subclass has already located. That
 * subclass also implements the abstract setters, so it decides how a new view model reaches the
 * views. Unlike the fullscreen layout there is no map compass model, and the text fields are typed
 * PercentTextView.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.widget.RelativeLayout;

import bike.cobi.app.presentation.modules.navigation.CompassViewModel;
import bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.CompassView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.SquarePercentRelativeLayout;

public abstract class FragmentNavigationWheelBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until a subclass's setter stores a model; getCompassViewModel returns it as is.
     */
    @Bindable
    protected CompassViewModel mCompassViewModel;
    /**
     * Null until a subclass's setter stores a model; nothing in this class reads it except its
     * getter.
     */
    @Bindable
    protected DestinationDetailsViewModel mDestinationDetailsViewModel;
    /**
     * Assigned once in the constructor and never changed afterwards, so a held reference stays the
     * binding's view.
     */
    @NonNull
    public final PercentageArcView arcAdvisor;
    @NonNull
    public final CompassView arcCompass;
    @NonNull
    public final SquarePercentRelativeLayout arcContainer;
    @NonNull
    public final RelativeLayout arcContainerWrapper;
    @NonNull
    public final CircularImageView ivAdvisorImg;
    @NonNull
    public final CircularImageView ivNolocationImg;
    @NonNull
    public final PercentRelativeLayout navigationWheelRoot;
    @NonNull
    public final PercentTextView tvAtDestination;
    @NonNull
    public final PercentTextView tvNavigationCompassBearing;
    @NonNull
    public final PercentTextView tvNavigationCompassDirection;
    @NonNull
    public final PercentTextView tvNavigationDistance;
    @NonNull
    public final PercentTextView tvNavigationUnit;
    @NonNull
    public final PercentTextView tvStreetname;
    @NonNull
    public final CobiLoader wheelLoadingIcon;
    /**
     * _localFieldCount is the number of observable slots ViewDataBinding reserves for this
     * binding. Each view argument is stored into the field of the same name, so callers must pass
     * them in exactly this parameter order.
     */
    protected FragmentNavigationWheelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, PercentageArcView arcAdvisor, CompassView arcCompass, SquarePercentRelativeLayout arcContainer, RelativeLayout arcContainerWrapper, CircularImageView ivAdvisorImg, CircularImageView ivNolocationImg, PercentRelativeLayout navigationWheelRoot, PercentTextView tvAtDestination, PercentTextView tvNavigationCompassBearing, PercentTextView tvNavigationCompassDirection, PercentTextView tvNavigationDistance, PercentTextView tvNavigationUnit, PercentTextView tvStreetname, CobiLoader wheelLoadingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcAdvisor = arcAdvisor;
        this.arcCompass = arcCompass;
        this.arcContainer = arcContainer;
        this.arcContainerWrapper = arcContainerWrapper;
        this.ivAdvisorImg = ivAdvisorImg;
        this.ivNolocationImg = ivNolocationImg;
        this.navigationWheelRoot = navigationWheelRoot;
        this.tvAtDestination = tvAtDestination;
        this.tvNavigationCompassBearing = tvNavigationCompassBearing;
        this.tvNavigationCompassDirection = tvNavigationCompassDirection;
        this.tvNavigationDistance = tvNavigationDistance;
        this.tvNavigationUnit = tvNavigationUnit;
        this.tvStreetname = tvStreetname;
        this.wheelLoadingIcon = wheelLoadingIcon;
    }
    /**
     * Returns null when no compass view model has been set yet.
     */
    @Nullable
    public CompassViewModel getCompassViewModel() {
        return mCompassViewModel;
    }
    @Nullable
    public DestinationDetailsViewModel getDestinationDetailsViewModel() {
        return mDestinationDetailsViewModel;
    }
    /**
     * Abstract so each subclass chooses which views depend on the model and whether setting it
     * schedules a rebind.
     */
    public abstract void setCompassViewModel(@Nullable CompassViewModel compassViewModel);
    public abstract void setDestinationDetailsViewModel(@Nullable DestinationDetailsViewModel destinationDetailsViewModel);
    /**
     * Uses the library's default binding component and forwards to the four-argument overload.
     */
    @NonNull
    public static FragmentNavigationWheelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNavigationWheelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree of this layout that is already inflated, rather than inflating a new one.
     */
    public static FragmentNavigationWheelBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNavigationWheelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_navigation_wheel and casts the binding the library creates for that
        // layout id.
        return (FragmentNavigationWheelBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.fragment_navigation_wheel, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentNavigationWheelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller must add the returned root to a container.
        return (FragmentNavigationWheelBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.fragment_navigation_wheel, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentNavigationWheelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for this layout's id on the given view.
        return (FragmentNavigationWheelBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.fragment_navigation_wheel);
    }
}
