/*
 * Binds the navigation card fragment's icon, location, destination, distance and no-GPS loader
 * views, after ModuleFragment_ViewBinding binds the shared module views. Unbind nulls these fields
 * and then hands off to the superclass.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;

import butterknife.internal.Utils;

public class NavigationCardFragment_ViewBinding extends ModuleFragment_ViewBinding {
  private NavigationCardFragment target;

  @UiThread
  public NavigationCardFragment_ViewBinding(NavigationCardFragment target, View source) {
    super(target, source);
    this.target = target;

    // Required lookups: a missing id or wrong view type throws, naming the field in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
    target.locationDesc = Utils.findRequiredViewAsType(source, R.id.locationDesc, "field 'locationDesc'", TextView.class);
    target.destinationName = Utils.findRequiredViewAsType(source, R.id.destinationName, "field 'destinationName'", TextView.class);
    target.destinationDesc = Utils.findRequiredViewAsType(source, R.id.destinationDesc, "field 'destinationDesc'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // Bound as a plain View with no type cast.
    target.noGPSCobiLoader = Utils.findRequiredView(source, R.id.nogps_cobi_loader, "field 'noGPSCobiLoader'");
  }

  @Override
  public void unbind() {
    NavigationCardFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.locationName = null;
    target.locationDesc = null;
    target.destinationName = null;
    target.destinationDesc = null;
    target.distance = null;
    target.noGPSCobiLoader = null;

    // Called after clearing this class's fields, so the base module fields are released last.
    super.unbind();
  }
}
