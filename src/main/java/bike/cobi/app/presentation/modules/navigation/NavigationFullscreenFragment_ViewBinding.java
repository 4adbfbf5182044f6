/*
 * Binds the fullscreen navigation fragment's views on top of the NavigationFragment bindings and
 * wires two debounced click handlers to its route-selection methods. It keeps references to the
 * clicked views so unbind can detach their listeners. It then clears this class's fields before
 * calling super.unbind.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.navigation.view.DestinationFavoriteButton;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NavigationFullscreenFragment_ViewBinding extends NavigationFragment_ViewBinding {

  private NavigationFullscreenFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View selectRouteView;
  private View discardRouteView;

  @UiThread
  public NavigationFullscreenFragment_ViewBinding(final NavigationFullscreenFragment target, View source) {
    super(target, source);
    this.target = target;

    target.compassContainer = Utils.findRequiredView(source, R.id.compass_container, "field 'compassContainer'");
    target.advisorContainer = Utils.findRequiredView(source, R.id.advisor_container, "field 'advisorContainer'");
    target.routeDetails = Utils.findRequiredViewAsType(source, R.id.routeDetails, "field 'routeDetails'", ViewGroup.class);
    View view;
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a RoundedCobiButton.
    view = Utils.findRequiredView(source, R.id.selectRoute, "field 'selectRoute' and method 'onSelectRouteClick'");
    target.selectRoute = Utils.castView(view, R.id.selectRoute, "field 'selectRoute'", RoundedCobiButton.class);
    selectRouteView = view;
    // Debounced, so a rapid second tap does not call onSelectRouteClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRouteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.discardRoute, "field 'discardRoute' and method 'onDiscardRouteClick'");
    target.discardRoute = Utils.castView(view, R.id.discardRoute, "field 'discardRoute'", RoundedCobiButton.class);
    discardRouteView = view;
    // Same debounced wiring for onDiscardRouteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscardRouteClick();
      }
    });
    target.ll_navigation_advice = Utils.findRequiredViewAsType(source, R.id.ll_navigation_advice, "field 'll_navigation_advice'", ViewGroup.class);
    target.reRoutingLoader = Utils.findRequiredViewAsType(source, R.id.navigation_loading_icon, "field 'reRoutingLoader'", CobiLoader.class);
    // The same map_compass id is also looked up by MapViewHandler_ViewBinding.
    target.mapCompassView = Utils.findRequiredViewAsType(source, R.id.map_compass, "field 'mapCompassView'", ImageView.class);
    // This and the next two lookups are optional, so these fields stay null in layouts without
    // these ids.
    target.routeDetailsFav = Utils.findOptionalViewAsType(source, R.id.routeDetailsFav, "field 'routeDetailsFav'", DestinationFavoriteButton.class);
    target.routeDetailsTitle = Utils.findOptionalViewAsType(source, R.id.routeDetailsTitle, "field 'routeDetailsTitle'", TextView.class);
    target.routeDetailsSummary = Utils.findOptionalViewAsType(source, R.id.routeDetailsSummary, "field 'routeDetailsSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationFullscreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compassContainer = null;
    target.advisorContainer = null;
    target.routeDetails = null;
    target.selectRoute = null;
    target.discardRoute = null;
    target.ll_navigation_advice = null;
    target.reRoutingLoader = null;
    target.mapCompassView = null;
    target.routeDetailsFav = null;
    target.routeDetailsTitle = null;
    target.routeDetailsSummary = null;

    // Detaching the listeners drops their hold on the fragment.
    selectRouteView.setOnClickListener(null);
    selectRouteView = null;
    discardRouteView.setOnClickListener(null);
    discardRouteView = null;

    // Runs last and clears the NavigationFragment fields.
    super.unbind();
  }
}
