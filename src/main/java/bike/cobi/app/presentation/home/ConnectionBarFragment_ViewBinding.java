/*
 * Binds the connection bar's views into the fragment's fields and routes clicks and long clicks on
 * them to the fragment's handler methods. The constructor runs the base binding first and then
 * looks up each view by id. unbind undoes this in reverse: it nulls the fragment's fields,
 * detaches every listener it attached, and then calls the base unbind. Two pairs of views share a
 * handler: the Bluetooth warning and the no-hub layout both call onClickHubNotConnectedBar, and
 * the bike info area and the icon container both call onClickConnectionBar.
 */
package bike.cobi.app.presentation.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConnectionBarFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private ConnectionBarFragment target;

  /**
   * These view fields are kept only so that unbind can remove the listeners attached here; the
   * fragment's own fields are cleared separately.
   */
  private View view2131296469;

  private View view2131296476;

  private View view2131296508;

  private View view2131296463;

  private View view2131296461;

  private View view2131296462;

  @UiThread
  public ConnectionBarFragment_ViewBinding(final ConnectionBarFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails with an error naming the description string when the id is not in the
    // source hierarchy, so a layout without this view fails at bind time.
    target.layoutTop = Utils.findRequiredView(source, R.id.connectionbar_layout_top, "field 'layoutTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.connectionbar_bluetooth_warning, "field 'layoutBluetoothWarning' and method 'onClickHubNotConnectedBar'");
    target.layoutBluetoothWarning = view;
    view2131296469 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before they reach the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubNotConnectedBar();
      }
    });
    // The AsType lookup also casts the view, so the layout must supply a ThemedCircledView under
    // this id.
    target.viewLockFrame = Utils.findRequiredViewAsType(source, R.id.connectionbar_lock_frame, "field 'viewLockFrame'", ThemedCircledView.class);
    view = Utils.findRequiredView(source, R.id.connectionbar_lock_container, "field 'containerLock' and method 'onClickLock'");
    target.containerLock = view;
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLock();
      }
    });
    target.imageViewLock = Utils.findRequiredViewAsType(source, R.id.connectionbar_lock_icon, "field 'imageViewLock'", ImageView.class);
    target.imageViewBattery = Utils.findRequiredViewAsType(source, R.id.connectionbar_battery_icon, "field 'imageViewBattery'", ImageView.class);
    target.textViewBattery = Utils.findRequiredViewAsType(source, R.id.connectionbar_battery_text, "field 'textViewBattery'", TextView.class);
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.connectionbar_error, "field 'imageViewError'", ImageView.class);
    target.textViewBikeName = Utils.findRequiredViewAsType(source, R.id.connectionbar_bikename, "field 'textViewBikeName'", TextView.class);
    // The no-hub layout uses the same handler as the Bluetooth warning view.
    view = Utils.findRequiredView(source, R.id.connectionbar_no_hub_layout, "field 'layoutNoHub' and method 'onClickHubNotConnectedBar'");
    target.layoutNoHub = view;
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubNotConnectedBar();
      }
    });
    target.imageViewNoHubBattery = Utils.findRequiredViewAsType(source, R.id.connectionbar_no_hub_battery_icon, "field 'imageViewNoHubBattery'", ImageView.class);
    target.textViewNoHubBikeName = Utils.findRequiredViewAsType(source, R.id.connectionbar_bike_name, "field 'textViewNoHubBikeName'", TextView.class);
    target.textViewNoHubLastSeen = Utils.findRequiredViewAsType(source, R.id.connectionbar_hub_last_seen, "field 'textViewNoHubLastSeen'", TextView.class);
    // This view is not stored on the fragment; it is looked up only to attach a click and a
    // long-click listener.
    view = Utils.findRequiredView(source, R.id.connectionbar_bikeinfo, "method 'onClickConnectionBar' and method 'identify'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectionBar();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from identify becomes the long-click result; false reports the long press as
        // not consumed.
        return target.identify();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectionbar_icon_container, "method 'onClickConnectionBar'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectionBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectionbar_info_icon, "method 'onClickHelp'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectionBarFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.layoutBluetoothWarning = null;
    target.viewLockFrame = null;
    target.containerLock = null;
    target.imageViewLock = null;
    target.imageViewBattery = null;
    target.textViewBattery = null;
    target.imageViewError = null;
    target.textViewBikeName = null;
    target.layoutNoHub = null;
    target.imageViewNoHubBattery = null;
    target.textViewNoHubBikeName = null;
    target.textViewNoHubLastSeen = null;

    // The retained views still hold the listeners, and each listener captures the fragment, so the
    // listeners are detached before the references are dropped.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    // This view carries two listeners, so both are removed.
    view2131296463.setOnClickListener(null);
    view2131296463.setOnLongClickListener(null);
    view2131296463 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;

    // The base unbind runs only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
