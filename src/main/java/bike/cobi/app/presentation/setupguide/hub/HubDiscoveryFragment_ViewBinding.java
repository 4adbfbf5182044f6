/*
 * Binds the views of a hub discovery tutorial screen into fields of the fragment and attaches
 * click handlers to four views. The superclass binding runs first, then each view is looked up by
 * id, and any missing id throws. Two of the clickable views, the tutorial done and tutorial
 * doesn't work ones, only trigger methods and are not stored on the fragment. Their listeners can
 * therefore only be removed through the private fields held here. unbind clears the fragment
 * fields, then each listener, then calls the superclass unbind last.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HubDiscoveryFragment_ViewBinding extends AbstractHubTutorialFragment_ViewBinding {
  /**
   * Set to null by unbind so that a second unbind call throws.
   */
  private HubDiscoveryFragment target;

  /**
   * One field per clickable view, so unbind can remove each listener even after the fragment's own
   * fields are gone.
   */
  private View tutorialLinkView;
  private View tryAgainView;
  private View tutorialDoneView;
  private View tutorialDoesntWorkView;

  @UiThread
  public HubDiscoveryFragment_ViewBinding(final HubDiscoveryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutAdditionalHubs = Utils.findRequiredViewAsType(source, R.id.hub_discovery_additional_hubs, "field 'layoutAdditionalHubs'", LinearLayout.class);
    // Looked up without a type, so this field accepts any View and no cast check is made.
    target.containerTutorialBottom = Utils.findRequiredView(source, R.id.hub_discovery_tutorial_bottom_container, "field 'containerTutorialBottom'");
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.hub_discovery_status, "field 'textViewStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hub_discovery_tutorial_link, "field 'textViewTutorialLink' and method 'onTutorialLinkClicked'");
    target.textViewTutorialLink = Utils.castView(view, R.id.hub_discovery_tutorial_link, "field 'textViewTutorialLink'", TextView.class);
    tutorialLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTutorialLinkClicked();
      }
    });
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.setup_guide_tutorial_info, "field 'textViewInfo'", TextView.class);
    target.imageViewPhone = Utils.findRequiredView(source, R.id.setup_guide_tutorial_hand_with_phone, "field 'imageViewPhone'");
    target.connectionIndicator = Utils.findRequiredViewAsType(source, R.id.hub_discovery_connection_indicator, "field 'connectionIndicator'", DottedIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.hub_discovery_try_again, "field 'buttonTryAgain' and method 'onTryAgainClicked'");
    // The try-again view is assigned as a plain View without castView, so no class check applies
    // to it.
    target.buttonTryAgain = view;
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.iconErrorActivationCheck = Utils.findRequiredView(source, R.id.hub_discovery_activation_check_error_icon, "field 'iconErrorActivationCheck'");
    target.textErrorActivationCheck = Utils.findRequiredView(source, R.id.hub_discovery_activation_check_error_text, "field 'textErrorActivationCheck'");
    // Only a click handler is bound here, so tutorialDoneView is the sole reference this class
    // keeps to this view.
    view = Utils.findRequiredView(source, R.id.hub_discovery_tutorial_done, "method 'onTutorialDoneClicked'");
    tutorialDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTutorialDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_discovery_tutorial_doesnt_work, "method 'onTutorialDoesntWorkClicked'");
    tutorialDoesntWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTutorialDoesntWorkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HubDiscoveryFragment target = this.target;
    // The check must come before any field is touched, because the view fields below are nulled at
    // the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdditionalHubs = null;
    target.containerTutorialBottom = null;
    target.textViewStatus = null;
    target.textViewTutorialLink = null;
    target.textViewInfo = null;
    target.imageViewPhone = null;
    target.connectionIndicator = null;
    target.buttonTryAgain = null;
    target.iconErrorActivationCheck = null;
    target.textErrorActivationCheck = null;

    // Each anonymous listener captures the fragment, so detaching all four stops the views from
    // keeping it reachable.
    tutorialLinkView.setOnClickListener(null);
    tutorialLinkView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    tutorialDoneView.setOnClickListener(null);
    tutorialDoneView = null;
    tutorialDoesntWorkView.setOnClickListener(null);
    tutorialDoesntWorkView = null;

    // The superclass unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
