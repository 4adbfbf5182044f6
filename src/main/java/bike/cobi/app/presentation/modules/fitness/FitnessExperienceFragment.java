/*
 * Drives the fullscreen fitness screen: a big carousel of heart-rate, cadence and user-power items
 * synced with a small one and clipped around the fitness arc, with total ascent and calorie text
 * and an e-bike warning. Values, zones and connectivity arrive through FitnessFragment callbacks
 * and reportValuesForArcType, and each update is posted to the UI thread before it reaches
 * carouselBig. Choosing the center item by swipe or thumb controller stores its index in
 * preferences, redraws the arc and requests that type's tour average, which is spoken once through
 * the TTS plugin. onResume subscribes the ascent, calorie and user-power listeners and onPause
 * removes them.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.graphics.Path;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.modules.fitness.carousel.FitnessCarouselAdapter;
import bike.cobi.app.presentation.modules.fitness.carousel.FitnessCarouselView;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.AppState;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;

import javax.inject.Inject;

public class FitnessExperienceFragment extends FitnessFragment implements FitnessCarouselAdapter.FitnessAdapterListener {

    private static final String EMPTY_STRING = "";
    private static final String SPACE = " ";

    @Inject
    IPreferencesService preferenceService;
    @BindView(R.id.fitness_carousel_big)
    FitnessCarouselView carouselBig;
    @BindView(R.id.fitness_experience_total_ascent)
    TextView textViewTotalAscent;
    @BindView(R.id.fitness_experience_total_calorie_burnt)
    TextView textViewTotalCalorieBurnt;
    @BindView(R.id.fitness_experience_ebike_no_user_power_warning)
    TextView textViewEbikeNoUserPowerWarning;

    @Inject
    IUserService userService;
    @Inject
    ITTSPlugin ttsPlugin;
    @Inject
    UnitConverter unitConverter;

    private String calorieBurnUnit;
    /**
     * Type of the carousel item in the center. It is restored from preferences in
     * initCarouselViews, replaced in onCenterChanged and returned by getArcType, so the parent's
     * arc follows the carousel.
     */
    private ArcType arcTypeCenter;

    /**
     * Registered in onResume and removed in onPause, so the warning is recomputed whenever
     * user-power availability changes while the screen is visible.
     */
    private final DataSourceListener userPowerAvailabilityListener = new DataSourceListener() {
        @Override
        public void onAvailabilityChange(boolean available) {
            updateEbikeWarningVisibility();
        }
    };

    /**
     * Title string used to name the metric in spoken feedback; types outside the three handled
     * ones log and yield -1.
     */
    @StringRes
    private int getArcTitleResId(final ArcType arcType) {
        switch (arcType) {
            case HEART_RATE:
                return R.string.fitness_heartrate_title;
            case CADENCE:
                return R.string.fitness_cadence_title;
            case USER_POWER:
                return R.string.fitness_power_title;
            default:
                Log.wtf(getClassTag(), "reportValuesForArcType > arc type not supported: " + arcType);

                return -1;
        }
    }

    /**
     * Reads the current value from the latest performance snapshot; cadence and user power are
     * widened to float to share one return type.
     */
    private float getValue(final ArcType arcType) {
        switch (arcType) {
            case HEART_RATE:
            {
                return intelligenceService.getLastPerformanceData().getHeartRate();
            }
            case CADENCE:
            {
                return (float) intelligenceService.getLastPerformanceData().getCadenceRpm();
            }
            case USER_POWER:
            {
                return (float) intelligenceService.getLastPerformanceData().getUserPower();
            }
            default:
                Log.wtf(getClassTag(), "reportValuesForArcType > arc type not supported: " + arcType);

                return 0;
        }
    }

    /**
     * Returns the zone's ordinal, or 0 when the level is missing or not positive, when heart rate
     * has no sensor, or when user power is read on a non-e-bike. So 0 also stands for "no zone",
     * e.g. a cadence level with value 0 gives 0 whatever its cadenceZone is.
     */
    private int getZone(final ArcType arcType) {
        int zone = 0;

        switch (arcType) {
            case HEART_RATE:
            {
                FitnessLevel fitnessLevel = intelligenceService.getLastPerformanceData().getFitnessLevel();
                if(fitnessLevel != null && fitnessLevel.value > 0 && intelligenceService.isHeartRateSensorAvailable()) {
                    zone = fitnessLevel.fitnessZone.ordinal();
                }
                break;
            }
            case CADENCE:
            {
                CadenceLevel cadenceLevel = intelligenceService.getLastPerformanceData().getCadenceLevel();
                if(cadenceLevel != null && cadenceLevel.value > 0) {
                    zone = cadenceLevel.cadenceZone.ordinal();
                }
                break;
            }
            case USER_POWER:
            {
                UserPowerLevel userPowerLevel = intelligenceService.getLastPerformanceData().getUserPowerLevel();
                if(isEBike() && userPowerLevel != null && userPowerLevel.value > 0) {
                    zone = userPowerLevel.userPowerZone.ordinal();
                }
                break;
            }
            default:
                Log.wtf(getClassTag(), "reportValuesForArcType > arc type not supported: " + arcType);
        }

        return zone;
    }

    /**
     * Uses the same conditions as getZone but returns the zone's display name, or null when no
     * zone applies; speakAverageValue treats that null as empty and picks the no-zone phrase.
     */
    private String getZoneName(final ArcType arcType) {
        String zoneName = null;

        switch (arcType) {
            case HEART_RATE:
            {
                FitnessLevel fitnessLevel = intelligenceService.getLastPerformanceData().getFitnessLevel();
                if(fitnessLevel != null && fitnessLevel.value > 0 && intelligenceService.isHeartRateSensorAvailable()) {
                    zoneName = EnumResUtil.getName(fitnessLevel.fitnessZone);
                }
                break;
            }
            case CADENCE:
            {
                CadenceLevel cadenceLevel = intelligenceService.getLastPerformanceData().getCadenceLevel();
                if(cadenceLevel != null && cadenceLevel.value > 0) {
                    zoneName = EnumResUtil.getName(cadenceLevel.cadenceZone);
                }
                break;
            }
            case USER_POWER:
            {
                UserPowerLevel userPowerLevel = intelligenceService.getLastPerformanceData().getUserPowerLevel();
                if(isEBike() && userPowerLevel != null && userPowerLevel.value > 0) {
                    zoneName = EnumResUtil.getName(userPowerLevel.userPowerZone);
                }
                break;
            }
            default:
                Log.wtf(getClassTag(), "reportValuesForArcType > arc type not supported: " + arcType);

                return EMPTY_STRING;
        }

        return zoneName;
    }

    private void initCarouselViews(final View rootView) {
        // The small carousel is looked up by id rather than bound, and exists only inside this
        // method and its clipping runnable.
        final FitnessCarouselView carouselSmallSynced = (FitnessCarouselView) rootView.findViewById(R.id.fitness_carousel_small);

        // Syncing lets the small carousel follow the big one as it scrolls.
        carouselBig.setSyncedCarousel(carouselSmallSynced);

        carouselSmallSynced.setAdapter(new FitnessCarouselAdapter(this, false));
        carouselBig.setAdapter(new FitnessCarouselAdapter(this, true));

        // The index stored by onCenterChanged is turned back into an ArcType, so the screen
        // reopens on the last chosen metric.
        int index = getLastArcTypeIndex();
        arcTypeCenter = ArcType.fromValue(index);

        carouselBig.scrollToItem(index, false);

        // Deferred until all three views are measured, because positions and sizes are zero before
        // layout and the clip paths would collapse.
        ViewUtil.runOnAllViewsMeasured(new Runnable() {
            @Override
            public void run() {
                final Path path = new Path();

                // Centre: horizontally the arc's middle, vertically the big carousel's middle.
                // With arc width 600, stroke 20 and padding 10: outerRadius 300, distance 30,
                // smallRadius 270, rectRadius (270 - 10) / 2 = 130, so the rect spans cx ± 130
                // from the top down to cy.
                final float cx = arcFitness.getX()+arcFitness.getWidth()/2;
                final float cy = carouselBig.getY() + carouselBig.getHeight()/2;

                // The carouselBig should appear on the inside of the arc stroke
                final float distance = arcFitness.getStrokeWidth() + arcFitness.getArcPadding();

                final float outerRadius = arcFitness.getWidth()/2;
                final float smallRadius = outerRadius - distance;

                path.addCircle(cx, cy, smallRadius, Path.Direction.CW);

                // The carouselBig also gets a centered rect from the top down to the vertical middle
                final float rectRadius = (smallRadius - arcFitness.getStrokeWidth()/2)/2;
                path.addRect(cx - rectRadius, 0, cx + rectRadius, cy, Path.Direction.CW);

                carouselBig.setClipPath(path);

                final Path pathInverse = new Path();

                // The small carousel is clipped to the area outside the arc
                pathInverse.addCircle(cx, cy, outerRadius - arcFitness.getArcPadding(), Path.Direction.CW);
                // The inverse fill keeps everything outside the circle, so the small carousel
                // draws only beyond outerRadius minus padding (290 in the example above).
                pathInverse.setFillType(Path.FillType.INVERSE_EVEN_ODD);

                carouselSmallSynced.setClipPath(pathInverse);
            }
        }, arcFitness, carouselBig, carouselSmallSynced);
    }

    /**
     * Null averages and averages below 1 count as missing, since intValue truncates (0.9 becomes
     * 0).
     */
    private boolean isValidAverage(final Double average) {
        return average != null && average.intValue() > 0;
    }

    /**
     * Re-evaluated from the availability listener, onResume, animateComponents, e-bike readiness
     * changes and user-power data-availability changes, so the warning shows only on a stationary
     * e-bike whose user power is missing.
     */
    private boolean shouldShowEbikeWarning() {
        return isEBike()
                && !intelligenceService.isUserPowerAvailable()
                && isDataAvailableForArcType(ArcType.USER_POWER)
                && !isRiding();
    }

    /**
     * Chooses one phrase in priority order: no sensor, no average, no zone, then all parts. For
     * example, a cadence average of 72.6 with no zone speaks the no-zone phrase with the cadence
     * title and "72".
     */
    private void speakAverageValue(final ArcType arcType, final Double average) {
        final String zoneName = getZoneName(arcType);
        final String arcName = appResources.getString(getArcTitleResId(arcType));

        final String stringToSpeak;

        if (!isDataAvailableForArcType(arcType)) {
            stringToSpeak = appResources.getString(R.string.fitness_experience_voice_feedback_no_sensor, arcName);
        } else if (!isValidAverage(average)) {
            stringToSpeak = appResources.getString(R.string.fitness_experience_voice_feedback_no_average, arcName);
        } else if (TextUtils.isEmpty(zoneName)) {
            stringToSpeak = appResources.getString(R.string.fitness_experience_voice_feedback_no_zone, arcName, String.valueOf(average.intValue()));
        } else {
            stringToSpeak = appResources.getString(R.string.fitness_experience_voice_feedback_all_available, arcName, String.valueOf(average.intValue()), zoneName);
        }

        ttsPlugin.speak(stringToSpeak);
    }

    /**
     * Any pending listener is removed first, so at most one average request is outstanding. Each
     * case registers before reading, so the read's reply reaches the new listener, which speaks
     * once and unregisters itself. Types other than the three leave no new listener registered.
     */
    private void triggerAverageVoiceFeedback(ArcType arcType) {
        if (averageObserver != null) {
            averageObserver.removeObserver(averageObserver);
        }

        switch (arcType) {
            case HEART_RATE:
                // The anonymous subclass ties removal to the same TourService property it was
                // added to.
                averageObserver = new AverageListener(arcType) {
                    @Override
                    public void removeObserver(AverageListener observer) {
                        AppGateway.removeObserver(TourService.averageHeartRate, observer);
                    }
                };
                AppGateway.addObserver(TourService.averageHeartRate, averageObserver);
                AppGateway.read(TourService.averageHeartRate);

                break;

            case CADENCE:
                averageObserver = new AverageListener(arcType) {
                    @Override
                    public void removeObserver(AverageListener observer) {
                        AppGateway.removeObserver(TourService.averageCadence, observer);
                    }
                };
                AppGateway.addObserver(TourService.averageCadence, averageObserver);
                AppGateway.read(TourService.averageCadence);

                break;

            case USER_POWER:
                averageObserver = new AverageListener(arcType) {
                    @Override
                    public void removeObserver(AverageListener observer) {
                        AppGateway.removeObserver(TourService.averageUserPower, observer);
                    }
                };
                AppGateway.addObserver(TourService.averageUserPower, averageObserver);
                AppGateway.read(TourService.averageUserPower);

                break;
        }
    }

    /**
     * Invalid averages show the empty-value placeholder; valid ones show their whole-number part.
     */
    private void updateCarouselAverage(final Double average, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                final String stringToDisplay;

                if (!isValidAverage(average)) {
                    stringToDisplay = appResources.getString(R.string.fitness_value_empty);
                } else {
                    stringToDisplay = String.valueOf(average.intValue());
                }

                carouselBig.updateAverage(stringToDisplay, arcType);
            }
        });
    }

    private void updateCarouselHasData(final boolean hasData, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                carouselBig.updateHasData(hasData, arcType);
            }
        });
    }

    private void updateCarouselValue(final String value, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                carouselBig.updateValue(value, arcType);
            }
        });
    }

    private void updateCarouselZone(final int zone, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                carouselBig.updateZone(zone, arcType);
            }
        });
    }

    /**
     * Sets visibility through the UI thread, because it is called from listener and subscription
     * callbacks as well as lifecycle methods.
     */
    private void updateEbikeWarningVisibility() {
        ViewUtil.setVisibilityUiThread(textViewEbikeNoUserPowerWarning, shouldShowEbikeWarning());
    }

    @Override
    public void animateComponents(final boolean detailed) {
        // The parent animates its components first; the carousel's detailed mode is then switched,
        // guarded for a null view.
        super.animateComponents(detailed);

        if (carouselBig != null) {
            carouselBig.updateShowDetailedView(detailed);
        }

        updateEbikeWarningVisibility();
    }

    @Override
    protected ArcType getArcType() {
        return arcTypeCenter;
    }

    @Override
    public void onCadenceLevelChanged(final CadenceLevel cadenceLevel) {
        super.onCadenceLevelChanged(cadenceLevel);

        // Same zone rule as getZone for cadence: 0 when the level is missing or not positive.
        final int zone = (cadenceLevel != null && cadenceLevel.value > 0) ? cadenceLevel.cadenceZone.ordinal(): 0;

        updateCarouselZone(zone, ArcType.CADENCE);
    }

    @Override
    public void onCenterChanged(final ArcType arcType, final String value) {
        this.arcTypeCenter = arcType;

        // Stores the type's value, which initCarouselViews converts back with ArcType.fromValue on
        // the next view creation.
        preferenceService.setIntegerPreference("KEY_FITNESS_CAROUSEL_LAST_INDEX", arcTypeCenter.value);

        // Redraws the arc for the new center type, which getArcType now returns, before asking for
        // its average.
        updateArcView();

        triggerAverageVoiceFeedback(arcTypeCenter);
    }

    @Override
    protected void onDataAvailabilityChanged(final boolean dataAvailable, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                carouselBig.updateHasData(dataAvailable, arcType);

                // User-power availability is one input of shouldShowEbikeWarning, so only that
                // type re-evaluates the warning.
                if (arcType == ArcType.USER_POWER) {
                    updateEbikeWarningVisibility();
                }
            }
        });
    }

    @Override
    public void onFitnessLevelChanged(final FitnessLevel fitnessLevel) {
        super.onFitnessLevelChanged(fitnessLevel);

        // The zone is pushed only while a heart-rate sensor is available; otherwise the carousel
        // keeps its previous zone.
        int zone = (fitnessLevel != null && fitnessLevel.value > 0) ? fitnessLevel.fitnessZone.ordinal(): 0;

        if (intelligenceService.isHeartRateSensorAvailable()) {
            updateCarouselZone(zone, ArcType.HEART_RATE);
        }
    }

    @Override
    public void onInitialized() {
        // Do nothing
    }

    @Override
    protected void onModuleExternalInterfaceAction(final ExternalInterfaceAction action) {
        super.onModuleExternalInterfaceAction(action);

        switch (action) {
            case SELECT:
                // The same preference decides, through shouldOverrideThumbControllerMapping,
                // whether this screen takes over the thumb controller. When it is set, SELECT
                // moves to the next item; otherwise it speaks the current average.
                if(preferenceService.getBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS", false)) {
                    carouselBig.scrollToNext();
                } else {
                    triggerAverageVoiceFeedback(arcTypeCenter);
                }

                break;

            case DOWN:
            case LEFT:
                carouselBig.scrollToPrevious();
                break;

            case UP:
            case RIGHT:
                carouselBig.scrollToNext();
                break;

            default:
                Log.v(getClassTag(), "onModuleExternalInterfaceAction > action not supported");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the subscriptions made in onResume, so totals and availability stop updating
        // while paused.
        AppGateway.removeObserver(TourService.calories, calorieBurntObserver);
        AppGateway.removeObserver(TourService.ascent, ascentObserver);

        intelligenceService.removeUserPowerAvailabilityChangeListener(userPowerAvailabilityListener);
    }

    @Override
    public void onDestroy() {
        // Drops a pending average request so nothing is spoken for a destroyed fragment.
        if (averageObserver != null) {
            averageObserver.removeObserver(averageObserver);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppGateway.addObserver(TourService.calories, calorieBurntObserver);
        AppGateway.addObserver(TourService.ascent, ascentObserver);
        // Reads after adding the observers, so current totals arrive without waiting for the next
        // change.
        AppGateway.read(Hub.motorInterfaceReady);
        AppGateway.read(TourService.calories);
        AppGateway.read(TourService.ascent);

        intelligenceService.addUserPowerAvailabilityChangeListener(userPowerAvailabilityListener);

        // Evaluated at once, because availability may have changed while paused, when no listener
        // was registered.
        updateEbikeWarningVisibility();
    }

    @Override
    protected void onSensorConnectivityChanged(final boolean isConnected, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                carouselBig.updateConnectivity(isConnected, arcType);
            }
        });
    }

    @Override
    public void onUserPowerLevelChanged(final UserPowerLevel userPowerLevel) {
        super.onUserPowerLevelChanged(userPowerLevel);

        final int zone = (userPowerLevel != null && userPowerLevel.value > 0) ? userPowerLevel.userPowerZone.ordinal(): 0;

        updateCarouselZone(zone, ArcType.USER_POWER);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        calorieBurnUnit = appResources.getString(R.string.fitness_calories_unit);

        initCarouselViews(view);

        // observeDistinct re-runs the warning check only when e-bike readiness actually changes;
        // the subscription is kept in viewSubscriptions.
        viewSubscriptions.add(appState.observeDistinct(AppState::isEBikeReady).subscribe((eBikeReady) -> {
            updateEbikeWarningVisibility();
        }));
    }

    @Override
    public void reportValuesForArcType(final ArcType arcType) {
        final float value = getValue(arcType);
        final int zone = getZone(arcType);
        final String stringValue = getValueStringForArcType(value, arcType);

        updateCarouselHasData(isDataAvailableForArcType(arcType), arcType);
        onSensorConnectivityChanged(isSensorAvailableForArcType(arcType), arcType);
        updateCarouselValue(stringValue, arcType);
        updateCarouselZone(zone, arcType);

        readAverage(arcType);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_fitness_fullscreen;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.module_tts_name_fitness;
    }

    @Override
    protected boolean shouldOverrideThumbControllerMapping() {
        // Takes over the thumb controller only when engine control in fitness is not enabled, the
        // inverse of the SELECT branch above.
        return !preferenceService.getBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS", false);
    }

    @Override
    public boolean shouldShowDetailedView() {
        // The detailed view is shown only while not riding.
        return !isRiding();
    }

    @Override
    protected void setInitialText() {
        // Every metric starts with the empty-value placeholder, and null averages also render as
        // that placeholder.
        String emptyText = appResources.getString(R.string.fitness_value_empty);

        // The unit argument is ignored here, because updateText forwards only the value to the
        // carousel.
        updateText(emptyText, "", ArcType.HEART_RATE);
        updateText(emptyText, "", ArcType.CADENCE);
        updateText(emptyText, "", ArcType.USER_POWER);

        updateCarouselAverage(null, ArcType.HEART_RATE);
        updateCarouselAverage(null, ArcType.CADENCE);
        updateCarouselAverage(null, ArcType.USER_POWER);
    }

    @Override
    protected void setIconTop(final SvgId svgId) {
        // Do nothing
    }

    @Override
    protected void updateText(final String stringValue, final String stringUnit, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                updateCarouselValue(stringValue, arcType);
            }
        });
    }

    @Override
    protected boolean shouldShowValue(final ArcType arcType) {
        // Every type's value is shown, since each has its own carousel item.
        return true;
    }

    @Override
    protected void updateAverage(final Double average, final ArcType arcType) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                updateCarouselAverage(average, arcType);
            }
        });
    }

    /**
     * One-shot listener for a tour average. On the first value it speaks if the fragment is still
     * attached, then unregisters itself through the subclass's removeObserver.
     */
    private abstract class AverageListener implements PropertyObserver<Average> {

        private final ArcType arcType;

        AverageListener(final ArcType arcType) {
            this.arcType = arcType;
        }

        @Override
        public void onValue(final Average average) {
            // isAdded prevents reading resources and speaking after the fragment has been
            // detached.
            if (isAdded()) {
                speakAverageValue(arcType, average.value);
            }

            // Unregisters even when nothing was spoken, so the listener never fires twice.
            removeObserver(this);
        }

        public abstract void removeObserver(AverageListener listener);
    }

    private final PropertyObserver<Double> ascentObserver = new PropertyObserver<Double>() {
        @Override
        public void onValue(final Double newValue) {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Converts metres into the user's distance unit for both the number and its
                    // short unit label.
                    String ascentValue = unitConverter.getDistanceFromMeters(newValue, userService.getMyUser().getDistanceUnit());
                    String ascentUnit = appResources.getString(R.string.fitness_experience_ascent, unitConverter.getShortDistanceUnitFromMeters(newValue, userService.getMyUser().getDistanceUnit()));

                    String ascent = ascentValue + SPACE + ascentUnit;
                    SpannableString ssAscent = new SpannableString(ascent);

                    AbsoluteSizeSpan ssUnitSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_fitness_unit));
                    // Shrinks only the unit part: with value "120" and a 6-character unit text the
                    // string has 10 characters, so the span covers 4 to 10.
                    ssAscent.setSpan(ssUnitSize, ssAscent.length() - ascentUnit.length(), ssAscent.length(), 0);

                    textViewTotalAscent.setText(ssAscent);
                }
            });
        }
    };

    /**
     * Holds the pending average listener, replaced in triggerAverageVoiceFeedback and removed in
     * onDestroy.
     */
    private AverageListener averageObserver = null;

    private final PropertyObserver<Double> calorieBurntObserver = new PropertyObserver<Double>() {
        @Override
        public void onValue(final Double newValue) {
            runOnUIThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // Calories are truncated to an int: 356.8 becomes "356". With a 4-character
                    // unit the string has 8 characters and the smaller size applies from 4 to 8.
                    String calorieBurn = newValue.intValue() + SPACE + calorieBurnUnit;
                    SpannableString ssCalorieBurn = new SpannableString(calorieBurn);

                    AbsoluteSizeSpan ssUnitSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_fitness_unit));
                    ssCalorieBurn.setSpan(ssUnitSize, ssCalorieBurn.length() - calorieBurnUnit.length(), ssCalorieBurn.length(), 0);

                    textViewTotalCalorieBurnt.setText(ssCalorieBurn);
                }
            });
        }
    };
}
