/*
 * Lists sensor data types with values equal to their positions, 0 through 18, and converts native
 * ints back to them through swigToEnum.
 */
package bike.cobi.intelligence.wrappers;

public enum SensorDataType {
  kSensorAcceleration,
  kSensorGyroscope,
  kSensorGravity,
  kSensorMotion,
  kSensorLocation,
  kSensorSpeed,
  kSensorCompass,
  kSensorPressure,
  kSensorTemperature,
  kSensorLight,
  kSensorCadence,
  kSensorActivity,
  kSensorBikePower,
  kSensorUserPower,
  kSensorHeartRate,
  kSensorProfileUser,
  kSensorProfileBike,
  kSensorProfileWeather,
  /**
   * kSensorCount takes 18, the number of entries before it, and swigToEnum accepts it like any
   * other value.
   */
  kSensorCount;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values equal indexes, so the first check settles every valid input. 4 returns kSensorLocation
   * at once, while 19 or -1 fails the check, misses in the scan and throws.
   */
  public static SensorDataType swigToEnum(int swigValue) {
    SensorDataType[] swigValues = SensorDataType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SensorDataType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SensorDataType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SensorDataType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SensorDataType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SensorDataType(SensorDataType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
