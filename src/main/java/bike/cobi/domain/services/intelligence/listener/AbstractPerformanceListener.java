/*
 * Gives an empty body to every IPerformanceListener callback, so a subclass overrides only the
 * performance events it needs and ignores the rest.
 */
package bike.cobi.domain.services.intelligence.listener;

import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;

/**
 * Abstract, so it is used only through subclasses that supply the overrides they need.
 */
public abstract class AbstractPerformanceListener implements IPerformanceListener {

    @Override
    public void onFitnessLevelChanged(FitnessLevel fitnessLevel) {}

    @Override
    public void onCadenceChanged(double cadence) {}

    @Override
    public void onCadenceLevelChanged(CadenceLevel cadenceLevel) {}

    @Override
    public void onUserPowerChanged(double userPower, long ts) {}

    @Override
    public void onUserPowerLevelChanged(UserPowerLevel userPowerLevel) {}

    @Override
    public void onHeartRateChanged(int heartRate) {}

    @Override
    public void onCaloriesChanged(float totalCalories, float caloriesPerHour) {}

    @Override
    public void onPerformanceRecognized(short performance, long timestamp) {}
}
