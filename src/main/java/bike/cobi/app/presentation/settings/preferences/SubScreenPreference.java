/*
 * Opens another settings activity for a sub-screen when tapped, and shows the stored value of this
 * preference as its summary. The target activity defaults to SettingsActivity, and the intent
 * carries this preference's extras plus its key as the sub-screen name. The summary is refreshed
 * on resume and on each update.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.content.Intent;

import bike.cobi.app.presentation.settings.ILifecycleAware;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Updateable;

public class SubScreenPreference extends CobiPreference implements ILifecycleAware, Updateable {

    private Class activityClass = SettingsActivity.class;

    public SubScreenPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);
    }

    public SubScreenPreference(Context context, AbstractSettingsScreen settingsScreen, Class activityClass) {
        super(context, settingsScreen);
        this.activityClass = activityClass;
    }

    @Override
    protected void onClick() {
        Intent intent = new Intent(getContext(), activityClass);
        // All extras are copied first and the sub-screen key is added after them. EXTRA_INDEX is
        // then rewritten from the same extras and becomes 0 when absent, since Bundle.getInt
        // defaults to 0.
        intent.putExtras(getExtras());
        intent.putExtra("EXTRA_SUB_SCREEN", getKey());
        intent.putExtra("EXTRA_INDEX", getExtras().getInt("EXTRA_INDEX"));
        getContext().startActivity(intent);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        update();
    }

    @Override
    public void update() {
        // The stored value must be a String or null, or the cast fails.
        setSummary((String) settings.getValueForPreference(this));
    }

}
