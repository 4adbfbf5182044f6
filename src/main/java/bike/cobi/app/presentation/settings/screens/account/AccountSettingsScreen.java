/*
 * Shows and edits the signed-in user's profile: read-only name and email, birth date, gender,
 * height, weight, maximum and resting pulse and cadence range, plus a link and a logout action.
 * update() fetches the user asynchronously into the m-prefixed fields, which act as a local copy.
 * getValueForPreference serves values from that copy. setValueForPreference writes into the copy
 * and then pushes the whole copy back through userService.updateMyUser. Gender and a grouped birth
 * year are also sent as analytics properties, and the two pulse pickers limit each other so the
 * resting rate cannot exceed the maximum.
 */
package bike.cobi.app.presentation.settings.screens.account;

import android.accounts.Account;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v4.content.ContextCompat;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.CadenceRangePreference;
import bike.cobi.app.presentation.settings.preferences.DatePreference;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.preferences.HeightPreference;
import bike.cobi.app.presentation.settings.preferences.LinkPreference;
import bike.cobi.app.presentation.settings.preferences.StringPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.app.presentation.settings.preferences.ValueUnitPickerPreference;
import bike.cobi.app.presentation.settings.preferences.WeightPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.Updateable;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.logger.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Date;

public class AccountSettingsScreen extends AbstractSettingsScreen implements Updateable {

    private static final String TAG = "AccountSettingsScreen";

    // The birth year is uploaded to analytics services as a string, grouped into
    // buckets of contiguous year blocks. To change the size of these blocks modify
    // GROUP_AGE_IN_STEPS_OF_FIVE accordingly.
    private static final String KEY_GROUP_AGE = "user_age_group";
    private static final int GROUP_AGE_IN_STEPS_OF_FIVE = 5;

    private StringPreference stringName, stringEmail;
    private HeightPreference height;
    private WeightPreference weight;
    private EnumPreference gender;
    private ValueUnitPickerPreference maxPulse, restingPulse;
    private CadenceRangePreference cadenceRange;
    private DatePreference birthDatePref;
    private ActionPreference actionLogout;

    /**
     * Local copy of the profile, filled by update() and edited by setValueForPreference. The
     * numbers start at 0 and the objects at null until the user has loaded.
     */
    private double mHeight, mWeight;
    private String mFirstName;
    private Number mRestingPulseRate, mMaxPulseRate;
    private CadenceRange mCadenceRange;
    private Gender mGender;
    private Date mBirthdate;


    /**
     * update() is asynchronous, so preferences built before its callback arrives see the default
     * field values.
     */
    public AccountSettingsScreen(SettingsActivity activity) {
        super(activity);
        InjectionManager.injectModules(this);
        update();
    }

    /**
     * Sends every profile field at once, not just the edited one. intValue() is called on both
     * pulse numbers, so they must have been set by update() or by the pickers before any edit
     * reaches this method.
     */
    private void updateLocalData() {
        userService.updateMyUser(mFirstName, mBirthdate, mHeight, mWeight, mMaxPulseRate.intValue(),
                mRestingPulseRate.intValue(), mGender, mCadenceRange);
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        // The email comes from the current Android account, or is an empty string when there is
        // none.
        if (preference == stringEmail) {
            AccountManagerHelper amHelper = AccountManagerHelper.getInstance(activity.getApplicationContext());
            Account acc = amHelper.getCurrentAccount();
            return acc != null ? acc.name : "";
        } else if (preference == stringName) {
            // The name is read from the cached user. If it is empty, a fetch is started, and only
            // a result with a non-empty name calls activity.invalidateScreen(); a failure is
            // ignored. The possibly empty name is still returned at once.
            String userName = userService.getMyUser().getName();
            if (TextUtils.isEmpty(userName)) {
                userService.getMyUser(new WaitForObjectCallback<IUser>() {

                    @Override
                    public void finished(IUser result) {
                        if (result == null || TextUtils.isEmpty(result.getName())) {
                            return;
                        }
                        activity.invalidateScreen();

                    }

                    @Override
                    public void failed() {

                    }
                });
            }
            return userName;
        } else if (preference == height) {
            // These values come from the local copy, not from userService, so they show whatever
            // update() or the latest edit put there.
            return mHeight;
        } else if (preference == weight) {
            return mWeight;
        } else if (preference == gender) {
            return mGender;
        } else if (preference == maxPulse) {
            return mMaxPulseRate;
        } else if (preference == restingPulse) {
            return mRestingPulseRate;
        } else if (preference == birthDatePref) {
            return mBirthdate;
        } else if (preference == cadenceRange) {
            return mCadenceRange;
        }
        return super.getValueForPreference(preference);
    }

    @Override
    public void onPreferenceClicked(final Preference preference) {
        // Logout must be confirmed first. Only the positive button's callback calls the inherited
        // logout(); no other button has a handler here.
        if (preference == actionLogout) {
            new MaterialDialog.Builder(activity)
                    .title(R.string.dialog_msg_wantto_logout_title)
                    .content(R.string.dialog_msg_wantto_logout)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            Log.d(TAG, "actionLogout clicked and confirmed");
                            // logout is handled by the super class
                            logout();
                        }
                    }).show();
        } else {
            super.onPreferenceClicked(preference);
        }
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        setToolbarTitle(R.string.title_activity_settings_driver);

        PreferenceCategory category = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.title_activity_settings_account);

        stringName = addPreferenceToScreen(category, new StringPreference(activity, this), R.string.settingsAccountName);
        // Name and email are shown but disabled, so they are display-only, and
        // setValueForPreference has no branch for them.
        stringName.setEnabled(false);
        stringEmail = addPreferenceToScreen(category, new StringPreference(activity, this), R.string.settingsAccountEmail);
        stringEmail.setEnabled(false);

        LinkPreference accountSettings = new LinkPreference(activity, R.string.account_settings_manage_label,
                R.string.account_settings_manage_url);
        addLink(category, accountSettings);

        PreferenceCategory personalCategory = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.settingsPersonalInformationCategory);
        birthDatePref = addPreferenceToScreen(personalCategory, new DatePreference(activity, this, R.string.user_birthdate), R.string.settingsPersonalInformationAge);
        gender = addPreferenceToScreen(personalCategory, new EnumPreference(activity, this, Gender.values()), R.string.settingsBodyMetricsGender);
        height = addPreferenceToScreen(personalCategory, new HeightPreference(activity, this), R.string.settingsBodyMetricsHeight);
        // Height is shown with no fraction digits and weight with up to two.
        height.setMaximumFractionDigits(Integer.parseInt("0"));
        int minWeight = 0;
        int maxWeight = 0;
        Units.Weight weightUnit = userService.getMyUser().getWeightUnit();
        // The weight bounds depend on the user's unit. For any unit other than KG or LBS, both
        // bounds stay 0.
        switch (weightUnit) {
            case KG:
                // 20-200 kg
                minWeight = Integer.parseInt("20");
                maxWeight = Integer.parseInt("200");
                break;
            case LBS:
                // 44-441 lbs, the same range in pounds
                minWeight = Integer.parseInt("44");
                maxWeight = Integer.parseInt("441");
                break;
        }
        weight = addPreferenceToScreen(personalCategory, new WeightPreference(activity, this, minWeight, maxWeight, false), R.string.settingsBodyMetricsWeight);
        weight.setMaximumFractionDigits(Integer.parseInt("2"));
        // Units are applied here from the cached user when it exists, and again in update() when
        // the fetched user arrives, because that callback may run before or after this method.
        IUser currentUser = userService.getMyUser();
        if (currentUser != null) {
            weight.setUnit(currentUser.getWeightUnit());
            height.setUnit(currentUser.getDistanceUnit());
        }

        PreferenceCategory fitnessCategory = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.settingsFitnessCategory);

        maxPulse = addPreferenceToScreen(fitnessCategory, new ValueUnitPickerPreference(activity, this), R.string.settingsFitnessMaxPulse);
        // Max pulse is capped at 240. Its floor is the resting pulse when known but never below
        // 60: for example, resting 72 gives a floor of 72 and resting 50 a floor of 60. While
        // mRestingPulseRate is still null, the floor is 60.
        maxPulse.setMaxValue(Integer.parseInt("240"));
        // the minimum of maxPulse is the resting pulse rate, but at least 60
        maxPulse.setMinValue(mRestingPulseRate == null ? Integer.valueOf("60") : Math.max(Integer.valueOf("60"),
                mRestingPulseRate.intValue()));

        maxPulse.setUnit(activity.getString(R.string.unit_bpm));

        restingPulse = addPreferenceToScreen(fitnessCategory, new ValueUnitPickerPreference(activity, this), R.string.settingsFitnessRestingPulse);
        // The resting pulse ceiling mirrors this rule: the max pulse capped at 120. For example,
        // max 110 gives 110 and max 185 gives 120, and an unknown max pulse gives 120. Its floor
        // is 30.
        restingPulse.setMaxValue(mMaxPulseRate == null ? Integer.valueOf("120") : Math.min(Integer.valueOf("120"),
                 mMaxPulseRate.intValue()));
        restingPulse.setMinValue(Integer.parseInt("30"));
        restingPulse.setUnit(activity.getString(R.string.unit_bpm));

        cadenceRange = addPreferenceToScreen(fitnessCategory, new CadenceRangePreference(activity, this), R.string.settingsCadenceRange);

        actionLogout = addPreferenceToScreen(fitnessCategory, new ActionPreference(activity, this, ContextCompat.getColor(activity, R.color.cobiDarkRed)), R.string.settingsAccountLogout);
    }

    @Override
    public void setValueForPreference(Preference preference, Object value) {
        // Each branch casts value to the type its preference produces; a mismatch throws
        // ClassCastException.
        if (preference == height) {
            mHeight = (Double) value;
        } else if (preference == weight) {
            mWeight = (Double) value;
        } else if (preference == gender) {
            mGender = (Gender) value;

            // Sends the enum constant's name in lower case as the analytics gender property.
            analyticsService.setProperty("user_gender", mGender.name().toLowerCase());

        } else if (preference == maxPulse) {
            // A new max pulse immediately moves the resting pulse ceiling, using the same min(120,
            // max) rule as when the screen is built.
            mMaxPulseRate = (Number) value;
            restingPulse.setMaxValue(Math.min(Integer.valueOf("120"),
                    mMaxPulseRate.intValue()));
        } else if (preference == restingPulse) {
            // A new resting pulse likewise moves the max pulse floor.
            mRestingPulseRate = (Number) value;
            // minPulse of MaxPulse is maximum of minimum value (60) and RestingPulsrate
            maxPulse.setMinValue(Math.max(Integer.valueOf("60"),
                    mRestingPulseRate.intValue()));
        } else if (preference == birthDatePref) {
            mBirthdate = (Date) value;

            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(mBirthdate);
            // Integer division drops the remainder, so the birth year is rounded down to a
            // multiple of 5. Years ending in 0 to 4 map to the one ending in 0, and years ending
            // in 5 to 9 map to the one ending in 5.
            int groupedAge = (birthCal.get(Calendar.YEAR) / GROUP_AGE_IN_STEPS_OF_FIVE) * GROUP_AGE_IN_STEPS_OF_FIVE;
            String ageProp = String.valueOf(groupedAge);

            analyticsService.setProperty(KEY_GROUP_AGE, ageProp);

        } else if (preference == cadenceRange) {
            mCadenceRange = (CadenceRange) value;
        } else {
            super.setValueForPreference(preference, value);
        }

        // Runs after every branch, including the fallback to the superclass, so any change on this
        // screen saves the full local profile.
        updateLocalData();
    }

    @Override
    public void update() {
        // The callback overwrites the local copy with the fetched user. A null result or a failure
        // leaves the fields unchanged; a failure only logs an error.
        userService.getMyUser(new WaitForObjectCallback<IUser>() {

            @Override
            public void failed() {
                Log.e(TAG, "Failed to get user!");
            }

            @Override
            public void finished(IUser result) {
                if (result != null) {
                    mFirstName = result.getName();
                    mGender = result.getGender();
                    mHeight = result.getBodyHeight();
                    mWeight = result.getBodyWeight();
                    mMaxPulseRate = result.getMaximumHeartRate();
                    mRestingPulseRate = result.getRestingHeartRate();

                    // A missing birth date does not clear one already held.
                    if (result.getBirthDate() != null) {
                        mBirthdate = result.getBirthDate();
                    }

                    // weight and height stay null until onPreparePreferenceScreen has run, so
                    // units are applied only to pickers that already exist.
                    if (weight != null) {
                        weight.setUnit(result.getWeightUnit());
                    }

                    if (height != null) {
                        height.setUnit(result.getDistanceUnit());
                    }

                    mCadenceRange = result.getCadenceRange();
                }
            }
        });
    }
}
