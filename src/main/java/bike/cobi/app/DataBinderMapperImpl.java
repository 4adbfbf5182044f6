/*
 * Maps Android layout resource ids and view tags to this app's data binding classes, and maps
 * numeric binding field ids to their names. A caller passes getDataBinder a layout id and an
 * inflated root view. The id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * dense constant, the switch picks that layout's case, and the root view's tag chooses and checks
 * the concrete binding class. getLayoutId runs the reverse path from a tag string back to a layout
 * resource id, and convertBrIdToString turns a field id into its name. The two nested classes fill
 * their tables in static initializers on first use, and collectDependencies returns two library
 * mappers alongside these tables.
 */
package bike.cobi.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import bike.cobi.app.databinding.ActivityBrandingPromotionBindingImpl;
import bike.cobi.app.databinding.ActivityDashboardSplashBindingImpl;
import bike.cobi.app.databinding.ActivityExclusiveBrandingBindingImpl;
import bike.cobi.app.databinding.ActivityNewBikeDetectedBindingImpl;
import bike.cobi.app.databinding.ActivityRideDiagnosticsBindingImpl;
import bike.cobi.app.databinding.ActivitySetupOemBikeNameBindingImpl;
import bike.cobi.app.databinding.ActivitySetupOemColorBindingImpl;
import bike.cobi.app.databinding.ActivitySetupOemIntroductionBindingImpl;
import bike.cobi.app.databinding.ActivitySetupOemSummaryBindingImpl;
import bike.cobi.app.databinding.ActivityWorkInfosBindingImpl;
import bike.cobi.app.databinding.BikeRangeCalculationSettingBindingImpl;
import bike.cobi.app.databinding.BikeWhiteWithShadowBindingImpl;
import bike.cobi.app.databinding.CardContactsBindingImpl;
import bike.cobi.app.databinding.CardDevkitBindingImpl;
import bike.cobi.app.databinding.CardFitnessBindingImpl;
import bike.cobi.app.databinding.CardMusicBindingImpl;
import bike.cobi.app.databinding.ContactsFooterBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubBluetoothOffBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubConnectedBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubConnectionLostBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubLockedBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubNoInternetBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubNotFoundBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubPermissionNeededBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubSetupBindingImpl;
import bike.cobi.app.databinding.FragmentAirHubUnknownBindingImpl;
import bike.cobi.app.databinding.FragmentCheckOemThemeBindingImpl;
import bike.cobi.app.databinding.FragmentConnectionBarBindingImpl;
import bike.cobi.app.databinding.FragmentContactsStandaloneBindingImpl;
import bike.cobi.app.databinding.FragmentContactsWheelBindingImpl;
import bike.cobi.app.databinding.FragmentDashboardBindingImpl;
import bike.cobi.app.databinding.FragmentDevkitFullscreenBindingImpl;
import bike.cobi.app.databinding.FragmentHubAuthorizationBindingImpl;
import bike.cobi.app.databinding.FragmentHubFirmwareUpdateBindingImpl;
import bike.cobi.app.databinding.FragmentHubFirmwareUpdateFailureBindingImpl;
import bike.cobi.app.databinding.FragmentHubSelectorBindingImpl;
import bike.cobi.app.databinding.FragmentHubStatusBindingImpl;
import bike.cobi.app.databinding.FragmentHubhealthBindingImpl;
import bike.cobi.app.databinding.FragmentModuleslistBindingImpl;
import bike.cobi.app.databinding.FragmentNavigationFullscreenBindingImpl;
import bike.cobi.app.databinding.FragmentNavigationWheelBindingImpl;
import bike.cobi.app.databinding.FragmentStatusbarBindingImpl;
import bike.cobi.app.databinding.HubStatusAirIconBindingImpl;
import bike.cobi.app.databinding.HubStatusProIconBindingImpl;
import bike.cobi.app.databinding.LayoutCenterHubWithShadowBindingImpl;
import bike.cobi.app.databinding.LayoutLegalWarningBindingLandImpl;
import bike.cobi.app.databinding.LayoutLegalWarningBindingPortImpl;
import bike.cobi.app.databinding.LayoutLegalWarningUsBindingImpl;
import bike.cobi.app.databinding.LayoutNoContactFullscreenBindingImpl;
import bike.cobi.app.databinding.LayoutNoResultsBindingImpl;
import bike.cobi.app.databinding.LayoutOemLogoOrNameBindingImpl;
import bike.cobi.app.databinding.LayoutSearchBarBindingImpl;
import bike.cobi.app.databinding.LayoutWalkmodeOverlayBindingImpl;
import bike.cobi.app.databinding.ListItemContactBindingImpl;
import bike.cobi.app.databinding.ModuleListPageBindingImpl;
import bike.cobi.app.databinding.ModuleSettingsActivityBindingImpl;
import bike.cobi.app.databinding.ModuleSettingsEntryBindingImpl;
import bike.cobi.app.databinding.ModuleSettingsLauncherBindingImpl;
import bike.cobi.app.databinding.NewConnectionBarBindingImpl;
import bike.cobi.app.databinding.WheelDevkitBindingImpl;
import bike.cobi.app.databinding.WorkInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps four tables that must agree for every layout: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means touching all four. If a constant is
 * mapped in the lookup but has no switch case, getDataBinder falls through to null instead of
 * throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 must stay free to mean an unknown layout. Each value must be unique, since the
   * switch in getDataBinder selects on it.
   */
  private static final int LAYOUT_ACTIVITYBRANDINGPROMOTION = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARDSPLASH = 2;

  private static final int LAYOUT_ACTIVITYEXCLUSIVEBRANDING = 3;

  private static final int LAYOUT_ACTIVITYNEWBIKEDETECTED = 4;

  private static final int LAYOUT_ACTIVITYRIDEDIAGNOSTICS = 5;

  private static final int LAYOUT_ACTIVITYSETUPOEMBIKENAME = 6;

  private static final int LAYOUT_ACTIVITYSETUPOEMCOLOR = 7;

  private static final int LAYOUT_ACTIVITYSETUPOEMINTRODUCTION = 8;

  private static final int LAYOUT_ACTIVITYSETUPOEMSUMMARY = 9;

  private static final int LAYOUT_ACTIVITYWORKINFOS = 10;

  private static final int LAYOUT_BIKERANGECALCULATIONSETTING = 11;

  private static final int LAYOUT_BIKEWHITEWITHSHADOW = 12;

  private static final int LAYOUT_CARDCONTACTS = 13;

  private static final int LAYOUT_CARDDEVKIT = 14;

  private static final int LAYOUT_CARDFITNESS = 15;

  private static final int LAYOUT_CARDMUSIC = 16;

  private static final int LAYOUT_CONTACTSFOOTER = 17;

  private static final int LAYOUT_FRAGMENTAIRHUBBLUETOOTHOFF = 18;

  private static final int LAYOUT_FRAGMENTAIRHUBCONNECTED = 19;

  private static final int LAYOUT_FRAGMENTAIRHUBCONNECTIONLOST = 20;

  private static final int LAYOUT_FRAGMENTAIRHUBLOCKED = 21;

  private static final int LAYOUT_FRAGMENTAIRHUBNOINTERNET = 22;

  private static final int LAYOUT_FRAGMENTAIRHUBNOTFOUND = 23;

  private static final int LAYOUT_FRAGMENTAIRHUBPERMISSIONNEEDED = 24;

  private static final int LAYOUT_FRAGMENTAIRHUBSETUP = 25;

  private static final int LAYOUT_FRAGMENTAIRHUBUNKNOWN = 26;

  private static final int LAYOUT_FRAGMENTCHECKOEMTHEME = 27;

  private static final int LAYOUT_FRAGMENTCONNECTIONBAR = 28;

  private static final int LAYOUT_FRAGMENTCONTACTSSTANDALONE = 29;

  private static final int LAYOUT_FRAGMENTCONTACTSWHEEL = 30;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 31;

  private static final int LAYOUT_FRAGMENTDEVKITFULLSCREEN = 32;

  private static final int LAYOUT_FRAGMENTHUBAUTHORIZATION = 33;

  private static final int LAYOUT_FRAGMENTHUBFIRMWAREUPDATE = 34;

  private static final int LAYOUT_FRAGMENTHUBFIRMWAREUPDATEFAILURE = 35;

  private static final int LAYOUT_FRAGMENTHUBSELECTOR = 36;

  private static final int LAYOUT_FRAGMENTHUBSTATUS = 37;

  private static final int LAYOUT_FRAGMENTHUBHEALTH = 38;

  private static final int LAYOUT_FRAGMENTMODULESLIST = 39;

  private static final int LAYOUT_FRAGMENTNAVIGATIONFULLSCREEN = 40;

  private static final int LAYOUT_FRAGMENTNAVIGATIONWHEEL = 41;

  private static final int LAYOUT_FRAGMENTSTATUSBAR = 42;

  private static final int LAYOUT_HUBSTATUSAIRICON = 43;

  private static final int LAYOUT_HUBSTATUSPROICON = 44;

  private static final int LAYOUT_LAYOUTCENTERHUBWITHSHADOW = 45;

  /**
   * One constant stands for both the portrait and landscape forms of layout_legal_warning. The tag
   * on the view, not this value, tells the two forms apart.
   */
  private static final int LAYOUT_LAYOUTLEGALWARNING = 46;

  private static final int LAYOUT_LAYOUTLEGALWARNINGUS = 47;

  private static final int LAYOUT_LAYOUTNOCONTACTFULLSCREEN = 48;

  private static final int LAYOUT_LAYOUTNORESULTS = 49;

  private static final int LAYOUT_LAYOUTOEMLOGOORNAME = 50;

  private static final int LAYOUT_LAYOUTSEARCHBAR = 51;

  private static final int LAYOUT_LAYOUTWALKMODEOVERLAY = 52;

  private static final int LAYOUT_LISTITEMCONTACT = 53;

  private static final int LAYOUT_MODULELISTPAGE = 54;

  private static final int LAYOUT_MODULESETTINGSACTIVITY = 55;

  private static final int LAYOUT_MODULESETTINGSENTRY = 56;

  private static final int LAYOUT_MODULESETTINGSLAUNCHER = 57;

  private static final int LAYOUT_NEWCONNECTIONBAR = 58;

  private static final int LAYOUT_WHEELDEVKIT = 59;

  /**
   * The highest constant, 60, equals the number of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_WORKINFO = 60;

  /**
   * Translates a resource id from R.layout into the matching LAYOUT_ constant, so the switch can
   * run on small values instead of resource ids. It is filled once in the static block when the
   * class is initialized and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Each put pairs one resource id with its own constant. Keys must be distinct, because a
    // repeated key would overwrite the earlier pair and send that layout to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_branding_promotion, LAYOUT_ACTIVITYBRANDINGPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_dashboard_splash, LAYOUT_ACTIVITYDASHBOARDSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_exclusive_branding, LAYOUT_ACTIVITYEXCLUSIVEBRANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_new_bike_detected, LAYOUT_ACTIVITYNEWBIKEDETECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_ride_diagnostics, LAYOUT_ACTIVITYRIDEDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_setup_oem_bike_name, LAYOUT_ACTIVITYSETUPOEMBIKENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_setup_oem_color, LAYOUT_ACTIVITYSETUPOEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_setup_oem_introduction, LAYOUT_ACTIVITYSETUPOEMINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_setup_oem_summary, LAYOUT_ACTIVITYSETUPOEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.activity_work_infos, LAYOUT_ACTIVITYWORKINFOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.bike_range_calculation_setting, LAYOUT_BIKERANGECALCULATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.bike_white_with_shadow, LAYOUT_BIKEWHITEWITHSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.card_contacts, LAYOUT_CARDCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.card_devkit, LAYOUT_CARDDEVKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.card_fitness, LAYOUT_CARDFITNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.card_music, LAYOUT_CARDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.contacts_footer, LAYOUT_CONTACTSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_bluetooth_off, LAYOUT_FRAGMENTAIRHUBBLUETOOTHOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_connected, LAYOUT_FRAGMENTAIRHUBCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_connection_lost, LAYOUT_FRAGMENTAIRHUBCONNECTIONLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_locked, LAYOUT_FRAGMENTAIRHUBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_no_internet, LAYOUT_FRAGMENTAIRHUBNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_not_found, LAYOUT_FRAGMENTAIRHUBNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_permission_needed, LAYOUT_FRAGMENTAIRHUBPERMISSIONNEEDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_setup, LAYOUT_FRAGMENTAIRHUBSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_air_hub_unknown, LAYOUT_FRAGMENTAIRHUBUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_check_oem_theme, LAYOUT_FRAGMENTCHECKOEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_connection_bar, LAYOUT_FRAGMENTCONNECTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_contacts_standalone, LAYOUT_FRAGMENTCONTACTSSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_contacts_wheel, LAYOUT_FRAGMENTCONTACTSWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_devkit_fullscreen, LAYOUT_FRAGMENTDEVKITFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hub_authorization, LAYOUT_FRAGMENTHUBAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hub_firmware_update, LAYOUT_FRAGMENTHUBFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hub_firmware_update_failure, LAYOUT_FRAGMENTHUBFIRMWAREUPDATEFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hub_selector, LAYOUT_FRAGMENTHUBSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hub_status, LAYOUT_FRAGMENTHUBSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_hubhealth, LAYOUT_FRAGMENTHUBHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_moduleslist, LAYOUT_FRAGMENTMODULESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_navigation_fullscreen, LAYOUT_FRAGMENTNAVIGATIONFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_navigation_wheel, LAYOUT_FRAGMENTNAVIGATIONWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.fragment_statusbar, LAYOUT_FRAGMENTSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.hub_status_air_icon, LAYOUT_HUBSTATUSAIRICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.hub_status_pro_icon, LAYOUT_HUBSTATUSPROICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_center_hub_with_shadow, LAYOUT_LAYOUTCENTERHUBWITHSHADOW);
    // There is a single entry for layout_legal_warning because both orientation variants share one
    // resource id. InnerLayoutIdLookup lists the two tags that tell them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_legal_warning, LAYOUT_LAYOUTLEGALWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_legal_warning_us, LAYOUT_LAYOUTLEGALWARNINGUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_no_contact_fullscreen, LAYOUT_LAYOUTNOCONTACTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_no_results, LAYOUT_LAYOUTNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_oem_logo_or_name, LAYOUT_LAYOUTOEMLOGOORNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_search_bar, LAYOUT_LAYOUTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.layout_walkmode_overlay, LAYOUT_LAYOUTWALKMODEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.list_item_contact, LAYOUT_LISTITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.module_list_page, LAYOUT_MODULELISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.module_settings_activity, LAYOUT_MODULESETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.module_settings_entry, LAYOUT_MODULESETTINGSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.module_settings_launcher, LAYOUT_MODULESETTINGSLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.new_connection_bar, LAYOUT_NEWCONNECTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.wheel_devkit, LAYOUT_WHEELDEVKIT);
    // All 60 constants are put exactly once. A constant left out here could never reach its switch
    // case, because getDataBinder only switches on values this map returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(bike.cobi.app.R.layout.work_info, LAYOUT_WORKINFO);
  }

  /**
   * Builds the binding object for a layout inflated into a single root view. It returns null when
   * the id is not in the table. It throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag matches none of the forms listed for that layout.
   * Example: the id of R.layout.card_music maps to 16, case LAYOUT_CARDMUSIC checks for the tag
   * layout/card_music_0, and a new CardMusicBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // get returns 0 for any id not put in the static block, including layout ids of the dependency
    // mappers returned by collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive results are known layouts. A result of 0 skips straight to the final return
    // null without reading the view, so an unknown id never requires a tag.
    if(localizedLayoutId > 0) {
      // Each case compares the tag with string literals naming a resource folder and a layout. A
      // tag of any other type or value fails every comparison and ends in that case's throw.
      final Object tag = view.getTag();
      // A null tag is rejected here, before the switch, so the caller gets a missing-tag error.
      // The literal-first equals calls below would accept null without crashing, but would then
      // report an invalid tag instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag, then either return a fresh binding built
      // from component and view, or throw with the received tag in the message. Each case returns
      // or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANDINGPROMOTION: {
          if ("layout/activity_branding_promotion_0".equals(tag)) {
            return new ActivityBrandingPromotionBindingImpl(component, view);
          }
          // This throw means the id matched activity_branding_promotion but the view carries
          // another tag, for example a root inflated from a different layout. The received tag is
          // put in the message to help trace the mismatch.
          throw new IllegalArgumentException("The tag for activity_branding_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDSPLASH: {
          if ("layout/activity_dashboard_splash_0".equals(tag)) {
            return new ActivityDashboardSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCLUSIVEBRANDING: {
          if ("layout/activity_exclusive_branding_0".equals(tag)) {
            return new ActivityExclusiveBrandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exclusive_branding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWBIKEDETECTED: {
          if ("layout/activity_new_bike_detected_0".equals(tag)) {
            return new ActivityNewBikeDetectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_bike_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDEDIAGNOSTICS: {
          if ("layout/activity_ride_diagnostics_0".equals(tag)) {
            return new ActivityRideDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ride_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPOEMBIKENAME: {
          if ("layout/activity_setup_oem_bike_name_0".equals(tag)) {
            return new ActivitySetupOemBikeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_oem_bike_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPOEMCOLOR: {
          if ("layout/activity_setup_oem_color_0".equals(tag)) {
            return new ActivitySetupOemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_oem_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPOEMINTRODUCTION: {
          if ("layout/activity_setup_oem_introduction_0".equals(tag)) {
            return new ActivitySetupOemIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_oem_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPOEMSUMMARY: {
          if ("layout/activity_setup_oem_summary_0".equals(tag)) {
            return new ActivitySetupOemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_oem_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKINFOS: {
          if ("layout/activity_work_infos_0".equals(tag)) {
            return new ActivityWorkInfosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_infos is invalid. Received: " + tag);
        }
        case  LAYOUT_BIKERANGECALCULATIONSETTING: {
          if ("layout/bike_range_calculation_setting_0".equals(tag)) {
            return new BikeRangeCalculationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bike_range_calculation_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_BIKEWHITEWITHSHADOW: {
          if ("layout/bike_white_with_shadow_0".equals(tag)) {
            return new BikeWhiteWithShadowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bike_white_with_shadow is invalid. Received: " + tag);
        }
        // The card cases follow the single-tag pattern, so a card view whose tag names any other
        // layout is rejected even though its id was known.
        case  LAYOUT_CARDCONTACTS: {
          if ("layout/card_contacts_0".equals(tag)) {
            return new CardContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDEVKIT: {
          if ("layout/card_devkit_0".equals(tag)) {
            return new CardDevkitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_devkit is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDFITNESS: {
          if ("layout/card_fitness_0".equals(tag)) {
            return new CardFitnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_fitness is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMUSIC: {
          if ("layout/card_music_0".equals(tag)) {
            return new CardMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_music is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTSFOOTER: {
          if ("layout/contacts_footer_0".equals(tag)) {
            return new ContactsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contacts_footer is invalid. Received: " + tag);
        }
        // The nine fragment_air_hub cases from here to LAYOUT_FRAGMENTAIRHUBUNKNOWN each accept
        // exactly one tag, built from the layout name under the layout folder.
        case  LAYOUT_FRAGMENTAIRHUBBLUETOOTHOFF: {
          if ("layout/fragment_air_hub_bluetooth_off_0".equals(tag)) {
            return new FragmentAirHubBluetoothOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_bluetooth_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBCONNECTED: {
          if ("layout/fragment_air_hub_connected_0".equals(tag)) {
            return new FragmentAirHubConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBCONNECTIONLOST: {
          if ("layout/fragment_air_hub_connection_lost_0".equals(tag)) {
            return new FragmentAirHubConnectionLostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_connection_lost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBLOCKED: {
          if ("layout/fragment_air_hub_locked_0".equals(tag)) {
            return new FragmentAirHubLockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_locked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBNOINTERNET: {
          if ("layout/fragment_air_hub_no_internet_0".equals(tag)) {
            return new FragmentAirHubNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBNOTFOUND: {
          if ("layout/fragment_air_hub_not_found_0".equals(tag)) {
            return new FragmentAirHubNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBPERMISSIONNEEDED: {
          if ("layout/fragment_air_hub_permission_needed_0".equals(tag)) {
            return new FragmentAirHubPermissionNeededBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_permission_needed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBSETUP: {
          if ("layout/fragment_air_hub_setup_0".equals(tag)) {
            return new FragmentAirHubSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRHUBUNKNOWN: {
          if ("layout/fragment_air_hub_unknown_0".equals(tag)) {
            return new FragmentAirHubUnknownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_hub_unknown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKOEMTHEME: {
          if ("layout/fragment_check_oem_theme_0".equals(tag)) {
            return new FragmentCheckOemThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_oem_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONBAR: {
          if ("layout/fragment_connection_bar_0".equals(tag)) {
            return new FragmentConnectionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSSTANDALONE: {
          if ("layout/fragment_contacts_standalone_0".equals(tag)) {
            return new FragmentContactsStandaloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_standalone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSWHEEL: {
          if ("layout/fragment_contacts_wheel_0".equals(tag)) {
            return new FragmentContactsWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVKITFULLSCREEN: {
          if ("layout/fragment_devkit_fullscreen_0".equals(tag)) {
            return new FragmentDevkitFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devkit_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUBAUTHORIZATION: {
          if ("layout/fragment_hub_authorization_0".equals(tag)) {
            return new FragmentHubAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hub_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUBFIRMWAREUPDATE: {
          if ("layout/fragment_hub_firmware_update_0".equals(tag)) {
            return new FragmentHubFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hub_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUBFIRMWAREUPDATEFAILURE: {
          if ("layout/fragment_hub_firmware_update_failure_0".equals(tag)) {
            return new FragmentHubFirmwareUpdateFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hub_firmware_update_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUBSELECTOR: {
          if ("layout/fragment_hub_selector_0".equals(tag)) {
            return new FragmentHubSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hub_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUBSTATUS: {
          if ("layout/fragment_hub_status_0".equals(tag)) {
            return new FragmentHubStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hub_status is invalid. Received: " + tag);
        }
        // The tag and binding class use the layout's own spelling, hubhealth, so a new tag here
        // must be copied from the layout name rather than from the constant name.
        case  LAYOUT_FRAGMENTHUBHEALTH: {
          if ("layout/fragment_hubhealth_0".equals(tag)) {
            return new FragmentHubhealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hubhealth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODULESLIST: {
          if ("layout/fragment_moduleslist_0".equals(tag)) {
            return new FragmentModuleslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moduleslist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONFULLSCREEN: {
          if ("layout/fragment_navigation_fullscreen_0".equals(tag)) {
            return new FragmentNavigationFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONWHEEL: {
          if ("layout/fragment_navigation_wheel_0".equals(tag)) {
            return new FragmentNavigationWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUSBAR: {
          if ("layout/fragment_statusbar_0".equals(tag)) {
            return new FragmentStatusbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statusbar is invalid. Received: " + tag);
        }
        case  LAYOUT_HUBSTATUSAIRICON: {
          if ("layout/hub_status_air_icon_0".equals(tag)) {
            return new HubStatusAirIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hub_status_air_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_HUBSTATUSPROICON: {
          if ("layout/hub_status_pro_icon_0".equals(tag)) {
            return new HubStatusProIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hub_status_pro_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCENTERHUBWITHSHADOW: {
          if ("layout/layout_center_hub_with_shadow_0".equals(tag)) {
            return new LayoutCenterHubWithShadowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_center_hub_with_shadow is invalid. Received: " + tag);
        }
        // This is the only case that accepts two tags. The portrait tag yields
        // LayoutLegalWarningBindingPortImpl and the landscape tag yields
        // LayoutLegalWarningBindingLandImpl. Any other tag throws, including
        // layout/layout_legal_warning_0 without an orientation qualifier.
        case  LAYOUT_LAYOUTLEGALWARNING: {
          if ("layout-port/layout_legal_warning_0".equals(tag)) {
            return new LayoutLegalWarningBindingPortImpl(component, view);
          }
          // This check runs after the portrait check. The two strings differ, so swapping the
          // checks would not change which view gets which binding.
          if ("layout-land/layout_legal_warning_0".equals(tag)) {
            return new LayoutLegalWarningBindingLandImpl(component, view);
          }
          // This is reached only when the tag is neither orientation form. The message names the
          // layout without a folder, so the received tag shows which form was actually found.
          throw new IllegalArgumentException("The tag for layout_legal_warning is invalid. Received: " + tag);
        }
        // This layout has its own resource id and constant, so it is selected by the id alone and
        // does not share the two-tag handling above.
        case  LAYOUT_LAYOUTLEGALWARNINGUS: {
          if ("layout/layout_legal_warning_us_0".equals(tag)) {
            return new LayoutLegalWarningUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_legal_warning_us is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOCONTACTFULLSCREEN: {
          if ("layout/layout_no_contact_fullscreen_0".equals(tag)) {
            return new LayoutNoContactFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_contact_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNORESULTS: {
          if ("layout/layout_no_results_0".equals(tag)) {
            return new LayoutNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOEMLOGOORNAME: {
          if ("layout/layout_oem_logo_or_name_0".equals(tag)) {
            return new LayoutOemLogoOrNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_oem_logo_or_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBAR: {
          if ("layout/layout_search_bar_0".equals(tag)) {
            return new LayoutSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWALKMODEOVERLAY: {
          if ("layout/layout_walkmode_overlay_0".equals(tag)) {
            return new LayoutWalkmodeOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_walkmode_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTACT: {
          if ("layout/list_item_contact_0".equals(tag)) {
            return new ListItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTPAGE: {
          if ("layout/module_list_page_0".equals(tag)) {
            return new ModuleListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESETTINGSACTIVITY: {
          if ("layout/module_settings_activity_0".equals(tag)) {
            return new ModuleSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESETTINGSENTRY: {
          if ("layout/module_settings_entry_0".equals(tag)) {
            return new ModuleSettingsEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_settings_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESETTINGSLAUNCHER: {
          if ("layout/module_settings_launcher_0".equals(tag)) {
            return new ModuleSettingsLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_settings_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCONNECTIONBAR: {
          if ("layout/new_connection_bar_0".equals(tag)) {
            return new NewConnectionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_connection_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_WHEELDEVKIT: {
          if ("layout/wheel_devkit_0".equals(tag)) {
            return new WheelDevkitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wheel_devkit is invalid. Received: " + tag);
        }
        // This is the last of the 60 cases. A layout added after it needs a new constant, a lookup
        // entry and a tag entry as well as a case here.
        case  LAYOUT_WORKINFO: {
          if ("layout/work_info_0".equals(tag)) {
            return new WorkInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any id whose lookup gave 0, and for a positive constant that has no matching
    // case.
    return null;
  }

  /**
   * Handles a layout inflated into several root views, where only the first view's tag is read. A
   * null or empty array returns null before any lookup. A known id whose first view has no tag
   * throws RuntimeException. Otherwise the result is null, because the switch below holds no
   * cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard keeps views[0] from throwing on a null or empty array; either case simply yields
    // null.
    if(views == null || views.length == 0) {
     return null;
    }
    // Same translation as the single-view overload, so an unknown id also returns null here
    // without reading any view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the remaining views in the array are not read
      // at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases in this switch, control goes on to the return below once the tag check has
      // passed.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup: returns the layout resource id for a tag string, or 0 when the tag is null or
   * unknown. Both legal warning tags return R.layout.layout_legal_warning, so the mapping is not
   * one to one. Example: layout-land/layout_legal_warning_0 returns that id, while
   * layout/layout_legal_warning_0 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here. Returning early skips the lookup and avoids
    // loading InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block once. Java class initialization completes before any thread can read the field,
    // so concurrent first calls all see the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a numeric field id; for example, 5 gives title and 29 gives viewModel.
   * Ids outside 0 through 31 give null, because SparseArray.get returns null for a missing key,
   * and the method returns that null unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, so its table is built only once a name is actually
    // requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call with two mappers: one from the data binding base adapters
   * library and one from bindingcollectionadapter2. Callers can consult these for layouts and ids
   * that the tables in this class do not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for data binding fields. As a static nested class, its initializer
   * runs only when sKeys is first read, which only convertBrIdToString does, so the table is not
   * built until a name is needed.
   */
  private static class InnerBrLookup {
    /**
     * Keys run densely from 0, and each maps to one name. SparseArray stores the int keys without
     * boxing them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Unlike the layout constants, 0 is a real key here. A null result from convertBrIdToString
      // is therefore the only sign of an unknown id.
      sKeys.put(0, "_all");
      sKeys.put(1, "commonViewModel");
      sKeys.put(2, "dashboardModuleViewModel");
      sKeys.put(3, "subtitleText");
      sKeys.put(4, "bindings");
      sKeys.put(5, "title");
      sKeys.put(6, "content");
      sKeys.put(7, "view");
      sKeys.put(8, "destinationDetailsViewModel");
      sKeys.put(9, "turnSignalViewModel");
      sKeys.put(10, "bikeType");
      sKeys.put(11, "compassViewModel");
      sKeys.put(12, "titleText");
      sKeys.put(13, "endRideViewModel");
      sKeys.put(14, "batteryViewModel");
      sKeys.put(15, "cruiseModeViewModel");
      sKeys.put(16, "devkitModule");
      sKeys.put(17, "mapCompassViewModel");
      sKeys.put(18, "trafficWarningViewModel");
      sKeys.put(19, "visible");
      sKeys.put(20, "module");
      sKeys.put(21, "phoneBatteryViewModel");
      sKeys.put(22, "sidebarViewModel");
      sKeys.put(23, "contactsViewModel");
      sKeys.put(24, "driveModeViewModel");
      sKeys.put(25, "errorCodeViewModel");
      sKeys.put(26, "walkModeViewModel");
      sKeys.put(27, "assistanceIndicatorViewModel");
      sKeys.put(28, "contactItem");
      sKeys.put(29, "viewModel");
      sKeys.put(30, "bikeBattery");
      // This is the highest id, so valid ids run from 0 through 31, which gives 32 names in all.
      sKeys.put(31, "bikeBatteryViewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId. It has 61 entries against 60 layouts,
   * because layout_legal_warning appears under both a layout-port and a layout-land tag. Each tag
   * here should match a string tested in the getDataBinder switch. A tag that resolves here but
   * not there is accepted by getLayoutId yet rejected by getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map is keyed by the exact tag string; its initial capacity of 61 equals the number of
     * entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Tags are matched character for character, both by HashMap.get here and by String.equals in
      // the switch. A tag is the resource folder, a slash, then the layout name followed by _0.
      sKeys.put("layout/activity_branding_promotion_0", bike.cobi.app.R.layout.activity_branding_promotion);
      sKeys.put("layout/activity_dashboard_splash_0", bike.cobi.app.R.layout.activity_dashboard_splash);
      sKeys.put("layout/activity_exclusive_branding_0", bike.cobi.app.R.layout.activity_exclusive_branding);
      sKeys.put("layout/activity_new_bike_detected_0", bike.cobi.app.R.layout.activity_new_bike_detected);
      sKeys.put("layout/activity_ride_diagnostics_0", bike.cobi.app.R.layout.activity_ride_diagnostics);
      sKeys.put("layout/activity_setup_oem_bike_name_0", bike.cobi.app.R.layout.activity_setup_oem_bike_name);
      sKeys.put("layout/activity_setup_oem_color_0", bike.cobi.app.R.layout.activity_setup_oem_color);
      sKeys.put("layout/activity_setup_oem_introduction_0", bike.cobi.app.R.layout.activity_setup_oem_introduction);
      sKeys.put("layout/activity_setup_oem_summary_0", bike.cobi.app.R.layout.activity_setup_oem_summary);
      sKeys.put("layout/activity_work_infos_0", bike.cobi.app.R.layout.activity_work_infos);
      sKeys.put("layout/bike_range_calculation_setting_0", bike.cobi.app.R.layout.bike_range_calculation_setting);
      sKeys.put("layout/bike_white_with_shadow_0", bike.cobi.app.R.layout.bike_white_with_shadow);
      sKeys.put("layout/card_contacts_0", bike.cobi.app.R.layout.card_contacts);
      sKeys.put("layout/card_devkit_0", bike.cobi.app.R.layout.card_devkit);
      sKeys.put("layout/card_fitness_0", bike.cobi.app.R.layout.card_fitness);
      sKeys.put("layout/card_music_0", bike.cobi.app.R.layout.card_music);
      sKeys.put("layout/contacts_footer_0", bike.cobi.app.R.layout.contacts_footer);
      sKeys.put("layout/fragment_air_hub_bluetooth_off_0", bike.cobi.app.R.layout.fragment_air_hub_bluetooth_off);
      sKeys.put("layout/fragment_air_hub_connected_0", bike.cobi.app.R.layout.fragment_air_hub_connected);
      sKeys.put("layout/fragment_air_hub_connection_lost_0", bike.cobi.app.R.layout.fragment_air_hub_connection_lost);
      sKeys.put("layout/fragment_air_hub_locked_0", bike.cobi.app.R.layout.fragment_air_hub_locked);
      sKeys.put("layout/fragment_air_hub_no_internet_0", bike.cobi.app.R.layout.fragment_air_hub_no_internet);
      sKeys.put("layout/fragment_air_hub_not_found_0", bike.cobi.app.R.layout.fragment_air_hub_not_found);
      sKeys.put("layout/fragment_air_hub_permission_needed_0", bike.cobi.app.R.layout.fragment_air_hub_permission_needed);
      sKeys.put("layout/fragment_air_hub_setup_0", bike.cobi.app.R.layout.fragment_air_hub_setup);
      sKeys.put("layout/fragment_air_hub_unknown_0", bike.cobi.app.R.layout.fragment_air_hub_unknown);
      sKeys.put("layout/fragment_check_oem_theme_0", bike.cobi.app.R.layout.fragment_check_oem_theme);
      sKeys.put("layout/fragment_connection_bar_0", bike.cobi.app.R.layout.fragment_connection_bar);
      sKeys.put("layout/fragment_contacts_standalone_0", bike.cobi.app.R.layout.fragment_contacts_standalone);
      sKeys.put("layout/fragment_contacts_wheel_0", bike.cobi.app.R.layout.fragment_contacts_wheel);
      sKeys.put("layout/fragment_dashboard_0", bike.cobi.app.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_devkit_fullscreen_0", bike.cobi.app.R.layout.fragment_devkit_fullscreen);
      sKeys.put("layout/fragment_hub_authorization_0", bike.cobi.app.R.layout.fragment_hub_authorization);
      sKeys.put("layout/fragment_hub_firmware_update_0", bike.cobi.app.R.layout.fragment_hub_firmware_update);
      sKeys.put("layout/fragment_hub_firmware_update_failure_0", bike.cobi.app.R.layout.fragment_hub_firmware_update_failure);
      sKeys.put("layout/fragment_hub_selector_0", bike.cobi.app.R.layout.fragment_hub_selector);
      sKeys.put("layout/fragment_hub_status_0", bike.cobi.app.R.layout.fragment_hub_status);
      sKeys.put("layout/fragment_hubhealth_0", bike.cobi.app.R.layout.fragment_hubhealth);
      sKeys.put("layout/fragment_moduleslist_0", bike.cobi.app.R.layout.fragment_moduleslist);
      sKeys.put("layout/fragment_navigation_fullscreen_0", bike.cobi.app.R.layout.fragment_navigation_fullscreen);
      sKeys.put("layout/fragment_navigation_wheel_0", bike.cobi.app.R.layout.fragment_navigation_wheel);
      sKeys.put("layout/fragment_statusbar_0", bike.cobi.app.R.layout.fragment_statusbar);
      sKeys.put("layout/hub_status_air_icon_0", bike.cobi.app.R.layout.hub_status_air_icon);
      sKeys.put("layout/hub_status_pro_icon_0", bike.cobi.app.R.layout.hub_status_pro_icon);
      sKeys.put("layout/layout_center_hub_with_shadow_0", bike.cobi.app.R.layout.layout_center_hub_with_shadow);
      // The portrait and landscape tags both map to the same resource id, so getLayoutId cannot
      // report which orientation a view came from. Only getDataBinder tells them apart.
      sKeys.put("layout-port/layout_legal_warning_0", bike.cobi.app.R.layout.layout_legal_warning);
      sKeys.put("layout-land/layout_legal_warning_0", bike.cobi.app.R.layout.layout_legal_warning);
      sKeys.put("layout/layout_legal_warning_us_0", bike.cobi.app.R.layout.layout_legal_warning_us);
      sKeys.put("layout/layout_no_contact_fullscreen_0", bike.cobi.app.R.layout.layout_no_contact_fullscreen);
      sKeys.put("layout/layout_no_results_0", bike.cobi.app.R.layout.layout_no_results);
      sKeys.put("layout/layout_oem_logo_or_name_0", bike.cobi.app.R.layout.layout_oem_logo_or_name);
      sKeys.put("layout/layout_search_bar_0", bike.cobi.app.R.layout.layout_search_bar);
      sKeys.put("layout/layout_walkmode_overlay_0", bike.cobi.app.R.layout.layout_walkmode_overlay);
      sKeys.put("layout/list_item_contact_0", bike.cobi.app.R.layout.list_item_contact);
      sKeys.put("layout/module_list_page_0", bike.cobi.app.R.layout.module_list_page);
      sKeys.put("layout/module_settings_activity_0", bike.cobi.app.R.layout.module_settings_activity);
      sKeys.put("layout/module_settings_entry_0", bike.cobi.app.R.layout.module_settings_entry);
      sKeys.put("layout/module_settings_launcher_0", bike.cobi.app.R.layout.module_settings_launcher);
      sKeys.put("layout/new_connection_bar_0", bike.cobi.app.R.layout.new_connection_bar);
      sKeys.put("layout/wheel_devkit_0", bike.cobi.app.R.layout.wheel_devkit);
      sKeys.put("layout/work_info_0", bike.cobi.app.R.layout.work_info);
    }
  }
}
