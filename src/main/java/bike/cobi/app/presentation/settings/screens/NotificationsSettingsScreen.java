/*
 * Shows a single switch for allowing notifications and routes its reads and writes by comparing
 * the preference object's identity, passing other preferences to the superclass. The value is kept
 * only in a field of this screen and is never saved anywhere.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;

public class NotificationsSettingsScreen extends AbstractSettingsScreen {
  private SwitchPreference allow;
  /**
   * Starts as false and is lost when this screen object goes away.
   */
  private boolean allowSetting;

  public NotificationsSettingsScreen(SettingsActivity activity) {
    super(activity);
  }


  @Override
  public Object getValueForPreference(Preference preference) {
    if (preference == allow) {
      return allowSetting;
    }
    return super.getValueForPreference(preference);
  }

  @Override
  public void onPreparePreferenceScreen(PreferenceScreen screen) {
    setToolbarTitle(R.string.title_activity_settings_notifications);
    allow = addPreferenceToScreen(screen, new SwitchPreference(activity, this), R.string.settingsNotificationsAllowNotifications);
  }

  @Override
  public void setValueForPreference(Preference preference, Object value) {
    if (preference == allow) {
      // Unboxing cast, so a null value throws a NullPointerException.
      allowSetting = (boolean)value;
    } else {
      super.setValueForPreference(preference, value);
    }
  }
}
