/*
 * Wraps feature mask values that are all read from RecognitionApiJNI when the enum initializes,
 * and maps ints back to constants. No constant is numbered from the counter, so each value is
 * whatever its RecognitionApiJNI getter returns.
 */
package bike.cobi.intelligence.wrappers;

public enum FeatureMask {
  /**
   * Each getter runs once during class initialization; an exception thrown there fails
   * initialization, and the enum then cannot be used at all.
   */
  kFeatureNoneMask(RecognitionApiJNI.kFeatureNoneMask_get()),
  kFeatureBrakingMask(RecognitionApiJNI.kFeatureBrakingMask_get()),
  kFeatureTamperingMask(RecognitionApiJNI.kFeatureTamperingMask_get()),
  kFeatureActivityMask(RecognitionApiJNI.kFeatureActivityMask_get()),
  kFeatureElevationMask(RecognitionApiJNI.kFeatureElevationMask_get()),
  kFeatureLocationMask(RecognitionApiJNI.kFeatureLocationMask_get()),
  kFeatureSpeedMask(RecognitionApiJNI.kFeatureSpeedMask_get()),
  kFeatureHeadingMask(RecognitionApiJNI.kFeatureHeadingMask_get()),
  kFeatureFitnessMask(RecognitionApiJNI.kFeatureFitnessMask_get()),
  kFeatureAccidentMask(RecognitionApiJNI.kFeatureAccidentMask_get()),
  kFeatureTerrainMask(RecognitionApiJNI.kFeatureTerrainMask_get()),
  kFeatureWeatherMask(RecognitionApiJNI.kFeatureWeatherMask_get()),
  kFeatureGearShiftMask(RecognitionApiJNI.kFeatureGearShiftMask_get()),
  kFeatureOrientationMask(RecognitionApiJNI.kFeatureOrientationMask_get()),
  kFeatureAllMask(RecognitionApiJNI.kFeatureAllMask_get());

  public final int swigValue() {
    return swigValue;
  }

  public static FeatureMask swigToEnum(int swigValue) {
    FeatureMask[] swigValues = FeatureMask.class.getEnumConstants();
    // The index fast path only hits when a value happens to equal that constant's position;
    // otherwise the scan compares every constant, and if two constants share a value, the first
    // declared one wins.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FeatureMask swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FeatureMask.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FeatureMask() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Also sets the counter to value+1, which affects only constants declared after this one without
   * an explicit value.
   */
  @SuppressWarnings("unused")
  private FeatureMask(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FeatureMask(FeatureMask swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
