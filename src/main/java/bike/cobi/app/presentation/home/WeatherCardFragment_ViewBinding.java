/*
 * Binds the weather card's views into the fragment's fields and sends clicks on the provider link
 * to onProviderLinkClicked. The constructor runs the base binding first and then looks up each
 * view by id. Several lookups cast to custom view types, so the layout must supply views of those
 * types. unbind clears the fields, detaches the link's listener, and then calls the base unbind.
 * Calling unbind a second time throws.
 */
package bike.cobi.app.presentation.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.weather.WeatherCardAnimationView;
import bike.cobi.app.presentation.widgets.view.weather.WeatherCardBottomView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeatherCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WeatherCardFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this view.
   */
  private View view2131296563;

  @UiThread
  public WeatherCardFragment_ViewBinding(final WeatherCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'imageViewIcon'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.weathercard_top, "field 'viewTop'");
    // The AsType lookups fail at bind time if the id is missing or the view is not of the named
    // class.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'viewBottom'", WeatherCardBottomView.class);
    target.viewAnimation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'viewAnimation'", WeatherCardAnimationView.class);
    target.textViewDegree = Utils.findRequiredViewAsType(source, R.id.weathercard_degree, "field 'textViewDegree'", TextView.class);
    target.textViewWarningInfo = Utils.findRequiredViewAsType(source, R.id.weathercard_warning_info, "field 'textViewWarningInfo'", TextView.class);
    target.textViewWarningTitle = Utils.findRequiredViewAsType(source, R.id.weathercard_warning_title, "field 'textViewWarningTitle'", TextView.class);
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.weathercard_error_icon, "field 'imageViewError'", ImageView.class);
    target.viewLoader = Utils.findRequiredViewAsType(source, R.id.weathercard_loading_icon, "field 'viewLoader'", CobiLoader.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.weathercard_address, "field 'textViewAddress'", TextView.class);
    target.textViewRealFeel = Utils.findRequiredViewAsType(source, R.id.weather_real_feel, "field 'textViewRealFeel'", TextView.class);
    View view;
    // The provider link is looked up for its click handler alone and is never assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.weathercard_provider_link, "method 'onProviderLinkClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProviderLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeatherCardFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.viewAnimation = null;
    target.textViewDegree = null;
    target.textViewWarningInfo = null;
    target.textViewWarningTitle = null;
    target.imageViewError = null;
    target.viewLoader = null;
    target.textViewAddress = null;
    target.textViewRealFeel = null;

    // The listener captures the fragment, so it is detached before the view reference is dropped.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    // The base class cleans up its own bindings last.
    super.unbind();
  }
}
