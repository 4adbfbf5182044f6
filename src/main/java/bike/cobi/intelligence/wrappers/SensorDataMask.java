/*
 * Maps each sensor mask to the int the native library reports for it. Every constant calls its
 * getter once during class initialization and keeps the result, and swigToEnum turns such an int
 * back into a constant. Values come from native code rather than from positions, so the lookup can
 * fall back to a scan.
 */
package bike.cobi.intelligence.wrappers;

public enum SensorDataMask {
  kSensorNoneMask(RecognitionApiJNI.kSensorNoneMask_get()),
  kSensorAccelerationMask(RecognitionApiJNI.kSensorAccelerationMask_get()),
  kSensorGyroscopeMask(RecognitionApiJNI.kSensorGyroscopeMask_get()),
  kSensorMotionMask(RecognitionApiJNI.kSensorMotionMask_get()),
  kSensorGravityMask(RecognitionApiJNI.kSensorGravityMask_get()),
  kSensorCompassMask(RecognitionApiJNI.kSensorCompassMask_get()),
  kSensorPressureMask(RecognitionApiJNI.kSensorPressureMask_get()),
  kSensorTemperatureMask(RecognitionApiJNI.kSensorTemperatureMask_get()),
  kSensorLightMask(RecognitionApiJNI.kSensorLightMask_get()),
  kSensorLocationMask(RecognitionApiJNI.kSensorLocationMask_get()),
  kSensorCadenceMask(RecognitionApiJNI.kSensorCadenceMask_get()),
  kSensorSpeedMask(RecognitionApiJNI.kSensorSpeedMask_get()),
  kSensorActivityMask(RecognitionApiJNI.kSensorActivityMask_get()),
  kSensorBikePowerMask(RecognitionApiJNI.kSensorBikePowerMask_get()),
  kSensorUserPowerMask(RecognitionApiJNI.kSensorUserPowerMask_get()),
  kSensorHeartRateMask(RecognitionApiJNI.kSensorHeartRateMask_get()),
  kSensorProfileUserMask(RecognitionApiJNI.kSensorProfileUserMask_get()),
  kSensorProfileBikeMask(RecognitionApiJNI.kSensorProfileBikeMask_get()),
  kSensorProfileWeatherMask(RecognitionApiJNI.kSensorProfileWeatherMask_get()),
  kSensorAllMask(RecognitionApiJNI.kSensorAllMask_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an index first, which succeeds only when a constant's value equals its
   * position; otherwise it scans all constants and throws IllegalArgumentException if none
   * matches. With duplicate values, the result is the constant found first in this order.
   */
  public static SensorDataMask swigToEnum(int swigValue) {
    SensorDataMask[] swigValues = SensorDataMask.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SensorDataMask swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SensorDataMask.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SensorDataMask() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Used by every constant here; it moves the counter past the given value so a later no-argument
   * constant would number on from it.
   */
  @SuppressWarnings("unused")
  private SensorDataMask(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SensorDataMask(SensorDataMask swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
