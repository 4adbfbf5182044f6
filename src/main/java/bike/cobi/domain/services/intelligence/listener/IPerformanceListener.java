/*
 * Callbacks for rider performance values: calories (total and per hour), fitness level, cadence
 * and its level, user power and its level, heart rate, and a performance value, each delivered as
 * a separate event.
 */
package bike.cobi.domain.services.intelligence.listener;

import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;

public interface IPerformanceListener {
    void onCaloriesChanged(float totalCalories, float caloriesPerHour);
    void onFitnessLevelChanged(FitnessLevel fitnessLevel);
    void onCadenceChanged(double rpm);
    void onCadenceLevelChanged(CadenceLevel cadenceLevel);
    /**
     * Power and the performance value arrive together with a long timestamp, while the other
     * callbacks receive only the value.
     */
    void onUserPowerChanged(double watt, long timestamp);
    void onUserPowerLevelChanged(UserPowerLevel userPowerLevel);
    void onHeartRateChanged(int bpm);
    void onPerformanceRecognized(short newPerformance, long timestamp);
}
