/*
 * Shows one live riding metric on a FitnessArcView: heart rate, cadence, or e-bike user power. The
 * view shows the metric's icon, segment colours, value and unit text, progress and a zone label.
 * getArcType picks the metric again on every call from which sensors the intelligence service
 * reports, so a sensor connecting or dropping switches the display at the next redraw. onResume
 * registers observers on ride and tour properties through AppGateway, along with peripheral and
 * sensor listeners, then requests current availability and redraws; onPause removes the same set.
 * Incoming values and level changes are ignored unless they belong to the active metric, and UI
 * work is posted through runOnUIThread, where the fragment's attachment is checked again.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.FitnessArcView;
import bike.cobi.domain.AppState;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.modules.FitnessModule;
import bike.cobi.domain.services.peripherals.AbstractPeripheralStateListener;
import bike.cobi.domain.services.peripherals.IPeripheralStateListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;
import bike.cobi.rxstatestore.IStore;

import butterknife.BindView;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * All Fitness Rate View Fragments extend This fragment:
 * Heart rate and cadence views
 * Fitness metrics
 *
 */
public abstract class FitnessFragment extends RidingStateAwareFragment<FitnessModule> {
    /**
     * Fallback returned by getLastArcTypeIndex when no carousel index has been stored.
     */
    private static final ArcType DEFAULT_ARC_TYPE = ArcType.USER_POWER;

    /**
     * Set by the availability observers and read by isDataAvailableForArcType; when false, the
     * placeholder string is shown instead of a number.
     */
    protected boolean isUserPowerReportedInTour = false;
    protected boolean isCadenceReportedInTour = false;
    protected boolean isHeartRateReportedInTour = false;

    @Inject
    IIntelligenceService intelligenceService;
    @Inject
    PeripheralBookmarkingService autoConnectService;
    @Inject
    IPreferencesService preferenceService;
    @Inject
    IStore<AppState> appState;
    @Inject
    protected Resources appResources;
    /**
     * Nullable because a layout may lack this label; every updateEvaluation checks for null before
     * writing to it.
     */
    @Nullable
    @BindView(R.id.fitness_evaluation)
    TextView evaluation;
    @BindView(R.id.fitness_arc)
    protected FitnessArcView arcFitness;

    /**
     * Receives the rendered top icon from setIconTop; the null check covers a view already
     * unbound, and a failure leaves the previous icon in place.
     */
    private WaitForObjectCallback<Bitmap> updateArcTopIconCallback = new WaitForObjectCallback<Bitmap>() {
        @Override
        public void finished(Bitmap result) {
            if (arcFitness != null) {
                arcFitness.setIconTop(result);
            }
        }

        @Override
        public void failed() { }
    };

    /**
     * A change to any connected hub or sensor triggers a full redraw, since it can change which
     * metric getArcType selects.
     */
    private IPeripheralStateListener connectionListener = new AbstractPeripheralStateListener() {
        @Override
        public void onConnectedCOBIHubChanged(@Nullable ICOBIHub connectedDevice) {
            updateArcView();
        }

        @Override
        public void onConnectedCadenceSensorChanged(@Nullable ICadenceSensor connectedDevice) {
            updateArcView();
        }

        @Override
        public void onConnectedHeartRateSensorChanged(@Nullable IHeartRateMonitor connectedDevice) {
            updateArcView();
        }

        @Override
        public void onConnectedSpeedSensorChanged(@Nullable ISpeedSensor connectedDevice) {
            updateArcView();
        }
    };

    private PropertyObserver<FitnessLevel> fitnessLevelObserver = new PropertyObserver<FitnessLevel>() {

        @Override
        public void onValue(FitnessLevel fitnessLevel) {
            onFitnessLevelChanged(fitnessLevel);
        }
    };

    private PropertyObserver<CadenceLevel> cadenceLevelObserver = new PropertyObserver<CadenceLevel>() {

        @Override
        public void onValue(CadenceLevel cadenceLevel) {
            onCadenceLevelChanged(cadenceLevel);
        }
    };

    private PropertyObserver<UserPowerLevel> userPowerLevelObserver = new PropertyObserver<UserPowerLevel>() {

        @Override
        public void onValue(@NotNull UserPowerLevel userPowerLevel) {
            // On a bike that is not an e-bike the level is replaced by null, so the arc resets to
            // zero progress and the label is cleared.
            onUserPowerLevelChanged(isEBike() ? userPowerLevel: null);
        }
    };

    private PropertyObserver<Average> cadenceAverageObserver = new PropertyObserver<Average>() {
        @Override
        public void onValue(Average average) {
            updateAverage(average.value, ArcType.CADENCE);
        }
    };

    private PropertyObserver<Boolean> cadenceAvailabilityObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean isAvailable) {
            // The flag is stored before the redraw so that updateArcView's text step already sees
            // the new availability.
            isCadenceReportedInTour = isAvailable;
            onDataAvailabilityChanged(isAvailable,ArcType.CADENCE);
        }
    };

    private PropertyObserver<Double> cadenceObserver = new PropertyObserver<Double>() {

        @Override
        public void onValue(Double cadence) {
            // The cadence is truncated here, for example 87.9 becomes 87; the value string
            // truncates again, so the result is the same.
            updateText((int) cadence.doubleValue(), ArcType.CADENCE);
        }
    };

    private PropertyObserver<Double> heartRateObserver = new PropertyObserver<Double>() {

        @Override
        public void onValue(Double heartRate) {
            // Passed as a double; getValueStringForArcType does the truncation to an integer.
            updateText(heartRate.doubleValue(), ArcType.HEART_RATE);
        }
    };

    private PropertyObserver<Average> heartRateAverageObserver = new PropertyObserver<Average>() {
        @Override
        public void onValue(Average average) {
            updateAverage(average.value, ArcType.HEART_RATE);
        }
    };

    private PropertyObserver<Boolean> heartRateAvailabilityObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean isAvailable) {
            isHeartRateReportedInTour = isAvailable;
            onDataAvailabilityChanged(isAvailable, ArcType.HEART_RATE);
        }
    };

    private PropertyObserver<Double> userPowerObserver = new PropertyObserver<Double>() {

        @Override
        public void onValue(Double power) {
            // User power readings are dropped entirely unless the current app state says e-bike.
            if(isEBike()) updateText(power.floatValue(), ArcType.USER_POWER);
        }
    };

    private PropertyObserver<Average> userPowerAverageObserver = new PropertyObserver<Average>() {
        @Override
        public void onValue(Average average) {
            if(isEBike()) updateAverage(average.value, ArcType.USER_POWER);
        }
    };

    private PropertyObserver<Boolean> userPowerAvailabilityObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean isAvailable) {
            isUserPowerReportedInTour = isAvailable;
            // The raw flag is stored, but the value passed on is combined with isEBike;
            // isDataAvailableForArcType applies the same e-bike check again when it reads the
            // flag.
            onDataAvailabilityChanged(isAvailable && isEBike(),ArcType.USER_POWER);
        }
    };

    /**
     * Registered with the intelligence service in onResume; a cadence sensor appearing or
     * vanishing can change the active metric.
     */
    private DataSourceListener cadenceSensorAvailabilityListener = new DataSourceListener(){
        @Override
        public void onAvailabilityChange(boolean availability) {
            onSensorConnectivityChanged(availability, ArcType.CADENCE);
        }
    };

    private DataSourceListener heartRateSensorAvailabilityListener = new DataSourceListener(){
        @Override
        public void onAvailabilityChange(boolean availability) {
            onSensorConnectivityChanged(availability,ArcType.HEART_RATE);
        }
    };

    private DataSourceListener heartRateReportedInTourListener = new DataSourceListener(){
        @Override
        public void onAvailabilityChange(boolean availability) {
            onDataAvailabilityChanged(availability,ArcType.HEART_RATE);
        }
    };
    private DataSourceListener userPowerReportedInTourListener = new DataSourceListener(){
        @Override
        public void onAvailabilityChange(boolean availability) {
            onDataAvailabilityChanged(availability,ArcType.USER_POWER);
        }
    };


    @Override
    protected int getLayoutID(){
        return 0;
    }

    /**
     * Priority order: heart-rate sensor first, then cadence sensor, otherwise user power even on a
     * bike that is not an e-bike. With both sensors available the result is HEART_RATE.
     */
    protected ArcType getArcType(){
        return hasHeartRateSensor() ? ArcType.HEART_RATE : (hasCadenceSensor() ? ArcType.CADENCE : ArcType.USER_POWER);
    }
    /**
     * getBitmap hands the rendered bitmap to updateArcTopIconCallback, which sets it as the arc's
     * top icon if the view still exists.
     */
    protected void setIconTop(final SvgId id) {
        SvgAsset
                .getSvgAsset(id)
                .getBitmap(true, SvgAsset.ScaleMode.IP, updateArcTopIconCallback);
    }
    /**
     * Shows the default rate string with an empty unit before any reading arrives.
     */
    protected void setInitialText() {
        updateText(appResources.getString(R.string.wheel_fitness_default_rate), "", getArcType());
    }

    protected int getColorDisabled() {
        return ViewUtil.getColor(R.color.fitnessSegmentUnselected);
    }
    protected boolean hasCadenceSensor(){
        return intelligenceService.isCadenceSensorAvailable();
    }
    protected boolean hasHeartRateSensor(){
        return intelligenceService.isHeartRateSensorAvailable();
    }

    /**
     * Reads the store's current state on every call, so an e-bike change takes effect at the next
     * update without any re-registration.
     */
    protected boolean isEBike() {
        return appState.getState().isEBike();
    }

    /**
     * Receives the tour average of a metric from the average observers; for user power it is
     * called only on an e-bike.
     */
    protected abstract void updateAverage(final Double average, ArcType arcType);

    /**
     * All three overloads follow the same rule: a level with value above 0 shows its zone name,
     * while null or 0 clears the label. Each update is posted to the UI thread.
     */
    private void updateEvaluation(final CadenceLevel state) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (evaluation != null) {
                    if(state != null && state.value > 0) {
                        evaluation.setText(EnumResUtil.getName(state.cadenceZone));
                    } else {
                        evaluation.setText("");
                    }
                }
            }
        });
    }

    private void updateEvaluation(final FitnessLevel state) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (evaluation != null) {
                    if(state != null && state.value > 0) {
                        evaluation.setText(EnumResUtil.getName(state.fitnessZone));
                    } else {
                        evaluation.setText("");
                    }
                }
            }
        });
    }

    private void updateEvaluation(final UserPowerLevel state) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (evaluation != null) {
                    if(state != null && state.value > 0) {
                        evaluation.setText(EnumResUtil.getName(state.userPowerZone));
                    } else {
                        evaluation.setText("");
                    }
                }
            }
        });
    }

    private void updateSelectedSegment(int faSegment) {
        // A missing level arrives as -1 and becomes -2 here. postInvalidate asks for a redraw and
        // can be called from any thread.
        arcFitness.setSelectedSegment(faSegment - 1); // segment index is the zone ordinal shifted down by one
        arcFitness.postInvalidate();
    }

    /**
     * A reading is shown only while the fragment is added and belongs to the active metric; for
     * example, cadence values are ignored while a heart-rate sensor is present.
     */
    protected boolean shouldShowValue(ArcType arcType){
        return isAdded() && arcType.equals(getArcType());
    }

    /**
     * Turns a numeric reading into value and unit strings, then posts them through the string
     * overload.
     */
    private void updateText(double rate, ArcType arcType) {
        if(!shouldShowValue(arcType)) return;

        String valueText = getValueStringForArcType(rate, arcType);
        String unitText = getUnitStringForArcType(arcType);
        updateText(valueText, unitText, arcType);
    }

    /**
     * Returns the stored carousel position, or USER_POWER's value when none has been saved;
     * nothing in this class writes the key.
     */
    protected int getLastArcTypeIndex() {
        return preferenceService.getIntegerPreference(
                "KEY_FITNESS_CAROUSEL_LAST_INDEX",
                DEFAULT_ARC_TYPE.value);
    }

    /**
     * Reports whether the tour data stream carries the metric, which is separate from whether a
     * sensor is connected.
     */
    protected boolean isDataAvailableForArcType(ArcType arcType) {
        switch(arcType){
            case CADENCE:
                return isCadenceReportedInTour;
            case HEART_RATE:
                return isHeartRateReportedInTour;
            case USER_POWER:
                return isUserPowerReportedInTour && isEBike();
            default:
                return false;
        }
    }

    /**
     * Sensor presence per metric: cadence and heart rate ask the intelligence service, while user
     * power depends only on the bike being an e-bike.
     */
    protected boolean isSensorAvailableForArcType(ArcType arcType) {

        switch(arcType) {
            case CADENCE:
                return intelligenceService.isCadenceSensorAvailable();
            case HEART_RATE:
                return intelligenceService.isHeartRateSensorAvailable();
            case USER_POWER:
                return isEBike();
            default:
                return false;
        }
    }


    /**
     * Truncates toward zero, so 142.7 becomes "142"; the placeholder resource is used whenever the
     * metric's data is not reported.
     */
    protected String getValueStringForArcType(double value, ArcType arcType) {
        String valueText;
        if(isDataAvailableForArcType(arcType)){
            valueText = String.valueOf((int) value);
        } else {
            valueText = appResources.getString(R.string.fitness_value_empty);
        }
        return valueText;
    }

    /**
     * Any arc type not listed falls back to the power unit; returns null when the fragment is not
     * added.
     */
    protected String getUnitStringForArcType(ArcType arcType) {
        int unitStringId;
        switch(arcType){
            case CADENCE:
                unitStringId = R.string.unit_rpm;
                break;
            case HEART_RATE:
                unitStringId = R.string.unit_bpm;
                break;
            case USER_POWER:
                unitStringId = R.string.unit_power;
                break;
            default:
                unitStringId = R.string.unit_power;
        }
        return isAdded() ? appResources.getString(unitStringId) : null;
    }


    /**
     * Both hooks ignore their arguments here and redraw everything, because getArcType
     * re-evaluates the metric during the redraw.
     */
    protected void onDataAvailabilityChanged(boolean isAvailable, ArcType arcType) {
        updateArcView();
    }

    protected void onSensorConnectivityChanged(boolean isAvailable, ArcType arcType) {
        updateArcView();
    }

    /**
     * hintText carries the unit. isAdded is checked when the runnable executes, because the
     * fragment can detach between posting and running.
     */
    protected void updateText(final String text, final String hintText, final ArcType arcType) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (isAdded()) {
                    arcFitness.updateText(text, hintText);
                }
            }
        });
    }

    /**
     * Full redraw on the UI thread, skipped while the arc is disabled. For the active metric it
     * picks the icon, the colour array and the last performance value, and requests a read of the
     * matching level property so its observer can update progress and zone. The default branch
     * covers USER_POWER.
     */
    protected void updateArcView() {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if (!arcFitness.isEnabled()) {
                    return;
                }

                ArcType arcType = getArcType();

                SvgId iconId;
                int arrayId;
                float value;
                switch(arcType) {
                    case CADENCE:
                        iconId = SvgId.FITNESS_CADENCE;
                        arrayId = R.array.fitness_arc_cadence_colors;
                        value = (float) intelligenceService.getLastPerformanceData().getCadenceRpm();
                        AppGateway.read(RideService.cadenceLevel);
                        break;
                    case HEART_RATE:
                        iconId = SvgId.FITNESS_HEART;
                        arrayId = R.array.fitness_arc_heart_rate_colors;
                        value = (float) intelligenceService.getLastPerformanceData().getHeartRate();
                        AppGateway.read(RideService.fitnessLevel);
                        break;
                    default:
                        iconId = SvgId.FITNESS_USER_POWER;
                        arrayId = R.array.fitness_arc_user_power_colors;
                        value = (float) intelligenceService.getLastPerformanceData().getUserPower();
                        AppGateway.read(RideService.userPowerLevel);
                        break;
                }

                setIconTop(iconId);
                // Uses the fragment's own getResources(), not the injected appResources.
                int[] colorArray = getResources().getIntArray(arrayId);
                arcFitness.setSegmentColors(colorArray);
                // Goes through shouldShowValue and the data-availability check, so an unreported
                // metric shows the placeholder instead of the last value.
                updateText(value, arcType);
            }
        });
    }

    /**
     * The metric is compared again when the runnable executes, so progress for a metric that is no
     * longer active is dropped.
     */
    protected void updateProgress(final ArcType arcTypeEvent, final float progress) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                if(getArcType().equals(arcTypeEvent)) arcFitness.setProgress(progress);
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the initial text and disabled colour once per view creation; live values replace
        // the text after onResume.
        setInitialText();
        arcFitness.setColorDisabled(getColorDisabled());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes exactly the listeners and observers that onResume adds, so no callbacks reach
        // the fragment while it is paused.
        intelligenceService.removeHeartRateSensorAvailabilityChangeListener(heartRateSensorAvailabilityListener);
        intelligenceService.removeCadenceSensorAvailabilityChangeListener(cadenceSensorAvailabilityListener);
        autoConnectService.removeAutoConnectListener(connectionListener);
        AppGateway.removeObserver(RideService.cadence, cadenceObserver);
        AppGateway.removeObserver(RideService.cadenceLevel, cadenceLevelObserver);
        AppGateway.removeObserver(RideService.cadenceAvailability, cadenceAvailabilityObserver);
        AppGateway.removeObserver(RideService.heartRate, heartRateObserver);
        AppGateway.removeObserver(RideService.heartRateAvailability, heartRateAvailabilityObserver);
        AppGateway.removeObserver(RideService.fitnessLevel, fitnessLevelObserver);

        AppGateway.removeObserver(RideService.userPower, userPowerObserver);
        AppGateway.removeObserver(RideService.userPowerLevel, userPowerLevelObserver);
        AppGateway.removeObserver(RideService.userPowerAvailability, userPowerAvailabilityObserver);

        AppGateway.removeObserver(TourService.averageCadence,cadenceAverageObserver);
        AppGateway.removeObserver(TourService.averageHeartRate,heartRateAverageObserver);
        AppGateway.removeObserver(TourService.averageUserPower,userPowerAverageObserver);
    }

    /**
     * Requests the current tour average for the given metric; its value reaches the matching
     * average observer, and other types do nothing.
     */
    protected void readAverage(ArcType arcType) {
        switch(arcType) {
            case CADENCE:
                AppGateway.read(TourService.averageCadence);
                break;
            case HEART_RATE:
                AppGateway.read(TourService.averageHeartRate);
                break;
            case USER_POWER:
                AppGateway.read(TourService.averageUserPower);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Listeners and observers are registered before the reads below, so the responses have
        // someone to receive them.
        autoConnectService.addAutoConnectListener(connectionListener);
        AppGateway.addObserver(RideService.cadence, cadenceObserver);
        AppGateway.addObserver(RideService.cadenceLevel, cadenceLevelObserver);
        AppGateway.addObserver(RideService.cadenceAvailability, cadenceAvailabilityObserver);
        AppGateway.addObserver(RideService.heartRate, heartRateObserver);
        AppGateway.addObserver(RideService.heartRateAvailability, heartRateAvailabilityObserver);
        AppGateway.addObserver(RideService.fitnessLevel, fitnessLevelObserver);

        AppGateway.addObserver(RideService.userPower,userPowerObserver);
        AppGateway.addObserver(RideService.userPowerLevel,userPowerLevelObserver);
        AppGateway.addObserver(RideService.userPowerAvailability, userPowerAvailabilityObserver);

        AppGateway.addObserver(TourService.averageCadence,cadenceAverageObserver);
        AppGateway.addObserver(TourService.averageHeartRate,heartRateAverageObserver);
        AppGateway.addObserver(TourService.averageUserPower,userPowerAverageObserver);

        intelligenceService.addHeartRateSensorAvailabilityChangeListener(heartRateSensorAvailabilityListener);
        intelligenceService.addCadenceSensorAvailabilityChangeListener(cadenceSensorAvailabilityListener);

        // Requests all three availability flags once, because the flags start out false and values
        // would otherwise show the placeholder until a change arrives.
        AppGateway.read(RideService.userPowerAvailability);
        AppGateway.read(RideService.heartRateAvailability);
        AppGateway.read(RideService.cadenceAvailability);
        // Draws immediately with the current sensors and state instead of waiting for the first
        // callback.
        updateArcView();
    }

    /**
     * Ignored unless cadence is the active metric. A null level gives progress 0, segment index -1
     * and a blank label.
     */
    protected void onCadenceLevelChanged(@Nullable CadenceLevel cadenceLevel) {
        if(getArcType() == ArcType.CADENCE) {
            float progress;
            int index;
            if(cadenceLevel == null) {
                progress = 0f;
                index = -1;
            } else {
                progress = (float) cadenceLevel.value;
                index = cadenceLevel.cadenceZone.ordinal();
            }
            updateSelectedSegment(index);
            updateEvaluation(cadenceLevel);
            updateProgress(ArcType.CADENCE, progress);
        }
    }

    protected void onFitnessLevelChanged(@Nullable FitnessLevel fitnessLevel) {
        ArcType arcType = getArcType();
        if(arcType == ArcType.HEART_RATE) {
            // Without a heart-rate sensor the level is discarded, so the arc clears even if a
            // stale fitness level arrives.
            if (!isSensorAvailableForArcType(arcType)) {
                fitnessLevel = null;
            }
            float progress;
            int index;
            if(fitnessLevel == null) {
                progress = 0f;
                index = -1;
            } else {
                progress = (float) fitnessLevel.value;
                // The zone ordinal becomes a segment index one lower in updateSelectedSegment; for
                // example, ordinal 2 selects segment 1.
                index = fitnessLevel.fitnessZone.ordinal();
            }
            updateSelectedSegment(index);
            updateEvaluation(fitnessLevel);

            updateProgress(arcType, progress);
        }
    }

    /**
     * Receives null from the observer on a bike that is not an e-bike, which resets the arc the
     * same way as a missing level.
     */
    protected void onUserPowerLevelChanged(@Nullable UserPowerLevel userPowerLevel){
        if(getArcType() == ArcType.USER_POWER) {
            float progress;
            int index;
            if(userPowerLevel == null) {
                progress = 0f;
                index = -1;
            } else {
                progress = (float) userPowerLevel.value;
                index = userPowerLevel.userPowerZone.ordinal();
            }
            updateSelectedSegment(index);
            updateEvaluation(userPowerLevel);
            updateProgress(ArcType.USER_POWER, progress);
        }
    }
}
