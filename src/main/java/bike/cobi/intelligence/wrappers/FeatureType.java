/*
 * Maps every feature kind to an int and back; all thirty constants are numbered from the counter
 * in declaration order, 0 to 29.
 */
package bike.cobi.intelligence.wrappers;

public enum FeatureType {
  kFeatureBraking,
  kFeatureTampering,
  kFeatureActivity,
  kFeatureElevation,
  kFeatureLocation,
  kFeatureSpeed,
  kFeatureHeading,
  kFeatureFitness,
  kFeatureAccident,
  kFeatureTerrain,
  kFeatureWeather,
  kFeatureGearShift,
  kFeatureOrientation,
  /**
   * kFeatureCount is 13, the number of features declared before it, and the constants after it
   * keep counting from kFeatureMovement at 14 to kFeatureTotal at 29. Reordering or inserting
   * lines therefore shifts their values.
   */
  kFeatureCount,
  kFeatureMovement,
  kFeatureRoughness,
  kFeatureHeel,
  kFeatureElevationGain,
  kFeatureElevationLoss,
  kFeatureAltitude,
  kFeatureVerticalSpeed,
  kFeatureCalories,
  kFeatureBurnRate,
  kFeatureUserPower,
  kFeaturePerformance,
  kFeatureRidingDistance,
  kFeatureDistance,
  kFeatureTripDuration,
  kFeatureRidingDuration,
  kFeatureTotal;

  public final int swigValue() {
    return swigValue;
  }

  public static FeatureType swigToEnum(int swigValue) {
    FeatureType[] swigValues = FeatureType.class.getEnumConstants();
    // Every value equals its position, so 0 to 29 always take the direct index path; other values
    // go through the scan and then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FeatureType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FeatureType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FeatureType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FeatureType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FeatureType(FeatureType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
