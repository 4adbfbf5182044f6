/*
 * Declares the data-binding contract for the fragment_navigation_fullscreen layout. It has one
 * final field for each view that code reaches, three nullable view model slots, and static helpers
 * that inflate or bind that layout. The constructor only receives views that are already located
 * and stores them. The abstract setters leave it to a subclass to decide how a new view model
 * turns into view updates. Callers get an instance through inflate or bind, set view models, and
 * read them back through the getters, which return whatever the setters last stored.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.presentation.modules.navigation.CompassViewModel;
import bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel;
import bike.cobi.app.presentation.widgets.view.CircledRelativeLayout;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.CompassView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.coreviewmodels.navigation.MapCompassViewModel;

/**
 * Abstract so that FragmentNavigationFullscreenBindingImpl supplies the view model setters and
 * keeps the dirty-flag bookkeeping that decides when views refresh.
 */
public abstract class FragmentNavigationFullscreenBinding extends android.databinding.ViewDataBinding {

    /**
     * Last map compass view model given to the setter, or null until one is set; the subclass
     * reads it on every binding pass and again when the map compass is clicked.
     */
    @Bindable
    protected MapCompassViewModel mMapCompassViewModel;
    /**
     * Last compass view model given to the setter, or null until one is set; the subclass reads
     * its degreeText, degrees and directionText LiveData from it.
     */
    @Bindable
    protected CompassViewModel mCompassViewModel;
    /**
     * Only stored by the setter; the fullscreen subclass neither observes nor binds anything from
     * it.
     */
    @Bindable
    protected DestinationDetailsViewModel mDestinationDetailsViewModel;
    /**
     * Each view field is assigned once in the constructor and never reassigned, so a held
     * reference stays the binding's view for its whole life.
     */
    @NonNull
    public final CircledRelativeLayout advisorContainer;
    @NonNull
    public final PercentageArcView arcAdvisor;
    @NonNull
    public final CompassView arcCompass;
    @NonNull
    public final RelativeLayout arcContainer;
    @NonNull
    public final CircledRelativeLayout compassContainer;
    @NonNull
    public final RelativeLayout containerBelowToolbar;
    @NonNull
    public final View experienceClockLayout;
    @NonNull
    public final FrameLayout flMapviewholder;
    @NonNull
    public final CircularImageView ivAdvisorImg;
    @NonNull
    public final LinearLayout llNavigationAdvice;
    @NonNull
    public final LinearLayout locatorButtons;
    @NonNull
    public final ImageView mapCompass;
    @NonNull
    public final CobiLoader navigationLoadingIcon;
    @NonNull
    public final TextView tvAtDestination;
    @NonNull
    public final TextView tvNavigationCompassBearing;
    @NonNull
    public final TextView tvNavigationCompassDirection;
    @NonNull
    public final TextView tvNavigationDistance;
    @NonNull
    public final TextView tvNavigationUnit;
    @NonNull
    public final TextView tvStreetname;
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
     * passes 5, one for each LiveData it watches. The views arrive in the order the subclass picks
     * them from its bindings array, so adding a view means changing this parameter list, the
     * assignments and that call together.
     */
    protected FragmentNavigationFullscreenBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, CircledRelativeLayout advisorContainer, PercentageArcView arcAdvisor, CompassView arcCompass, RelativeLayout arcContainer, CircledRelativeLayout compassContainer, RelativeLayout containerBelowToolbar, View experienceClockLayout, FrameLayout flMapviewholder, CircularImageView ivAdvisorImg, LinearLayout llNavigationAdvice, LinearLayout locatorButtons, ImageView mapCompass, CobiLoader navigationLoadingIcon, TextView tvAtDestination, TextView tvNavigationCompassBearing, TextView tvNavigationCompassDirection, TextView tvNavigationDistance, TextView tvNavigationUnit, TextView tvStreetname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advisorContainer = advisorContainer;
        this.arcAdvisor = arcAdvisor;
        this.arcCompass = arcCompass;
        this.arcContainer = arcContainer;
        this.compassContainer = compassContainer;
        this.containerBelowToolbar = containerBelowToolbar;
        this.experienceClockLayout = experienceClockLayout;
        this.flMapviewholder = flMapviewholder;
        this.ivAdvisorImg = ivAdvisorImg;
        this.llNavigationAdvice = llNavigationAdvice;
        this.locatorButtons = locatorButtons;
        this.mapCompass = mapCompass;
        this.navigationLoadingIcon = navigationLoadingIcon;
        this.tvAtDestination = tvAtDestination;
        this.tvNavigationCompassBearing = tvNavigationCompassBearing;
        this.tvNavigationCompassDirection = tvNavigationCompassDirection;
        this.tvNavigationDistance = tvNavigationDistance;
        this.tvNavigationUnit = tvNavigationUnit;
        this.tvStreetname = tvStreetname;
    }
    /**
     * Returns null when no map compass view model has been set yet.
     */
    @Nullable
    public MapCompassViewModel getMapCompassViewModel() {
        return mMapCompassViewModel;
    }
    @Nullable
    public CompassViewModel getCompassViewModel() {
        return mCompassViewModel;
    }
    @Nullable
    public DestinationDetailsViewModel getDestinationDetailsViewModel() {
        return mDestinationDetailsViewModel;
    }
    /**
     * Abstract so the subclass chooses which views depend on each model and whether a change
     * schedules a rebind.
     */
    public abstract void setMapCompassViewModel(@Nullable MapCompassViewModel mapCompassViewModel);
    public abstract void setCompassViewModel(@Nullable CompassViewModel compassViewModel);
    public abstract void setDestinationDetailsViewModel(@Nullable DestinationDetailsViewModel destinationDetailsViewModel);
    /**
     * Uses the library's default binding component, then forwards to the four-argument overload.
     */
    @NonNull
    public static FragmentNavigationFullscreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNavigationFullscreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view tree of this layout instead of inflating a new one, again with the
     * default component.
     */
    public static FragmentNavigationFullscreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNavigationFullscreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_navigation_fullscreen and lets the library create the binding for that
        // layout id; the cast relies on that id mapping to this binding type.
        return (FragmentNavigationFullscreenBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.fragment_navigation_fullscreen, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentNavigationFullscreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return (FragmentNavigationFullscreenBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.fragment_navigation_fullscreen, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentNavigationFullscreenBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for this layout's id on a view that is already inflated.
        return (FragmentNavigationFullscreenBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.fragment_navigation_fullscreen);
    }
}
