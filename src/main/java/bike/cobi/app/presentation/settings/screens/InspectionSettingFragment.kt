/*
 * Shows a bike's inspection status and ridden distance on a preference screen. Dependencies are
 * injected in onCreate, the preference XML is inflated in onCreatePreferences, and onViewCreated
 * subscribes to the view model's two LiveData streams. setInspectionStatus picks the text for each
 * status subtype, then adds the optional date and range, writing all of it to one
 * BikeSettingsInspectionDuePreference that is looked up by key on every write. Every distance is
 * treated as kilometres: it is multiplied by 1000 and passed to unitConverter as meters, which
 * formats it in the current user's distance unit.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.widget.Toolbar
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.preferences.BikeSettingsInspectionDuePreference
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.helper.TimeFormatProvider
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDue
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueInDaysRemaining
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueInRangeRemaining
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueToday
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionDueUnknown
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionNotDue
import bike.cobi.domain.services.peripherals.activehubsettings.InspectionOverdue
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.time.toUtilDateWithTimeAtStartOfDay
import bike.cobi.util.UnitConverter

import javax.inject.Inject

class InspectionSettingFragment : PreferenceFragmentCompat() {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * The factory is passed as a lambda, so the lateinit field is only read when the delegate
   * invokes it, not when the fragment is constructed.
   */
  private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, InspectionSettingsViewModel::class.java)

  @Inject
  lateinit var userService: IUserService

  @Inject
  lateinit var unitConverter: UnitConverter

  @Inject
  lateinit var timeFormatProvider: TimeFormatProvider

  /**
   * Only a count of exactly 1 uses the singular string; every other count, including 0 or a
   * negative value, goes to the plural format with the count as its argument, e.g. 5 gives the
   * days string formatted with 5.
   */
  private fun setInspectionBasedOnDaysRemaining(inspectionStatus: InspectionDueInDaysRemaining) {
    if (inspectionStatus.daysRemaining == 1) {
      (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
          .setInspectionDueRemaining(getString(R.string.bike_settings_inspection_due_one_day))
    } else (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
        .setInspectionDueRemaining(getString(R.string.bike_settings_inspection_due_days, inspectionStatus.daysRemaining))
  }

  /**
   * The remaining range is scaled to meters before formatting, e.g. 250 becomes 250000 m, using
   * the same formatting arguments as the other distances in this class.
   */
  private fun setInspectionBasedOnRangeRemaining(inspectionStatus: InspectionDueInRangeRemaining) {
    (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
        .setInspectionDueRemaining(unitConverter.getBigDistanceFromMeters(1000L * inspectionStatus.rangeRemaining, userService.myUser.distanceUnit, true, 0))
  }

  private fun setInspectionStatus(inspectionStatus: InspectionDue) {
    // Today and overdue share the "due now" text, and not-due clears the remaining text instead of
    // setting one. A subtype not listed here matches no branch and leaves the text unchanged.
    when (inspectionStatus) {
      is InspectionDueToday, is InspectionOverdue ->
        (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
            .setInspectionDueRemaining(getString(R.string.bike_settings_inspection_due_now))
      is InspectionDueInDaysRemaining -> setInspectionBasedOnDaysRemaining(inspectionStatus)
      is InspectionDueInRangeRemaining -> setInspectionBasedOnRangeRemaining(inspectionStatus)
      is InspectionDueUnknown ->
        (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
            .setInspectionDueRemaining(getString(R.string.bike_settings_inspection_due_unknown))
      is InspectionNotDue -> {
        (findPreference(getString(R.string.inspectionDuePref))  as BikeSettingsInspectionDuePreference)
            .clearInspectionDueDays()
      }
    }
    // Date and range are applied after the type dispatch, whatever the subtype, so one status can
    // show a remaining text together with a date and a distance. A null field leaves whatever the
    // preference already shows.
    inspectionStatus.date?.let {
      (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
          .setInspectionDueDate(
              timeFormatProvider.getDateFormatByOSSetting().format(it.toUtilDateWithTimeAtStartOfDay())
          )
    }

    inspectionStatus.range?.let { inspectionDueRange ->
      (findPreference(getString(R.string.inspectionDuePref)) as BikeSettingsInspectionDuePreference)
          .setInspectionDueDistance(
              unitConverter.getBigDistanceFromMeters(
                  1000L * inspectionDueRange, userService.myUser.distanceUnit, true, 0))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen here, before onViewCreated reads viewModel, unitConverter and
    // userService.
    InjectionManager.injectModules(this)
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // The casts and lookups in this class expect this XML to define the inspectionDuePref and
    // inspectionRiddenDistancePref keys, with the first one being a
    // BikeSettingsInspectionDuePreference.
    addPreferencesFromResource(R.xml.inspection_prefs)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = view.findViewById<Toolbar>(R.id.custom_toolbar)
    toolbar.title = getString(R.string.bike_settings_inspection_title)
    // Navigating back is handed to the hosting activity.
    toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }

    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
    // recreated view subscribes afresh. Null values are ignored.
    this.viewModel.inspectionStatus.observe(viewLifecycleOwner, Observer {
      it?.let { setInspectionStatus(it) }
    })

    this.viewModel.riddenDistance.observe(viewLifecycleOwner, Observer {
      // The ridden distance becomes the summary text of its own preference, e.g. 12.5 is passed as
      // 12500 m.
      it?.let { ridden -> findPreference(getString(R.string.inspectionRiddenDistancePref))
          .summary = unitConverter.getBigDistanceFromMeters(1000L * ridden, userService.myUser.distanceUnit, true, 0) }
    })

  }
}
